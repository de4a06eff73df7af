/*
 * Drives the uncertain-switch screen from a ChangeUncertainSwitchStateViewModel. It updates a
 * tappable card's background color and clickability, a progress image and two text views. Callers
 * only set dirty bits and request a rebind. executeBindings then reads the model once, derives the
 * card's clickability from inProgress and writes every bound view in the same pass. With no
 * observable fields, changes inside the model need setModel or invalidateAll to reach the screen.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.briletec.databinding.AnimBindingAdapterKt;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.adapters.DatabindingAdaptersKt;
import com.dordatec.gulfstream.viewmodels.ChangeUncertainSwitchStateViewModel;

public class ActivityChangeUncertainSwitchStateBindingImpl extends ActivityChangeUncertainSwitchStateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * ivIcon, mapped to slot 7 here, is only looked up by ID; no model value is written to it in
     * executeBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_background, 5);
        sViewsWithIds.put(R.id.btn_close, 6);
        sViewsWithIds.put(R.id.iv_icon, 7);
    }

    public ActivityChangeUncertainSwitchStateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityChangeUncertainSwitchStateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order: noirButton is slot 2, ivProgress slot 3, tvError
        // slot 4, and the casts must match the layout's view types.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[6]
            , (CoordinatorLayout) bindings[0]
            , (AppCompatImageView) bindings[5]
            , (AppCompatImageView) bindings[7]
            , (AppCompatImageView) bindings[3]
            , (MaterialCardView) bindings[2]
            , (MaterialTextView) bindings[4]
            , (MaterialTextView) bindings[1]
            );
        // Tags are cleared on the five tag-located views, slots 0 to 4; the ID-found views at 5 to
        // 7 keep theirs.
        this.coordinator.setTag(null);
        this.ivProgress.setTag(null);
        this.noirButton.setTag(null);
        this.tvError.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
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
            setModel((ChangeUncertainSwitchStateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ChangeUncertainSwitchStateViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // OR keeps an outstanding full-rebind bit; with flags at 0x2, they become 0x3 and the
            // next pass still updates everything.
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
            dirtyFlags = mDirtyFlags;
            // Zeroing inside the lock lets a concurrent setModel set new bits for the following
            // pass rather than having them erased.
            mDirtyFlags = 0;
        }
        String modelErrorMsg = null;
        int modelBackgroundColor = 0;
        String modelName = null;
        ChangeUncertainSwitchStateViewModel model = mModel;
        boolean modelHasError = false;
        boolean modelInProgress = false;
        boolean modelInProgressNot = false;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null model leaves backgroundColor 0, texts null and both flags false, so the
                // derived value below comes out true and the card stays clickable.
                if (model != null) {
                    // read model.backgroundColor
                    modelBackgroundColor = model.getBackgroundColor();
                    // read model.name
                    modelName = model.getName();
                    // read model.hasError
                    modelHasError = model.getHasError();
                    // read model.errorMsg
                    modelErrorMsg = model.getErrorMsg();
                    // read model.inProgress
                    modelInProgress = model.getInProgress();
                }

                // the button is clickable only while nothing is in progress
                modelInProgressNot = !modelInProgress;
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // The same inProgress value feeds both the fade and the animation adapter. For
                // example, true sends true to both here and false to setClickable.
                AnimBindingAdapterKt.setFadeVisibility(this.ivProgress, modelInProgress, (Boolean) null, (Long) null);
                DatabindingAdaptersKt.setSrcAnimRunning(this.ivProgress, modelInProgress, (Long) null);
                this.noirButton.setClickable(modelInProgressNot);
                // The trailing nulls leave the adapter's optional arguments unset; a null model
                // sends color 0.
                DatabindingAdaptersKt.setFadeBackgroundColor(this.noirButton, modelBackgroundColor, (Boolean) null, (Long) null);
                TextViewBindingAdapter.setText(this.tvError, modelErrorMsg);
                    AnimBindingAdapterKt.setFadeVisibility(this.tvError, modelHasError, (Boolean) null, (Long) null);
                TextViewBindingAdapter.setText(this.tvName, modelName);
        }
    }
    // dirty flag: bit 0 (0x1L) model changed, bit 1 (0x2L) full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
