/*
 * Declares the plug-state screen's binding contract: one non-null field per laid-out view, a
 * bindable model slot, and static factories for obtaining an instance. The inflate overloads build
 * a new tree from activity_change_plug_state, and the bind overloads wrap an existing tree. Both
 * routes go through ViewDataBinding's helpers, which choose the concrete subclass. Subclasses
 * supply setModel and the code that writes model values into the views.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.NoirSwitch;
import com.dordatec.gulfstream.viewmodels.ChangePlugStateViewModel;

public abstract class ActivityChangePlugStateBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected ChangePlugStateViewModel mModel;

    /**
     * Each view field is final and assigned once in the constructor, so callers can use it without
     * null checks once an instance exists.
     */
    @NonNull
    public final AppCompatImageView btnClose;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final AppCompatImageView ivBackground;
    @NonNull
    public final NoirSwitch noirSwitch;
    @NonNull
    public final View space;
    @NonNull
    public final MaterialTextView tvError;
    @NonNull
    public final MaterialTextView tvName;
    @NonNull
    public final MaterialTextView tvState;

    /**
     * The views arrive already resolved by the subclass. The count is forwarded to the base class
     * as the number of observable fields it must track.
     */
    protected ActivityChangePlugStateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView btnClose
        , CoordinatorLayout coordinator
        , AppCompatImageView ivBackground
        , NoirSwitch noirSwitch
        , View space
        , MaterialTextView tvError
        , MaterialTextView tvName
        , MaterialTextView tvState
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.coordinator = coordinator;
        this.ivBackground = ivBackground;
        this.noirSwitch = noirSwitch;
        this.space = space;
        this.tvError = tvError;
        this.tvName = tvName;
        this.tvState = tvState;
    }
    /**
     * Left abstract so the concrete binding decides how a new model reaches the views; getModel
     * only returns whatever was last stored in mModel.
     */
    public abstract void setModel(@Nullable ChangePlugStateViewModel Model);

    @Nullable
    public ChangePlugStateViewModel getModel() {
        return mModel;
    }

    /**
     * Uses the app-wide default component, which is null unless one has been set.
     */
    @NonNull
    public static ActivityChangePlugStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityChangePlugStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout ID is fixed, so this always builds activity_change_plug_state; attachToRoot
        // decides whether the new tree is added to root.
        return ViewDataBinding.<ActivityChangePlugStateBinding>inflateInternal(inflater, R.layout.activity_change_plug_state, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityChangePlugStateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityChangePlugStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false leaves the result detached, with no parent to supply layout
        // params for its root.
        return ViewDataBinding.<ActivityChangePlugStateBinding>inflateInternal(inflater, R.layout.activity_change_plug_state, null, false, component);
    }
    @NonNull
    public static ActivityChangePlugStateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityChangePlugStateBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout ID is passed so the base helper can pick the binding class for this layout;
        // the cast holds only if the view was inflated from it.
        return (ActivityChangePlugStateBinding)bind(component, view, R.layout.activity_change_plug_state);
    }
}
