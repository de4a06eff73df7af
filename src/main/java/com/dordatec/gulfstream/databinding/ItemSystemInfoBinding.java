/*
 * Ties the item_system_info layout to a SystemInfoViewModel. It exposes no view fields. The static
 * inflate and bind factories forward, with DataBindingUtil's default component when none is given,
 * to ViewDataBinding.inflateInternal or bind with R.layout.item_system_info. Subclasses implement
 * setViewModel to store the model and schedule a refresh.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.viewmodels.objects.SystemInfoViewModel;

public abstract class ItemSystemInfoBinding extends ViewDataBinding {
  /**
   * Set only through a subclass's setViewModel; it is null until then, and getViewModel returns it
   * as is.
   */
  @Bindable
  protected SystemInfoViewModel mViewModel;

  /**
   * Takes no views because this binding offers none to callers; only the root and the field count
   * reach the base class.
   */
  protected ItemSystemInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable SystemInfoViewModel viewModel);

  @Nullable
  public SystemInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemSystemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSystemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSystemInfoBinding>inflateInternal(inflater, R.layout.item_system_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSystemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSystemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false builds the hierarchy without a parent, so the caller adds getRoot()
    // to a parent itself if needed.
    return ViewDataBinding.<ItemSystemInfoBinding>inflateInternal(inflater, R.layout.item_system_info, null, false, component);
  }

  @NonNull
  public static ItemSystemInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSystemInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Casting to this abstract type accepts any binding the base method returns for
    // R.layout.item_system_info.
    return (ItemSystemInfoBinding)bind(component, view, R.layout.item_system_info);
  }
}
