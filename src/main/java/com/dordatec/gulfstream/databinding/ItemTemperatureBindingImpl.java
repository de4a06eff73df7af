/*
 * Fills ItemTemperatureBinding's view fields from the item_temperature tree and mirrors a
 * TemperatureViewModel onto them: icon, name and its line limit, a degrees text and an error text.
 * The two texts get opposite fade-visibility flags, with the error view taking hasError and the
 * degrees view its negation. setModel and invalidateAll only mark bits in mDirtyFlags and request
 * a rebind. executeBindings later takes and clears the mask under the lock and reapplies every
 * value when either bit is set. Changes made inside the model after setModel do not refresh the
 * views, since onFieldChange returns false.
 */
package com.dordatec.gulfstream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class ItemTemperatureBindingImpl extends ItemTemperatureBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5 to 8 hold views known only by id; slots 0 to 4 come from tagged views: the root,
        // icon, degrees, name and error.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_device, 5);
        sViewsWithIds.put(R.id.top_space, 6);
        sViewsWithIds.put(R.id.middle_space, 7);
        sViewsWithIds.put(R.id.bottom_space, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemTemperatureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the total slot count, 0 to 8, that mapBindings returns.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemTemperatureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These positions must line up with the parent constructor's parameters: slot 2 goes to
        // tvDegrees, slot 3 to tvName and slot 4 to tvError.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[8]
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            );
        this.ivIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDegrees.setTag(null);
        this.tvError.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // Runs the first full refresh, so with no model yet the views show the null-model defaults
        // traced in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask with 0x2, which passes the 0x3 test and forces every view to
                // be rewritten.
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
        // Id 1 selects the model; any other id returns false, and a non-null value of the wrong
        // type throws ClassCastException.
        if (1 == variableId) {
            setModel((com.dordatec.gulfstream.viewmodels.TemperatureViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.dordatec.gulfstream.viewmodels.TemperatureViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Set under the same lock executeBindings uses, so a model assigned during a refresh
            // keeps its bit for the next pass.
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
        // Copies and clears the mask in one locked step, so a bit set after this point survives
        // for the next rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelHasErrorGetNot = false;
        android.graphics.drawable.Drawable modelIconGetValue = null;
        java.lang.String modelName = null;
        android.text.SpannedString modelDegrees = null;
        // These defaults stay in place when the model is null: maxLines 0, hasError false, and
        // null texts and icon.
        int modelNameMaxLines = 0;
        boolean modelHasError = false;
        java.lang.String modelError = null;
        com.dordatec.gulfstream.viewmodels.TemperatureViewModel model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {


                // All six values are read together, so one refresh always shows a consistent
                // snapshot of the model.
                if (model != null) {
                    // read model.error
                    modelError = model.getError();
                    // read model.icon
                    modelIconGetValue = model.getIcon();
                    // read model.name
                    modelName = model.getName();
                    // read model.hasError
                    modelHasError = model.getHasError();
                    // read model.degrees
                    modelDegrees = model.getDegrees();
                    // read model.nameMaxLines
                    modelNameMaxLines = model.getNameMaxLines();
                }


                // read !model.hasError
                modelHasErrorGetNot = !modelHasError;
        }
        // After setModel the mask is 0x1, and 0x1 & 0x3 = 1, so every view below is rewritten.
        // With a null model, modelHasErrorGetNot is true, so the degrees view gets true and the
        // error view false, while tvName gets setMaxLines(0) and null text.
        if ((dirtyFlags & 0x3L) != 0) {

            com.briletec.databinding.BindingAdapterKt.setImageViewResource(this.ivIcon, modelIconGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDegrees, modelDegrees);
            com.briletec.databinding.AnimBindingAdapterKt.setFadeVisibility(this.tvDegrees, modelHasErrorGetNot, (java.lang.Boolean) null, (java.lang.Long) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvError, modelError);
            com.briletec.databinding.AnimBindingAdapterKt.setFadeVisibility(this.tvError, modelHasError, (java.lang.Boolean) null, (java.lang.Long) null);
            this.tvName.setMaxLines(modelNameMaxLines);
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
