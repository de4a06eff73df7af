/*
 * Exposes the confirm and delete buttons of the item_permission_footer layout and holds the
 * SubUserFooterViewModel the layout binds to. inflate creates the view hierarchy from that layout,
 * and bind wraps one already inflated. Both return the concrete binding the data binding library
 * makes for the layout, which fills the button fields and implements setViewModel. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent().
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

import com.google.android.material.button.MaterialButton;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.viewmodels.SubUserFooterViewModel;

public abstract class ItemPermissionFooterBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton btnConfirmUser;

    @NonNull
    public final MaterialButton btnDeleteUser;

    /**
     * Holds the last view model given to setViewModel; getViewModel returns it, or null before any
     * call.
     */
    @Bindable
    protected SubUserFooterViewModel mViewModel;

    /**
     * Both buttons arrive already found in the inflated layout and stay fixed for the binding's
     * lifetime.
     */
    protected ItemPermissionFooterBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton btnConfirmUser,
                                          MaterialButton btnDeleteUser) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirmUser = btnConfirmUser;
        this.btnDeleteUser = btnDeleteUser;
    }

    public abstract void setViewModel(@Nullable SubUserFooterViewModel viewModel);

    @Nullable
    public SubUserFooterViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemPermissionFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPermissionFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the footer is added to root at once; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<ItemPermissionFooterBinding>inflateInternal(inflater, R.layout.item_permission_footer, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPermissionFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPermissionFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the footer is inflated detached and without parent layout
        // parameters.
        return ViewDataBinding.<ItemPermissionFooterBinding>inflateInternal(inflater, R.layout.item_permission_footer, null, false, component);
    }

    public static ItemPermissionFooterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPermissionFooterBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which binding the library builds for view; the result is cast to
        // this type.
        return (ItemPermissionFooterBinding)bind(component, view, R.layout.item_permission_footer);
    }
}
