package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

/**
 * Binding for item_pay_operations_header: the payment actions of the payments screen.
 */
public abstract class ItemPayOperationsHeaderBinding extends ViewDataBinding {

  // views
  @NonNull
  public final com.google.android.material.button.MaterialButton btnActivateAutoPayment;
  @NonNull
  public final com.google.android.material.button.MaterialButton btnMonthlyFee;
  @NonNull
  public final com.google.android.material.button.MaterialButton btnOperationsHistory;
  @NonNull
  public final com.google.android.material.button.MaterialButton btnPay;
  @NonNull
  public final com.google.android.material.button.MaterialButton btnReturnToSecurity;
  // variables
  @Bindable
  protected com.dordatec.gulfstream.models.payments.PaymentSummaryModel mModel;

  protected ItemPayOperationsHeaderBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.button.MaterialButton btnActivateAutoPayment
        , com.google.android.material.button.MaterialButton btnMonthlyFee
        , com.google.android.material.button.MaterialButton btnOperationsHistory
        , com.google.android.material.button.MaterialButton btnPay
        , com.google.android.material.button.MaterialButton btnReturnToSecurity
        ) {
    super(bindingComponent, root, localFieldCount);
  
        this.btnActivateAutoPayment = btnActivateAutoPayment;
        this.btnMonthlyFee = btnMonthlyFee;
        this.btnOperationsHistory = btnOperationsHistory;
        this.btnPay = btnPay;
        this.btnReturnToSecurity = btnReturnToSecurity;
  }
    //variables
    public abstract void setModel(@Nullable com.dordatec.gulfstream.models.payments.PaymentSummaryModel model);

    @Nullable
    public com.dordatec.gulfstream.models.payments.PaymentSummaryModel getModel() {
        return mModel;
    }
  
  // methods for inflating
  /**
   * This method receives {@link LayoutInflater}, {@link ViewGroup} and {@code boolean}
   *
   * @param inflater The LayoutInflater used to inflate the View.
   * @param root The View group that will be the parent. Used to properly inflate the
   * layout_height and layout_width of the inflated View.
   * @param attachToRoot Whether the inflated View should be attached to the root parent.
   * @return The ViewDataBinding corresponding to the inflated View.
   */
  @NonNull
  public static ItemPayOperationsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
    /**
     * This method receives {@link LayoutInflater}
     *
     * @param inflater The LayoutInflater used to inflate the View.
     * @return The ViewDataBinding corresponding to the inflated View.
     */
  @NonNull
  public static ItemPayOperationsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
    /**
     * This method receives {@link LayoutInflater} and {@code bindingComponent}
     *
     * @param inflater The LayoutInflater used to inflate the View.
     * @param bindingComponent The binding component to be used by data binding.
     * @return The ViewDataBinding corresponding to the inflated View.
     */
    @Deprecated
    @NonNull
    public static ItemPayOperationsHeaderBinding inflate(@NonNull LayoutInflater inflater, Object bindingComponent) {
        return (ItemPayOperationsHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_pay_operations_header, null, false, bindingComponent);
    }
    /**
     * This method receives {@link LayoutInflater}, {@link ViewGroup}, {@code boolean} and {@code bindingComponent}
     *
     * @param inflater The LayoutInflater used to inflate the View.
     * @param root The View group that will be the parent. Used to properly inflate the
     * layout_height and layout_width of the inflated View.
     * @param attachToRoot Whether the inflated View should be attached to the root parent.
     * @return The ViewDataBinding corresponding to the inflated View.
     */
    @Deprecated
    @NonNull
    public static ItemPayOperationsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ItemPayOperationsHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_pay_operations_header, root, attachToRoot, bindingComponent);
    }
  /**
   * This method receives {@link View}
   * @param view The View of the root layout.
   * @return The ViewDataBinding that is bound to the given View.
   */
  @NonNull
  public static ItemPayOperationsHeaderBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * This method receives {@link View} and {@code bindingComponent}
   *
   * @param view The View of the root layout.
   * @param bindingComponent The binding component to be used by data binding.
   * @return The ViewDataBinding that is bound to the given View.
   */
  @Deprecated
  @NonNull
  public static ItemPayOperationsHeaderBinding bind(@NonNull View view, Object bindingComponent) {
      return (ItemPayOperationsHeaderBinding)bind(bindingComponent, view, R.layout.item_pay_operations_header);
  }
}
