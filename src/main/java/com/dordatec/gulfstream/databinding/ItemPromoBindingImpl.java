/*
 * Fills a promo row from a PromoModel with an icon, a title, a description and a promo text, and
 * exposes the card btnItem through the parent class. setModel, or setVariable with id 1, stores
 * the model, raises flag 0x1 and requests a rebind, while invalidateAll raises flag 0x2.
 * executeBindings reads and clears both flags under the lock. If either flag is set, it reads all
 * four model values and writes them to the four tagged views. Changes inside the model are not
 * observed, so a new display needs setModel or invalidateAll again.
 */
package com.dordatec.gulfstream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dordatec.gulfstream.R;

public class ItemPromoBindingImpl extends ItemPromoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // btn_item is the only view found by id, so it takes slot 5, after the tagged views at 0
        // to 4.
        sViewsWithIds.put(R.id.btn_item, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView2;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView3;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView4;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemPromoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0, the icon at 1, the three texts at 2 to 4 and the card at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemPromoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 becomes the public btnItem field; no model value is bound to the card here.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each tagged view has its mapping tag cleared once it is stored in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.google.android.material.textview.MaterialTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.google.android.material.textview.MaterialTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.google.android.material.textview.MaterialTextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with 0x2, which on its own makes
                // executeBindings refresh every view.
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
        // 1 is the model variable id and matches notifyPropertyChanged(1) in setModel; any other
        // id returns false and leaves mModel as it is.
        if (1 == variableId) {
            setModel((com.dordatec.gulfstream.models.promos.PromoModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.dordatec.gulfstream.models.promos.PromoModel Model) {
        this.mModel = Model;
        // A setter and executeBindings may run on different threads, so the flag update is locked.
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
            // Taking and zeroing the flags in one locked step means a setModel arriving during
            // this pass schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand in for a null model: 0 for the icon resource and null for each
        // text.
        int modelSmallIcon = 0;
        java.lang.String modelTitle = null;
        android.text.SpannedString modelDescrFormatted = null;
        android.text.SpannedString modelPromoFormatted = null;
        com.dordatec.gulfstream.models.promos.PromoModel model = mModel;

        // For example, flags are 0x1 after setModel and 0x2 after invalidateAll; the 0x3 mask
        // catches both, so the same block runs for either cause.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model the getters are skipped and the views receive the defaults
                // above, which clears all three texts.
                if (model != null) {
                    // read model.smallIcon
                    modelSmallIcon = model.getSmallIcon();
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.descrFormatted
                    modelDescrFormatted = model.getDescrFormatted();
                    // read model.promoFormatted
                    modelPromoFormatted = model.getPromoFormatted();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            com.briletec.databinding.BindingAdapterKt.setImageViewResource(this.mboundView1, modelSmallIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelTitle);
            // The description and the promo text are SpannedString values, so any styling spans
            // they carry reach the text views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelDescrFormatted);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelPromoFormatted);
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
