/*
 * Holds typed, non-null references to the five views of the reset-help layout: app bar, toolbar,
 * image and a help button inside a coordinator root. There is no model variable, so callers use
 * the public fields directly. The static inflate methods create a tree from
 * R.layout.activity_ip_camera_reset_help, and bind wraps one already inflated from it. Each uses
 * the default binding component unless one is passed.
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

/**
 * Typed holder for R.layout.activity_ip_camera_reset_help.
 */
public abstract class ActivityIpCameraResetHelpBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnHelp;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The five views are stored once in final fields; _localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  protected ActivityIpCameraResetHelpBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, MaterialButton btnHelp,
      CoordinatorLayout coordinator, AppCompatImageView ivImage, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnHelp = btnHelp;
    this.coordinator = coordinator;
    this.ivImage = ivImage;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityIpCameraResetHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters; only when attachToRoot is true is the new tree added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIpCameraResetHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIpCameraResetHelpBinding>inflateInternal(inflater, R.layout.activity_ip_camera_reset_help, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIpCameraResetHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIpCameraResetHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return a detached tree with no container layout
    // parameters.
    return ViewDataBinding.<ActivityIpCameraResetHelpBinding>inflateInternal(inflater, R.layout.activity_ip_camera_reset_help, null, false, component);
  }

  /**
   * For a view already inflated from this layout, returns a binding over it instead of inflating
   * again.
   */
  public static ActivityIpCameraResetHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIpCameraResetHelpBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityIpCameraResetHelpBinding)bind(component, view, R.layout.activity_ip_camera_reset_help);
  }
}
