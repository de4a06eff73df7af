/*
 * Declares the typed holder for the Wi-Fi help layout, which has no bindable variables. Its four
 * final fields hold the app bar, change button, root coordinator and toolbar, assigned once by the
 * constructor from views the subclass finds. The inflate overloads create the tree from
 * R.layout.activity_add_wifi_help, and bind wraps a tree already inflated from it. The overloads
 * without a component fetch DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * ones that take it.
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
 * Typed holder for R.layout.activity_add_wifi_help.
 */
public abstract class ActivityAddWifiHelpBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnChange;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only the subclass calls this, passing the views it located; _localFieldCount counts the
   * observable fields it tracks.
   */
  protected ActivityAddWifiHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, MaterialButton btnChange, CoordinatorLayout coordinator,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnChange = btnChange;
    this.coordinator = coordinator;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityAddWifiHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the returned tree stays
    // detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddWifiHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddWifiHelpBinding>inflateInternal(inflater, R.layout.activity_add_wifi_help, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddWifiHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddWifiHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the tree is built with no parent layout parameters and is not
    // attached.
    return ViewDataBinding.<ActivityAddWifiHelpBinding>inflateInternal(inflater, R.layout.activity_add_wifi_help, null, false, component);
  }

  public static ActivityAddWifiHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddWifiHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a tree inflated from activity_add_wifi_help, since the result is
    // cast to this type.
    return (ActivityAddWifiHelpBinding)bind(component, view, R.layout.activity_add_wifi_help);
  }
}
