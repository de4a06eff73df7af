/*
 * Declares the typed holder for the smart-lock contract screen. It has final fields for the app
 * bar, next button, root coordinator, the name and number inputs with their layouts, and the
 * toolbar, plus a bindable AddSmartLockContract model. The static inflate overloads build a new
 * tree from R.layout.activity_add_smart_lock_contract, and bind wraps an existing one. Both return
 * the subclass, which needs setModel before the model's values reach the views.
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
import com.dordatec.gulfstream.models.AddSmartLockContract;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Typed holder for R.layout.activity_add_smart_lock_contract: object name and phone bound both ways
 * to model.data, with the validation errors on their input layouts.
 */
public abstract class ActivityAddSmartLockContractBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etNumber;

  @NonNull
  public final TextInputLayout ilName;

  @NonNull
  public final TextInputLayout ilNumber;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Null until setModel runs; while null, the subclass binds empty fields and ignores typed text.
   */
  @Bindable
  protected AddSmartLockContract mModel;

  /**
   * The views come from the subclass in alphabetical field order; _localFieldCount is the number
   * of observable fields it watches.
   */
  protected ActivityAddSmartLockContractBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, MaterialButton btnNext,
      CoordinatorLayout coordinator, TextInputEditText etName, TextInputEditText etNumber,
      TextInputLayout ilName, TextInputLayout ilNumber, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnNext = btnNext;
    this.coordinator = coordinator;
    this.etName = etName;
    this.etNumber = etNumber;
    this.ilName = ilName;
    this.ilNumber = ilNumber;
    this.toolbar = toolbar;
  }

  /**
   * Implemented by the subclass, which stores the model, marks it dirty and requests a rebind.
   */
  public abstract void setModel(@Nullable AddSmartLockContract model);

  @Nullable
  public AddSmartLockContract getModel() {
    // Returns the stored reference; edits made through it show only after setModel or
    // invalidateAll is called again.
    return mModel;
  }

  @NonNull
  public static ActivityAddSmartLockContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the new tree is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddSmartLockContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddSmartLockContractBinding>inflateInternal(inflater, R.layout.activity_add_smart_lock_contract, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddSmartLockContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddSmartLockContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the new tree is neither attached nor given parent layout parameters.
    return ViewDataBinding.<ActivityAddSmartLockContractBinding>inflateInternal(inflater, R.layout.activity_add_smart_lock_contract, null, false, component);
  }

  public static ActivityAddSmartLockContractBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddSmartLockContractBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a tree inflated from activity_add_smart_lock_contract, since the
    // result is cast to this type.
    return (ActivityAddSmartLockContractBinding)bind(component, view, R.layout.activity_add_smart_lock_contract);
  }
}
