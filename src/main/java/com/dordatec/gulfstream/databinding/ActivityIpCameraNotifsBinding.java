/*
 * Gives typed access to the camera notification settings screen and to its bindable
 * IpCameraNotifsViewModel. On each rebind, the concrete subclass sets swMotion and swOffline from
 * the view model's motion and offline flags. It only writes to the switches and never reads their
 * state back. Callers inflate or bind and then call setModel. The other views, btnOfflineHint
 * among them, are exposed for direct use.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.viewmodels.IpCameraNotifsViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Typed holder for R.layout.activity_ip_camera_notifs: both switches show the model; the activity
 * listens for user changes itself.
 */
public abstract class ActivityIpCameraNotifsBinding extends ViewDataBinding {
  /**
   * appbar, toolbar and btnOfflineHint have no bound expression and are found by id.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AppCompatImageView btnOfflineHint;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * Both switches are only set from the model. A toggle by the user does not change the model
   * through this binding.
   */
  @NonNull
  public final SwitchMaterial swMotion;

  @NonNull
  public final SwitchMaterial swOffline;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The value last passed to setModel, null until then; both switches read their state from it.
   */
  @Bindable
  protected IpCameraNotifsViewModel mModel;

  /**
   * The subclass passes each view cast from its mapped slot, and the parameter order must match
   * those casts.
   */
  protected ActivityIpCameraNotifsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, AppCompatImageView btnOfflineHint,
      CoordinatorLayout coordinator, SwitchMaterial swMotion, SwitchMaterial swOffline,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnOfflineHint = btnOfflineHint;
    this.coordinator = coordinator;
    this.swMotion = swMotion;
    this.swOffline = swOffline;
    this.toolbar = toolbar;
  }

  public abstract void setModel(@Nullable IpCameraNotifsViewModel model);

  @Nullable
  public IpCameraNotifsViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityIpCameraNotifsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIpCameraNotifsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIpCameraNotifsBinding>inflateInternal(inflater, R.layout.activity_ip_camera_notifs, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIpCameraNotifsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIpCameraNotifsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityIpCameraNotifsBinding>inflateInternal(inflater, R.layout.activity_ip_camera_notifs, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_ip_camera_notifs layout, because the lookup is
   * keyed by that layout id.
   */
  public static ActivityIpCameraNotifsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIpCameraNotifsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityIpCameraNotifsBinding)bind(component, view, R.layout.activity_ip_camera_notifs);
  }
}
