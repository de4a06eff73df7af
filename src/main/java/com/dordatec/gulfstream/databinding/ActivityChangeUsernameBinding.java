/*
 * Declares the username-change screen's binding: seven non-null view fields and a bindable
 * viewModel slot. Static factories inflate activity_change_username or bind an existing tree
 * through ViewDataBinding. Unlike the other screens, the variable is exposed as setViewModel and
 * getViewModel rather than setModel and getModel. Writing the view model into the views is left to
 * a subclass.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout;
import com.dordatec.gulfstream.viewmodels.ChangeUsernameViewModel;

public abstract class ActivityChangeUsernameBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected ChangeUsernameViewModel mViewModel;

    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final MaterialButton btnSave;
    @NonNull
    public final FitWindowCoordinatorLayout coordinator;
    @NonNull
    public final FrameLayout flName;
    @NonNull
    public final TextInputLayout ilName;
    /**
     * Typed as a plain View, so the binding exposes only generic View operations on it.
     */
    @NonNull
    public final View progressView;
    @NonNull
    public final Toolbar toolbar;

    /**
     * The seven views are handed in already cast by the subclass, and the field count goes to the
     * base class as the number of observed fields.
     */
    protected ActivityChangeUsernameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appbar
        , MaterialButton btnSave
        , FitWindowCoordinatorLayout coordinator
        , FrameLayout flName
        , TextInputLayout ilName
        , View progressView
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.btnSave = btnSave;
        this.coordinator = coordinator;
        this.flName = flName;
        this.ilName = ilName;
        this.progressView = progressView;
        this.toolbar = toolbar;
    }
    /**
     * The only abstract member; getViewModel merely returns mViewModel, which stays null until a
     * subclass stores a value.
     */
    public abstract void setViewModel(@Nullable ChangeUsernameViewModel ViewModel);

    @Nullable
    public ChangeUsernameViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityChangeUsernameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates using the default component, null unless one has been registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityChangeUsernameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout ID is fixed; attachToRoot true adds the new tree to root, while false uses
        // root only for layout params.
        return ViewDataBinding.<ActivityChangeUsernameBinding>inflateInternal(inflater, R.layout.activity_change_username, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityChangeUsernameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityChangeUsernameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and false produce a detached tree.
        return ViewDataBinding.<ActivityChangeUsernameBinding>inflateInternal(inflater, R.layout.activity_change_username, null, false, component);
    }
    @NonNull
    public static ActivityChangeUsernameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityChangeUsernameBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout ID lets the helper pick the right binding class; the cast holds only for
        // views inflated from this layout.
        return (ActivityChangeUsernameBinding)bind(component, view, R.layout.activity_change_username);
    }
}
