/*
 * Binds a MoreMenuViewModel to one entry of the more menu. An icon view and two text views are
 * found by layout tag and the item container by id, and each rebind writes the model's icon, menu
 * name, count text and count flag into them. setViewModel raises bit 0x1 and invalidateAll sets
 * bit 0x2. executeBindings takes and clears the bits under the lock and applies the values when
 * either bit is set.
 */
package com.dordatec.gulfstream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dordatec.gulfstream.R;

public class ItemMenuMoreBindingImpl extends ItemMenuMoreBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only btn_item is found by id. It takes slot 4, after the four tagged views in slots 0 to
        // 3 of the 5-slot array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_item, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView2;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView3;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemMenuMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemMenuMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The container from slot 4 goes to the base class as btnItem, while the root in slot 0
        // stays private to this class.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each tagged view drops its layout tag once it has been found.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.google.android.material.textview.MaterialTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.google.android.material.textview.MaterialTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    /**
     * Sets the flags to exactly 0x2, dropping any earlier bits. This still meets the 0x3 mask, so
     * the next pass rereads the view model.
     */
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

    /**
     * Variable id 2 is the only one accepted; it is cast to MoreMenuViewModel and passed to
     * setViewModel, and any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((com.dordatec.gulfstream.viewmodels.MoreMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null view model is allowed. The flags gain 0x1, and the next pass sets the icon and both
     * texts to null and the count flag to false.
     */
    @Override
    public void setViewModel(@Nullable com.dordatec.gulfstream.viewmodels.MoreMenuViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Raises property 2 to observers of this binding before asking for a rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * The base class gets zero local fields, so there is nothing observed and every call returns
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and then zeroed inside the lock, so bits raised by a setter during
        // this pass survive for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable viewModelIcon = null;
        java.lang.String viewModelMenuName = null;
        java.lang.String viewModelCountText = null;
        boolean viewModelMenuWithCount = false;
        com.dordatec.gulfstream.viewmodels.MoreMenuViewModel viewModel = mViewModel;

        // Worked case: after setViewModel on a new binding the flags are 0x2 | 0x1 = 0x3. Then 0x3
        // & 0x3 is nonzero, so all four getters run once.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.icon
                    viewModelIcon = viewModel.getIcon();
                    // read viewModel.menuName
                    viewModelMenuName = viewModel.getMenuName();
                    // read viewModel.countText
                    viewModelCountText = viewModel.getCountText();
                    // read viewModel.menuWithCount
                    viewModelMenuWithCount = viewModel.getMenuWithCount();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            com.briletec.databinding.BindingAdapterKt.setImageViewResource(this.mboundView1, viewModelIcon);
            // The menu name and count text go to the two text views. The count flag is passed to
            // setPresence for the count view only, and the name view is not touched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelMenuName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelCountText);
            com.briletec.databinding.BindingAdapterKt.setPresence(this.mboundView3, viewModelMenuWithCount);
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
