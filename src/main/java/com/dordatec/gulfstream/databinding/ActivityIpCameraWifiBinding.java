/*
 * Exposes the id'd views of the activity_ip_camera_wifi layout as typed final fields, so screen
 * code reaches them without lookups by id. The static inflate methods build the view tree from the
 * layout resource, and bind() attaches to a tree that already exists. In both cases the data
 * binding library creates the concrete subclass, which calls the protected constructor with the
 * views it found. Each overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and forwards, so only the two deprecated overloads and the
 * two-argument bind do the actual work.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Typed holder for R.layout.activity_ip_camera_wifi: the phone's current network and its signal.
 */
public abstract class ActivityIpCameraWifiBinding extends ViewDataBinding {
  /**
   * Each field is set once by the constructor and never reassigned. The widget types must match
   * the views in the layout, because the subclass casts the views it finds to exactly these types.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnChange;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final AppCompatImageView ivLock;

  /**
   * ivWifi1 to ivWifi3 are three separate image views with no shared container field, so code that
   * changes them together has to touch each one.
   */
  @NonNull
  public final AppCompatImageView ivWifi1;

  @NonNull
  public final AppCompatImageView ivWifi2;

  @NonNull
  public final AppCompatImageView ivWifi3;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvConnected;

  @NonNull
  public final AppCompatTextView tvWifi;

  /**
   * Parameters arrive in alphabetical field order, not in layout order. The subclass must pass
   * views in exactly this sequence: the four AppCompatImageView slots share a type, so a shifted
   * argument would compile and swap views silently. _localFieldCount is the number of observable
   * fields the binding watches.
   */
  protected ActivityIpCameraWifiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, MaterialButton btnChange, CoordinatorLayout coordinator,
      AppCompatImageView ivLock, AppCompatImageView ivWifi1, AppCompatImageView ivWifi2,
      AppCompatImageView ivWifi3, Toolbar toolbar, AppCompatTextView tvConnected,
      AppCompatTextView tvWifi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnChange = btnChange;
    this.coordinator = coordinator;
    this.ivLock = ivLock;
    this.ivWifi1 = ivWifi1;
    this.ivWifi2 = ivWifi2;
    this.ivWifi3 = ivWifi3;
    this.toolbar = toolbar;
    this.tvConnected = tvConnected;
    this.tvWifi = tvWifi;
  }

  /**
   * Uses the default component. When attachToRoot is true the new tree is added to root; otherwise
   * root only supplies layout parameters, as in LayoutInflater.
   */
  @NonNull
  public static ActivityIpCameraWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Does the actual inflation: inflateInternal inflates R.layout.activity_ip_camera_wifi and
   * returns the binding the library created for it, typed as this class.
   */
  @NonNull
  @Deprecated
  public static ActivityIpCameraWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIpCameraWifiBinding>inflateInternal(inflater, R.layout.activity_ip_camera_wifi, root, attachToRoot, component);
  }

  /**
   * Shortcut with no parent: forwards to the two-argument overload, which passes a null root and
   * attachToRoot false.
   */
  @NonNull
  public static ActivityIpCameraWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIpCameraWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityIpCameraWifiBinding>inflateInternal(inflater, R.layout.activity_ip_camera_wifi, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, for example by setContentView, instead of
   * inflating a new tree.
   */
  public static ActivityIpCameraWifiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Asks the library for the binding of the given layout id. The cast assumes the view was
   * inflated from activity_ip_camera_wifi.
   */
  @Deprecated
  public static ActivityIpCameraWifiBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityIpCameraWifiBinding)bind(component, view, R.layout.activity_ip_camera_wifi);
  }
}
