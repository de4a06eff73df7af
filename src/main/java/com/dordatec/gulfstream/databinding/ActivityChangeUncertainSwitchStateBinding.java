/*
 * Describes the uncertain-switch screen's binding: eight non-null view fields, including a card
 * used as a button and a progress image, plus a bindable model slot. It also provides static
 * inflate and bind entry points tied to activity_change_uncertain_switch_state. Every factory
 * funnels into ViewDataBinding, which returns the concrete subclass. That subclass implements
 * setModel and the writes from model to views.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.viewmodels.ChangeUncertainSwitchStateViewModel;

public abstract class ActivityChangeUncertainSwitchStateBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected ChangeUncertainSwitchStateViewModel mModel;

    @NonNull
    public final AppCompatImageView btnClose;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final AppCompatImageView ivBackground;
    @NonNull
    public final AppCompatImageView ivIcon;
    @NonNull
    public final AppCompatImageView ivProgress;
    /**
     * Typed as a MaterialCardView, not a button class, so any click behaviour comes from the
     * card's own clickable state.
     */
    @NonNull
    public final MaterialCardView noirButton;
    @NonNull
    public final MaterialTextView tvError;
    @NonNull
    public final MaterialTextView tvName;

    /**
     * The subclass passes each view already cast to the declared type. The field count goes to the
     * base class as the number of observed fields.
     */
    protected ActivityChangeUncertainSwitchStateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView btnClose
        , CoordinatorLayout coordinator
        , AppCompatImageView ivBackground
        , AppCompatImageView ivIcon
        , AppCompatImageView ivProgress
        , MaterialCardView noirButton
        , MaterialTextView tvError
        , MaterialTextView tvName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.coordinator = coordinator;
        this.ivBackground = ivBackground;
        this.ivIcon = ivIcon;
        this.ivProgress = ivProgress;
        this.noirButton = noirButton;
        this.tvError = tvError;
        this.tvName = tvName;
    }
    /**
     * Abstract; the only shared behaviour is getModel, which returns the last value held in
     * mModel, or null before any is set.
     */
    public abstract void setModel(@Nullable ChangeUncertainSwitchStateViewModel Model);

    @Nullable
    public ChangeUncertainSwitchStateViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static ActivityChangeUncertainSwitchStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, which may be null when none is registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityChangeUncertainSwitchStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot follows the usual inflater rule: when true, the tree is added to root; when
        // false, root only shapes the layout params.
        return ViewDataBinding.<ActivityChangeUncertainSwitchStateBinding>inflateInternal(inflater, R.layout.activity_change_uncertain_switch_state, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityChangeUncertainSwitchStateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityChangeUncertainSwitchStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and false, so the returned tree stands alone.
        return ViewDataBinding.<ActivityChangeUncertainSwitchStateBinding>inflateInternal(inflater, R.layout.activity_change_uncertain_switch_state, null, false, component);
    }
    @NonNull
    public static ActivityChangeUncertainSwitchStateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityChangeUncertainSwitchStateBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout ID lets the base helper find the matching binding class; the cast succeeds
        // only for a view built from this layout.
        return (ActivityChangeUncertainSwitchStateBinding)bind(component, view, R.layout.activity_change_uncertain_switch_state);
    }
}
