/*
 * Binds the permission-list footer layout to a SubUserFooterViewModel and shows or hides the
 * confirm button from the model's hasConfirm flag. The constructor fills a three-slot view array,
 * hands both buttons to the superclass and calls invalidateAll so a first pass runs. setViewModel,
 * or setVariable with id 2, stores the model, sets bit 0 and requests a rebind. executeBindings
 * then takes and clears the flags under this instance's lock and applies the flag when either bit
 * is set.
 */
package com.dordatec.gulfstream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordatec.gulfstream.R;

public class ItemPermissionFooterBindingImpl extends ItemPermissionFooterBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The delete button is found by its id and placed in slot 2; executeBindings never writes
        // to it.
        sViewsWithIds.put(R.id.btn_delete_user, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemPermissionFooterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemPermissionFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            );
        // Tags are reset only on the views this binding updates, the confirm button and the root.
        this.btnConfirmUser.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending bit 0 is dropped, but 0x2 & 0x3 is
                // still non-zero and the next pass rewrites the button.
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
        // 2 is the id of the viewModel variable
        if (2 == variableId) {
            // An argument of another type throws ClassCastException here; null is accepted and
            // stored.
            setViewModel((com.dordatec.gulfstream.viewmodels.SubUserFooterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dordatec.gulfstream.viewmodels.SubUserFooterViewModel ViewModel) {
        mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the local field count given to the superclass is
        // 0, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a model set while this pass runs marks
            // fresh bits and gets another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelHasConfirm = null;
        com.dordatec.gulfstream.viewmodels.SubUserFooterViewModel viewModel = mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelHasConfirm = false;

        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.hasConfirm
                    viewModelHasConfirm = viewModel.getHasConfirm();
                }

                // With no model, or a null hasConfirm, safeUnbox yields false, so setPresence
                // always receives a primitive.
                androidxDatabindingViewDataBindingSafeUnboxViewModelHasConfirm = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasConfirm);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.briletec.databinding.BindingAdapterKt.setPresence(this.btnConfirmUser, androidxDatabindingViewDataBindingSafeUnboxViewModelHasConfirm);
        }
    }
    // dirty flags: bit 0 is the view model, bit 1 forces a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
