/*
 * Drives a triggered-alert list item from a TriggeredAlertViewModel: a title, a message, a button
 * caption, the alarm image with its waves drawable, and the visibility of the cancel and sensor
 * buttons. The constructor hands the tagged and id-found views to the parent, clears the tags on
 * the bound ones, and invalidates, which schedules the first pass. setViewModel sets bit 0x1 and
 * requests a rebind, and executeBindings reads seven values from the model and writes all six
 * outputs in one batch. Those dirty bits, guarded by the object lock, are the only state carried
 * between calls. No view-model property is observed, so countdown text or cancel state changes
 * show only after the model is set again or the binding is invalidated.
 */
package com.dordatec.gulfstream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dordatec.gulfstream.R;

/**
 * Binds a TriggeredAlertViewModel: the alarm texts, the sensor name and the cancel button with
 * its countdown.
 */
public class ItemTriggeredAlertSignalBindingImpl extends ItemTriggeredAlertSignalBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These two image views have no binding expression, so mapBindings finds them by id and
        // places them in slots 8 and 9, after the tagged slots 0 to 7.
        sViewsWithIds.put(R.id.iv_alarm_sensor, 8);
        sViewsWithIds.put(R.id.iv_arrow_next, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemTriggeredAlertSignalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 is the root, 1 to 7 are views with binding tags, and 8 and 9 are the views
        // found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemTriggeredAlertSignalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the order the parent's constructor expects, not in index order;
        // reordering them would cast a view into the wrong field.
        super(bindingComponent, root, 0
            , (com.dordatec.gulfstream.controls.FillingButton) bindings[6]
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Only the tagged views have their tags cleared; the two views found by id in slots 8 and
        // 9 are left as they are.
        this.btnCancel.setTag(null);
        this.btnSensor.setTag(null);
        this.clRedContent.setTag(null);
        this.ivAlarm.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvButtonInfo.setTag(null);
        this.tvText.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any previous bits are replaced by 0x2, which passes the 0x3 mask and forces all
                // six outputs to be rewritten.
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
        // Variable id 2 is the only one accepted; other ids return false.
        if (2 == variableId) {
            setViewModel((com.dordatec.gulfstream.viewmodels.alertsignals.TriggeredAlertViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dordatec.gulfstream.viewmodels.alertsignals.TriggeredAlertViewModel ViewModel) {
        // The model is stored before its dirty bit is set, so the pass scheduled by requestRebind
        // reads this object. Null is accepted and resets all outputs.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is watched and the answer is always false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step keeps a bit set by a concurrent
        // setViewModel for the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAlertSignalInfo = null;
        java.lang.String viewModelAlertSensorInfo = null;
        java.lang.String viewModelButtonText = null;
        boolean viewModelCancelIsActive = false;
        com.dordatec.gulfstream.drawables.WavesDrawable viewModelWavesDrawable = null;
        java.lang.String viewModelSensorName = null;
        boolean viewModelHasSensor = false;
        com.dordatec.gulfstream.viewmodels.alertsignals.TriggeredAlertViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model every string stays null, cancelIsActive stays false and the
                // drawable stays null.
                if (viewModel != null) {
                    // read viewModel.alertSignalInfo
                    viewModelAlertSignalInfo = viewModel.getAlertSignalInfo();
                    // read viewModel.alertSensorInfo
                    viewModelAlertSensorInfo = viewModel.getAlertSensorInfo();
                    // read viewModel.buttonText
                    viewModelButtonText = viewModel.getButtonText();
                    // read viewModel.cancelIsActive
                    viewModelCancelIsActive = viewModel.getCancelIsActive();
                    // read viewModel.wavesDrawable
                    viewModelWavesDrawable = viewModel.getWavesDrawable();
                    // read viewModel.sensorName
                    viewModelSensorName = viewModel.getSensorName();
                }
                // This runs outside the null check, so a null model also yields false. Example: a
                // model whose sensorName is null gives false for btnSensor, and any non-null name,
                // even an empty one, gives true.
                viewModelHasSensor = viewModelSensorName != null;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            com.briletec.databinding.BindingAdapterKt.setPresence(this.btnCancel, viewModelCancelIsActive);
            // The sensor button's presence depends only on whether a sensor name exists, not on
            // its text.
            com.briletec.databinding.BindingAdapterKt.setPresence(this.btnSensor, viewModelHasSensor);
            // The waves drawable is handed to the alarm image on every pass, even when it has not
            // changed, because one bit covers the whole model.
            com.dordatec.gulfstream.adapters.DatabindingAdaptersKt.srcStartAnimEx(this.ivAlarm, viewModelWavesDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvButtonInfo, viewModelButtonText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvText, viewModelAlertSensorInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelAlertSignalInfo);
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
