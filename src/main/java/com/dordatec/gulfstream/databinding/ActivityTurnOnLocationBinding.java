/*
 * Gives typed access to the five views of the turn-on-location layout: the app bar, the toolbar,
 * the coordinator root and two buttons. The inflate overloads lead to
 * ViewDataBinding.inflateInternal with R.layout.activity_turn_on_location, while bind wraps an
 * existing view of that layout. The non-deprecated forms supply DataBindingUtil's default
 * component. No variables are declared, so callers work on the view fields directly.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Typed holder for R.layout.activity_turn_on_location.
 */
public abstract class ActivityTurnOnLocationBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  /**
   * btnCancel and btnTurnOn are distinct views of the same type. Only the constructor's argument
   * order decides which is which, so a subclass must pass them in the declared order.
   */
  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnTurnOn;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final Toolbar toolbar;

  /**
   * _localFieldCount sizes the parent's storage for observed fields. The five views follow in
   * field order.
   */
  protected ActivityTurnOnLocationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, MaterialButton btnCancel, MaterialButton btnTurnOn,
      CoordinatorLayout coordinator, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnCancel = btnCancel;
    this.btnTurnOn = btnTurnOn;
    this.coordinator = coordinator;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityTurnOnLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTurnOnLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root and binds it in one step, returning the subclass made for
    // this layout.
    return ViewDataBinding.<ActivityTurnOnLocationBinding>inflateInternal(inflater, R.layout.activity_turn_on_location, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTurnOnLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTurnOnLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root element's layout parameters are not resolved against one, and
    // nothing is attached.
    return ViewDataBinding.<ActivityTurnOnLocationBinding>inflateInternal(inflater, R.layout.activity_turn_on_location, null, false, component);
  }

  public static ActivityTurnOnLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTurnOnLocationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_turn_on_location layout, because the
    // result is cast to this type.
    return (ActivityTurnOnLocationBinding)bind(component, view, R.layout.activity_turn_on_location);
  }
}
