/*
 * Shows one EventViewModel as a row with an icon, a dot view, date, event text, an optional info
 * line, an avatar and a preview image. setModel and invalidateAll set bits in mDirtyFlags under
 * the object's lock and request a rebind. executeBindings takes and clears those bits, reads every
 * model property at once, and applies the values through the text, icon and presence adapters.
 */
package com.dordatec.gulfstream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dordatec.gulfstream.R;

public class ItemEventBindingImpl extends ItemEventBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // iv_play has no binding tag, so mapBindings finds it by id and puts it in slot 8, after
        // the eight tagged views in slots 0 to 7. It is exposed as ivPlay, but no binding here
        // sets anything on it.
        sViewsWithIds.put(R.id.iv_play, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;
    /**
     * mboundView7 receives both the preview icon and the hasPreview flag.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView7;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemEventBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemEventBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            );
        // Unlike ivPlay, ivAvatar and ivIcon were found through binding tags, so those tags are
        // cleared here along with the tags of the private views.
        this.ivAvatar.setTag(null);
        this.ivIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatImageView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks the whole row as stale; together with the model bit 0x1 it forms the
                // 0x3 mask that executeBindings checks.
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
        // Id 1 is the model variable; any other id is ignored and reported with false.
        if (1 == variableId) {
            setModel((com.dordatec.gulfstream.viewmodels.EventViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.dordatec.gulfstream.viewmodels.EventViewModel Model) {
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
        // Flags are copied and cleared inside the lock. A setModel that arrives while views are
        // being updated therefore sets a fresh bit and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dordatec.gulfstream.models.Icon modelIcon = null;
        boolean modelHasDot = false;
        android.text.SpannedString modelDate = null;
        android.text.SpannedString modelEvent = null;
        java.lang.String modelInfo = null;
        boolean modelHasInfo = false;
        boolean modelHasAvatar = false;
        com.dordatec.gulfstream.models.Icon modelPreview = null;
        boolean modelHasPreview = false;
        boolean modelClickable = false;
        com.dordatec.gulfstream.viewmodels.EventViewModel model = mModel;

        // Both bits lead to the same work, so setModel alone (0x1) or invalidateAll (0x2)
        // refreshes every view. There is no flag per property, because the model is read as a
        // whole.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves every value at its default: null icons and texts, and false
                // for hasDot, hasInfo, hasAvatar, hasPreview and clickable. setPresence then gets
                // false for all four views, and the root is not clickable.
                if (model != null) {
                    // read model.icon
                    modelIcon = model.getIcon();
                    // read model.hasDot
                    modelHasDot = model.getHasDot();
                    // read model.date
                    modelDate = model.getDate();
                    // read model.event
                    modelEvent = model.getEvent();
                    // read model.info
                    modelInfo = model.getInfo();
                    // read model.hasInfo
                    modelHasInfo = model.getHasInfo();
                    // read model.hasAvatar
                    modelHasAvatar = model.getHasAvatar();
                    // read model.preview
                    modelPreview = model.getPreview();
                    // read model.hasPreview
                    modelHasPreview = model.getHasPreview();
                    // read model.clickable
                    modelClickable = model.getClickable();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            com.dordatec.gulfstream.adapters.DatabindingAdaptersKt.setIcon(this.ivIcon, modelIcon, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            com.briletec.databinding.BindingAdapterKt.setPresence(this.mboundView2, modelHasDot);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelEvent);
            // The info TextView gets both the info string and the hasInfo flag, and both are
            // applied on every pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, modelInfo);
            com.briletec.databinding.BindingAdapterKt.setPresence(this.mboundView5, modelHasInfo);
            // ivAvatar only receives the hasAvatar flag; this binding never sets its image.
            com.briletec.databinding.BindingAdapterKt.setPresence(this.ivAvatar, modelHasAvatar);
            // Both setIcon calls pass only the icon; every further adapter parameter is null.
            com.dordatec.gulfstream.adapters.DatabindingAdaptersKt.setIcon(this.mboundView7, modelPreview, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            com.briletec.databinding.BindingAdapterKt.setPresence(this.mboundView7, modelHasPreview);
            // Whether the whole row is clickable follows model.clickable, and it is false whenever
            // the model is null.
            this.mboundView0.setClickable(modelClickable);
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
