/*
 * Declares the view fields and the viewModel variable for the item_sms_code layout, and offers
 * static inflate and bind factories. Each factory without a component argument fills in
 * DataBindingUtil's default component and forwards to the overload that calls
 * ViewDataBinding.inflateInternal or bind with R.layout.item_sms_code. A concrete subclass
 * supplies the views through the constructor and implements setViewModel.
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
import com.dordatec.gulfstream.viewmodels.objects.SmsCodeViewModel;

public abstract class ItemSmsCodeBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final View progressView;

  @NonNull
  public final AppCompatTextView tvRemainsTime;

  @NonNull
  public final AppCompatTextView tvRemainsTimeValue;

  /**
   * Holds whatever setViewModel last stored, and is null until then.
   */
  @Bindable
  protected SmsCodeViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass will watch, passed straight
   * to ViewDataBinding.
   */
  protected ItemSmsCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnAction, View progressView, AppCompatTextView tvRemainsTime,
      AppCompatTextView tvRemainsTimeValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.progressView = progressView;
    this.tvRemainsTime = tvRemainsTime;
    this.tvRemainsTimeValue = tvRemainsTimeValue;
  }

  public abstract void setViewModel(@Nullable SmsCodeViewModel viewModel);

  @Nullable
  public SmsCodeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemSmsCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSmsCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSmsCodeBinding>inflateInternal(inflater, R.layout.item_sms_code, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSmsCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSmsCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the view is neither attached nor given parent layout parameters.
    return ViewDataBinding.<ItemSmsCodeBinding>inflateInternal(inflater, R.layout.item_sms_code, null, false, component);
  }

  @NonNull
  public static ItemSmsCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSmsCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to create for an already-inflated view, and
    // the result is cast to this type.
    return (ItemSmsCodeBinding)bind(component, view, R.layout.item_sms_code);
  }
}
