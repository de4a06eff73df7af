/*
 * Holds typed, non-null references to the ten views of the camera solver layout, including a
 * RadioGroup and its three MaterialRadioButtons, plus a nullable IpCameraSolverModel. The static
 * inflate methods create a tree from R.layout.activity_ip_camera_solver, and bind wraps one
 * already inflated from it. Each uses the default binding component unless one is passed. setModel
 * is abstract; a subclass stores the model in mModel, which getModel returns.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.ipcameras.IpCameraSolverModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;

/**
 * Typed holder for R.layout.activity_ip_camera_solver: the indicator states to choose from; next is
 * enabled once one is checked (the activity rebinds on every check).
 */
public abstract class ActivityIpCameraSolverBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnHelp;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final MaterialRadioButton rbFlashGreen;

  @NonNull
  public final MaterialRadioButton rbFlashRed;

  @NonNull
  public final MaterialRadioButton rbGlowRed;

  @NonNull
  public final RadioGroup rgIndicator;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Null until setModel runs; getModel hands back this same reference.
   */
  @Bindable
  protected IpCameraSolverModel mModel;

  /**
   * Views are kept in final fields in the order given. The subclass must pass the right slot for
   * each, since two MaterialButtons and three MaterialRadioButtons share types and a swap would
   * still compile.
   */
  protected ActivityIpCameraSolverBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, MaterialButton btnHelp, MaterialButton btnNext,
      CoordinatorLayout coordinator, AppCompatImageView ivImage, MaterialRadioButton rbFlashGreen,
      MaterialRadioButton rbFlashRed, MaterialRadioButton rbGlowRed, RadioGroup rgIndicator,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnHelp = btnHelp;
    this.btnNext = btnNext;
    this.coordinator = coordinator;
    this.ivImage = ivImage;
    this.rbFlashGreen = rbFlashGreen;
    this.rbFlashRed = rbFlashRed;
    this.rbGlowRed = rbGlowRed;
    this.rgIndicator = rgIndicator;
    this.toolbar = toolbar;
  }

  /**
   * getModel reads mModel, so an implementation stores the model there.
   */
  public abstract void setModel(@Nullable IpCameraSolverModel model);

  @Nullable
  public IpCameraSolverModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityIpCameraSolverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with the default component; when attachToRoot is false, root only lends layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIpCameraSolverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIpCameraSolverBinding>inflateInternal(inflater, R.layout.activity_ip_camera_solver, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIpCameraSolverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIpCameraSolverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the tree is detached and must be added by the caller.
    return ViewDataBinding.<ActivityIpCameraSolverBinding>inflateInternal(inflater, R.layout.activity_ip_camera_solver, null, false, component);
  }

  public static ActivityIpCameraSolverBinding bind(@NonNull View view) {
    // Wraps an existing view tree from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIpCameraSolverBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityIpCameraSolverBinding)bind(component, view, R.layout.activity_ip_camera_solver);
  }
}
