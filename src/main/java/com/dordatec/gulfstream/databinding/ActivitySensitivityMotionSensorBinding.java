/*
 * Keeps references to the app bar, toolbar, coordinator, a radio group and six radio buttons of
 * one layout; no bindable variable or model setter is declared. Static inflate and bind factories
 * go through ViewDataBinding's inflateInternal and bind with this layout's id, and the overloads
 * without a component use the default one. A subclass looks the views up and passes them to the
 * protected constructor.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.radiobutton.MaterialRadioButton;

/**
 * Typed holder for R.layout.activity_sensitivity_motion_sensor: six sensitivity levels in one radio
 * group.
 */
public abstract class ActivitySensitivityMotionSensorBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * The six buttons are separate fields, not an array, so code that picks a level by number must
   * map it to a field itself.
   */
  @NonNull
  public final MaterialRadioButton rbLevel1;

  @NonNull
  public final MaterialRadioButton rbLevel2;

  @NonNull
  public final MaterialRadioButton rbLevel3;

  @NonNull
  public final MaterialRadioButton rbLevel4;

  @NonNull
  public final MaterialRadioButton rbLevel5;

  @NonNull
  public final MaterialRadioButton rbLevel6;

  @NonNull
  public final RadioGroup rgLevel;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The six radio buttons come in level order between coordinator and rgLevel; a subclass must
   * pass its views in exactly this order.
   */
  protected ActivitySensitivityMotionSensorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, CoordinatorLayout coordinator,
      MaterialRadioButton rbLevel1, MaterialRadioButton rbLevel2, MaterialRadioButton rbLevel3,
      MaterialRadioButton rbLevel4, MaterialRadioButton rbLevel5, MaterialRadioButton rbLevel6,
      RadioGroup rgLevel, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.rbLevel1 = rbLevel1;
    this.rbLevel2 = rbLevel2;
    this.rbLevel3 = rbLevel3;
    this.rbLevel4 = rbLevel4;
    this.rbLevel5 = rbLevel5;
    this.rbLevel6 = rbLevel6;
    this.rgLevel = rgLevel;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivitySensitivityMotionSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySensitivityMotionSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySensitivityMotionSensorBinding>inflateInternal(inflater, R.layout.activity_sensitivity_motion_sensor, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySensitivityMotionSensorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySensitivityMotionSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout parameters are not resolved until the caller adds
    // it to a hierarchy.
    return ViewDataBinding.<ActivitySensitivityMotionSensorBinding>inflateInternal(inflater, R.layout.activity_sensitivity_motion_sensor, null, false, component);
  }

  public static ActivitySensitivityMotionSensorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySensitivityMotionSensorBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout and casts the result to this type.
    return (ActivitySensitivityMotionSensorBinding)bind(component, view, R.layout.activity_sensitivity_motion_sensor);
  }
}
