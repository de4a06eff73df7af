/*
 * Holds typed, non-null references to the seven views of the camera power layout: app bar,
 * toolbar, image, title, and the help and retry buttons inside a coordinator root. It declares no
 * model variable, so nothing is bound from data and callers reach the views through the public
 * fields. The static inflate methods build a new tree from R.layout.activity_ip_camera_power, and
 * bind wraps a tree already inflated from that layout. Each passes the default binding component
 * unless one is supplied.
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
 * Typed holder for R.layout.activity_ip_camera_power.
 */
public abstract class ActivityIpCameraPowerBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnHelp;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Stores each view once; the fields are final, so a binding always refers to the views it was
   * built with.
   */
  protected ActivityIpCameraPowerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, MaterialButton btnHelp, MaterialButton btnRetry,
      CoordinatorLayout coordinator, AppCompatImageView ivImage, Toolbar toolbar,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnHelp = btnHelp;
    this.btnRetry = btnRetry;
    this.coordinator = coordinator;
    this.ivImage = ivImage;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityIpCameraPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIpCameraPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIpCameraPowerBinding>inflateInternal(inflater, R.layout.activity_ip_camera_power, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIpCameraPowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIpCameraPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned tree is detached.
    return ViewDataBinding.<ActivityIpCameraPowerBinding>inflateInternal(inflater, R.layout.activity_ip_camera_power, null, false, component);
  }

  public static ActivityIpCameraPowerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Keyed on R.layout.activity_ip_camera_power, so view should be the root of a tree inflated from
   * that layout.
   */
  @Deprecated
  public static ActivityIpCameraPowerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityIpCameraPowerBinding)bind(component, view, R.layout.activity_ip_camera_power);
  }
}
