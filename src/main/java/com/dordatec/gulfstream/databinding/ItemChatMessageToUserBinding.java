/*
 * Holds the views of the item_chat_message_to_user layout for a message shown to the user, and the
 * ChatMessageToUserViewModel bound to them. The static inflate and bind factories pass that layout
 * id to ViewDataBinding and return the concrete binding, and callers then supply data with
 * setViewModel. Compared with the from-user row, this one has guidlineRight instead of
 * guidlineLeft, adds tvAnswer and has no status image.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.viewmodels.report.ChatMessageToUserViewModel;

public abstract class ItemChatMessageToUserBinding extends ViewDataBinding {

    @NonNull
    public final View btnMessage;

    @NonNull
    public final ConstraintLayout clMessage;

    @NonNull
    public final Guideline guidlineRight;

    @NonNull
    public final RecyclerView rvAttachments;

    @NonNull
    public final AppCompatTextView tvAnswer;

    @NonNull
    public final AppCompatTextView tvDate;

    @NonNull
    public final AppCompatTextView tvMessage;

    @Bindable
    protected ChatMessageToUserViewModel mViewModel;

    /**
     * Stores the views in parameter order; tvAnswer, tvDate and tvMessage share one type, so
     * swapping them would still compile.
     */
    protected ItemChatMessageToUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View btnMessage, ConstraintLayout clMessage, Guideline guidlineRight, RecyclerView rvAttachments,
            AppCompatTextView tvAnswer, AppCompatTextView tvDate, AppCompatTextView tvMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnMessage = btnMessage;
        this.clMessage = clMessage;
        this.guidlineRight = guidlineRight;
        this.rvAttachments = rvAttachments;
        this.tvAnswer = tvAnswer;
        this.tvDate = tvDate;
        this.tvMessage = tvMessage;
    }

    /**
     * Implemented by a subclass; null is accepted by the annotation.
     */
    public abstract void setViewModel(@Nullable ChatMessageToUserViewModel viewModel);

    @Nullable
    public ChatMessageToUserViewModel getViewModel() {
        // Returns the last model stored in mViewModel, or null before one is set.
        return mViewModel;
    }

    @NonNull
    public static ItemChatMessageToUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component; root supplies layout params and becomes the
        // parent only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemChatMessageToUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates item_chat_message_to_user and returns the binding registered
        // for that layout.
        return ViewDataBinding.<ItemChatMessageToUserBinding>inflateInternal(inflater, R.layout.item_chat_message_to_user, root, attachToRoot, component);
    }

    @NonNull
    public static ItemChatMessageToUserBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemChatMessageToUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ItemChatMessageToUserBinding>inflateInternal(inflater, R.layout.item_chat_message_to_user, null, false, component);
    }

    @NonNull
    public static ItemChatMessageToUserBinding bind(@NonNull View view) {
        // Binds a view that is already inflated instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemChatMessageToUserBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view was inflated from item_chat_message_to_user.
        return (ItemChatMessageToUserBinding)bind(component, view, R.layout.item_chat_message_to_user);
    }
}
