/*
 * Holds the views of the debt layout plus a bindable DebtModel slot, with static factories that
 * inflate activity_debt or attach to a view already inflated from it. Unlike the chat report and
 * confirm-add-object holders, it declares a model. setModel is left abstract for a subclass, while
 * getModel reads mModel directly. The factories without a component substitute DataBindingUtil's
 * default component. They end in inflateInternal or bind with R.layout.activity_debt.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.payments.DebtModel;

public abstract class ActivityDebtBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnCardPayment;
    @NonNull
    public final AppCompatImageView btnClose;
    @NonNull
    public final MaterialButton btnGooglePay;
    @NonNull
    public final MaterialButton btnSamsungPay;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final Group groupGooglePay;
    @NonNull
    public final AppCompatImageView ivGooglePay;
    @NonNull
    public final AppCompatImageView ivIcon;
    @NonNull
    public final AppCompatTextView tvAgreementNumber;
    @NonNull
    public final AppCompatTextView tvAlert;
    @NonNull
    public final AppCompatTextView tvDebt;
    @NonNull
    public final AppCompatTextView tvDescr;
    @NonNull
    public final AppCompatTextView tvLabel;
    @NonNull
    public final AppCompatTextView tvMessage;
    @NonNull
    public final AppCompatTextView tvObjectName;
    @NonNull
    public final FrameLayout vSamsungPay;
    @Bindable
    protected DebtModel mModel;

    /**
     * Parameters follow the field-declaration order. mModel is not passed here and stays null
     * until setModel is called.
     */
    protected ActivityDebtBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialButton btnCardPayment, AppCompatImageView btnClose, MaterialButton btnGooglePay,
        MaterialButton btnSamsungPay, CoordinatorLayout coordinator, Group groupGooglePay,
        AppCompatImageView ivGooglePay, AppCompatImageView ivIcon,
        AppCompatTextView tvAgreementNumber, AppCompatTextView tvAlert, AppCompatTextView tvDebt,
        AppCompatTextView tvDescr, AppCompatTextView tvLabel, AppCompatTextView tvMessage,
        AppCompatTextView tvObjectName, FrameLayout vSamsungPay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCardPayment = btnCardPayment;
        this.btnClose = btnClose;
        this.btnGooglePay = btnGooglePay;
        this.btnSamsungPay = btnSamsungPay;
        this.coordinator = coordinator;
        this.groupGooglePay = groupGooglePay;
        this.ivGooglePay = ivGooglePay;
        this.ivIcon = ivIcon;
        this.tvAgreementNumber = tvAgreementNumber;
        this.tvAlert = tvAlert;
        this.tvDebt = tvDebt;
        this.tvDescr = tvDescr;
        this.tvLabel = tvLabel;
        this.tvMessage = tvMessage;
        this.tvObjectName = tvObjectName;
        this.vSamsungPay = vSamsungPay;
    }

    /**
     * Left to the concrete binding, which decides how storing a new model leads to a rebind; the
     * parameter may be null.
     */
    public abstract void setModel(@Nullable DebtModel model);

    /**
     * Returns whatever mModel currently holds, which is null before any model is set.
     */
    public DebtModel getModel() {
        return mModel;
    }

    /**
     * When attachToRoot is true the inflated tree is added to root; otherwise root only supplies
     * layout parameters.
     */
    @NonNull
    public static ActivityDebtBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDebtBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityDebtBinding>inflateInternal(inflater, R.layout.activity_debt, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityDebtBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDebtBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityDebtBinding>inflateInternal(inflater, R.layout.activity_debt, null, false, component);
    }

    /**
     * Wraps a view already inflated from activity_debt, using the default component.
     */
    public static ActivityDebtBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDebtBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityDebtBinding)bind(component, view, R.layout.activity_debt);
    }
}
