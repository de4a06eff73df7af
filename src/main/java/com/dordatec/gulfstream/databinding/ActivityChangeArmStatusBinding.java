/*
 * Declares the views of activity_change_arm_status: image views, two MaterialCardView cards with
 * their MaterialTextView labels, and two plain View spacers. It also declares a @Bindable
 * ChangeArmStatusViewModel field. Static inflate and bind factories resolve that layout through
 * ViewDataBinding, which builds the concrete subclass. That subclass passes the views to the
 * protected constructor and implements setModel.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.viewmodels.ChangeArmStatusViewModel;

public abstract class ActivityChangeArmStatusBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnClose;

  /**
   * Only btnRightStatus is driven by the model, through hasRight. btnLeftStatus is found by id
   * alone.
   */
  @NonNull
  public final MaterialCardView btnLeftStatus;

  @NonNull
  public final MaterialCardView btnRightStatus;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final AppCompatImageView ivLeftStatus;

  @NonNull
  public final AppCompatImageView ivRightStatus;

  /**
   * Typed as plain View, so only View methods are available on space and topSpace without a cast.
   */
  @NonNull
  public final View space;

  @NonNull
  public final View topSpace;

  @NonNull
  public final MaterialTextView tvLeftStatus;

  @NonNull
  public final MaterialTextView tvRightStatus;

  /**
   * Null until setModel is called. getModel returns it as is.
   */
  @Bindable
  protected ChangeArmStatusViewModel mModel;

  protected ActivityChangeArmStatusBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView btnClose, MaterialCardView btnLeftStatus,
      MaterialCardView btnRightStatus, CoordinatorLayout coordinator, AppCompatImageView ivBackground,
      AppCompatImageView ivLeftStatus, AppCompatImageView ivRightStatus, View space, View topSpace,
      MaterialTextView tvLeftStatus, MaterialTextView tvRightStatus) {
    // The base constructor runs first with the local field count. Each final view field is then
    // assigned exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnLeftStatus = btnLeftStatus;
    this.btnRightStatus = btnRightStatus;
    this.coordinator = coordinator;
    this.ivBackground = ivBackground;
    this.ivLeftStatus = ivLeftStatus;
    this.ivRightStatus = ivRightStatus;
    this.space = space;
    this.topSpace = topSpace;
    this.tvLeftStatus = tvLeftStatus;
    this.tvRightStatus = tvRightStatus;
  }

  public abstract void setModel(@Nullable ChangeArmStatusViewModel model);

  @Nullable
  public ChangeArmStatusViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityChangeArmStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent(). attachToRoot decides whether the
    // result is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeArmStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id here fixes which XML this class can inflate. The deprecated component
    // parameter is what the undeprecated overload fills with the default.
    return ViewDataBinding.<ActivityChangeArmStatusBinding>inflateInternal(inflater, R.layout.activity_change_arm_status, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangeArmStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view gets no parent layout parameters and stays detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeArmStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChangeArmStatusBinding>inflateInternal(inflater, R.layout.activity_change_arm_status, null, false, component);
  }

  public static ActivityChangeArmStatusBinding bind(@NonNull View view) {
    // Binds an existing view inflated from activity_change_arm_status instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangeArmStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the framework choosing the subclass that matches this layout id.
    return (ActivityChangeArmStatusBinding)bind(component, view, R.layout.activity_change_arm_status);
  }
}
