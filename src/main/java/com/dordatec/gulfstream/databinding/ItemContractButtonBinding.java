/*
 * Declares the binding type for a contract button item. It exposes the content layout, the
 * forward-arrow image and the label text view, and keeps the bindable ContractButtonViewModel.
 * Static factories inflate or bind R.layout.item_contract_button, using DataBindingUtil's default
 * component when none is given. setViewModel is left abstract, and ItemContractButtonBindingImpl
 * implements it by storing the view model and scheduling a refresh of the label.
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
import com.dordatec.gulfstream.viewmodels.ContractButtonViewModel;

public abstract class ItemContractButtonBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView ivArrowNext;

  @NonNull
  public final AppCompatTextView tvText;

  @Bindable
  protected ContractButtonViewModel mViewModel;

  protected ItemContractButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent, AppCompatImageView ivArrowNext, AppCompatTextView tvText) {
    // The views are stored only after the base class is built, and they are final, so they cannot
    // change for the life of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.ivArrowNext = ivArrowNext;
    this.tvText = tvText;
  }

  public abstract void setViewModel(@Nullable ContractButtonViewModel viewModel);

  @Nullable
  public ContractButtonViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemContractButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form uses the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContractButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemContractButtonBinding>inflateInternal(inflater, R.layout.item_contract_button, root, attachToRoot, component);
  }

  @NonNull
  public static ItemContractButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContractButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with no parent yields a detached root.
    return ViewDataBinding.<ItemContractButtonBinding>inflateInternal(inflater, R.layout.item_contract_button, null, false, component);
  }

  public static ItemContractButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds the view using the given DataBindingComponent, passed as Object.
   */
  @Deprecated
  public static ItemContractButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets bind create the matching binding for the view, and the result is then
    // cast to this type.
    return (ItemContractButtonBinding)bind(component, view, R.layout.item_contract_button);
  }
}
