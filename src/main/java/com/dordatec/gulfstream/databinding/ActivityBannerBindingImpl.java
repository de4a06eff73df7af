/*
 * Binds a BannerViewModel to the banner views: a title, a description, an image and an app bar
 * whose elevation goes through an animating adapter. The constructor maps the inflated hierarchy
 * into an eight-slot array, hands the slots to the parent class and marks everything dirty.
 * setModel then ORs in the model flag and asks for a rebind. executeBindings later snapshots and
 * clears mDirtyFlags under the lock, reads each model getter once and pushes the values through
 * binding adapters. The shared state is mModel and mDirtyFlags, and the flags are only touched
 * inside synchronized(this).
 */
package com.dordatec.gulfstream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordatec.gulfstream.R;

public class ActivityBannerBindingImpl extends ActivityBannerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found only by id take slots 5 to 7. The root and the tagged views take slots 0 to
        // 4. mapBindings puts each view at the index given here.
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.scroll_view, 6);
        sViewsWithIds.put(R.id.content, 7);
    }

    public ActivityBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 must cover slots 0 through 7, because the private constructor reads up to
        // bindings[7].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable field of the model is watched. The casts follow
        // the parent constructor's parameter order, not slot order, so appbar is slot 1 and
        // coordinator is slot 0.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            );
        // Clears the tags on the bound views after mapBindings has found them. setRootTag then
        // stores this binding on the root so bind can find it again.
        this.appbar.setTag(null);
        this.coordinator.setTag(null);
        this.ivImage.setTag(null);
        this.tvDescr.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Runs last, so the first binding pass sees every view field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than ORing it, so any pending flag is replaced. Since
                // executeBindings tests 0x3, this flag alone triggers a full rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending. No included child bindings need asking, because
            // sIncludes is null.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable accepted, and it is the same id setModel reports through
        // notifyPropertyChanged. Other ids return false and the object is ignored. A
        // non-BannerViewModel passed for id 1 fails at the cast.
        if (1 == variableId) {
            setModel((com.dordatec.gulfstream.viewmodels.BannerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.dordatec.gulfstream.viewmodels.BannerViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Sets flag 0 before requestRebind so the scheduled pass sees it. With the
            // constructor's 0x2 still pending, the flags become 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step keeps a setModel that lands during the
        // pass: it sets its flag afresh and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dordatec.gulfstream.viewmodels.BannerViewModel model = mModel;
        com.briletec.requests.ui.IndicatorMode modelImageIndicatorModeJavaLangObjectNull = null;
        java.lang.String modelTitle = null;
        float modelAppbarElevation = 0;
        java.lang.CharSequence modelDescr = null;
        com.dordatec.gulfstream.models.Icon modelImage = null;
        int modelImageWidth = 0;

        // Mask 0x3 covers both flags, so a model change and invalidateAll take the same path. With
        // a null model the defaults above are bound: null texts and image, elevation 0 and width
        // 0.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.appbarElevation
                    modelAppbarElevation = model.getAppbarElevation();
                    // read model.descr
                    modelDescr = model.getDescr();
                    // read model.image
                    modelImage = model.getImage();
                    // read model.imageWidth
                    modelImageWidth = model.getImageWidth();
                }


                // read com.briletec.requests.ui.IndicatorMode.ANIMATE
                modelImageIndicatorModeJavaLangObjectNull = com.briletec.requests.ui.IndicatorMode.ANIMATE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Passes appbarElevation with both optional arguments null.
            com.briletec.databinding.AnimBindingAdapterKt.setElevationAnimate(this.appbar, modelAppbarElevation, (java.lang.Boolean) null, (java.lang.Long) null);
            // Only modelImage and modelImageWidth vary here. The two scale types, the drawable
            // resolved from rect_athens_gray_round_4 on every pass and IndicatorMode.ANIMATE are
            // fixed, and the remaining arguments are null or false.
            com.dordatec.gulfstream.adapters.DatabindingAdaptersKt.setIcon(this.ivImage, modelImage, null, android.widget.ImageView.ScaleType.CENTER, android.widget.ImageView.ScaleType.FIT_CENTER, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivImage.getContext(), R.drawable.rect_athens_gray_round_4), (android.widget.ImageView.ScaleType) null, (java.lang.Integer) null, false, (java.lang.Boolean) null, modelImageIndicatorModeJavaLangObjectNull, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null, false, modelImageWidth);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescr, modelDescr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, modelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
