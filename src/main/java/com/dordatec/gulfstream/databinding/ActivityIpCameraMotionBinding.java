/*
 * Exposes the views of the activity_ip_camera_motion layout as final fields and holds the
 * IpCameraMotionViewModel that the layout binds to. The static inflate and bind methods are the
 * entry points: they create or attach to the view tree through ViewDataBinding and return a
 * concrete subclass, which fills these fields through the protected constructor. Callers then hand
 * a view model to setViewModel, and the subclass reads it back from mViewModel whenever it
 * refreshes the views.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.viewmodels.IpCameraMotionViewModel;

public abstract class ActivityIpCameraMotionBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AppCompatImageView btnDetectionHint;

  @NonNull
  public final View btnMotionSensorSensitivity;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final View dividerDetection;

  @NonNull
  public final View dividerMotionSensorSensitivity;

  @NonNull
  public final SwitchMaterial swDetection;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvDetection;

  @NonNull
  public final AppCompatTextView tvMotionSensorSensitivity;

  @NonNull
  public final AppCompatTextView tvSensitivityLevel;

  /**
   * Last value given to setViewModel, null until then; the subclass writes it in setViewModel and
   * reads it at the start of each binding pass.
   */
  @Bindable
  protected IpCameraMotionViewModel mViewModel;

  /**
   * Receives views already found in the inflated tree, one per field, and passes the component,
   * root and observed-field count up to ViewDataBinding; several parameters share the type View,
   * so a caller that swaps two of them still compiles but stores them in the wrong fields.
   */
  protected ActivityIpCameraMotionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, AppCompatImageView btnDetectionHint, View btnMotionSensorSensitivity,
      CoordinatorLayout coordinator, View dividerDetection,
      View dividerMotionSensorSensitivity, SwitchMaterial swDetection, Toolbar toolbar,
      AppCompatTextView tvDetection, AppCompatTextView tvMotionSensorSensitivity,
      AppCompatTextView tvSensitivityLevel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnDetectionHint = btnDetectionHint;
    this.btnMotionSensorSensitivity = btnMotionSensorSensitivity;
    this.coordinator = coordinator;
    this.dividerDetection = dividerDetection;
    this.dividerMotionSensorSensitivity = dividerMotionSensorSensitivity;
    this.swDetection = swDetection;
    this.toolbar = toolbar;
    this.tvDetection = tvDetection;
    this.tvMotionSensorSensitivity = tvMotionSensorSensitivity;
    this.tvSensitivityLevel = tvSensitivityLevel;
  }

  /**
   * In ActivityIpCameraMotionBindingImpl a null is stored as is, and the next pass writes
   * defaults: an unchecked switch and null level text.
   */
  public abstract void setViewModel(@Nullable IpCameraMotionViewModel viewModel);

  @Nullable
  public IpCameraMotionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityIpCameraMotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component; with attachToRoot false, root only
    // supplies layout parameters and the inflated root is returned unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIpCameraMotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIpCameraMotionBinding>inflateInternal(inflater, R.layout.activity_ip_camera_motion, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIpCameraMotionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view is unattached and gets no layout parameters from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIpCameraMotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityIpCameraMotionBinding>inflateInternal(inflater, R.layout.activity_ip_camera_motion, null, false, component);
  }

  public static ActivityIpCameraMotionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIpCameraMotionBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to views that already exist instead of inflating; the layout id tells
    // ViewDataBinding which binding class the view must belong to, which is what makes the cast
    // hold.
    return (ActivityIpCameraMotionBinding)bind(component, view, R.layout.activity_ip_camera_motion);
  }
}
