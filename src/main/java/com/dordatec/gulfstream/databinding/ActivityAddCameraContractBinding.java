/*
 * Holds typed references to the add-camera-contract screen's views and the bound model for the
 * code that inflates it. Every static inflate and bind method goes to ViewDataBinding with
 * R.layout.activity_add_camera_contract; they differ only in parent, attach flag and binding
 * component. The subclass supplies setModel, which stores mModel and asks for a rebind.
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
import com.dordatec.gulfstream.models.AddCameraContractModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Typed holder for R.layout.activity_add_camera_contract: object name and phone fields bound both
 * ways to model.data, their errors to the input layouts, and the offer checkbox to model.agree.
 */
public abstract class ActivityAddCameraContractBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final MaterialCheckBox cbAgreement;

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
   * Written by setModel in the subclass and read by its bindings and inverse listeners; while it
   * is null, edits are not stored.
   */
  @Bindable
  protected AddCameraContractModel mModel;

  /**
   * Receives views already found in the layout; _localFieldCount is the number of observed fields,
   * which the subclass passes as 0.
   */
  protected ActivityAddCameraContractBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, MaterialButton btnNext,
      MaterialCheckBox cbAgreement, CoordinatorLayout coordinator, TextInputEditText etName,
      TextInputEditText etNumber, TextInputLayout ilName, TextInputLayout ilNumber,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnNext = btnNext;
    this.cbAgreement = cbAgreement;
    this.coordinator = coordinator;
    this.etName = etName;
    this.etNumber = etNumber;
    this.ilName = ilName;
    this.ilNumber = ilNumber;
    this.toolbar = toolbar;
  }

  public abstract void setModel(@Nullable AddCameraContractModel model);

  @Nullable
  public AddCameraContractModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityAddCameraContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddCameraContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view.
    return ViewDataBinding.<ActivityAddCameraContractBinding>inflateInternal(inflater, R.layout.activity_add_camera_contract, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddCameraContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddCameraContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<ActivityAddCameraContractBinding>inflateInternal(inflater, R.layout.activity_add_camera_contract, null, false, component);
  }

  public static ActivityAddCameraContractBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddCameraContractBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view of this layout that is already inflated, instead of inflating a new one.
    return (ActivityAddCameraContractBinding)bind(component, view, R.layout.activity_add_camera_contract);
  }
}
