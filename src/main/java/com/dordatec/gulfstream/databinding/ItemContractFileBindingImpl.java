/*
 * Binds a ContractFileViewModel to a file item, showing its icon and its styled text. The three
 * views all carry binding tags, so mapBindings finds each of them. setViewModel or invalidateAll
 * set bits in mDirtyFlags and request a rebind. executeBindings then snapshots and clears those
 * bits under the lock and writes the icon and text. Changes inside the view model are not
 * observed, so the view model must be set again or invalidateAll called for the item to refresh.
 */
package com.dordatec.gulfstream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordatec.gulfstream.viewmodels.ContractFileViewModel;

public class ItemContractFileBindingImpl extends ItemContractFileBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view has a binding tag, so no view is looked up by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public ItemContractFileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 covers the root, icon and message at slots 0, 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemContractFileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // All three tags are cleared, because all three views were located by tag.
        this.clContent.setTag(null);
        this.ivIcon.setTag(null);
        this.tvMessage.setTag(null);
        setRootTag(root);
        // Turns the all-ones starting value into 0x2, so the first pass writes both views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 2 maps to setViewModel, and any other id returns false.
        if (2 == variableId) {
            setViewModel((ContractFileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ContractFileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps a pending 0x2, so one pass serves both bits.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, since no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable viewModelIcon = null;
        com.dordatec.gulfstream.viewmodels.ContractFileViewModel viewModel = mViewModel;
        android.text.SpannableString viewModelText = null;

        // Both flags lead to the same work, which is reading the icon and text together.
        if ((dirtyFlags & 0x3L) != 0) {

                // When the view model is null, the icon and text both stay null, and those nulls
                // are written to the views.
                if (viewModel != null) {
                    // read viewModel.icon
                    viewModelIcon = viewModel.getIcon();
                    // read viewModel.text
                    viewModelText = viewModel.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The drawable, which may be null, is handed to the external adapter rather than set
            // on the image directly.
            com.briletec.databinding.BindingAdapterKt.setImageViewResource(this.ivIcon, viewModelIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMessage, viewModelText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
