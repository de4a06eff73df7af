/*
 * Holds typed references to the ten views of R.layout.activity_motion_sos: the close and SOS
 * buttons, the motion preview with its name and time, the message, the action hint, the progress
 * view and the group that ties the motion views together. Static factories inflate the layout
 * through ViewDataBinding.inflateInternal or wrap an existing tree through bind, and both yield
 * the layout's concrete binding. Overloads without a component supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briletec.ui.controls.ImageViewEx;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.SosButton;

/**
 * Typed holder for R.layout.activity_motion_sos: the camera motion alert with the SOS call button.
 */
public abstract class ActivityMotionSosBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final SosButton btnSos;

  /**
   * The layout's root; the concrete binding fills it from slot 0 and clears its tag.
   */
  @NonNull
  public final ConstraintLayout content;

  /**
   * A ConstraintLayout Layer helper, which groups the views it references so they can be shown,
   * hidden or transformed together.
   */
  @NonNull
  public final Layer groupMotion;

  @NonNull
  public final ImageViewEx ivMotionPreview;

  @NonNull
  public final AppCompatTextView tvActionHint;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvMotionName;

  @NonNull
  public final AppCompatTextView tvMotionTime;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vSosProgress;

  /**
   * Takes the ten views in alphabetical field order and stores them unchecked; the concrete
   * binding's argument list must keep this order.
   */
  protected ActivityMotionSosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnClose, SosButton btnSos, ConstraintLayout content, Layer groupMotion,
      ImageViewEx ivMotionPreview, AppCompatTextView tvActionHint, AppCompatTextView tvMessage,
      AppCompatTextView tvMotionName, AppCompatTextView tvMotionTime, View vSosProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnSos = btnSos;
    this.content = content;
    this.groupMotion = groupMotion;
    this.ivMotionPreview = ivMotionPreview;
    this.tvActionHint = tvActionHint;
    this.tvMessage = tvMessage;
    this.tvMotionName = tvMotionName;
    this.tvMotionTime = tvMotionTime;
    this.vSosProgress = vSosProgress;
  }

  /**
   * With attachToRoot false the parent only supplies layout parameters; the caller adds the root
   * later.
   */
  @NonNull
  public static ActivityMotionSosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMotionSosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMotionSosBinding>inflateInternal(inflater, R.layout.activity_motion_sos, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes are not applied.
   */
  @NonNull
  public static ActivityMotionSosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMotionSosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMotionSosBinding>inflateInternal(inflater, R.layout.activity_motion_sos, null, false, component);
  }

  /**
   * Wraps an existing activity_motion_sos root; a view from another layout fails the lookup or the
   * cast.
   */
  public static ActivityMotionSosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMotionSosBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMotionSosBinding)bind(component, view, R.layout.activity_motion_sos);
  }
}
