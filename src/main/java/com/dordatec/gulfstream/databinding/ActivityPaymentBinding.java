/*
 * Declares the typed views of R.layout.activity_payment, the PaymentViewModel slot they are bound
 * to, and static factories for the binding. Subclasses implement setModel; in
 * ActivityPaymentBindingImpl it stores mModel and schedules a rebind. That rebind copies the
 * contract, amount, e-mail and the two error texts into the views, while typing in the two edit
 * fields writes back to the model. The payment buttons and their frames carry no expressions and
 * are exposed only for code to handle directly.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.viewmodels.PaymentViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Typed holder for R.layout.activity_payment: the amount and e-mail fields are bound both ways to
 * the model, their validation errors to the input layouts.
 */
public abstract class ActivityPaymentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  /**
   * Like the other three buttons, this one is found by id in the subclass and gets no bound
   * values.
   */
  @NonNull
  public final MaterialButton btnCardPayment;

  @NonNull
  public final MaterialButton btnGooglePay;

  @NonNull
  public final MaterialButton btnReceiveReceipt;

  @NonNull
  public final MaterialButton btnSamsungPay;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * Shows model.getEmail(); edits go back through setEmail.
   */
  @NonNull
  public final TextInputEditText etEmail;

  /**
   * Shows model.getAmountText(); edits go back through setAmountText as the raw string.
   */
  @NonNull
  public final TextInputEditText etValue;

  /**
   * Receives model.getEmailError() through BindingAdapterKt.setError; ilValue receives
   * getAmountError() the same way.
   */
  @NonNull
  public final TextInputLayout ilEmail;

  @NonNull
  public final TextInputLayout ilValue;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Its text comes from getContract(), and its presence flag is true only for a non-null,
   * non-empty contract.
   */
  @NonNull
  public final AppCompatTextView tvContract;

  @NonNull
  public final FrameLayout vGooglePay;

  @NonNull
  public final FrameLayout vSamsungPay;

  /**
   * Written by setModel and read by executeBindings and by the two text listeners; while it is
   * null, every bound text is set to null.
   */
  @Bindable
  protected PaymentViewModel mModel;

  /**
   * Views are taken in alphabetical field order; the four buttons, the two edit texts, the two
   * input layouts and the two frames each share a type, so a swapped argument would still compile.
   */
  protected ActivityPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, MaterialButton btnCardPayment, MaterialButton btnGooglePay,
      MaterialButton btnReceiveReceipt, MaterialButton btnSamsungPay, CoordinatorLayout coordinator,
      TextInputEditText etEmail, TextInputEditText etValue, TextInputLayout ilEmail,
      TextInputLayout ilValue, Toolbar toolbar, AppCompatTextView tvContract,
      FrameLayout vGooglePay, FrameLayout vSamsungPay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnCardPayment = btnCardPayment;
    this.btnGooglePay = btnGooglePay;
    this.btnReceiveReceipt = btnReceiveReceipt;
    this.btnSamsungPay = btnSamsungPay;
    this.coordinator = coordinator;
    this.etEmail = etEmail;
    this.etValue = etValue;
    this.ilEmail = ilEmail;
    this.ilValue = ilValue;
    this.toolbar = toolbar;
    this.tvContract = tvContract;
    this.vGooglePay = vGooglePay;
    this.vSamsungPay = vSamsungPay;
  }

  public abstract void setModel(@Nullable PaymentViewModel model);

  /**
   * Returns the model last passed to setModel, or null before one is set.
   */
  @Nullable
  public PaymentViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPaymentBinding>inflateInternal(inflater, R.layout.activity_payment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPaymentBinding>inflateInternal(inflater, R.layout.activity_payment, null, false, component);
  }

  public static ActivityPaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaymentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPaymentBinding)bind(component, view, R.layout.activity_payment);
  }
}
