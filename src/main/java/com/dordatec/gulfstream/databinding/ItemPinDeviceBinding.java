/*
 * Abstract base for the pin-device item layout, holding public final references to the pin
 * container, its icon and the add label. It declares no bindable variable, so it offers view
 * lookup only. The static inflate overloads call inflateInternal with R.layout.item_pin_device,
 * and the bind overloads call ViewDataBinding.bind. Both use DataBindingUtil.getDefaultComponent()
 * when no component is passed.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.dordatec.gulfstream.R;

public abstract class ItemPinDeviceBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout btnPin;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final MaterialTextView tvAdd;

  /**
   * The three views are stored once; with no variables declared, nothing else is kept.
   */
  protected ItemPinDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout btnPin, AppCompatImageView ivIcon, MaterialTextView tvAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPin = btnPin;
    this.ivIcon = ivIcon;
    this.tvAdd = tvAdd;
  }

  @NonNull
  public static ItemPinDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPinDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout parameters and becomes the parent only when attachToRoot is true.
    return ViewDataBinding.<ItemPinDeviceBinding>inflateInternal(inflater, R.layout.item_pin_device, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPinDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPinDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view.
    return ViewDataBinding.<ItemPinDeviceBinding>inflateInternal(inflater, R.layout.item_pin_device, null, false, component);
  }

  public static ItemPinDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPinDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_pin_device.
    return (ItemPinDeviceBinding)bind(component, view, R.layout.item_pin_device);
  }
}
