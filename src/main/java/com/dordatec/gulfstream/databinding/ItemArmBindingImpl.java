/*
 * Pushes the state of one ArmViewModel into the nine views of the arm tile: status text and image,
 * user name and avatar, the circle, glare and meteor images, and the elevation and breathe state
 * of the status card. No view has an id entry, so every slot of the nine-element array is filled
 * from binding tags. The constructor hands eight slots to the superclass fields and keeps slot 0
 * as the root layout. Setting the model marks bit 0x1 and invalidateAll marks bit 0x2. When either
 * bit is set, executeBindings reads every property in one batch and then applies all of them. Zero
 * local fields are tracked and onFieldChange always returns false, so the binding listens to
 * nothing inside the model. New values reach the views only after setModel or invalidateAll.
 */
package com.dordatec.gulfstream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dordatec.gulfstream.R;

/**
 * Binds an item_arm tile to an ArmViewModel: status text and icon, user name and avatar,
 * glare, meteor and the breathe animation of the status button.
 */
public class ItemArmBindingImpl extends ItemArmBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null means no view is looked up by id; mapBindings fills all nine slots from the tags in
        // the layout.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemArmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, indexes 0 to 8, each of which the private constructor uses.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemArmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            );
        // Each captured view's binding tag is cleared once the view is stored; mapBindings has
        // already used the tag to place it.
        this.btnStatus.setTag(null);
        this.ivAvatar.setTag(null);
        this.ivCircle.setTag(null);
        this.ivGlare.setTag(null);
        this.ivMeteor.setTag(null);
        this.ivStatus.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        this.tvStatus.setTag(null);
        // Stores this binding on the root view, so a lookup of the binding from that view finds
        // this instance.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full refresh: 0x2 & 0x3 is nonzero, so the next pass rewrites every view even
                // if no model was ever set.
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
        // Id 1 is the model variable; any other id returns false without storing anything.
        if (1 == variableId) {
            setModel((com.dordatec.gulfstream.viewmodels.ArmViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.dordatec.gulfstream.viewmodels.ArmViewModel Model) {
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
        // These defaults are what the views receive when the model is null. Text, icons, avatar,
        // reveal type and hash are null. Elevation and meteor colour are 0, and every boolean flag
        // is false.
        java.lang.String modelStatus = null;
        android.graphics.drawable.Drawable modelStatusIcon = null;
        float modelElevation = 0f;
        java.lang.String modelName = null;
        com.dordatec.gulfstream.models.Icon modelAvatar = null;
        boolean modelShowGlare = false;
        boolean modelShowUser = false;
        boolean modelShowMeteor = false;
        int modelMeteorColor = 0;
        com.dordatec.gulfstream.adapters.AnimType modelStatusRevealType = null;
        java.lang.String modelStatusImageHash = null;
        boolean modelShowCircleBorder = false;
        boolean modelTotalEnabled = false;
        com.dordatec.gulfstream.viewmodels.ArmViewModel model = mModel;

        // Example: setModel on a clean binding gives flags 0x1. 0x1 & 0x3 is 1, so all thirteen
        // properties are read again and every view is rewritten, including those whose values did
        // not change.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.status
                    modelStatus = model.getStatus();
                    // read model.statusIcon
                    modelStatusIcon = model.getStatusIcon();
                    // read model.elevation
                    modelElevation = model.getElevation();
                    // read model.name
                    modelName = model.getName();
                    // read model.avatar
                    modelAvatar = model.getAvatar();
                    // read model.showGlare
                    modelShowGlare = model.getShowGlare();
                    // read model.showUser
                    modelShowUser = model.getShowUser();
                    // read model.showMeteor
                    modelShowMeteor = model.getShowMeteor();
                    // read model.meteorColor
                    modelMeteorColor = model.getMeteorColor();
                    // read model.statusRevealType
                    modelStatusRevealType = model.getStatusRevealType();
                    // read model.statusImageHash
                    modelStatusImageHash = model.getStatusImageHash();
                    // read model.showCircleBorder
                    modelShowCircleBorder = model.getShowCircleBorder();
                    // read model.totalEnabled
                    modelTotalEnabled = model.getTotalEnabled();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            com.dordatec.gulfstream.adapters.DatabindingAdaptersKt.setBreatheEnabled(this.btnStatus, modelTotalEnabled);
            // The card elevation is set directly on the status card, right after its breathe state
            // is passed on.
            this.btnStatus.setCardElevation(modelElevation);
            // showUser drives the presence of both the avatar here and the name text further down.
            com.briletec.databinding.BindingAdapterKt.setPresence(this.ivAvatar, modelShowUser);
            // Only the avatar is supplied; the fourteen further icon options are all passed as
            // null.
            com.dordatec.gulfstream.adapters.DatabindingAdaptersKt.setIcon(this.ivAvatar, modelAvatar, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            com.briletec.databinding.BindingAdapterKt.setPresence(this.ivCircle, modelShowCircleBorder);
            // The two trailing options are passed as typed nulls, matching the adapter's boxed
            // Boolean and Long parameters.
            com.briletec.databinding.AnimBindingAdapterKt.setFadeVisibility(this.ivGlare, modelShowGlare, (java.lang.Boolean) null, (java.lang.Long) null);
            com.briletec.databinding.BindingAdapterKt.setPresence(this.ivMeteor, modelShowMeteor);
            com.dordatec.gulfstream.adapters.DatabindingAdaptersKt.setMeteorColor(this.ivMeteor, modelMeteorColor);
            // The status icon is handed over together with its image hash and reveal type in a
            // single adapter call.
            com.dordatec.gulfstream.adapters.DatabindingAdaptersKt.setSrcAnimate(this.ivStatus, modelStatusIcon, modelStatusImageHash, modelStatusRevealType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, modelName);
            com.briletec.databinding.BindingAdapterKt.setPresence(this.tvName, modelShowUser);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, modelStatus);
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
