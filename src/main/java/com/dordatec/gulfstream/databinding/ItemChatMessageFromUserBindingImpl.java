/*
 * Writes the values of a ChatMessageFromUserViewModel into the user-message row. The constructor
 * gathers the views with mapBindings, and setViewModel and invalidateAll set bits in mDirtyFlags
 * and request a rebind. executeBindings then copies the status drawable, the attachment and text
 * visibility, the message text and the date into the views. Bit 0x1 marks a new model and 0x2 a
 * full invalidation; both lead to the same full update.
 */
package com.dordatec.gulfstream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordatec.gulfstream.R;

public class ItemChatMessageFromUserBindingImpl extends ItemChatMessageFromUserBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These three views have no binding expressions and are found by id into slots 5 to 7,
        // after the tagged views in slots 0 to 4.
        sViewsWithIds.put(R.id.guidline_left, 5);
        sViewsWithIds.put(R.id.cl_message, 6);
        sViewsWithIds.put(R.id.btn_message, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemChatMessageFromUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the bindings array size: five tagged slots plus the three id-looked-up views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemChatMessageFromUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map as btnMessage 7, clMessage 6, guidlineLeft 5, ivStatus 1, rvAttachments 3,
        // tvDate 4 and tvMessage 2; they must match the layout's tags and sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clears the tags only on the five tagged views; the three views found by id keep theirs.
        this.ivStatus.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvAttachments.setTag(null);
        this.tvDate.setTag(null);
        this.tvMessage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with only the full-invalidation bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the viewModel variable; other ids return false without changing anything.
        if (2 == variableId) {
            setViewModel((com.dordatec.gulfstream.viewmodels.report.ChatMessageFromUserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dordatec.gulfstream.viewmodels.report.ChatMessageFromUserViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps a pending 0x2 bit, so both changes are handled in one executeBindings pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under the lock, so changes made during the update set
            // fresh bits and cause another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable viewModelGetSrcStatus = null;
        int viewModelRvAttachmentsVisibility = 0;
        // Kept as a SpannedString so that any spans in the message reach tvMessage.
        android.text.SpannedString viewModelMessage = null;
        java.lang.String viewModelFormattedDate = null;
        int viewModelTvVisibility = 0;
        com.dordatec.gulfstream.viewmodels.report.ChatMessageFromUserViewModel viewModel = mViewModel;

        // Any of the two bits rereads all five getters. With a null model the drawable and strings
        // stay null and both visibility ints stay 0.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getSrcStatus()
                    viewModelGetSrcStatus = viewModel.getSrcStatus();
                    // read viewModel.getRvAttachmentsVisibility()
                    viewModelRvAttachmentsVisibility = viewModel.getRvAttachmentsVisibility();
                    // read viewModel.getMessage()
                    viewModelMessage = viewModel.getMessage();
                    // read viewModel.getFormattedDate()
                    viewModelFormattedDate = viewModel.getFormattedDate();
                    // read viewModel.getTvVisibility()
                    viewModelTvVisibility = viewModel.getTvVisibility();
                }
        }
        // With a null model both rvAttachments and tvMessage get visibility 0, which is
        // View.VISIBLE, while ivStatus gets a null drawable.
        if ((dirtyFlags & 0x3L) != 0) {

            // Passes the Drawable returned by getSrcStatus, not a resource id, to
            // setImageViewResource.
            com.briletec.databinding.BindingAdapterKt.setImageViewResource(this.ivStatus, viewModelGetSrcStatus);
            // The int is applied as is, so getRvAttachmentsVisibility and getTvVisibility must
            // return View visibility constants.
            this.rvAttachments.setVisibility(viewModelRvAttachmentsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, viewModelFormattedDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMessage, viewModelMessage);
            this.tvMessage.setVisibility(viewModelTvVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
