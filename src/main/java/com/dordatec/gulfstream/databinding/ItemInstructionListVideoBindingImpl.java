/*
 * Binds the instruction video-list layout by resolving the root ConstraintLayout and a
 * RecyclerView, then scheduling a first pass. setViewModel stores the view model and raises a
 * dirty bit. executeBindings takes and clears the bits under the instance lock, reads the view
 * model's item list and passes it together with the RecyclerView to the setItems binding adapter.
 * The dirty bits are shared between the setters and the pass, so every write to them is
 * synchronized.
 */
package com.dordatec.gulfstream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dordatec.gulfstream.R;

public class ItemInstructionListVideoBindingImpl extends ItemInstructionListVideoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no ID map, both the root and the RecyclerView are located by their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemInstructionListVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 covers slot 0, the root, and slot 1, the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemInstructionListVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The RecyclerView was found by tag too, so its tag is cleared once it is stored in
        // rvItems.
        this.rvItems.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full invalidation sets 0x2 only, which the 0x3 mask in executeBindings still
                // matches.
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
        // Only variable id 2, the view model, is accepted; other ids return false.
        if (2 == variableId) {
            setViewModel((com.dordatec.gulfstream.viewmodels.instructions.InstructionListVideoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dordatec.gulfstream.viewmodels.instructions.InstructionListVideoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR-ing in 0x1 preserves a pending 0x2 bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // The constructor observes zero local fields, and this returns false for every id.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot and the reset happen under one lock, so a concurrent setViewModel sets
            // a new bit and triggers its own rebind.
            mDirtyFlags = 0;
        }
        java.util.List<com.dordatec.gulfstream.viewmodels.instructions.InstructionVideoViewModel> viewModelItems = null;
        com.dordatec.gulfstream.viewmodels.instructions.InstructionListVideoViewModel viewModel = mViewModel;

        // For example, construction gives 0x2 and 0x2 & 0x3 is nonzero, so the adapter runs even
        // before any view model is set. With a null view model the list stays null and null is
        // passed to setItems.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            com.briletec.databinding.BindingAdapterKt.setItems(this.rvItems, viewModelItems);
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
