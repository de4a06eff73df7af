/*
 * Holds direct references to the views of the activity_ip_camera_settings layout, so code can
 * reach each one without a findViewById lookup. Unlike the motion binding it declares no bound
 * variable, so there is no setter, getter or value refresh here; the code that uses it reads and
 * writes the views itself. inflate builds the view tree and bind attaches to an existing one, both
 * through ViewDataBinding with this layout id, and the subclass they return fills every field
 * through the protected constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout;

public abstract class ActivityIpCameraSettingsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  /**
   * Typed as plain View, so callers get only the View API, such as click listeners and visibility,
   * without a cast; the concrete widget is whatever the layout declares.
   */
  @NonNull
  public final View btnAlarm;

  @NonNull
  public final MaterialButton btnDelete;

  @NonNull
  public final View btnInfo;

  @NonNull
  public final View btnMotion;

  @NonNull
  public final View btnName;

  @NonNull
  public final View btnNotifs;

  @NonNull
  public final View btnPass;

  @NonNull
  public final AppCompatImageView btnRotationHint;

  @NonNull
  public final View btnTimeZone;

  @NonNull
  public final View btnVersion;

  @NonNull
  public final View btnWifi;

  /**
   * Typed as the app's FitWindowCoordinatorLayout rather than the library CoordinatorLayout used
   * by the motion binding, so code that needs that class's own methods can call them without a
   * cast.
   */
  @NonNull
  public final FitWindowCoordinatorLayout coordinator;

  @NonNull
  public final View dividerAlarm;

  @NonNull
  public final View dividerInfo;

  @NonNull
  public final View dividerMotion;

  @NonNull
  public final View dividerName;

  @NonNull
  public final View dividerNotifs;

  @NonNull
  public final View dividerPass;

  @NonNull
  public final View dividerRotation;

  @NonNull
  public final View dividerSound;

  @NonNull
  public final View dividerTimeZone;

  @NonNull
  public final View dividerVersion;

  @NonNull
  public final View dividerWifi;

  @NonNull
  public final AppCompatImageView ivAlarmArrow;

  @NonNull
  public final AppCompatImageView ivInfoArrow;

  @NonNull
  public final AppCompatImageView ivLock;

  @NonNull
  public final AppCompatImageView ivMotionArrow;

  @NonNull
  public final AppCompatImageView ivNameArrow;

  @NonNull
  public final AppCompatImageView ivNotifsArrow;

  @NonNull
  public final AppCompatImageView ivPassArrow;

  @NonNull
  public final AppCompatImageView ivTimeZoneArrow;

  @NonNull
  public final AppCompatImageView ivVersionArrow;

  /**
   * Three separate image views, so each one can be changed on its own.
   */
  @NonNull
  public final AppCompatImageView ivWifi1;

  @NonNull
  public final AppCompatImageView ivWifi2;

  @NonNull
  public final AppCompatImageView ivWifi3;

  @NonNull
  public final AppCompatImageView ivWifiArrow;

  /**
   * This binding sets no checked state on either switch, unlike swDetection in the motion binding,
   * so the owning code must set and read them itself.
   */
  @NonNull
  public final SwitchMaterial swRotation;

  @NonNull
  public final SwitchMaterial swSound;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvAlarm;

  @NonNull
  public final AppCompatTextView tvDeviceHeader;

  @NonNull
  public final AppCompatTextView tvEventsHeader;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvInfoTitle;

  @NonNull
  public final AppCompatTextView tvMotion;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvNameTitle;

  @NonNull
  public final AppCompatTextView tvNotifs;

  @NonNull
  public final AppCompatTextView tvPass;

  @NonNull
  public final AppCompatTextView tvPassTitle;

  @NonNull
  public final AppCompatTextView tvRotation;

  @NonNull
  public final AppCompatTextView tvSound;

  @NonNull
  public final AppCompatTextView tvTimeZone;

  @NonNull
  public final AppCompatTextView tvTimeZoneDescr;

  @NonNull
  public final AppCompatTextView tvVersion;

  @NonNull
  public final AppCompatTextView tvVersionTitle;

  @NonNull
  public final AppCompatTextView tvWifi;

  @NonNull
  public final AppCompatTextView tvWifiTitle;

  /**
   * Plain View with no binding logic here; showing or hiding it is up to the code that owns the
   * binding.
   */
  @NonNull
  public final View vContentDisabled;

  /**
   * Takes one argument per field, in alphabetical order, and stores each one unchanged. Most
   * parameters are View, AppCompatImageView or AppCompatTextView, so passing two of the same type
   * in the wrong order still compiles and silently swaps the fields; any caller must match this
   * order exactly.
   */
  protected ActivityIpCameraSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, View btnAlarm, MaterialButton btnDelete,
      View btnInfo, View btnMotion, View btnName, View btnNotifs, View btnPass,
      AppCompatImageView btnRotationHint, View btnTimeZone, View btnVersion, View btnWifi,
      FitWindowCoordinatorLayout coordinator, View dividerAlarm, View dividerInfo,
      View dividerMotion, View dividerName, View dividerNotifs, View dividerPass,
      View dividerRotation, View dividerSound, View dividerTimeZone, View dividerVersion,
      View dividerWifi, AppCompatImageView ivAlarmArrow, AppCompatImageView ivInfoArrow,
      AppCompatImageView ivLock, AppCompatImageView ivMotionArrow, AppCompatImageView ivNameArrow,
      AppCompatImageView ivNotifsArrow, AppCompatImageView ivPassArrow,
      AppCompatImageView ivTimeZoneArrow, AppCompatImageView ivVersionArrow,
      AppCompatImageView ivWifi1, AppCompatImageView ivWifi2, AppCompatImageView ivWifi3,
      AppCompatImageView ivWifiArrow, SwitchMaterial swRotation, SwitchMaterial swSound,
      Toolbar toolbar, AppCompatTextView tvAlarm, AppCompatTextView tvDeviceHeader,
      AppCompatTextView tvEventsHeader, AppCompatTextView tvInfo, AppCompatTextView tvInfoTitle,
      AppCompatTextView tvMotion, AppCompatTextView tvName, AppCompatTextView tvNameTitle,
      AppCompatTextView tvNotifs, AppCompatTextView tvPass, AppCompatTextView tvPassTitle,
      AppCompatTextView tvRotation, AppCompatTextView tvSound, AppCompatTextView tvTimeZone,
      AppCompatTextView tvTimeZoneDescr, AppCompatTextView tvVersion,
      AppCompatTextView tvVersionTitle, AppCompatTextView tvWifi, AppCompatTextView tvWifiTitle,
      View vContentDisabled) {
    // Lets ViewDataBinding record the binding component, root view and number of observed fields
    // before the fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnAlarm = btnAlarm;
    this.btnDelete = btnDelete;
    this.btnInfo = btnInfo;
    this.btnMotion = btnMotion;
    this.btnName = btnName;
    this.btnNotifs = btnNotifs;
    this.btnPass = btnPass;
    this.btnRotationHint = btnRotationHint;
    this.btnTimeZone = btnTimeZone;
    this.btnVersion = btnVersion;
    this.btnWifi = btnWifi;
    this.coordinator = coordinator;
    this.dividerAlarm = dividerAlarm;
    this.dividerInfo = dividerInfo;
    this.dividerMotion = dividerMotion;
    this.dividerName = dividerName;
    this.dividerNotifs = dividerNotifs;
    this.dividerPass = dividerPass;
    this.dividerRotation = dividerRotation;
    this.dividerSound = dividerSound;
    this.dividerTimeZone = dividerTimeZone;
    this.dividerVersion = dividerVersion;
    this.dividerWifi = dividerWifi;
    this.ivAlarmArrow = ivAlarmArrow;
    this.ivInfoArrow = ivInfoArrow;
    this.ivLock = ivLock;
    this.ivMotionArrow = ivMotionArrow;
    this.ivNameArrow = ivNameArrow;
    this.ivNotifsArrow = ivNotifsArrow;
    this.ivPassArrow = ivPassArrow;
    this.ivTimeZoneArrow = ivTimeZoneArrow;
    this.ivVersionArrow = ivVersionArrow;
    this.ivWifi1 = ivWifi1;
    this.ivWifi2 = ivWifi2;
    this.ivWifi3 = ivWifi3;
    this.ivWifiArrow = ivWifiArrow;
    this.swRotation = swRotation;
    this.swSound = swSound;
    this.toolbar = toolbar;
    this.tvAlarm = tvAlarm;
    this.tvDeviceHeader = tvDeviceHeader;
    this.tvEventsHeader = tvEventsHeader;
    this.tvInfo = tvInfo;
    this.tvInfoTitle = tvInfoTitle;
    this.tvMotion = tvMotion;
    this.tvName = tvName;
    this.tvNameTitle = tvNameTitle;
    this.tvNotifs = tvNotifs;
    this.tvPass = tvPass;
    this.tvPassTitle = tvPassTitle;
    this.tvRotation = tvRotation;
    this.tvSound = tvSound;
    this.tvTimeZone = tvTimeZone;
    this.tvTimeZoneDescr = tvTimeZoneDescr;
    this.tvVersion = tvVersion;
    this.tvVersionTitle = tvVersionTitle;
    this.tvWifi = tvWifi;
    this.tvWifiTitle = tvWifiTitle;
    this.vContentDisabled = vContentDisabled;
  }

  @NonNull
  public static ActivityIpCameraSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; with attachToRoot false the parent only provides
    // layout parameters, and the root is returned unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIpCameraSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout by its id; the component, which may be null, is passed through to the
    // binding.
    return ViewDataBinding.<ActivityIpCameraSettingsBinding>inflateInternal(inflater, R.layout.activity_ip_camera_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIpCameraSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is unattached and has no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIpCameraSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflation as above, with root null and attachToRoot false.
    return ViewDataBinding.<ActivityIpCameraSettingsBinding>inflateInternal(inflater, R.layout.activity_ip_camera_settings, null, false, component);
  }

  public static ActivityIpCameraSettingsBinding bind(@NonNull View view) {
    // Uses the default component to bind views that already exist instead of inflating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIpCameraSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id selects this binding class; view must be the root of a
    // tree inflated from this layout.
    return (ActivityIpCameraSettingsBinding)bind(component, view, R.layout.activity_ip_camera_settings);
  }
}
