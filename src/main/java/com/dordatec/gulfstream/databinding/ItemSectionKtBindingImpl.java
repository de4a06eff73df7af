/*
 * A SectionViewModel is bound onto a section header layout: a title text, a subtitle text, a hint
 * image and an arrow image. setViewModel stores the model, raises flag 0x1 and requests a rebind;
 * invalidateAll raises flag 0x2. executeBindings snapshots both flags under the lock. If either is
 * set, it reads title, subtitle, hasSubTitle and hasHint from the model and pushes them to the
 * views. The arrow is only exposed as a field and never receives a value here.
 */
package com.dordatec.gulfstream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dordatec.gulfstream.R;

public class ItemSectionKtBindingImpl extends ItemSectionKtBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the arrow is found by id and put in slot 4; slots 1 to 3 hold the views that take
        // bound values.
        sViewsWithIds.put(R.id.iv_arrow, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView1;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView3;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemSectionKtBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 covers slots 0 to 4, the highest being the arrow's slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemSectionKtBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.briletec.ui.controls.ImageViewEx) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            );
        // The tags of the bound views in slots 1 to 3 and of the root are cleared once mapBindings
        // has used them.
        this.btnHint.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.textview.MaterialTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (com.google.android.material.textview.MaterialTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind; the 0x3 mask in executeBindings catches it as well as
                // the model flag 0x1.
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
        // Id 2 is the only id handled, and it goes to setViewModel; any other id returns false so
        // the caller knows it was not applied.
        if (2 == variableId) {
            setViewModel((com.dordatec.gulfstream.viewmodels.SectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dordatec.gulfstream.viewmodels.SectionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The model flag is ORed in rather than assigned so a pending 0x2 is kept.
            mDirtyFlags |= 0x1L;
        }
        // The same id 2 that setVariable accepts is used to notify listeners of the change.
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
            // A setViewModel that runs after this reset raises 0x1 again and triggers another
            // pass, so no change is lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelSubTitle = null;
        boolean viewModelHasSubTitle = false;
        boolean viewModelHasHint = false;
        // mViewModel is read once into a local so every value in this pass comes from the same
        // model.
        com.dordatec.gulfstream.viewmodels.SectionViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model the title and subtitle get null and both presence values get
                // false. Example: setViewModel(null) gives flags 0x1, the mask passes, and the
                // views receive null, null, false and false.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.subTitle
                    viewModelSubTitle = viewModel.getSubTitle();
                    // read viewModel.hasSubTitle
                    viewModelHasSubTitle = viewModel.getHasSubTitle();
                    // read viewModel.hasHint
                    viewModelHasHint = viewModel.getHasHint();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelSubTitle);
            // The subtitle's presence follows hasSubTitle, which is read separately from the
            // subtitle text.
            com.briletec.databinding.BindingAdapterKt.setPresence(this.mboundView3, viewModelHasSubTitle);
            com.briletec.databinding.BindingAdapterKt.setPresence(this.btnHint, viewModelHasHint);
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
