/*
 * Shows one ChatAttachmentViewModel in the attachment row: an icon, the file name with its text
 * colour, and a name-and-size line with its own colour. setViewModel and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under a lock,
 * reads five values from the view model and writes them to the views. The constructor calls
 * invalidateAll last, so the first pass always runs.
 */
package com.dordatec.gulfstream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dordatec.gulfstream.R;

public class ItemChatAttachmentMessageBindingImpl extends ItemChatAttachmentMessageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No id-to-index map is needed because every view here is found through its binding tag,
        // so mapBindings is given null.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemChatAttachmentMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has four slots: index 0 is the root, 1 the icon, 2 the file-name text and 3
        // the name-and-size text, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemChatAttachmentMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Each found view has its tag cleared so it stops carrying the marker mapBindings used,
        // and setRootTag then ties the root view to this binding.
        this.clContent.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvAttachmentName.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Flag 1 alone forces a full pass, and a dropped
                // view-model bit costs nothing because the 0x3 mask rereads everything anyway.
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
        // Only variable id 2 is accepted, the same id notified in setViewModel. Any other id
        // returns false and leaves the binding unchanged.
        if (2 == variableId) {
            setViewModel((com.dordatec.gulfstream.viewmodels.report.ChatAttachmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dordatec.gulfstream.viewmodels.report.ChatAttachmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // This marks flag 0. After an earlier invalidateAll the flags become 0x3, and either
            // bit passes the 0x3 test in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen under the lock the setters use, so a bit set after
            // this point survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable viewModelExtensionSrc = null;
        java.lang.String viewModelFileName = null;
        int viewModelFileNameTextColor = 0;
        java.lang.String viewModelFileNameAndSize = null;
        int viewModelFileInfoTextColor = 0;
        com.dordatec.gulfstream.viewmodels.report.ChatAttachmentViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null view model the locals keep null and 0. Both texts are set to null,
                // the icon gets a null drawable and both colours become 0, which is fully
                // transparent.
                if (viewModel != null) {
                    // read viewModel.extensionSrc
                    viewModelExtensionSrc = viewModel.getExtensionSrc();
                    // read viewModel.fileName
                    viewModelFileName = viewModel.getFileName();
                    // read viewModel.fileNameTextColor
                    viewModelFileNameTextColor = viewModel.getFileNameTextColor();
                    // read viewModel.fileNameAndSize
                    viewModelFileNameAndSize = viewModel.getFileNameAndSize();
                    // read viewModel.fileInfoTextColor
                    viewModelFileInfoTextColor = viewModel.getFileInfoTextColor();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            com.briletec.databinding.BindingAdapterKt.setImageViewResource(this.mboundView1, viewModelExtensionSrc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelFileNameAndSize);
            this.mboundView3.setTextColor(viewModelFileInfoTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAttachmentName, viewModelFileName);
            this.tvAttachmentName.setTextColor(viewModelFileNameTextColor);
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
