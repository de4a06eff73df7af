/*
 * Exposes the views of the item_payment_history layout as typed fields and holds the
 * OperationHistoryModel they display. The static inflate overloads inflate that layout, and bind
 * wraps a view already inflated from it. The concrete binding returned by either supplies
 * setModel. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.payments.OperationHistoryModel;

public abstract class ItemPaymentHistoryBinding extends ViewDataBinding {

    /**
     * No data is bound to it; it is exposed because it has an id in the layout.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final AppCompatTextView tvDate;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final AppCompatTextView tvValue;

    /**
     * The last value passed to setModel, or null until then.
     */
    @Bindable
    protected OperationHistoryModel mModel;

    protected ItemPaymentHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier barrier,
                                        AppCompatTextView tvDate, AppCompatTextView tvName, AppCompatTextView tvValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.tvDate = tvDate;
        this.tvName = tvName;
        this.tvValue = tvValue;
    }

    public abstract void setModel(@Nullable OperationHistoryModel model);

    @Nullable
    public OperationHistoryModel getModel() {
        return mModel;
    }

    @NonNull
    public static ItemPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated row to root. With false, root supplies only layout
        // parameters and attaching is left to the caller.
        return ViewDataBinding.<ItemPaymentHistoryBinding>inflateInternal(inflater, R.layout.item_payment_history, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view gets no layout parameters from a container.
        return ViewDataBinding.<ItemPaymentHistoryBinding>inflateInternal(inflater, R.layout.item_payment_history, null, false, component);
    }

    public static ItemPaymentHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPaymentHistoryBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding to build for view; the result is cast to
        // this type.
        return (ItemPaymentHistoryBinding)bind(component, view, R.layout.item_payment_history);
    }
}
