/*
 * Shows a BaseAction as an icon and a label. setModel stores the model and sets dirty bit 0x1, and
 * invalidateAll sets 0x2. Either bit makes executeBindings read the model's icon drawable and name
 * text and push them into ivIcon and tvAction. No view is looked up by id alone, so the three-slot
 * array holds only the root and the two bound views.
 */
package com.dordatec.gulfstream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemActionBindingImpl extends ItemActionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // A null id table means that only views carrying bindings are mapped.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemActionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root ConstraintLayout at 0, ivIcon at 1 and tvAction at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clears the tag on each bound view after mapping; setRootTag then stores this binding on
        // the root.
        this.ivIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAction.setTag(null);
        setRootTag(root);
        // Bit 0x2 makes the first pass run, so a binding with no model still passes a null icon
        // and null text to its views.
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
        // Only id 1 is accepted. It is routed through setModel so that the dirty bit and the
        // change notification follow.
        if (1 == variableId) {
            setModel((com.dordatec.gulfstream.models.utils.BaseAction) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.dordatec.gulfstream.models.utils.BaseAction Model) {
        this.mModel = Model;
        synchronized(this) {
            // The OR keeps bit 0x2 if it is still pending, and requestRebind below schedules a
            // pass that reads the new model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a setModel during the pass
            // sets a new bit for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dordatec.gulfstream.models.utils.BaseAction model = mModel;
        java.lang.CharSequence modelNameText = null;
        android.graphics.drawable.Drawable modelIcon = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves nameText and icon null, and those nulls are still passed to
                // the adapters below.
                if (model != null) {
                    // read model.nameText
                    modelNameText = model.getNameText();
                    // read model.icon
                    modelIcon = model.getIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The icon is passed as a Drawable, not as a resource id.
            com.briletec.databinding.BindingAdapterKt.setImageViewResource(this.ivIcon, modelIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAction, modelNameText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
