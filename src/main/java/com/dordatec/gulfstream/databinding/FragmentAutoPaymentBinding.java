/*
 * Declares the auto payment screen's views and the AutoPayment model the layout binds. A caller
 * inflates or binds it, then passes an AutoPayment to setModel. FragmentAutoPaymentBindingImpl
 * fills the card number, activation date and fee texts. From isActivate it also sets the presence
 * of the card and delete button opposite to that of the hint and next-step button. appbar, toolbar
 * and srlContent are reachable here but get nothing from the model.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout;
import com.dordatec.gulfstream.models.payments.AutoPayment;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Typed holder for R.layout.fragment_auto_payment: the linked card while auto payment is on, the
 * offer to turn it on otherwise.
 */
public abstract class FragmentAutoPaymentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  /**
   * Its presence follows AutoPayment.isActivate in the Impl; click handling is left to the host.
   */
  @NonNull
  public final MaterialButton btnDeleteCard;

  /**
   * Gets the negation of the flag given to btnDeleteCard, so the two never receive the same value.
   */
  @NonNull
  public final MaterialButton btnNextStep;

  /**
   * Holds the card number and activation date texts; its presence follows isActivate.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final FitWindowCoordinatorLayout coordinator;

  @NonNull
  public final SwipeRefreshLayout srlContent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvActivateDate;

  @NonNull
  public final AppCompatTextView tvCardNumber;

  /**
   * Given !isActivate, the same value as btnNextStep.
   */
  @NonNull
  public final AppCompatTextView tvHint;

  @NonNull
  public final AppCompatTextView tvMonthlyFeeInfo;

  @Bindable
  protected AutoPayment mModel;

  /**
   * Only stores the views; _localFieldCount sizes the base class's observer table.
   */
  protected FragmentAutoPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, MaterialButton btnDeleteCard, MaterialButton btnNextStep,
      MaterialCardView card, FitWindowCoordinatorLayout coordinator, SwipeRefreshLayout srlContent,
      Toolbar toolbar, AppCompatTextView tvActivateDate, AppCompatTextView tvCardNumber,
      AppCompatTextView tvHint, AppCompatTextView tvMonthlyFeeInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnDeleteCard = btnDeleteCard;
    this.btnNextStep = btnNextStep;
    this.card = card;
    this.coordinator = coordinator;
    this.srlContent = srlContent;
    this.toolbar = toolbar;
    this.tvActivateDate = tvActivateDate;
    this.tvCardNumber = tvCardNumber;
    this.tvHint = tvHint;
    this.tvMonthlyFeeInfo = tvMonthlyFeeInfo;
  }

  public abstract void setModel(@Nullable AutoPayment model);

  @Nullable
  public AutoPayment getModel() {
    return mModel;
  }

  /**
   * attachToRoot true adds the tree to root; false uses root only for layout params.
   */
  @NonNull
  public static FragmentAutoPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal casts its result, so R.layout.fragment_auto_payment must resolve to this type.
   */
  @NonNull
  @Deprecated
  public static FragmentAutoPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAutoPaymentBinding>inflateInternal(inflater, R.layout.fragment_auto_payment, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and the default component.
   */
  @NonNull
  public static FragmentAutoPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAutoPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAutoPaymentBinding>inflateInternal(inflater, R.layout.fragment_auto_payment, null, false, component);
  }

  /**
   * The view must be the root of a fragment_auto_payment tree for the cast in the two-argument
   * bind to hold.
   */
  public static FragmentAutoPaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAutoPaymentBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAutoPaymentBinding)bind(component, view, R.layout.fragment_auto_payment);
  }
}
