/*
 * Declares the change-wifi binding, which exposes the layout's twelve views as final fields and
 * declares no variables, so callers read and write the views directly. The static inflate and bind
 * methods pass R.layout.activity_change_wifi to ViewDataBinding and get back the concrete
 * subclass, which takes the views from the inflated tree. The overloads without a component
 * argument pass DataBindingUtil's default component to the deprecated ones.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Typed holder for R.layout.activity_change_wifi: network name, signal icons, password and connect
 * button.
 */
public abstract class ActivityChangeWifiBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnConnect;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * No two-way binding is declared, so the entered text stays in these fields until a caller reads
   * it.
   */
  @NonNull
  public final TextInputEditText etPass;

  @NonNull
  public final TextInputEditText etSsid;

  @NonNull
  public final TextInputLayout ilPass;

  @NonNull
  public final TextInputLayout ilSsid;

  @NonNull
  public final AppCompatImageView ivLock;

  /**
   * These three image views and ivLock have no binding expressions; their images and visibility
   * come only from the layout or from callers.
   */
  @NonNull
  public final AppCompatImageView ivWifi1;

  @NonNull
  public final AppCompatImageView ivWifi2;

  @NonNull
  public final AppCompatImageView ivWifi3;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The subclass passes each view from its mapped array in this parameter order. _localFieldCount
   * is the number of observed fields, which is zero for this layout.
   */
  protected ActivityChangeWifiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, MaterialButton btnConnect, CoordinatorLayout coordinator,
      TextInputEditText etPass, TextInputEditText etSsid, TextInputLayout ilPass,
      TextInputLayout ilSsid, AppCompatImageView ivLock, AppCompatImageView ivWifi1,
      AppCompatImageView ivWifi2, AppCompatImageView ivWifi3, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnConnect = btnConnect;
    this.coordinator = coordinator;
    this.etPass = etPass;
    this.etSsid = etSsid;
    this.ilPass = ilPass;
    this.ilSsid = ilSsid;
    this.ivLock = ivLock;
    this.ivWifi1 = ivWifi1;
    this.ivWifi2 = ivWifi2;
    this.ivWifi3 = ivWifi3;
    this.toolbar = toolbar;
  }

  /**
   * With attachToRoot true, the new tree is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityChangeWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChangeWifiBinding>inflateInternal(inflater, R.layout.activity_change_wifi, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching; the caller places getRoot() in a view tree.
   */
  @NonNull
  public static ActivityChangeWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChangeWifiBinding>inflateInternal(inflater, R.layout.activity_change_wifi, null, false, component);
  }

  /**
   * Attaches a binding to a view that was already inflated from activity_change_wifi.
   */
  public static ActivityChangeWifiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangeWifiBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind returns the base type, hence the cast.
    return (ActivityChangeWifiBinding)bind(component, view, R.layout.activity_change_wifi);
  }
}
