/*
 * Declares the two views and the viewModel variable for the item_sub_user_footer layout, with
 * static inflate and bind factories. The factories without a component use DataBindingUtil's
 * default component and call ViewDataBinding.inflateInternal or bind with
 * R.layout.item_sub_user_footer. A concrete subclass supplies the views and implements
 * setViewModel.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.viewmodels.SubUsersFooterViewModel;

public abstract class ItemSubUserFooterBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnShare;

  @NonNull
  public final AppCompatTextView tvInfo;

  /**
   * Holds the last value given to setViewModel, and is null before any call.
   */
  @Bindable
  protected SubUsersFooterViewModel mViewModel;

  /**
   * _localFieldCount goes to the base class as the number of observable fields to watch.
   */
  protected ItemSubUserFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnShare, AppCompatTextView tvInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShare = btnShare;
    this.tvInfo = tvInfo;
  }

  public abstract void setViewModel(@Nullable SubUsersFooterViewModel viewModel);

  @Nullable
  public SubUsersFooterViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemSubUserFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new view to root, and false only uses root for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubUserFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSubUserFooterBinding>inflateInternal(inflater, R.layout.item_sub_user_footer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSubUserFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubUserFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view comes back detached and without parent layout parameters.
    return ViewDataBinding.<ItemSubUserFooterBinding>inflateInternal(inflater, R.layout.item_sub_user_footer, null, false, component);
  }

  @NonNull
  public static ItemSubUserFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSubUserFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view already inflated from item_sub_user_footer, cast
    // to this type.
    return (ItemSubUserFooterBinding)bind(component, view, R.layout.item_sub_user_footer);
  }
}
