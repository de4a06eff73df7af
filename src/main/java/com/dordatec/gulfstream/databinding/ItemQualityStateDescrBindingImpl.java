/*
 * Shows one AirQualityState as a colour image, a name, a period and a description, in a row whose
 * five views are all private. setModel sets bit 0x1 and invalidateAll sets 0x2, both then
 * requesting a rebind; executeBindings takes and clears the bits under the object's lock and, if
 * either is set, reads the model and writes four view values. The description comes as a string
 * resource id and is turned into text with the root view's context during that pass. The
 * constructor ends with invalidateAll so the first pass runs even with no model set.
 */
package com.dordatec.gulfstream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dordatec.gulfstream.R;

public class ItemQualityStateDescrBindingImpl extends ItemQualityStateDescrBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // All five views are found through binding tags, so no id table is needed.
        sViewsWithIds = null;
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
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView4;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemQualityStateDescrBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 gives the root at 0, the image at 1, then the name, period and description
        // texts at 2, 3 and 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemQualityStateDescrBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes no view arguments, so every view is held only in the private fields
        // set below.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.google.android.material.textview.MaterialTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.google.android.material.textview.MaterialTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.google.android.material.textview.MaterialTextView) bindings[4];
        this.mboundView4.setTag(null);
        // setRootTag stores this binding on the root view, so a later lookup from that view
        // returns this same binding.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 is enough because this bit alone makes the next pass rebind every
                // view.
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
        // Id 1 is the model variable; any other id returns false, and a value of another type
        // throws ClassCastException at the cast.
        if (1 == variableId) {
            setModel((com.dordatec.gulfstream.models.devices.air.AirQualityState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.dordatec.gulfstream.models.devices.air.AirQualityState Model) {
        this.mModel = Model;
        synchronized(this) {
            // After invalidateAll this makes the flags 0x3, and the next pass still binds once.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking the flags out under the lock lets a model set during binding mark new bits
            // and schedule another pass.
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable modelColorRect = null;
        java.lang.String modelName = null;
        java.lang.String modelPeriod = null;
        // Zero is the default, so a null model and a model whose descrId is 0 take the same path
        // at the string lookup below.
        int modelDescrId = 0;
        java.lang.String modelDescr = null;
        com.dordatec.gulfstream.models.devices.air.AirQualityState model = mModel;

        // The mask 0x3 covers both bits, so a new model or a full invalidation both lead to the
        // reads.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.colorRect
                    modelColorRect = model.getColorRect();
                    // read model.name
                    modelName = model.getName();
                    // read model.period
                    modelPeriod = model.getPeriod();
                    // read model.descrId
                    modelDescrId = model.getDescrId();
                }
                // An id of 0 yields null text; any other id is resolved by getString, which throws
                // Resources.NotFoundException for an unknown id. For example, a null model leaves
                // modelDescrId at 0, so the description view gets null.
                modelDescr = modelDescrId != 0 ? getRoot().getContext().getString(modelDescrId) : null;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            com.briletec.databinding.BindingAdapterKt.setImageViewResource(this.mboundView1, modelColorRect);
            // Name and period are passed as read, so with a null model both views get null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelPeriod);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelDescr);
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
