/*
 * Gives typed access to the camera loader layout, which binds no variables and exposes no views as
 * fields. Its inflate and bind methods create or attach an instance through ViewDataBinding. The
 * concrete subclass only keeps the root view and a dirty mask that no view depends on.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

/**
 * Typed holder for R.layout.activity_ip_camera_loader: a progress indicator while the camera is
 * looked up.
 */
public abstract class ActivityIpCameraLoaderBinding extends ViewDataBinding {
  /**
   * Only the root and the observed-field count are passed up, because there are no view fields to
   * store.
   */
  protected ActivityIpCameraLoaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityIpCameraLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument is forwarded to ViewDataBinding, which hands it to the binding
   * adapters. The overloads without it pass DataBindingUtil's default component.
   */
  @NonNull
  @Deprecated
  public static ActivityIpCameraLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIpCameraLoaderBinding>inflateInternal(inflater, R.layout.activity_ip_camera_loader, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIpCameraLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIpCameraLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityIpCameraLoaderBinding>inflateInternal(inflater, R.layout.activity_ip_camera_loader, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_ip_camera_loader layout, because the lookup is
   * keyed by that layout id.
   */
  public static ActivityIpCameraLoaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIpCameraLoaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityIpCameraLoaderBinding)bind(component, view, R.layout.activity_ip_camera_loader);
  }
}
