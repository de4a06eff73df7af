/*
 * Binds a ChangePlugStateViewModel to the plug-state screen: a switch, a name, a state line and an
 * error line. Model assignment and invalidation only flip bits in mDirtyFlags and ask for a
 * rebind. The pass that follows copies and clears those bits, then reads the model and applies
 * icons, switch state, texts and error visibility together. Nothing here observes the model, so
 * later changes inside it reach the views only after setModel or invalidateAll runs again.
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
import com.dordatec.gulfstream.viewmodels.ChangePlugStateViewModel;

public class ActivityChangePlugStateBindingImpl extends ActivityChangePlugStateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_background, 5);
        sViewsWithIds.put(R.id.btn_close, 6);
        sViewsWithIds.put(R.id.space, 7);
    }

    public ActivityChangePlugStateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots are mapped, indices 0 to 7. sIncludes is null because this layout embeds no
        // child bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityChangePlugStateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Only the tag-located views (slots 0 to 4) have their tags cleared; btnClose,
        // ivBackground and space, found by ID, are untouched.
        this.coordinator.setTag(null);
        this.noirSwitch.setTag(null);
        this.tvError.setTag(null);
        this.tvName.setTag(null);
        this.tvState.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than ORing can drop a pending 0x1 bit, but executeBindings
                // tests both bits with one mask, so the outcome is the same full update.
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
        // Id 1 is the only variable accepted: any other id returns false and changes nothing, and
        // a wrong-typed value throws ClassCastException on the cast.
        if (1 == variableId) {
            setModel((ChangePlugStateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ChangePlugStateViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told that property 1 changed before the rebind is
        // scheduled.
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
        // Reading the field once into a local keeps the whole pass on a single model even if
        // setModel runs at the same time.
        ChangePlugStateViewModel model = mModel;
        String modelState = null;

        if ((dirtyFlags & 0x3L) != 0) {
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
                    // The two nulls leave the adapter's optional arguments unset. Visibility
                    // follows hasError alone, independent of whether errorMsg is null.
                    AnimBindingAdapterKt.setFadeVisibility(this.tvError, modelHasError, (Boolean) null, (Long) null);
                TextViewBindingAdapter.setText(this.tvName, modelName);
                TextViewBindingAdapter.setText(this.tvState, modelState);
        }
    }
    // dirty flag: bit 0 (0x1L) model changed, bit 1 (0x2L) full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
