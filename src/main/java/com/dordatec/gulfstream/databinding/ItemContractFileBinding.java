/*
 * Declares the binding type for a contract file item. It exposes the content layout, an icon image
 * and a message text view, and keeps the bindable ContractFileViewModel. Static factories inflate
 * or bind R.layout.item_contract_file, using DataBindingUtil's default component when none is
 * given. setViewModel is left abstract, and ItemContractFileBindingImpl implements it by storing
 * the view model and scheduling the icon and text update.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.viewmodels.ContractFileViewModel;

public abstract class ItemContractFileBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvMessage;

  @Bindable
  protected ContractFileViewModel mViewModel;

  protected ItemContractFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent, AppCompatImageView ivIcon, AppCompatTextView tvMessage) {
    // The base class is built before the final view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.ivIcon = ivIcon;
    this.tvMessage = tvMessage;
  }

  public abstract void setViewModel(@Nullable ContractFileViewModel viewModel);

  @Nullable
  public ContractFileViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemContractFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContractFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemContractFileBinding>inflateInternal(inflater, R.layout.item_contract_file, root, attachToRoot, component);
  }

  @NonNull
  public static ItemContractFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContractFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false leaves the root unattached.
    return ViewDataBinding.<ItemContractFileBinding>inflateInternal(inflater, R.layout.item_contract_file, null, false, component);
  }

  public static ItemContractFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds the view using the given DataBindingComponent, passed as Object.
   */
  @Deprecated
  public static ItemContractFileBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells bind which binding to create, and the result is cast to this type.
    return (ItemContractFileBinding)bind(component, view, R.layout.item_contract_file);
  }
}
