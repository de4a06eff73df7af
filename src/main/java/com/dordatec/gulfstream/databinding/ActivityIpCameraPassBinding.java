/*
 * Holds typed, non-null references to the seven views of the camera password layout, plus a
 * nullable IpCameraPassViewModel. Instances come only from the static inflate and bind methods.
 * These either inflate R.layout.activity_ip_camera_pass or wrap a view already inflated from it,
 * and hand ViewDataBinding the default binding component unless a component is passed. setModel is
 * left to a concrete subclass, and getModel only returns whatever that subclass stored in mModel.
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

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.viewmodels.IpCameraPassViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Typed holder for R.layout.activity_ip_camera_pass: the camera password, bound both ways to
 * model.pass.
 */
public abstract class ActivityIpCameraPassBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextInputEditText etPass;

  @NonNull
  public final TextInputLayout ilPass;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvHint;

  /**
   * Stays null until a subclass's setModel stores a model; getModel reads it directly.
   */
  @Bindable
  protected IpCameraPassViewModel mModel;

  /**
   * Each view argument is stored once in a final field and never reassigned; _localFieldCount
   * tells ViewDataBinding how many observable fields the subclass tracks.
   */
  protected ActivityIpCameraPassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnNext, CoordinatorLayout coordinator, TextInputEditText etPass,
      TextInputLayout ilPass, AppCompatImageView ivImage, Toolbar toolbar,
      AppCompatTextView tvHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.coordinator = coordinator;
    this.etPass = etPass;
    this.ilPass = ilPass;
    this.ivImage = ivImage;
    this.toolbar = toolbar;
    this.tvHint = tvHint;
  }

  public abstract void setModel(@Nullable IpCameraPassViewModel model);

  @Nullable
  public IpCameraPassViewModel getModel() {
    return mModel;
  }

  /**
   * Inflates with the default component; root supplies layout parameters and, only when
   * attachToRoot is true, becomes the parent the new tree is added to.
   */
  @NonNull
  public static ActivityIpCameraPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIpCameraPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIpCameraPassBinding>inflateInternal(inflater, R.layout.activity_ip_camera_pass, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIpCameraPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIpCameraPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated tree is detached and gets no layout parameters from a
    // container.
    return ViewDataBinding.<ActivityIpCameraPassBinding>inflateInternal(inflater, R.layout.activity_ip_camera_pass, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from R.layout.activity_ip_camera_pass, rather than
   * inflating a new one.
   */
  public static ActivityIpCameraPassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIpCameraPassBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityIpCameraPassBinding)bind(component, view, R.layout.activity_ip_camera_pass);
  }
}
