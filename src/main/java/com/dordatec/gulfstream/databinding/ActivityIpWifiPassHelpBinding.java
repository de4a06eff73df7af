/*
 * Gives typed access to the three id'd views of activity_ip_wifi_pass_help: the coordinator root,
 * the app bar and the toolbar. Instances come from inflate, which builds the tree through
 * ViewDataBinding.inflateInternal, or from bind, which wraps an existing tree. The library then
 * creates the concrete subclass, which passes the views to the protected constructor. Each
 * overload without a component uses DataBindingUtil.getDefaultComponent() and delegates.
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

import com.dordatec.gulfstream.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Typed holder for R.layout.activity_ip_wifi_pass_help.
 */
public abstract class ActivityIpWifiPassHelpBinding extends ViewDataBinding {
  /**
   * Set once by the constructor. The widget types must match the layout, because the subclass
   * casts the views it finds to them.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Arguments follow alphabetical field order: appbar, coordinator, toolbar. The subclass passes
   * its views in this same order.
   */
  protected ActivityIpWifiPassHelpBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, CoordinatorLayout coordinator, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.toolbar = toolbar;
  }

  /**
   * When attachToRoot is true the inflated tree is added to root; when false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityIpWifiPassHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Performs the inflation with this layout's resource id and the given component.
   */
  @NonNull
  @Deprecated
  public static ActivityIpWifiPassHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIpWifiPassHelpBinding>inflateInternal(inflater, R.layout.activity_ip_wifi_pass_help, root, attachToRoot, component);
  }

  /**
   * No parent: delegates to the two-argument form, which uses a null root and attachToRoot false.
   */
  @NonNull
  public static ActivityIpWifiPassHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIpWifiPassHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityIpWifiPassHelpBinding>inflateInternal(inflater, R.layout.activity_ip_wifi_pass_help, null, false, component);
  }

  /**
   * For a view already inflated from this layout.
   */
  public static ActivityIpWifiPassHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view came from activity_ip_wifi_pass_help.
   */
  @Deprecated
  public static ActivityIpWifiPassHelpBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityIpWifiPassHelpBinding)bind(component, view, R.layout.activity_ip_wifi_pass_help);
  }
}
