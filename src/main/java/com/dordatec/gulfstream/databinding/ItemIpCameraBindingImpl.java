/*
 * Binds one IP camera item layout to an IpCameraViewModel. setModel, or setVariable with id 1,
 * stores the model, marks dirty bit 0x1 and requests a rebind. executeBindings later reads the
 * model's name, error and motion state and pushes them into the name text, the error text and the
 * motion icon. mDirtyFlags is shared by these calls and guarded by synchronized(this), with 0x2
 * meaning a full rebind.
 */
package com.dordatec.gulfstream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dordatec.gulfstream.R;

public class ItemIpCameraBindingImpl extends ItemIpCameraBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with an id but no binding tag get the fixed slots listed here, while slot 0 is the
        // root and slots 1 to 4 are found by their tags, giving the 8 slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_device, 5);
        sViewsWithIds.put(R.id.iv_preview, 6);
        sViewsWithIds.put(R.id.iv_dim, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemIpCameraBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemIpCameraBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            );
        // The tags that mapBindings used to find these views are cleared, and setRootTag then
        // stores this binding on the root view.
        this.ivIcon.setTag(null);
        this.ivMotion.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvError.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This assigns 0x2 rather than ORing it in, so a pending model bit is folded into one full
        // rebind. When run from the constructor, it also replaces the all-ones start value.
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
        // Only id 1, the model variable, is accepted. Any other id changes nothing and returns
        // false, so the caller knows this layout has no such variable.
        if (1 == variableId) {
            setModel((com.dordatec.gulfstream.viewmodels.IpCameraViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.dordatec.gulfstream.viewmodels.IpCameraViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The model field is written before the bit is set, so the pass that requestRebind
        // schedules reads the new model. notifyPropertyChanged(1) tells listeners of property 1.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes inside the model reach the views only
        // through setModel or invalidateAll.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setModel that lands after this
        // copy sets fresh bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelName = null;
        boolean modelHasError = false;
        boolean modelHasMotion = false;
        com.dordatec.gulfstream.viewmodels.IpCameraViewModel model = mModel;

        // Either bit triggers the reads. After setModel alone, dirtyFlags is 0x1 and 0x1 & 0x3 =
        // 1; after invalidateAll it is 0x2 and 0x2 & 0x3 = 2.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model the defaults remain (a null name, and false for error and
                // motion), and these are still written to the views.
                if (model != null) {
                    // read model.name
                    modelName = model.getName();
                    // read model.hasError
                    modelHasError = model.getHasError();
                    // read model.hasMotion
                    modelHasMotion = model.getHasMotion();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            com.briletec.databinding.BindingAdapterKt.setPresence(this.ivMotion, modelHasMotion);
            com.briletec.databinding.AnimBindingAdapterKt.setFadeVisibility(this.tvError, modelHasError, (java.lang.Boolean) null, (java.lang.Long) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, modelName);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
