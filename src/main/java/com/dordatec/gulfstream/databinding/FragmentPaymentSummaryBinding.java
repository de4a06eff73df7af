/*
 * Holds typed references to the views of the payment summary layout and to the PaymentSummaryModel
 * they display, and offers static factories that inflate or attach that layout. setModel is left
 * to FragmentPaymentSummaryBindingImpl, which stores the model in mModel and schedules a pass that
 * writes the balance, pay sum, monthly pay and stopped-service text into their views. getModel
 * reads that same field, so it returns whatever was last set, possibly null. Overloads without a
 * component fall back to DataBindingUtil's default component.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout;
import com.dordatec.gulfstream.models.payments.PaymentSummaryModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.ironwaterstudiolegacy.controls.ImageViewEx;

/**
 * Typed holder for R.layout.fragment_payment_summary: balance, amount to pay and monthly fee of the
 * contract above the last operations.
 */
public abstract class FragmentPaymentSummaryBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnCancelSuspension;

  /**
   * This is a LinearLayout rather than a button; the subclass switches its clickability from two
   * model flags.
   */
  @NonNull
  public final LinearLayout btnValueToPayment;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final FitWindowCoordinatorLayout coordinator;

  @NonNull
  public final AppCompatImageView ivArrowNext;

  @NonNull
  public final AppCompatImageView ivNotification;

  @NonNull
  public final ImageViewEx ivPhoto;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final SwipeRefreshLayout srlItems;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvBalance;

  @NonNull
  public final AppCompatTextView tvMonthlyPay;

  @NonNull
  public final AppCompatTextView tvPaySum;

  /**
   * Receives both its text and its presence from the model in each binding pass.
   */
  @NonNull
  public final AppCompatTextView tvServiceIsStopped;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @Bindable
  protected PaymentSummaryModel mModel;

  /**
   * The seventeen views arrive already cast from the subclass's mapped array, in field order, and
   * _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected FragmentPaymentSummaryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, MaterialButton btnCancelSuspension,
      LinearLayout btnValueToPayment, LinearLayout content, FitWindowCoordinatorLayout coordinator,
      AppCompatImageView ivArrowNext, AppCompatImageView ivNotification, ImageViewEx ivPhoto,
      RecyclerView rvItems, SwipeRefreshLayout srlItems, Toolbar toolbar,
      AppCompatTextView tvBalance, AppCompatTextView tvMonthlyPay, AppCompatTextView tvPaySum,
      AppCompatTextView tvServiceIsStopped, AppCompatTextView tvSubTitle,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnCancelSuspension = btnCancelSuspension;
    this.btnValueToPayment = btnValueToPayment;
    this.content = content;
    this.coordinator = coordinator;
    this.ivArrowNext = ivArrowNext;
    this.ivNotification = ivNotification;
    this.ivPhoto = ivPhoto;
    this.rvItems = rvItems;
    this.srlItems = srlItems;
    this.toolbar = toolbar;
    this.tvBalance = tvBalance;
    this.tvMonthlyPay = tvMonthlyPay;
    this.tvPaySum = tvPaySum;
    this.tvServiceIsStopped = tvServiceIsStopped;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * The implementation stores the model, flags it dirty and requests a rebind. Passing null
   * empties the bound texts and passes false to setPresence on the next pass.
   */
  public abstract void setModel(@Nullable PaymentSummaryModel model);

  @Nullable
  public PaymentSummaryModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentPaymentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPaymentSummaryBinding>inflateInternal(inflater, R.layout.fragment_payment_summary, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPaymentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is returned detached.
    return ViewDataBinding.<FragmentPaymentSummaryBinding>inflateInternal(inflater, R.layout.fragment_payment_summary, null, false, component);
  }

  public static FragmentPaymentSummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaymentSummaryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must already be the root of fragment_payment_summary, and the result is cast to
    // this type.
    return (FragmentPaymentSummaryBinding)bind(component, view, R.layout.fragment_payment_summary);
  }
}
