/*
 * Implements the alert-signal row binding. It maps the layout's views into slots and records
 * pending work in the mDirtyFlags bitmask. On each rebind it copies the event's user, its avatar
 * and the cancel-info text into the views. setViewModel and invalidateAll set bits and call
 * requestRebind; the library later runs executeBindings, which takes and clears the bits under the
 * object's lock before reading the view model. Nothing is observed for changes, so new data shows
 * only after setViewModel or invalidateAll is called again.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class ItemParsedAlertSignalBindingImpl extends ItemParsedAlertSignalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views reached only by id go to slots 4 to 7 of the bindings array. Slots 0 to 3 hold the
        // root and the three views whose binding tags mapBindings reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_content, 4);
        sViewsWithIds.put(R.id.iv_icon, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.iv_arrow_next, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;

    public ItemParsedAlertSignalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array: one slot for each index from 0 to 7 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemParsedAlertSignalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        // mapBindings has already found these views, so the binding tags they carried in the
        // layout are cleared.
        this.ivAvatar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvCancelInfo.setTag(null);
        // Stores this binding on the root view so later lookups from that view return this
        // instance, then schedules the first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with bit 0x2 rather than OR-ing it in. The 0x3 mask in
                // executeBindings still matches it, so every view is refreshed.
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
        // Any id other than 2 returns false, telling the caller this layout has no such variable.
        // A matching id with an object of another type fails the cast with ClassCastException.
        if (2 == variableId) {
            setViewModel((com.dordatec.gulfstream.viewmodels.alertsignals.ParsedAlertViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dordatec.gulfstream.viewmodels.alertsignals.ParsedAlertViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks a new view model. notifyPropertyChanged then informs this binding's
            // own listeners, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is never a change to
        // report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the flags are taken and cleared under the lock, a setter running during this
            // pass sets fresh bits and triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEventBuildUser = null;
        com.dordatec.gulfstream.models.Icon viewModelEventUserAvatar = null;
        java.lang.String viewModelCancelInfoText = null;
        com.dordatec.gulfstream.viewmodels.alertsignals.ParsedAlertViewModel viewModel = mViewModel;
        com.dordatec.gulfstream.models.events.Event viewModelEvent = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.event
                    viewModelEvent = viewModel.getEvent();
                    // read viewModel.cancelInfoText
                    viewModelCancelInfoText = viewModel.getCancelInfoText();
                }


                // A null view model or event leaves every value null. For example,
                // setViewModel(null) sets bit 0x1, passes the 0x3 mask, clears both texts and
                // hands a null icon to the avatar.
                if (viewModelEvent != null) {
                    // read viewModel.event.buildUser()
                    viewModelEventBuildUser = viewModelEvent.buildUser();
                    // read viewModel.event.userAvatar
                    viewModelEventUserAvatar = viewModelEvent.getUserAvatar();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Only the avatar icon is supplied; every other option of setIcon is passed as null.
            com.dordatec.gulfstream.adapters.DatabindingAdaptersKt.setIcon(this.ivAvatar, viewModelEventUserAvatar, null, (android.widget.ImageView.ScaleType) null, (android.widget.ImageView.ScaleType) null, null, (android.widget.ImageView.ScaleType) null, (java.lang.Integer) null, (java.lang.Boolean) null, (java.lang.Boolean) null, (com.briletec.requests.ui.IndicatorMode) null, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Boolean) null, (java.lang.Integer) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelEventBuildUser);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCancelInfo, viewModelCancelInfoText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
