/*
 * Copies a PlugViewModel's icon, name, state and changeInProgress flag into the item_plug views.
 * setModel and invalidateAll only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock, reads the model once, and pushes the values
 * through binding adapters. The constructor maps the layout into a nine-slot array, resets the
 * view tags and calls invalidateAll, so the first pass always runs even if no model is ever set.
 */
package com.dordatec.gulfstream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class ItemPlugBindingImpl extends ItemPlugBinding {

    /**
     * Null because this layout includes no nested layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the array slot for each view found by its id rather than by a binding tag. Slots 5 to
     * 8 hold the card and the three spacer views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_device, 5);
        sViewsWithIds.put(R.id.top_space, 6);
        sViewsWithIds.put(R.id.middle_space, 7);
        sViewsWithIds.put(R.id.bottom_space, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Bit 0x1 marks a model change and bit 0x2 a full invalidation. Starting at -1, with all bits
     * set, makes hasPendingBindings report true even before the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    public ItemPlugBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0, the icon, glare, name and state views at 1 to 4, and the
        // id-mapped views at 5 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemPlugBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // The tags were needed only to find these views while mapping the layout, so they are
        // reset to null once the views are held.
        this.ivGlare.setTag(null);
        this.ivIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        this.tvState.setTag(null);
        // Records this binding on the root view so that a later bind call on the same view can
        // find it.
        setRootTag(root);
        // Without this call the views would keep their layout defaults until setModel is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flags; any nonzero value passes the 0x3 mask checked
                // in executeBindings, so 0x2 is enough.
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
        // 1 is the binding id of the "model" variable
        if (1 == variableId) {
            setModel((com.dordatec.gulfstream.viewmodels.PlugViewModel) variable);
        }
        else {
            // Any other variable id is ignored, and false tells the caller this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.dordatec.gulfstream.viewmodels.PlugViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports a change to variable id 1, the same id that setVariable accepts.
        notifyPropertyChanged(1);
        // Schedules executeBindings instead of updating the views here, so several setModel calls
        // before the next pass lead to one update.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count passed to super is 0.
        // The views therefore change only after setModel or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and clearing them under the lock means a bit set during this pass
            // starts another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        android.graphics.drawable.Drawable modelIcon = null;
        java.lang.String modelState = null;
        boolean modelChangeInProgress = false;
        java.lang.String modelName = null;
        // Reading the model once into a local keeps the whole pass on the same model even if
        // setModel runs at the same time.
        com.dordatec.gulfstream.viewmodels.PlugViewModel model = mModel;

        // Either bit calls for a read. With a null model the locals keep their defaults, so the
        // icon and both texts are set to null and changeInProgress to false.
        if ((dirtyFlags & 0x3L) != 0)  {


            if (model != null) {
                // read model.icon
                modelIcon = model.getIcon();
                // read model.name
                modelName = model.getName();
                // read model.state
                modelState = model.getState();
                // read model.changeInProgress
                modelChangeInProgress = model.getChangeInProgress();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both glare adapters follow the same changeInProgress flag. The fade adapter gets
            // null for its two extra arguments.
            com.dordatec.gulfstream.adapters.DatabindingAdaptersKt.setSrcAnimRunning(this.ivGlare, modelChangeInProgress, 600L);
            com.briletec.databinding.AnimBindingAdapterKt.setFadeVisibility(this.ivGlare, modelChangeInProgress, (java.lang.Boolean) null, (java.lang.Long) null);
            com.briletec.databinding.BindingAdapterKt.setImageViewResource(this.ivIcon, modelIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, modelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvState, modelState);
        }
    }

}
