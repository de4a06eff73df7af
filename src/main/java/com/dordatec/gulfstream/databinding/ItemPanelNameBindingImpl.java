/*
 * Binds a change-panel-name model to a form layout: an input layout that shows the model's hint
 * and error, and an edit text inside it that shows the name and caps its length. setModel and
 * invalidateAll only set a bit in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the lock, reads the four model values once, and pushes them into the
 * views. Bit 0x1 means the model reference changed and bit 0x2 means a full refresh, and either
 * bit reapplies all four values.
 */
package com.dordatec.gulfstream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dordatec.gulfstream.R;

public class ItemPanelNameBindingImpl extends ItemPanelNameBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView1;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView2;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemPanelNameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an array of 3 views: index 0 is the root,
        // 1 the input layout and 2 the edit text. There are no included layouts and no id-only
        // views, so both lookup tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemPanelNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable field of the model is watched, so only a new model
        // reference or a full invalidate leads to rebinding.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find each bound view; the same step follows for
        // views 1 and 2.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.textfield.TextInputLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.google.android.material.textfield.TextInputEditText) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so only the full-refresh bit 0x2 is left and the next
                // pass reapplies every view whatever bits were set before.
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
        // Id 1 is the model variable, and a value of another type throws ClassCastException on
        // this cast. Any other id returns false, telling the caller the variable does not belong
        // to this layout.
        if (1 == variableId) {
            setModel((com.dordatec.gulfstream.viewmodels.ChangePanelNameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.dordatec.gulfstream.viewmodels.ChangePanelNameViewModel Model) {
        // The field is written before the flag is raised, so a rebind triggered by the flag reads
        // the new model.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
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
        // Copying and zeroing under the lock means a setModel that runs during this pass sets a
        // fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelHint = null;
        java.lang.String modelNameError = null;
        java.lang.String modelName = null;
        int modelMaxLength = 0;
        com.dordatec.gulfstream.viewmodels.ChangePanelNameViewModel model = mModel;

        // 0x3 covers both known bits, so a new model or a full refresh each reach this branch;
        // after construction the flags are 0x2, and 0x2 & 0x3 = 0x2 is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model the views get a null hint, a null error, null text and a max
                // length of 0.
                if (model != null) {
                    // read model.hint
                    modelHint = model.getHint();
                    // read model.nameError
                    modelNameError = model.getNameError();
                    // read model.name
                    modelName = model.getName();
                    // read model.maxLength
                    modelMaxLength = model.getMaxLength();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.mboundView1.setHint(modelHint);
            // The error goes through the project's own setError adapter on the input layout, not
            // on the edit text.
            com.briletec.databinding.BindingAdapterKt.setError(this.mboundView1, modelNameError);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.mboundView2, modelMaxLength);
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
