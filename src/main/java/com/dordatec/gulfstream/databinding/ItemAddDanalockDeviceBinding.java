/*
 * Typed access to the icon and name views of one lock entry in a list, built from its item layout
 * by inflating it or by binding an existing view. A SmartLock is the single bindable variable; the
 * implementing class stores it in setModel, and a later bind pass shows its icon id and label.
 * Factories without a component use DataBindingUtil's default and forward to the overload taking
 * one.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.devices.lock.SmartLock;

/**
 * Typed holder for R.layout.item_add_danalock_device: one Danalock lock found in the account (icon
 * and name).
 */
public abstract class ItemAddDanalockDeviceBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Last SmartLock passed to setModel. If it is null, the bind pass gives the icon id 0 and null
   * text.
   */
  @Bindable
  protected SmartLock mModel;

  protected ItemAddDanalockDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivIcon, AppCompatTextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  /**
   * Row holders can call this for each position; the new model replaces the old one and a rebind
   * is scheduled rather than run at once.
   */
  public abstract void setModel(@Nullable SmartLock model);

  @Nullable
  public SmartLock getModel() {
    return mModel;
  }

  @NonNull
  public static ItemAddDanalockDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddDanalockDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the list as root with attachToRoot false gives the row its layout parameters without
    // adding it to the list.
    return ViewDataBinding.<ItemAddDanalockDeviceBinding>inflateInternal(inflater, R.layout.item_add_danalock_device, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAddDanalockDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddDanalockDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAddDanalockDeviceBinding>inflateInternal(inflater, R.layout.item_add_danalock_device, null, false, component);
  }

  public static ItemAddDanalockDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAddDanalockDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAddDanalockDeviceBinding)bind(component, view, R.layout.item_add_danalock_device);
  }
}
