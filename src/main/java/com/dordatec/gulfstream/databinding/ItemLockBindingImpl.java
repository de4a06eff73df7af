/*
 * Binds a LockViewModel to a lock tile: name and state texts, the state text color, an icon, and a
 * glare image whose animation and fade follow the model's change-in-progress flag. The constructor
 * maps nine views, hands eight of them to the base-class fields and calls invalidateAll. setModel
 * marks the model dirty and requests a rebind. executeBindings then reads all five model values in
 * one pass and pushes them to the views. Dirty bits are only read or written while holding the
 * lock on this.
 */
package com.dordatec.gulfstream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dordatec.gulfstream.R;

public class ItemLockBindingImpl extends ItemLockBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found by id rather than by binding tag get fixed slots 5 to 8 in the array that
        // mapBindings fills. The tagged views take slots 0 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_device, 5);
        sViewsWithIds.put(R.id.top_space, 6);
        sViewsWithIds.put(R.id.middle_space, 7);
        sViewsWithIds.put(R.id.bottom_space, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemLockBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are nine slots: 0 is the root layout, 1 the icon, 2 the glare, 3 the name, 4 the
        // state, 5 the card, and 6, 7 and 8 the top, middle and bottom spaces.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemLockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order, so bindings[8]
        // (the bottom space) comes first. Swapping two indices here would bind the wrong views,
        // and a type mismatch fails the cast.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[8]
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            );
        // Only the tag-mapped views have their tags cleared. The card and the three spaces, found
        // by id, are left as they are.
        this.ivGlare.setTag(null);
        this.ivIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        this.tvState.setTag(null);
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
        // Only id 1 is accepted. Other ids return false and leave state unchanged.
        if (1 == variableId) {
            setModel((com.dordatec.gulfstream.viewmodels.LockViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.dordatec.gulfstream.viewmodels.LockViewModel Model) {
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
            // Copying and zeroing the flags under one lock means a setModel arriving during this
            // pass leaves its bit for the next pass.
            mDirtyFlags = 0;
        }
        boolean modelChangeInProgress = false;
        android.graphics.drawable.Drawable modelIcon = null;
        java.lang.String modelName = null;
        java.lang.String modelState = null;
        // With a null model these defaults are applied: false, a null icon, null texts, and color
        // 0, which as an ARGB int is fully transparent.
        int modelStateColor = 0;
        com.dordatec.gulfstream.viewmodels.LockViewModel model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.changeInProgress
                    modelChangeInProgress = model.getChangeInProgress();
                    // read model.icon
                    modelIcon = model.getIcon();
                    // read model.name
                    modelName = model.getName();
                    // read model.state
                    modelState = model.getState();
                    // read model.stateColor
                    modelStateColor = model.getStateColor();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            com.dordatec.gulfstream.adapters.DatabindingAdaptersKt.setSrcAnimRunning(this.ivGlare, modelChangeInProgress, 600L);
            // The glare view gets two calls. The first passes the change-in-progress flag with a
            // fixed 600L value. The second passes the same flag for fade visibility, with null for
            // the last two arguments.
            com.briletec.databinding.AnimBindingAdapterKt.setFadeVisibility(this.ivGlare, modelChangeInProgress, (java.lang.Boolean) null, (java.lang.Long) null);
            com.briletec.databinding.BindingAdapterKt.setImageViewResource(this.ivIcon, modelIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, modelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvState, modelState);
            // setTextColor takes the int as a color, so modelStateColor must already be an ARGB
            // value rather than a resource id.
            this.tvState.setTextColor(modelStateColor);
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
