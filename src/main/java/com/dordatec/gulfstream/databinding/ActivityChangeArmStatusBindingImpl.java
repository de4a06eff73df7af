/*
 * Binds a ChangeArmStatusViewModel to two status slots. The left icon and label get the model's
 * left image and name. The right icon and label get the right image and name, and hasRight goes to
 * setPresence for the right card and label. The constructor maps eleven slots, clears tags on the
 * bound views and marks the layout dirty. setModel raises flag 0 and requests a rebind.
 * executeBindings snapshots the flags under the lock, reads the five getters once and applies them
 * through binding adapters.
 */
package com.dordatec.gulfstream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordatec.gulfstream.R;

public class ActivityChangeArmStatusBindingImpl extends ActivityChangeArmStatusBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 6 to 10 are id-only lookups. The root and the five model-driven views hold slots 0
        // to 5.
        sViewsWithIds.put(R.id.iv_background, 6);
        sViewsWithIds.put(R.id.btn_close, 7);
        sViewsWithIds.put(R.id.top_space, 8);
        sViewsWithIds.put(R.id.btn_left_status, 9);
        sViewsWithIds.put(R.id.space, 10);
    }

    public ActivityChangeArmStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven covers slots 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityChangeArmStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, btnClose is
        // slot 7, btnLeftStatus is slot 9 and btnRightStatus is slot 2.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[9]
            , (com.google.android.material.card.MaterialCardView) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            );
        // Clears tags on exactly the views executeBindings writes to, plus the root coordinator.
        this.btnRightStatus.setTag(null);
        this.coordinator.setTag(null);
        this.ivLeftStatus.setTag(null);
        this.ivRightStatus.setTag(null);
        this.tvLeftStatus.setTag(null);
        this.tvRightStatus.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x2 rather than adding to them. After construction the
                // value is 0x2, and a following setModel makes it 0x3.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 maps to the model, and it is the id setModel reports. Other ids return false,
        // and a wrong type for id 1 fails at the cast.
        if (1 == variableId) {
            setModel((com.dordatec.gulfstream.viewmodels.ChangeArmStatusViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.dordatec.gulfstream.viewmodels.ChangeArmStatusViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Flag 0 is set before notifyPropertyChanged and requestRebind, so the scheduled pass
            // reads it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step keeps a setModel that arrives mid-pass
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dordatec.gulfstream.viewmodels.ChangeArmStatusViewModel model = mModel;
        boolean modelHasRight = false;
        java.lang.String modelLeftName = null;
        java.lang.String modelRightName = null;
        android.graphics.drawable.Drawable modelRightImage = null;
        android.graphics.drawable.Drawable modelLeftImage = null;

        // Either flag triggers the same reads. With a null model the defaults stand: hasRight is
        // false, and the names and images are null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.leftName
                    modelLeftName = model.getLeftName();
                    // read model.rightImage
                    modelRightImage = model.getRightImage();
                    // read model.rightName
                    modelRightName = model.getRightName();
                    // read model.hasRight
                    modelHasRight = model.getHasRight();
                    // read model.leftImage
                    modelLeftImage = model.getLeftImage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The same hasRight value goes to the right card and the right label. ivRightStatus
            // gets only its image.
            com.briletec.databinding.BindingAdapterKt.setPresence(this.btnRightStatus, modelHasRight);
            // The model supplies Drawable objects, which are passed straight to
            // setImageViewResource.
            com.briletec.databinding.BindingAdapterKt.setImageViewResource(this.ivLeftStatus, modelLeftImage);
            com.briletec.databinding.BindingAdapterKt.setImageViewResource(this.ivRightStatus, modelRightImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLeftStatus, modelLeftName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRightStatus, modelRightName);
            com.briletec.databinding.BindingAdapterKt.setPresence(this.tvRightStatus, modelHasRight);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
