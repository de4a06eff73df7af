/*
 * Gives typed access to the views of the item_reports layout and holds a nullable ReportViewModel
 * for them. The constructor fills the final view fields once from views the concrete subclass has
 * resolved. The static inflate overloads build a new tree from R.layout.item_reports, and the bind
 * overloads wrap an existing one. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The abstract setViewModel leaves storing the model and
 * updating the views to the subclass.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.viewmodels.ReportViewModel;

public abstract class ItemReportsBinding extends ViewDataBinding {
    @NonNull
    public final MaterialCardView btnReport;
    @NonNull
    public final AppCompatTextView tvBadge;
    @NonNull
    public final AppCompatTextView tvMessage;
    @NonNull
    public final AppCompatTextView tvTime;
    @NonNull
    public final AppCompatTextView tvTitle;
    /**
     * Holds the view model last given to setViewModel; it is null until one is set.
     */
    @Bindable
    protected ReportViewModel mViewModel;
    /**
     * The views come in already cast, in this parameter order, and stay fixed for the lifetime of
     * the binding.
     */
    protected ItemReportsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialCardView btnReport, AppCompatTextView tvBadge, AppCompatTextView tvMessage,
        AppCompatTextView tvTime, AppCompatTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnReport = btnReport;
        this.tvBadge = tvBadge;
        this.tvMessage = tvMessage;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    /**
     * ItemReportsBindingImpl stores the model, marks it dirty and schedules a rebind rather than
     * updating the views right away.
     */
    public abstract void setViewModel(@Nullable ReportViewModel viewModel);

    @Nullable
    public ReportViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemReportsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemReportsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, the parent only supplies layout parameters and the view is
        // not added to it.
        return ViewDataBinding.<ItemReportsBinding>inflateInternal(inflater, R.layout.item_reports, root, attachToRoot, component);
    }

    @NonNull
    public static ItemReportsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemReportsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent, so no parent layout parameters are applied.
        return ViewDataBinding.<ItemReportsBinding>inflateInternal(inflater, R.layout.item_reports, null, false, component);
    }

    public static ItemReportsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemReportsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from item_reports.
        return (ItemReportsBinding)bind(component, view, R.layout.item_reports);
    }
}
