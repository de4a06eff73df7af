/*
 * Concrete binding for the chat report layout. Its constructor finds all nineteen views through
 * mapBindings and passes them to the base class. The layout binds no expressions, so the
 * dirty-flag methods keep only the ViewDataBinding contract. executeBindings just clears
 * mDirtyFlags, setVariable accepts every id and onFieldChange never reports a change.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class ActivityChatReportBindingImpl extends ActivityChatReportBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-only views take slots 1 to 18; slot 0 is the root coordinator.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.cl_content, 3);
        sViewsWithIds.put(R.id.rv_items, 4);
        sViewsWithIds.put(R.id.v_top_divider, 5);
        sViewsWithIds.put(R.id.rv_attachments, 6);
        sViewsWithIds.put(R.id.ll_flying_message, 7);
        sViewsWithIds.put(R.id.tv_flying_title, 8);
        sViewsWithIds.put(R.id.tv_flying_msg, 9);
        sViewsWithIds.put(R.id.v_divider, 10);
        sViewsWithIds.put(R.id.group_send_message_controls, 11);
        sViewsWithIds.put(R.id.btn_attachment, 12);
        sViewsWithIds.put(R.id.et_message, 13);
        sViewsWithIds.put(R.id.btn_send, 14);
        sViewsWithIds.put(R.id.barrier, 15);
        sViewsWithIds.put(R.id.ll_report_is_closed, 16);
        sViewsWithIds.put(R.id.tv_is_closed, 17);
        sViewsWithIds.put(R.id.tv_is_closed_date, 18);
    }
    // State
    private long mDirtyFlags = -1;

    public ActivityChatReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 equals the root slot plus the 18 id entries above, so every index cast in the private
        // constructor is in range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityChatReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered into the base constructor's parameter order, e.g. the barrier at
        // slot 15 comes second.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.constraintlayout.widget.Barrier) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (com.dordatec.gulfstream.controls.NoPaddingConstraintLayout) bindings[3]
            , (com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
            , (androidx.constraintlayout.widget.Group) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[5]
            );
        this.coordinator.setTag(null);
        setRootTag(root);
        // The constructor's invalidateAll leaves hasPendingBindings true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this class uses; it just marks a pending pass.
                mDirtyFlags = 0x1L;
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
        // Returns true even for ids it never stores, unlike the change-username binding, which
        // returns false for unused ids.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0 local fields were passed to super, so nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        // the layout has no bound expressions; only clear the pending state
        synchronized(this) {
            // Clearing under the same lock that hasPendingBindings reads with keeps the two
            // consistent.
            mDirtyFlags = 0;
        }
    }
}
