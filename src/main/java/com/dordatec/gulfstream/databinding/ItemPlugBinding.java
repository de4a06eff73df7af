/*
 * Gives typed access to the views of the item_plug layout and holds a nullable PlugViewModel for
 * them. The final fields are filled once by the constructor from views the concrete subclass has
 * already resolved. The static inflate overloads create a new view tree from R.layout.item_plug
 * through ViewDataBinding.inflateInternal. The bind overloads wrap a view tree that already
 * exists. The overloads that take no component fall back to DataBindingUtil.getDefaultComponent().
 * Storing the model and pushing it into the views is left to the abstract setModel.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.viewmodels.PlugViewModel;

public abstract class ItemPlugBinding extends ViewDataBinding {
    @NonNull
    public final View bottomSpace;
    @NonNull
    public final MaterialCardView btnDevice;
    @NonNull
    public final AppCompatImageView ivGlare;
    @NonNull
    public final AppCompatImageView ivIcon;
    @NonNull
    public final View middleSpace;
    @NonNull
    public final View topSpace;
    @NonNull
    public final MaterialTextView tvName;
    @NonNull
    public final MaterialTextView tvState;
    /**
     * Holds the model last given to setModel, and getModel returns it unchanged. It stays null
     * until a model is set.
     */
    @Bindable
    protected PlugViewModel mModel;
    /**
     * The subclass passes each view already cast to its concrete type, in this exact parameter
     * order. Since the fields are final, each reference stays fixed for the lifetime of the
     * binding.
     */
    protected ItemPlugBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View bottomSpace, MaterialCardView btnDevice, AppCompatImageView ivGlare,
        AppCompatImageView ivIcon, View middleSpace, View topSpace, MaterialTextView tvName,
        MaterialTextView tvState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSpace = bottomSpace;
        this.btnDevice = btnDevice;
        this.ivGlare = ivGlare;
        this.ivIcon = ivIcon;
        this.middleSpace = middleSpace;
        this.topSpace = topSpace;
        this.tvName = tvName;
        this.tvState = tvState;
    }

    /**
     * The concrete binding, ItemPlugBindingImpl, stores the model, marks it dirty and schedules a
     * rebind, so the views are not updated during this call.
     */
    public abstract void setModel(@Nullable PlugViewModel model);

    @Nullable
    public PlugViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static ItemPlugBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default binding component, so callers
        // need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemPlugBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters and the inflated view
        // is not added to it, as in LayoutInflater.inflate.
        return ViewDataBinding.<ItemPlugBinding>inflateInternal(inflater, R.layout.item_plug, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPlugBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemPlugBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and without attaching, so the root view gets no layout
        // parameters from a parent.
        return ViewDataBinding.<ItemPlugBinding>inflateInternal(inflater, R.layout.item_plug, null, false, component);
    }

    public static ItemPlugBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPlugBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from item_plug; binding a view from another
        // layout does not produce this type.
        return (ItemPlugBinding)bind(component, view, R.layout.item_plug);
    }
}
