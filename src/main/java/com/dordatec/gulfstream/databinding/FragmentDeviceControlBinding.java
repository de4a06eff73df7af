/*
 * Declares the typed view holder for R.layout.fragment_device_control and the static ways to get
 * one. The inflate overloads without a component delegate to the matching deprecated overload with
 * the default component, which inflates the layout through inflateInternal. The bind overloads
 * wrap an already inflated view the same way. The three view fields are set once, in the
 * constructor, by the concrete binding.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dordatec.gulfstream.R;

/**
 * Typed holder for R.layout.fragment_device_control: the device card (included item_device, driven
 * by DeviceHolder) and its last update time.
 */
public abstract class FragmentDeviceControlBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout srlItems;

  @NonNull
  public final AppCompatTextView tvLastUpdate;

  /**
   * Held as a plain View that is found by its id; no nested binding is kept for it here.
   */
  @NonNull
  public final View vDevice;

  /**
   * _localFieldCount is the number of observed fields and goes straight to ViewDataBinding; the
   * views are stored exactly as the subclass passes them.
   */
  protected FragmentDeviceControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRefreshLayout srlItems, AppCompatTextView tvLastUpdate, View vDevice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.srlItems = srlItems;
    this.tvLastUpdate = tvLastUpdate;
    this.vDevice = vDevice;
  }

  @NonNull
  public static FragmentDeviceControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent is used for layout params, and attachToRoot decides whether the inflated view is
    // added to it, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceControlBinding>inflateInternal(inflater, R.layout.fragment_device_control, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeviceControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and unattached, so the caller adds the root to a view hierarchy
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceControlBinding>inflateInternal(inflater, R.layout.fragment_device_control, null, false, component);
  }

  public static FragmentDeviceControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeviceControlBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells bind which binding class to build for the view.
    return (FragmentDeviceControlBinding)bind(component, view, R.layout.fragment_device_control);
  }
}
