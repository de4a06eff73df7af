/*
 * Shows one PromoRule as a row with an icon, a target text and a description text, each pushed
 * through a binding adapter. setModel and invalidateAll set bits in mDirtyFlags and call
 * requestRebind; the library later runs executeBindings, which takes and clears the bits under the
 * object's lock. When bit 0x1 or 0x2 is set, executeBindings reads every model property and makes
 * all five adapter calls. The constructor ends with invalidateAll so that the first pass runs even
 * before any model is set.
 */
package com.dordatec.gulfstream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dordatec.gulfstream.R;

public class ItemPromoRuleBindingImpl extends ItemPromoRuleBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id; all four views are found through the binding tags of the
        // layout, so this table stays null.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView3;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemPromoRuleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 sizes the bindings array: the root at 0, the icon at 1, the target text at 2
        // and the description text at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemPromoRuleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is watched, which is why onFieldChange
        // never reports a change.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            );
        this.ivIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.google.android.material.textview.MaterialTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvTarget.setTag(null);
        // setRootTag stores this binding on the root view, so a later lookup from that view
        // returns this same binding.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than or-ing is enough here, since 0x2 alone already makes the
                // next pass rebind every view.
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
        // Id 1 is the model variable; any other id is refused with false, and a value of another
        // type throws ClassCastException at the cast.
        if (1 == variableId) {
            setModel((com.dordatec.gulfstream.models.promos.PromoRule) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.dordatec.gulfstream.models.promos.PromoRule Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 marks the model as changed; if invalidateAll already set 0x2, the flags
            // become 0x3 and the next pass still binds only once.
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
        // Taking the flags out under the lock lets a setModel that arrives during binding set
        // fresh bits and schedule another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable modelIcon = null;
        java.lang.String modelTarget = null;
        boolean modelHasTarget = false;
        java.lang.String modelDescr = null;
        boolean modelHasDescr = false;
        com.dordatec.gulfstream.models.promos.PromoRule model = mModel;

        // The mask 0x3 joins both bits, so either a new model or a full invalidation triggers the
        // reads below.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model every local keeps its default, so the adapters get a null
                // drawable, null texts and false for both presence flags.
                if (model != null) {
                    // read model.icon
                    modelIcon = model.getIcon();
                    // read model.target
                    modelTarget = model.getTarget();
                    // read model.hasTarget
                    modelHasTarget = model.getHasTarget();
                    // read model.descr
                    modelDescr = model.getDescr();
                    // read model.hasDescr
                    modelHasDescr = model.getHasDescr();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            com.briletec.databinding.BindingAdapterKt.setImageViewResource(this.ivIcon, modelIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTarget, modelTarget);
            com.briletec.databinding.BindingAdapterKt.setPresence(this.tvTarget, modelHasTarget);
            // The description view has no public field and is reached only through this binding.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelDescr);
            com.briletec.databinding.BindingAdapterKt.setPresence(this.mboundView3, modelHasDescr);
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
