/*
 * Binds a PaymentSummaryModel to the payment buttons of item_pay_operations_header. setModel
 * stores the model, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings takes and clears the bits under the lock. When either bit is set, it copies the
 * model's formatted texts, icon and clickable flag onto the buttons. Every access to mDirtyFlags
 * is synchronized on this binding, so a setter and a binding pass cannot lose each other's bits.
 */
package com.dordatec.gulfstream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dordatec.gulfstream.R;

public class ItemPayOperationsHeaderBindingImpl extends ItemPayOperationsHeaderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These two buttons carry no expressions, so they are found by id rather than by binding
        // tag. The values 4 and 5 are their slots in the bindings array.
        sViewsWithIds.put(R.id.btn_operations_history, 4);
        sViewsWithIds.put(R.id.btn_return_to_security, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemPayOperationsHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root, 1 to 3 are the tagged buttons, and 4 and 5 are the buttons
        // found by id above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemPayOperationsHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order: slot 3 is
        // auto-payment, 2 is monthly fee, 4 is history, 1 is pay and 5 is return to security.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            );
        // Only the three tagged buttons have their lookup tags cleared. The two buttons found by
        // id are left as they are.
        this.btnActivateAutoPayment.setTag(null);
        this.btnMonthlyFee.setTag(null);
        this.btnPay.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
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
        // Variable id 1 is the model, and a value of another type fails the cast with
        // ClassCastException. Any other id returns false, so the caller knows the value was not
        // applied.
        if (1 == variableId) {
            setModel((com.dordatec.gulfstream.models.payments.PaymentSummaryModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.dordatec.gulfstream.models.payments.PaymentSummaryModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners for property 1 are told first, then a rebind is scheduled that will run
        // executeBindings.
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
        android.text.SpannableStringBuilder modelFormattedMonthlyPay = null;
        java.lang.String modelFormattedAutoPay = null;
        android.graphics.drawable.Drawable modelSrcAutoPay = null;
        boolean modelIsClickable = false;
        com.dordatec.gulfstream.models.payments.PaymentSummaryModel model = mModel;

        // The mask 0x3 covers both bits, so either a new model (0x1) or invalidateAll (0x2)
        // triggers a full read. With a null model every value keeps its default: texts and icon
        // null, clickable false.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.formattedMonthlyPay
                    modelFormattedMonthlyPay = model.getFormattedMonthlyPay();
                    // read model.formattedAutoPay
                    modelFormattedAutoPay = model.getFormattedAutoPay();
                    // read model.srcAutoPay
                    modelSrcAutoPay = model.getSrcAutoPay();
                    // read model.isClickable
                    modelIsClickable = model.isClickable();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnActivateAutoPayment, modelFormattedAutoPay);
            this.btnActivateAutoPayment.setIcon(modelSrcAutoPay);
            // isClickable enables only the auto-payment, monthly fee and pay buttons. The history
            // and return buttons are never changed here.
            this.btnActivateAutoPayment.setEnabled(modelIsClickable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnMonthlyFee, modelFormattedMonthlyPay);
            this.btnMonthlyFee.setEnabled(modelIsClickable);
            this.btnPay.setEnabled(modelIsClickable);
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
