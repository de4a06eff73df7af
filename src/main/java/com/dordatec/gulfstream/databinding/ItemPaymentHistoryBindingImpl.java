/*
 * Implements the payment-history row binding: on each rebind it copies the model's formatted date,
 * description and value into three text views. setModel and invalidateAll record work as bits in
 * mDirtyFlags and request a rebind. executeBindings later snapshots and clears those bits under
 * the object's lock and, if either bit is set, reads the model and writes all three texts
 * together. Because nothing is observed, edits inside the model appear only after setModel or
 * invalidateAll is called again.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class ItemPaymentHistoryBindingImpl extends ItemPaymentHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the barrier is found by id, into slot 4. Slots 0 to 3 hold the root and the three
        // text views, located through their binding tags.
        sViewsWithIds.put(R.id.barrier, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemPaymentHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of slots, indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemPaymentHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDate.setTag(null);
        this.tvName.setTag(null);
        this.tvValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, which the 0x3 mask in executeBindings matches, so the
                // constructor's call forces a full first bind.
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
        // Only variable id 1 is accepted; any other id returns false and leaves the model
        // untouched.
        if (1 == variableId) {
            setModel((com.dordatec.gulfstream.models.payments.OperationHistoryModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.dordatec.gulfstream.models.payments.OperationHistoryModel Model) {
        this.mModel = Model;
        synchronized(this) {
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
            // Snapshot and clear happen under the lock, so a setModel during this pass adds new
            // bits and schedules another bind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.text.SpannableStringBuilder modelFormattedValue = null;
        java.lang.String modelFormattedDescr = null;
        java.lang.String modelFormattedDate = null;
        com.dordatec.gulfstream.models.payments.OperationHistoryModel model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves all three values null, so the texts are cleared rather than
                // left showing earlier data.
                if (model != null) {
                    // read model.getFormattedValue()
                    modelFormattedValue = model.getFormattedValue();
                    // read model.getFormattedDescr()
                    modelFormattedDescr = model.getFormattedDescr();
                    // read model.getFormattedDate()
                    modelFormattedDate = model.getFormattedDate();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, modelFormattedDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, modelFormattedDescr);
            // The value is a SpannableStringBuilder, so any spans the model put on it are kept in
            // the text view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvValue, modelFormattedValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
