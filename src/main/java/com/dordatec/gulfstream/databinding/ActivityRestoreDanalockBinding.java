/*
 * Declares typed references to the views of R.layout.activity_restore_danalock, a bindable
 * AddSmartLock model, and static factories. A concrete subclass passes the twelve views to the
 * protected constructor and implements setModel; getModel only reads back the stored field. Every
 * inflate and bind overload resolves through ViewDataBinding with this layout id, and the ones
 * without a component argument use DataBindingUtil's default component.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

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
import com.dordatec.gulfstream.models.AddSmartLock;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Typed holder for R.layout.activity_restore_danalock: Danalock login and password bound both ways
 * to the model.
 */
public abstract class ActivityRestoreDanalockBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  /**
   * Typed as an image view rather than a button; any click handling lies outside this class.
   */
  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final MaterialButton btnForgotPassword;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextInputEditText etLogin;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputLayout ilLogin;

  @NonNull
  public final TextInputLayout ilPassword;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvInfo;

  /**
   * Holds the model the subclass stores in setModel; it starts as null.
   */
  @Bindable
  protected AddSmartLock mModel;

  /**
   * Views come in alphabetical field order; several share a type (two edit texts, two input
   * layouts, two buttons), so swapping them would still compile and bind the wrong view.
   */
  protected ActivityRestoreDanalockBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, AppCompatImageView btnClose,
      MaterialButton btnForgotPassword, MaterialButton btnNext, CoordinatorLayout coordinator,
      TextInputEditText etLogin, TextInputEditText etPassword, TextInputLayout ilLogin,
      TextInputLayout ilPassword, ProgressBar progress, Toolbar toolbar, AppCompatTextView tvInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnClose = btnClose;
    this.btnForgotPassword = btnForgotPassword;
    this.btnNext = btnNext;
    this.coordinator = coordinator;
    this.etLogin = etLogin;
    this.etPassword = etPassword;
    this.ilLogin = ilLogin;
    this.ilPassword = ilPassword;
    this.progress = progress;
    this.toolbar = toolbar;
    this.tvInfo = tvInfo;
  }

  /**
   * Abstract: the subclass decides how the model is stored and when the views are refreshed.
   */
  public abstract void setModel(@Nullable AddSmartLock model);

  /**
   * Returns the stored reference itself, or null if no model has been set.
   */
  @Nullable
  public AddSmartLock getModel() {
    return mModel;
  }

  /**
   * Attaches the view to root only when attachToRoot is true; root may be null.
   */
  @NonNull
  public static ActivityRestoreDanalockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRestoreDanalockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRestoreDanalockBinding>inflateInternal(inflater, R.layout.activity_restore_danalock, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the result is detached.
   */
  @NonNull
  public static ActivityRestoreDanalockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRestoreDanalockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRestoreDanalockBinding>inflateInternal(inflater, R.layout.activity_restore_danalock, null, false, component);
  }

  /**
   * Binds an existing view with the default component, casting the base result to this type.
   */
  public static ActivityRestoreDanalockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRestoreDanalockBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRestoreDanalockBinding)bind(component, view, R.layout.activity_restore_danalock);
  }
}
