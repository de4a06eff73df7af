/*
 * Gives typed access to the views of the item_reports_header layout and holds a nullable
 * ReportsHeaderViewModel for them. The constructor fills the three final view fields once, from
 * views the subclass has resolved. The inflate overloads create the tree from
 * R.layout.item_reports_header, and the bind overloads wrap one that exists. Overloads without a
 * component use DataBindingUtil.getDefaultComponent(). The abstract setViewModel decides how the
 * model reaches the views.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.viewmodels.ReportsHeaderViewModel;

public abstract class ItemReportsHeaderBinding extends ViewDataBinding {
    @NonNull
    public final MaterialTextView btnArchive;
    @NonNull
    public final MaterialTextView tvOpenReports;
    @NonNull
    public final View vNotification;
    /**
     * Holds the view model last given to setViewModel, and getViewModel returns it; it is null
     * until set.
     */
    @Bindable
    protected ReportsHeaderViewModel mViewModel;
    /**
     * The views are passed in already cast, in this order, and stay fixed for the lifetime of the
     * binding.
     */
    protected ItemReportsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialTextView btnArchive, MaterialTextView tvOpenReports, View vNotification) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnArchive = btnArchive;
        this.tvOpenReports = tvOpenReports;
        this.vNotification = vNotification;
    }

    /**
     * ItemReportsHeaderBindingImpl stores the model and schedules a rebind; the views change on
     * the next pass, not during this call.
     */
    public abstract void setViewModel(@Nullable ReportsHeaderViewModel viewModel);

    @Nullable
    public ReportsHeaderViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemReportsHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemReportsHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters.
        return ViewDataBinding.<ItemReportsHeaderBinding>inflateInternal(inflater, R.layout.item_reports_header, root, attachToRoot, component);
    }

    @NonNull
    public static ItemReportsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemReportsHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates without a parent, so no parent layout parameters apply.
        return ViewDataBinding.<ItemReportsHeaderBinding>inflateInternal(inflater, R.layout.item_reports_header, null, false, component);
    }

    public static ItemReportsHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemReportsHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from item_reports_header.
        return (ItemReportsHeaderBinding)bind(component, view, R.layout.item_reports_header);
    }
}
