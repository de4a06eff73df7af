/*
 * Holds references to four views of one layout and offers static factories that either inflate
 * that layout or bind a view already inflated from it. Every factory ends in ViewDataBinding's
 * inflateInternal or bind with the layout id, and the overloads without a component pass
 * DataBindingUtil's default component. A subclass looks the views up and hands them to the
 * protected constructor.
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
import com.google.android.material.button.MaterialButton;

/**
 * Typed holder for R.layout.activity_select_wifi_help.
 */
public abstract class ActivitySelectWifiHelpBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnChange;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Receives views already looked up by a subclass; _localFieldCount tells the base class how many
   * observable fields to track.
   */
  protected ActivitySelectWifiHelpBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, MaterialButton btnChange,
      CoordinatorLayout coordinator, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnChange = btnChange;
    this.coordinator = coordinator;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivitySelectWifiHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectWifiHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectWifiHelpBinding>inflateInternal(inflater, R.layout.activity_select_wifi_help, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectWifiHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectWifiHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // hierarchy itself.
    return ViewDataBinding.<ActivitySelectWifiHelpBinding>inflateInternal(inflater, R.layout.activity_select_wifi_help, null, false, component);
  }

  public static ActivitySelectWifiHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectWifiHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding for the given view to this type, so the view must come from this layout.
    return (ActivitySelectWifiHelpBinding)bind(component, view, R.layout.activity_select_wifi_help);
  }
}
