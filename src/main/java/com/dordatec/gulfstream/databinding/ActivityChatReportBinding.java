/*
 * Holds typed references to the views of the chat report layout and offers static factories that
 * either inflate that layout or attach to a view already inflated from it. It declares no model
 * variables, so it is purely a view holder: a subclass hands the views in through the protected
 * constructor, and ViewDataBinding does the binding bookkeeping. The overloads without a component
 * forward to the ones taking one, filling in DataBindingUtil's default component. Those in turn
 * call inflateInternal or bind with R.layout.activity_chat_report.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout;
import com.dordatec.gulfstream.controls.NoPaddingConstraintLayout;

public abstract class ActivityChatReportBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final AppCompatImageView btnAttachment;
    @NonNull
    public final AppCompatImageView btnSend;
    @NonNull
    public final NoPaddingConstraintLayout clContent;
    @NonNull
    public final FitWindowCoordinatorLayout coordinator;
    @NonNull
    public final AppCompatEditText etMessage;
    @NonNull
    public final Group groupSendMessageControls;
    @NonNull
    public final LinearLayoutCompat llFlyingMessage;
    @NonNull
    public final LinearLayoutCompat llReportIsClosed;
    @NonNull
    public final RecyclerView rvAttachments;
    @NonNull
    public final RecyclerView rvItems;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final MaterialTextView tvFlyingMsg;
    @NonNull
    public final MaterialTextView tvFlyingTitle;
    @NonNull
    public final AppCompatTextView tvIsClosed;
    @NonNull
    public final AppCompatTextView tvIsClosedDate;
    @NonNull
    public final View vDivider;
    @NonNull
    public final View vTopDivider;

    /**
     * Views arrive in the order the fields are declared, not in layout order; the subclass casts
     * its array slots to match. The final fields mean each view is looked up once, at
     * construction.
     */
    protected ActivityChatReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appbar, Barrier barrier, AppCompatImageView btnAttachment,
        AppCompatImageView btnSend, NoPaddingConstraintLayout clContent,
        FitWindowCoordinatorLayout coordinator, AppCompatEditText etMessage,
        Group groupSendMessageControls, LinearLayoutCompat llFlyingMessage,
        LinearLayoutCompat llReportIsClosed, RecyclerView rvAttachments, RecyclerView rvItems,
        MaterialToolbar toolbar, MaterialTextView tvFlyingMsg, MaterialTextView tvFlyingTitle,
        AppCompatTextView tvIsClosed, AppCompatTextView tvIsClosedDate, View vDivider,
        View vTopDivider) {
        // Registers the root and the number of observable local fields with ViewDataBinding; the
        // subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.barrier = barrier;
        this.btnAttachment = btnAttachment;
        this.btnSend = btnSend;
        this.clContent = clContent;
        this.coordinator = coordinator;
        this.etMessage = etMessage;
        this.groupSendMessageControls = groupSendMessageControls;
        this.llFlyingMessage = llFlyingMessage;
        this.llReportIsClosed = llReportIsClosed;
        this.rvAttachments = rvAttachments;
        this.rvItems = rvItems;
        this.toolbar = toolbar;
        this.tvFlyingMsg = tvFlyingMsg;
        this.tvFlyingTitle = tvFlyingTitle;
        this.tvIsClosed = tvIsClosed;
        this.tvIsClosedDate = tvIsClosedDate;
        this.vDivider = vDivider;
        this.vTopDivider = vTopDivider;
    }

    /**
     * Follows LayoutInflater semantics: root supplies layout parameters, and when attachToRoot is
     * true the inflated tree is also added to it.
     */
    @NonNull
    public static ActivityChatReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component is typed as Object and passed unchanged to inflateInternal along with the
     * layout id.
     */
    @NonNull
    @Deprecated
    public static ActivityChatReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityChatReportBinding>inflateInternal(inflater, R.layout.activity_chat_report, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityChatReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityChatReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityChatReportBinding>inflateInternal(inflater, R.layout.activity_chat_report, null, false, component);
    }

    /**
     * Wraps a view already inflated from activity_chat_report instead of inflating a new one,
     * using the default component.
     */
    public static ActivityChatReportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityChatReportBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns a ViewDataBinding, which is cast to this layout's type.
        return (ActivityChatReportBinding)bind(component, view, R.layout.activity_chat_report);
    }
}
