/*
 * Gives typed access to the views of the item_small_panel_section layout and holds a nullable
 * SmallPanelSectionViewModel for them. The constructor fills seven final view fields once, from
 * views the subclass has resolved. The static inflate overloads create a new tree from
 * R.layout.item_small_panel_section, and the bind overloads wrap an existing view tree. Overloads
 * without a component use DataBindingUtil.getDefaultComponent(). Storing the model and applying it
 * to the views is left to the abstract setModel.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.viewmodels.SmallPanelSectionViewModel;

public abstract class ItemSmallPanelSectionBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout btnSection;
    @NonNull
    public final AppCompatImageView ivStatus;
    @NonNull
    public final View leftSpace;
    @NonNull
    public final View rightSpace;
    @NonNull
    public final View selection;
    @NonNull
    public final MaterialTextView tvName;
    @NonNull
    public final MaterialTextView tvSelectedName;
    /**
     * Holds the model last given to setModel, and getModel returns it unchanged; it is null until
     * a model is set.
     */
    @Bindable
    protected SmallPanelSectionViewModel mModel;
    /**
     * Each view is passed in already cast to its concrete type, in this parameter order. The
     * fields are final, so the references stay fixed for the lifetime of the binding.
     */
    protected ItemSmallPanelSectionBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ConstraintLayout btnSection, AppCompatImageView ivStatus,
        View leftSpace, View rightSpace, View selection, MaterialTextView tvName,
        MaterialTextView tvSelectedName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSection = btnSection;
        this.ivStatus = ivStatus;
        this.leftSpace = leftSpace;
        this.rightSpace = rightSpace;
        this.selection = selection;
        this.tvName = tvName;
        this.tvSelectedName = tvSelectedName;
    }

    /**
     * Abstract here; how the model is stored and when the views change is up to the concrete
     * binding.
     */
    public abstract void setModel(@Nullable SmallPanelSectionViewModel model);

    @Nullable
    public SmallPanelSectionViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static ItemSmallPanelSectionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSmallPanelSectionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters and the inflated view
        // is not added to it.
        return ViewDataBinding.<ItemSmallPanelSectionBinding>inflateInternal(inflater, R.layout.item_small_panel_section, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSmallPanelSectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the overload below with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSmallPanelSectionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and without attaching, so the root view gets no layout
        // parameters from a parent.
        return ViewDataBinding.<ItemSmallPanelSectionBinding>inflateInternal(inflater, R.layout.item_small_panel_section, null, false, component);
    }

    public static ItemSmallPanelSectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSmallPanelSectionBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast assumes the view was inflated from item_small_panel_section; a view from
        // another layout does not yield this type.
        return (ItemSmallPanelSectionBinding)bind(component, view, R.layout.item_small_panel_section);
    }
}
