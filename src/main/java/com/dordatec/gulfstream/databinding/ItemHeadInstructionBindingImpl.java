/*
 * Binds the instruction-head layout by resolving the root ConstraintLayout, a name text view and
 * the watch-all text view, then scheduling a first pass. setViewModel stores the view model and
 * raises a dirty bit. executeBindings takes and clears the bits under the instance lock and writes
 * the view model's name into the name text view. The watch-all view is only handed to the
 * superclass as a public field and receives no value here.
 */
package com.dordatec.gulfstream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dordatec.gulfstream.R;

public class ItemHeadInstructionBindingImpl extends ItemHeadInstructionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // tv_watch_all is mapped to slot 2 by its ID, while slots 0 and 1 are found by binding
        // tags.
        sViewsWithIds.put(R.id.tv_watch_all, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView1;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemHeadInstructionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 matches the three slots: root layout, name text view and watch-all view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemHeadInstructionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes to the superclass and becomes the public tvWatchAll field.
        super(bindingComponent, root, 0
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.textview.MaterialTextView) bindings[1];
        // Only the two tag-located views have their tags cleared; setRootTag then ties the root to
        // this binding.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full invalidation sets just 0x2, which the 0x3 mask in executeBindings still
                // catches.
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
        // Variable id 2 is the view model; any other id returns false with no change.
        if (2 == variableId) {
            setViewModel((com.dordatec.gulfstream.viewmodels.instructions.InstructionHeadViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dordatec.gulfstream.viewmodels.instructions.InstructionHeadViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The OR keeps any pending 0x2 bit alongside the new 0x1.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No local fields are observed (count 0), so this returns false for every id.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and zeroed together, so changes made during the pass raise new bits
            // instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelName = null;
        com.dordatec.gulfstream.viewmodels.instructions.InstructionHeadViewModel viewModel = mViewModel;

        // For example, flags of 0x1 after a later setViewModel give 0x1 & 0x3 = 0x1, so the name
        // is re-read. A null view model leaves the name null, and null is sent to setText.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelName);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
