/*
 * Exposes the permission switch of the item_permission layout and holds the UserPermission it
 * shows. The static inflate overloads create the view hierarchy, and bind wraps one that already
 * exists. Both return the concrete binding, which implements setModel. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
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

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.permissions.UserPermission;

public abstract class ItemPermissionBinding extends ViewDataBinding {

    @NonNull
    public final SwitchMaterial btnPermission;

    /**
     * Set only through setModel; getModel returns null before the first call.
     */
    @Bindable
    protected UserPermission mModel;

    /**
     * The switch is the only view exposed. It carries both the permission's name as its text and
     * its active state.
     */
    protected ItemPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount, SwitchMaterial btnPermission) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPermission = btnPermission;
    }

    public abstract void setModel(@Nullable UserPermission model);

    @Nullable
    public UserPermission getModel() {
        return mModel;
    }

    @NonNull
    public static ItemPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root or only takes root's
        // layout parameters.
        return ViewDataBinding.<ItemPermissionBinding>inflateInternal(inflater, R.layout.item_permission, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemPermissionBinding>inflateInternal(inflater, R.layout.item_permission, null, false, component);
    }

    public static ItemPermissionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPermissionBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the library's result for the item_permission layout id to this type.
        return (ItemPermissionBinding)bind(component, view, R.layout.item_permission);
    }
}
