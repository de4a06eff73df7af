/*
 * Declares the typed holder for the Danalock login screen: final fields for every view the layout
 * exposes, and a bindable AddSmartLock model that the subclass applies to those views. Callers
 * create it through inflate, or wrap an existing tree through bind, then hand it a model with
 * setModel; getModel returns what was last set. The view fields are fixed by the constructor,
 * while mModel changes with each setModel. The subclass reads mModel both when binding and when
 * writing typed text back.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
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
 * Typed holder for R.layout.activity_add_smart_lock: Danalock login and password bound both ways to
 * the model; model.isNextStep swaps the form for a progress indicator.
 */
public abstract class ActivityAddSmartLockBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnDontHaveDanalockAccount;

  @NonNull
  public final MaterialButton btnForgotPassword;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextInputEditText etLogin;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final Group groupForm;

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
   * Null until setModel runs; while null, the subclass binds empty values and drops typed text
   * instead of writing it back.
   */
  @Bindable
  protected AddSmartLock mModel;

  /**
   * Fourteen views arrive in alphabetical field order from the subclass, which takes them from its
   * mapBindings slots; _localFieldCount is the number of observable fields it watches.
   */
  protected ActivityAddSmartLockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, MaterialButton btnDontHaveDanalockAccount,
      MaterialButton btnForgotPassword, MaterialButton btnNext, ConstraintLayout clContent,
      CoordinatorLayout coordinator, TextInputEditText etLogin, TextInputEditText etPassword,
      Group groupForm, TextInputLayout ilLogin, TextInputLayout ilPassword, ProgressBar progress,
      Toolbar toolbar, AppCompatTextView tvInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnDontHaveDanalockAccount = btnDontHaveDanalockAccount;
    this.btnForgotPassword = btnForgotPassword;
    this.btnNext = btnNext;
    this.clContent = clContent;
    this.coordinator = coordinator;
    this.etLogin = etLogin;
    this.etPassword = etPassword;
    this.groupForm = groupForm;
    this.ilLogin = ilLogin;
    this.ilPassword = ilPassword;
    this.progress = progress;
    this.toolbar = toolbar;
    this.tvInfo = tvInfo;
  }

  /**
   * Implemented by the subclass, which stores the model, marks it dirty and schedules a rebind.
   * Passing null binds null texts and errors and a false isNextStep on the next rebind.
   */
  public abstract void setModel(@Nullable AddSmartLock model);

  @Nullable
  public AddSmartLock getModel() {
    // Returns the stored reference itself; changes made through it reach the views only after the
    // next setModel or invalidateAll, since no field of it is observed.
    return mModel;
  }

  @NonNull
  public static ActivityAddSmartLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddSmartLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddSmartLockBinding>inflateInternal(inflater, R.layout.activity_add_smart_lock, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddSmartLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddSmartLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the tree is built detached, with no parent layout parameters.
    return ViewDataBinding.<ActivityAddSmartLockBinding>inflateInternal(inflater, R.layout.activity_add_smart_lock, null, false, component);
  }

  public static ActivityAddSmartLockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddSmartLockBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a tree inflated from activity_add_smart_lock, because the result is
    // cast to this binding type.
    return (ActivityAddSmartLockBinding)bind(component, view, R.layout.activity_add_smart_lock);
  }
}
