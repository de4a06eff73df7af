/*
 * Keeps the lock-state screen's views in step with a ChangeLockStateViewModel. The constructor
 * resolves eight view slots from the inflated layout, passes them to the base binding and marks
 * everything dirty. setModel and setVariable store the model, set a dirty bit and request a
 * rebind. executeBindings later snapshots the bits, reads the model getters and pushes the values
 * into the switch and three text views. mDirtyFlags is the only state shared between those callers
 * and the binding pass, and every access to it is synchronized on this.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textview.MaterialTextView;
import com.briletec.databinding.AnimBindingAdapterKt;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.adapters.DatabindingAdaptersKt;
import com.dordatec.gulfstream.controls.NoirSwitch;
import com.dordatec.gulfstream.viewmodels.ChangeLockStateViewModel;

public class ActivityChangeLockStateBindingImpl extends ActivityChangeLockStateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps resource IDs to slots in the bindings array: slots 5 to 7 are filled by ID lookup,
     * while slots 0 to 4 hold the views the binding locates through their layout tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_background, 5);
        sViewsWithIds.put(R.id.btn_close, 6);
        sViewsWithIds.put(R.id.space, 7);
    }

    public ActivityChangeLockStateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityChangeLockStateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero tells the base class that no observable fields are watched, which is why
        // onFieldChange has nothing to handle. Each cast must match the view type in the layout,
        // or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[6]
            , (CoordinatorLayout) bindings[0]
            , (AppCompatImageView) bindings[5]
            , (NoirSwitch) bindings[2]
            , (View) bindings[7]
            , (MaterialTextView) bindings[4]
            , (MaterialTextView) bindings[1]
            , (MaterialTextView) bindings[3]
            );
        this.coordinator.setTag(null);
        this.noirSwitch.setTag(null);
        this.tvError.setTag(null);
        this.tvName.setTag(null);
        this.tvState.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with 0x2 and schedules a first pass, so the views
        // are written once even if no model is ever set.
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
        if (1 == variableId) {
            setModel((ChangeLockStateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ChangeLockStateViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // ORs rather than assigns, so a pending full-rebind bit survives; for example 0x2
            // becomes 0x3.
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
            // Copying and zeroing under one lock means a setModel that lands during this pass sets
            // fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String modelErrorMsg = null;
        int modelCheckedIconId = 0;
        int modelNotCheckedIconId = 0;
        String modelName = null;
        boolean modelInProgress = false;
        boolean modelChecked = false;
        boolean modelHasError = false;
        ChangeLockStateViewModel model = mModel;
        String modelState = null;

        // 0x3 covers both defined bits, so a model change and a full rebind do the same work:
        // every getter is read and every view is updated.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model the locals keep their defaults (icon ids 0, all three booleans
                // false, all text null), and those defaults are still written to the views below.
                if (model != null) {
                    // read model.checkedIconId
                    modelCheckedIconId = model.getCheckedIconId();
                    // read model.notCheckedIconId
                    modelNotCheckedIconId = model.getNotCheckedIconId();
                    // read model.name
                    modelName = model.getName();
                    // read model.checked
                    modelChecked = model.getChecked();
                    // read model.hasError
                    modelHasError = model.getHasError();
                    // read model.state
                    modelState = model.getState();
                    // read model.errorMsg
                    modelErrorMsg = model.getErrorMsg();
                    // read model.inProgress
                    modelInProgress = model.getInProgress();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                DatabindingAdaptersKt.setCheckedIcon(this.noirSwitch, modelCheckedIconId);
                DatabindingAdaptersKt.setNotCheckedIcon(this.noirSwitch, modelNotCheckedIconId);
                DatabindingAdaptersKt.setNoirSwitchState(this.noirSwitch, modelChecked, modelInProgress);
                TextViewBindingAdapter.setText(this.tvError, modelErrorMsg);
                    AnimBindingAdapterKt.setFadeVisibility(this.tvError, modelHasError, (Boolean) null, (Long) null);
                TextViewBindingAdapter.setText(this.tvName, modelName);
                TextViewBindingAdapter.setText(this.tvState, modelState);
        }
    }
    // dirty flag: bit 0 (0x1L) model changed, bit 1 (0x2L) full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
