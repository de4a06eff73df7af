/*
 * Declares the views of activity_change_lock_state: a NoirSwitch, three MaterialTextView fields,
 * two image views, a spacer View and the root CoordinatorLayout. It also declares the @Bindable
 * ChangeLockStateViewModel field. Static inflate and bind factories hand the layout id to
 * ViewDataBinding, which builds the concrete subclass that fills these final fields and implements
 * setModel. getModel returns whatever was last stored.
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

import com.google.android.material.textview.MaterialTextView;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.NoirSwitch;
import com.dordatec.gulfstream.viewmodels.ChangeLockStateViewModel;

public abstract class ActivityChangeLockStateBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final AppCompatImageView ivBackground;

  /**
   * A switch type from the controls package, held as NoirSwitch so its own methods are reachable
   * without a cast.
   */
  @NonNull
  public final NoirSwitch noirSwitch;

  @NonNull
  public final View space;

  @NonNull
  public final MaterialTextView tvError;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvState;

  /**
   * Stays null until the subclass's setModel stores a model.
   */
  @Bindable
  protected ChangeLockStateViewModel mModel;

  protected ActivityChangeLockStateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView btnClose, CoordinatorLayout coordinator,
      AppCompatImageView ivBackground, NoirSwitch noirSwitch, View space,
      MaterialTextView tvError, MaterialTextView tvName, MaterialTextView tvState) {
    // The base constructor runs first with the local field count, then each view is stored in its
    // final field.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.coordinator = coordinator;
    this.ivBackground = ivBackground;
    this.noirSwitch = noirSwitch;
    this.space = space;
    this.tvError = tvError;
    this.tvName = tvName;
    this.tvState = tvState;
  }

  public abstract void setModel(@Nullable ChangeLockStateViewModel model);

  @Nullable
  public ChangeLockStateViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityChangeLockStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent(). Passing attachToRoot true adds the
    // inflated root to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeLockStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated form taking the component explicitly. Both undeprecated inflate overloads reach
    // inflateInternal only through a deprecated variant.
    return ViewDataBinding.<ActivityChangeLockStateBinding>inflateInternal(inflater, R.layout.activity_change_lock_state, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangeLockStateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root view is inflated without parent layout parameters and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeLockStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChangeLockStateBinding>inflateInternal(inflater, R.layout.activity_change_lock_state, null, false, component);
  }

  public static ActivityChangeLockStateBinding bind(@NonNull View view) {
    // For a view already inflated from activity_change_lock_state. Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangeLockStateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id selecting the subclass built for this layout.
    return (ActivityChangeLockStateBinding)bind(component, view, R.layout.activity_change_lock_state);
  }
}
