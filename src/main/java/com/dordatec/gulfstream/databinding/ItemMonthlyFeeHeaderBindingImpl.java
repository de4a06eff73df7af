/*
 * Binds a MonthlyFeeHeader to a header row. The root and one text view are found purely by layout
 * tag, and each rebind writes the model's formatted planned payment day into that text view and
 * sets the view's visibility from the model. setModel raises bit 0x1 and invalidateAll sets 0x2,
 * and executeBindings acts when either bit is set.
 */
package com.dordatec.gulfstream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dordatec.gulfstream.R;

public class ItemMonthlyFeeHeaderBindingImpl extends ItemMonthlyFeeHeaderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id; both slots of the bindings array are filled from layout
        // tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView1;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemMonthlyFeeHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemMonthlyFeeHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes no views, so the root and the text view are held only by this
        // class.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.textview.MaterialTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x2, which passes the 0x3 mask, so the next pass reapplies the
     * text and visibility from the current model.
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
     * Accepts only variable id 1, cast to MonthlyFeeHeader. Other ids return false and leave the
     * model unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setModel((com.dordatec.gulfstream.models.payments.MonthlyFeeHeader) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model first, then raises 0x1 and notifies property 1, so the scheduled pass sees
     * the new value.
     */
    @Override
    public void setModel(@Nullable com.dordatec.gulfstream.models.payments.MonthlyFeeHeader Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Zero local fields are observed, so every call reports no change.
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
        // The flags are copied and zeroed under the lock, so a setModel that runs during this pass
        // leaves a bit for one more pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelFormattedPlannedPaymentDay = null;
        // The visibility default is 0, which is View.VISIBLE, so with a null model the text view
        // stays shown with null text rather than hidden.
        int modelMonthlyFeeHeadVisibility = 0;
        com.dordatec.gulfstream.models.payments.MonthlyFeeHeader model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.formattedPlannedPaymentDay
                    modelFormattedPlannedPaymentDay = model.getFormattedPlannedPaymentDay();
                    // read model.monthlyFeeHeadVisibility
                    modelMonthlyFeeHeadVisibility = model.getMonthlyFeeHeadVisibility();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelFormattedPlannedPaymentDay);
            // The int from getMonthlyFeeHeadVisibility goes straight to View.setVisibility, so it
            // is expected to be one of VISIBLE, INVISIBLE or GONE.
            this.mboundView1.setVisibility(modelMonthlyFeeHeadVisibility);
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
