/*
 * Holds the views of the item_chat_message_from_user layout for one message row, and the
 * ChatMessageFromUserViewModel bound to them. The static inflate and bind factories pass that
 * layout id to ViewDataBinding, which returns the concrete binding, and the caller then supplies
 * data with setViewModel. In ItemChatMessageFromUserBindingImpl, binding expressions write to
 * ivStatus, rvAttachments, tvDate and tvMessage, but never to btnMessage, clMessage or
 * guidlineLeft. The binding never sets an adapter on rvAttachments.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.viewmodels.report.ChatMessageFromUserViewModel;

public abstract class ItemChatMessageFromUserBinding extends ViewDataBinding {

    @NonNull
    public final View btnMessage;

    @NonNull
    public final ConstraintLayout clMessage;

    @NonNull
    public final Guideline guidlineLeft;

    @NonNull
    public final AppCompatImageView ivStatus;

    @NonNull
    public final RecyclerView rvAttachments;

    @NonNull
    public final AppCompatTextView tvDate;

    @NonNull
    public final AppCompatTextView tvMessage;

    @Bindable
    protected ChatMessageFromUserViewModel mViewModel;

    /**
     * Stores the views in the order given; btnMessage is typed only as View, so any view type in
     * the layout fits.
     */
    protected ItemChatMessageFromUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View btnMessage, ConstraintLayout clMessage, Guideline guidlineLeft, AppCompatImageView ivStatus,
            RecyclerView rvAttachments, AppCompatTextView tvDate, AppCompatTextView tvMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnMessage = btnMessage;
        this.clMessage = clMessage;
        this.guidlineLeft = guidlineLeft;
        this.ivStatus = ivStatus;
        this.rvAttachments = rvAttachments;
        this.tvDate = tvDate;
        this.tvMessage = tvMessage;
    }

    /**
     * In ItemChatMessageFromUserBindingImpl this stores the model and schedules a rebind; null
     * makes the views take default values.
     */
    public abstract void setViewModel(@Nullable ChatMessageFromUserViewModel viewModel);

    @Nullable
    public ChatMessageFromUserViewModel getViewModel() {
        // Returns the last value passed to setViewModel, or null if none was set.
        return mViewModel;
    }

    @NonNull
    public static ItemChatMessageFromUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component. root supplies layout params and becomes the
        // parent only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemChatMessageFromUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates item_chat_message_from_user and returns the binding registered
        // for that layout.
        return ViewDataBinding.<ItemChatMessageFromUserBinding>inflateInternal(inflater, R.layout.item_chat_message_from_user, root, attachToRoot, component);
    }

    @NonNull
    public static ItemChatMessageFromUserBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemChatMessageFromUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ItemChatMessageFromUserBinding>inflateInternal(inflater, R.layout.item_chat_message_from_user, null, false, component);
    }

    @NonNull
    public static ItemChatMessageFromUserBinding bind(@NonNull View view) {
        // Binds an already inflated item_chat_message_from_user view instead of inflating a new
        // one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemChatMessageFromUserBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemChatMessageFromUserBinding)bind(component, view, R.layout.item_chat_message_from_user);
    }
}
