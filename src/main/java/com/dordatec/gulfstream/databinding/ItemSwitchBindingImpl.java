/*
 * Fills ItemSwitchBinding's view fields from the item_switch tree and copies a SwitchViewModel's
 * icon, name and change-in-progress state onto those views. A bitmask in mDirtyFlags records why a
 * refresh is needed: setModel sets bit 0 and invalidateAll sets bit 1. executeBindings takes and
 * clears that mask under the object's lock before it applies values. Neither setter touches the
 * views directly; both call requestRebind, so the views change only when executeBindings later
 * runs. Changes made inside the model do not schedule a refresh, because onFieldChange always
 * returns false and no observed fields are registered.
 */
package com.dordatec.gulfstream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class ItemSwitchBindingImpl extends ItemSwitchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that carry no binding expressions to their slots in the bindings
        // array; slots 0 to 3 are filled from the tagged views that do carry them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_device, 4);
        sViewsWithIds.put(R.id.top_space, 5);
        sViewsWithIds.put(R.id.middle_space, 6);
        sViewsWithIds.put(R.id.tv_error, 7);
        sViewsWithIds.put(R.id.bottom_space, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemSwitchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns an array of 9 slots, 0 to 8, which the private
        // constructor casts into the inherited fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemSwitchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[8]
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            );
        // Clears the tags mapBindings relied on to place these views in their slots, now that the
        // slots are filled.
        this.ivGlare.setTag(null);
        this.ivIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // Schedules the first full refresh, so until setModel is called the views show the
        // null-model values: no icon, null name and false for change in progress.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than ORing into it; 0x2 alone passes the 0x3 test in
                // executeBindings, so every view is rewritten whatever bits were set before.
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
        // Id 1 is the model variable; any other id returns false so the caller knows this layout
        // does not declare it, and a non-null value of the wrong type throws ClassCastException on
        // the cast.
        if (1 == variableId) {
            setModel((com.dordatec.gulfstream.viewmodels.SwitchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.dordatec.gulfstream.viewmodels.SwitchViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Set under the same lock executeBindings uses, so a model assigned after
            // executeBindings has copied the mask keeps its bit for the next pass.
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
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable modelIconGetValue = null;
        java.lang.String modelName = null;
        com.dordatec.gulfstream.viewmodels.SwitchViewModel model = mModel;
        boolean modelChangeInProgress = false;

        // 0x3 covers both the model bit and the full-refresh bit; after setModel the mask is 0x1,
        // and 0x1 & 0x3 = 1, so values are read. Because the mask was zeroed above, a second call
        // with no new change finds 0 and touches no view.
        if ((dirtyFlags & 0x3L) != 0) {


                if (model != null) {
                    // read model.icon
                    modelIconGetValue = model.getIcon();
                    // read model.name
                    modelName = model.getName();
                    // read model.changeInProgress
                    modelChangeInProgress = model.getChangeInProgress();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // One flag drives both the glare animation and its fade visibility; with a null model
            // both receive false, and 600L is passed to setSrcAnimRunning unchanged.
            com.dordatec.gulfstream.adapters.DatabindingAdaptersKt.setSrcAnimRunning(this.ivGlare, modelChangeInProgress, 600L);
            com.briletec.databinding.AnimBindingAdapterKt.setFadeVisibility(this.ivGlare, modelChangeInProgress, (java.lang.Boolean) null, (java.lang.Long) null);
            com.briletec.databinding.BindingAdapterKt.setImageViewResource(this.ivIcon, modelIconGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, modelName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
