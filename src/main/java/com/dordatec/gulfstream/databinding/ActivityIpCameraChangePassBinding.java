/*
 * Holds the typed views and the model variable of activity_ip_camera_change_pass. The layout has
 * three password fields, each inside a TextInputLayout, plus an app bar and a toolbar.
 * ActivityIpCameraChangePassBindingImpl supplies the views through the protected constructor and
 * implements setModel, which stores the model in mModel; getModel reads that field back. The
 * static inflate and bind methods create or attach the binding; the overloads without a component
 * use DataBindingUtil.getDefaultComponent().
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.videos.IpCameraChangePassModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Typed holder for R.layout.activity_ip_camera_change_pass: the three password fields are bound
 * both ways to the model, their validation errors to the input layouts.
 */
public abstract class ActivityIpCameraChangePassBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * The edit texts hold what the user typed; the matching il fields are their TextInputLayout
   * wrappers, which are given the model's error strings.
   */
  @NonNull
  public final TextInputEditText etConfirmNewPass;

  @NonNull
  public final TextInputEditText etCurrentPass;

  @NonNull
  public final TextInputEditText etNewPass;

  @NonNull
  public final TextInputLayout ilConfirmNewPass;

  @NonNull
  public final TextInputLayout ilCurrentPass;

  @NonNull
  public final TextInputLayout ilNewPass;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected IpCameraChangePassModel mModel;

  protected ActivityIpCameraChangePassBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, CoordinatorLayout coordinator,
      TextInputEditText etConfirmNewPass, TextInputEditText etCurrentPass,
      TextInputEditText etNewPass, TextInputLayout ilConfirmNewPass, TextInputLayout ilCurrentPass,
      TextInputLayout ilNewPass, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.etConfirmNewPass = etConfirmNewPass;
    this.etCurrentPass = etCurrentPass;
    this.etNewPass = etNewPass;
    this.ilConfirmNewPass = ilConfirmNewPass;
    this.ilCurrentPass = ilCurrentPass;
    this.ilNewPass = ilNewPass;
    this.toolbar = toolbar;
  }

  /**
   * The implementation stores the model, marks the binding dirty and schedules a rebind; passing
   * null clears the text of all three fields on the next pass.
   */
  public abstract void setModel(@Nullable IpCameraChangePassModel model);

  @Nullable
  public IpCameraChangePassModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityIpCameraChangePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIpCameraChangePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIpCameraChangePassBinding>inflateInternal(inflater, R.layout.activity_ip_camera_change_pass, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIpCameraChangePassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIpCameraChangePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent; the caller adds the root, for example with
    // setContentView.
    return ViewDataBinding.<ActivityIpCameraChangePassBinding>inflateInternal(inflater, R.layout.activity_ip_camera_change_pass, null, false, component);
  }

  public static ActivityIpCameraChangePassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIpCameraChangePassBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from activity_ip_camera_change_pass, as the binding class is
    // picked by that layout id.
    return (ActivityIpCameraChangePassBinding)bind(component, view, R.layout.activity_ip_camera_change_pass);
  }
}
