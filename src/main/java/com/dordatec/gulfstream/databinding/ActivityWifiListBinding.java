/*
 * Gives typed access to the five views of the Wi-Fi list layout: the app bar, the toolbar, the
 * coordinator root, a SwipeRefreshLayout and a RecyclerView. Every inflate overload leads to
 * ViewDataBinding.inflateInternal with R.layout.activity_wifi_list, and bind wraps a view already
 * inflated from it. The non-deprecated forms fill in DataBindingUtil's default component. No
 * variables are declared, so callers configure the list and the refresh container through the
 * fields.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dordatec.gulfstream.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Typed holder for R.layout.activity_wifi_list: the Wi‑Fi networks found nearby.
 */
public abstract class ActivityWifiListBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final RecyclerView rvItems;

  /**
   * srlItems and rvItems are separate fields, each found by its own id in the layout.
   */
  @NonNull
  public final SwipeRefreshLayout srlItems;

  @NonNull
  public final Toolbar toolbar;

  /**
   * _localFieldCount sizes the parent's observer storage. The views must be passed in the declared
   * field order, because both the list and the refresh view are matched only by position.
   */
  protected ActivityWifiListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, CoordinatorLayout coordinator, RecyclerView rvItems,
      SwipeRefreshLayout srlItems, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.rvItems = rvItems;
    this.srlItems = srlItems;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so the result matches one made through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and binds it in one step. With attachToRoot true the tree is added to
    // root.
    return ViewDataBinding.<ActivityWifiListBinding>inflateInternal(inflater, R.layout.activity_wifi_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWifiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the root element's layout parameters are not applied against
    // a parent.
    return ViewDataBinding.<ActivityWifiListBinding>inflateInternal(inflater, R.layout.activity_wifi_list, null, false, component);
  }

  public static ActivityWifiListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWifiListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_wifi_list layout, because the result is
    // cast to this type.
    return (ActivityWifiListBinding)bind(component, view, R.layout.activity_wifi_list);
  }
}
