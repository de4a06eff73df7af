/*
 * Gives typed access to the four views of the time zones layout and offers the ways to create it.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_time_zones. The non-deprecated overloads only supply DataBindingUtil's default
 * component. bind wraps a view already inflated from that layout, and the concrete subclass passes
 * the views in through the protected constructor.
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

import com.dordatec.gulfstream.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Typed holder for R.layout.activity_time_zones: the time zones to choose from.
 */
public abstract class ActivityTimeZonesBinding extends ViewDataBinding {
  /**
   * Each view field is final and non-null: it is set once by the constructor and never reassigned.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final Toolbar toolbar;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and the parent sizes
   * its listener storage from it. The views must arrive in the declared order.
   */
  protected ActivityTimeZonesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, CoordinatorLayout coordinator, RecyclerView rvItems, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.rvItems = rvItems;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityTimeZonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so the result matches one created through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTimeZonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and binds it in one step. The object returned is the subclass made for
    // this layout.
    return ViewDataBinding.<ActivityTimeZonesBinding>inflateInternal(inflater, R.layout.activity_time_zones, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTimeZonesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTimeZonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attaching, so the root element's layout parameters are not resolved
    // against any parent.
    return ViewDataBinding.<ActivityTimeZonesBinding>inflateInternal(inflater, R.layout.activity_time_zones, null, false, component);
  }

  public static ActivityTimeZonesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTimeZonesBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_time_zones layout. The cast assumes the
    // binding found for it has this type.
    return (ActivityTimeZonesBinding)bind(component, view, R.layout.activity_time_zones);
  }
}
