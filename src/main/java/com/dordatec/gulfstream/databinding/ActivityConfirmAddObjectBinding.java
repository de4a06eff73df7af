/*
 * Holds the four view references of the confirm-add-object layout: app bar, root coordinator, item
 * list and toolbar. It also provides the static inflate and bind factories for that layout. No
 * bindable variables are declared. Each factory without a component fills in DataBindingUtil's
 * default and ends in inflateInternal or bind with R.layout.activity_confirm_add_object.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.dordatec.gulfstream.R;

public abstract class ActivityConfirmAddObjectBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final RecyclerView rvItems;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Views arrive in field-declaration order; the subclass maps its array slots to this order.
     */
    protected ActivityConfirmAddObjectBinding(Object _bindingComponent, View _root,
        int _localFieldCount, AppBarLayout appbar, CoordinatorLayout coordinator,
        RecyclerView rvItems, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.coordinator = coordinator;
        this.rvItems = rvItems;
        this.toolbar = toolbar;
    }

    /**
     * When attachToRoot is true the inflated tree is added to root; otherwise root only supplies
     * layout parameters.
     */
    @NonNull
    public static ActivityConfirmAddObjectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityConfirmAddObjectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityConfirmAddObjectBinding>inflateInternal(inflater, R.layout.activity_confirm_add_object, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityConfirmAddObjectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityConfirmAddObjectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityConfirmAddObjectBinding>inflateInternal(inflater, R.layout.activity_confirm_add_object, null, false, component);
    }

    /**
     * Wraps an existing view inflated from this layout, using the default component.
     */
    public static ActivityConfirmAddObjectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityConfirmAddObjectBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ActivityConfirmAddObjectBinding)bind(component, view, R.layout.activity_confirm_add_object);
    }
}
