/*
 * Binds one contract-suspension row to a SuspenseContract model. The first text view gets the
 * state name and status background, the next four get the created-at text, period, remaining days
 * and reason, and the edit and cancel buttons get their visibility. Every view is found through
 * binding tags, so no id table is needed. setModel raises dirty bit 0x1 and schedules a rebind,
 * while invalidateAll sets 0x2. When either bit is set, executeBindings reads all model values in
 * one pass and then writes them to the views.
 */
package com.dordatec.gulfstream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dordatec.gulfstream.R;

public class ItemContractStopBindingImpl extends ItemContractStopBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This is null because every view, including both buttons, carries a binding tag, so none
        // has to be found by id alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView1;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView2;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView3;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView4;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView5;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemContractStopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are eight slots: 0 is the root, 1 to 5 are the text views, 6 is the edit button
        // and 7 is the cancel button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemContractStopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            );
        // Clears the tags that mapBindings read to find each view, starting with both buttons.
        this.btnCancel.setTag(null);
        this.btnEdit.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.textview.MaterialTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.google.android.material.textview.MaterialTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.google.android.material.textview.MaterialTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.google.android.material.textview.MaterialTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.google.android.material.textview.MaterialTextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything. Because the constructor sets it, the row binds
                // once even if setModel is never called.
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
        // Id 1 matches the id that setModel passes to notifyPropertyChanged. Any other id returns
        // false.
        if (1 == variableId) {
            setModel((com.dordatec.gulfstream.models.suspensions.SuspenseContract) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.dordatec.gulfstream.models.suspensions.SuspenseContract Model) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dordatec.gulfstream.models.suspensions.State modelState = null;
        android.graphics.drawable.Drawable modelStatusBackground = null;
        java.lang.String modelCreatedAtText = null;
        android.text.SpannableStringBuilder modelPeriodText = null;
        android.text.SpannableStringBuilder modelRemainDays = null;
        java.lang.String modelReason = null;
        // These defaults survive when the model is null. 0 equals View.VISIBLE, so the edit button
        // shows, while false hides the cancel button.
        int modelEditVisibility = 0;
        boolean modelCancelVisibility = false;
        java.lang.String modelStateName = null;
        com.dordatec.gulfstream.models.suspensions.SuspenseContract model = mModel;

        // Either dirty bit triggers one full read of the model. The state is read first so that
        // its name can be taken null-safely below.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.state
                    modelState = model.getState();
                    // read model.statusBackground
                    modelStatusBackground = model.getStatusBackground();
                    // read model.createdAtText
                    modelCreatedAtText = model.getCreatedAtText();
                    // read model.periodText
                    modelPeriodText = model.getPeriodText();
                    // read model.remainDays
                    modelRemainDays = model.getRemainDays();
                    // read model.reason
                    modelReason = model.getReason();
                    // read model.editVisibility
                    modelEditVisibility = model.getEditVisibility();
                    // read model.cancelVisibility
                    modelCancelVisibility = model.getCancelVisibility();
                }
                // A null model or a null state leaves the state text null.
                modelStateName = modelState != null ? modelState.getName() : null;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.btnCancel.setVisibility(modelCancelVisibility ? android.view.View.VISIBLE : android.view.View.GONE);
            // The model already gives edit visibility as a View constant. Cancel visibility is a
            // boolean that the line above turns into VISIBLE or GONE, and GONE also removes the
            // button's layout space.
            this.btnEdit.setVisibility(modelEditVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelStateName);
            // The state view gets both its name and a background drawable from the model, so both
            // change together on each rebind.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, modelStatusBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelCreatedAtText);
            // Period and remaining days are SpannableStringBuilder values, so any styling built
            // into them is kept when they are set as text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelPeriodText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelRemainDays);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, modelReason);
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
