/*
 * Binds a MainNavigationViewModel to the main navigation item. The root and two text views are
 * found by layout tag and five other views by id, and each rebind writes the model's events and
 * reports badge text and badge flags into the two text views. Setting the model raises bit 0x1 in
 * mDirtyFlags and invalidateAll sets bit 0x2, and each asks for a rebind. executeBindings later
 * takes and clears those bits under the lock, and if either bit was set it reads the model and
 * applies the values.
 */
package com.dordatec.gulfstream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dordatec.gulfstream.R;

public class ItemMainNavigationBindingImpl extends ItemMainNavigationBinding  {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array. Slots 0 to 2 are left for the tagged
        // views, so these ids take slots 3 to 7 of the 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_events, 3);
        sViewsWithIds.put(R.id.btn_reports, 4);
        sViewsWithIds.put(R.id.iv_reports, 5);
        sViewsWithIds.put(R.id.tv_reports, 6);
        sViewsWithIds.put(R.id.btn_instructions, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView1;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView2;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemMainNavigationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns an array of 8 views, filled by layout
        // tag and by sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemMainNavigationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The id-mapped views reach the base class in the order its parameters take them (3, 7, 4,
        // 5, 6), not in slot order; swapping two would pass the wrong view or fail the cast.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            , (com.google.android.material.card.MaterialCardView) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The layout tag only served to find this view, and clearing it leaves the view's tag
        // free.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.textview.MaterialTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.google.android.material.textview.MaterialTextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root, so a later bind or getBinding on that view returns this
        // instance.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    /**
     * Replaces every pending bit with 0x2 alone. That still passes the 0x3 test in
     * executeBindings, so all views are rebound from whatever model is set, including none.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set. executeBindings clears the bits, so after a pass
     * this is false until the next setModel or invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 1 is accepted and routed to setModel, and the cast fails if the object is
     * not a MainNavigationViewModel. Any other id returns false, so the caller knows it was not
     * taken.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setModel((com.dordatec.gulfstream.viewmodels.MainNavigationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The model is stored before bit 0x1 is raised, so the scheduled pass reads the new value. For
     * example, after construction the flags are 0x2; this call makes them 0x3, and one pass
     * applies both.
     */
    @Override
    public void setModel(@Nullable com.dordatec.gulfstream.viewmodels.MainNavigationViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 1 changed, then schedules the rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Zero is passed as the local field count, so no observable fields exist and every call
     * reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the same lock the setters use. A setModel that
        // runs during this pass sets a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelEventsBadgeText = null;
        boolean modelHasEventsBadge = false;
        java.lang.String modelReportsBadgeText = null;
        boolean modelHasReportsBadge = false;
        com.dordatec.gulfstream.viewmodels.MainNavigationViewModel model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // With no model every value keeps its default, so both texts are set to null and
                // both flags to false.
                if (model != null) {
                    // read model.eventsBadgeText
                    modelEventsBadgeText = model.getEventsBadgeText();
                    // read model.hasEventsBadge
                    modelHasEventsBadge = model.getHasEventsBadge();
                    // read model.reportsBadgeText
                    modelReportsBadgeText = model.getReportsBadgeText();
                    // read model.hasReportsBadge
                    modelHasReportsBadge = model.getHasReportsBadge();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelEventsBadgeText);
            // The events badge goes to the first text view and the reports badge to the second;
            // each gets its text first and then its flag.
            com.briletec.databinding.BindingAdapterKt.setPresence(this.mboundView1, modelHasEventsBadge);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelReportsBadgeText);
            com.briletec.databinding.BindingAdapterKt.setPresence(this.mboundView2, modelHasReportsBadge);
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
