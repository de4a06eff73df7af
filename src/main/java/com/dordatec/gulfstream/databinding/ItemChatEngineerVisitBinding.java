/*
 * Wraps the views of the item_chat_engineer_visit layout for one engineer-visit chat item, and
 * keeps in mViewModel the ChatEngineerVisitViewModel whose values a subclass writes into those
 * views. Callers get an instance from the static inflate or bind factories, which pass that layout
 * id to ViewDataBinding and get back the concrete binding for it. They then supply data with
 * setViewModel. The constructor only stores the view references it is given; reading the model and
 * updating views happen in the subclass.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.viewmodels.report.ChatEngineerVisitViewModel;

public abstract class ItemChatEngineerVisitBinding extends ViewDataBinding {

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final MaterialButton btnChangeTime;

    @NonNull
    public final View dividerEngineerInfo;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ShapeableImageView ivEngineer;

    @NonNull
    public final MaterialTextView tvCarModel;

    @NonNull
    public final MaterialTextView tvCarNumber;

    @NonNull
    public final MaterialTextView tvDate;

    @NonNull
    public final MaterialTextView tvEngineer;

    @NonNull
    public final MaterialTextView tvEngineerName;

    @NonNull
    public final MaterialTextView tvPhoneNumber;

    @NonNull
    public final MaterialTextView tvStatus;

    @NonNull
    public final MaterialTextView tvTime;

    @Bindable
    protected ChatEngineerVisitViewModel mViewModel;

    /**
     * Stores views that the subclass has already located, in parameter order barrier through
     * tvTime. Nine parameters share the MaterialTextView type, so swapping two arguments would
     * compile and put the wrong view in a field. _localFieldCount goes up to ViewDataBinding as
     * the number of observed fields.
     */
    protected ItemChatEngineerVisitBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier barrier,
            MaterialButton btnChangeTime, View dividerEngineerInfo, Guideline guideline, ShapeableImageView ivEngineer,
            MaterialTextView tvCarModel, MaterialTextView tvCarNumber, MaterialTextView tvDate,
            MaterialTextView tvEngineer, MaterialTextView tvEngineerName, MaterialTextView tvPhoneNumber,
            MaterialTextView tvStatus, MaterialTextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.btnChangeTime = btnChangeTime;
        this.dividerEngineerInfo = dividerEngineerInfo;
        this.guideline = guideline;
        this.ivEngineer = ivEngineer;
        this.tvCarModel = tvCarModel;
        this.tvCarNumber = tvCarNumber;
        this.tvDate = tvDate;
        this.tvEngineer = tvEngineer;
        this.tvEngineerName = tvEngineerName;
        this.tvPhoneNumber = tvPhoneNumber;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
    }

    /**
     * In ItemChatEngineerVisitBindingImpl this stores the model and schedules a rebind; null is
     * accepted, and the views then get default values.
     */
    public abstract void setViewModel(@Nullable ChatEngineerVisitViewModel viewModel);

    /**
     * Returns the last value passed to setViewModel, or null if none was set.
     */
    @Nullable
    public ChatEngineerVisitViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default component set on DataBindingUtil. root supplies layout params and, when
     * attachToRoot is true, becomes the parent of the inflated view.
     */
    @NonNull
    public static ItemChatEngineerVisitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemChatEngineerVisitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates item_chat_engineer_visit and returns the binding object
        // registered for that layout.
        return ViewDataBinding.<ItemChatEngineerVisitBinding>inflateInternal(inflater, R.layout.item_chat_engineer_visit, root, attachToRoot, component);
    }

    @NonNull
    public static ItemChatEngineerVisitBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root view gets no layout params
        // from a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemChatEngineerVisitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ItemChatEngineerVisitBinding>inflateInternal(inflater, R.layout.item_chat_engineer_visit, null, false, component);
    }

    @NonNull
    public static ItemChatEngineerVisitBinding bind(@NonNull View view) {
        // Binds a view that is already inflated instead of inflating a new one, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemChatEngineerVisitBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view was inflated from item_chat_engineer_visit.
        return (ItemChatEngineerVisitBinding)bind(component, view, R.layout.item_chat_engineer_visit);
    }
}
