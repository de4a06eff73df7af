/*
 * Binds the photo-sensor item layout to a PhotoSensorViewModel. The constructor puts the root and
 * four bound views into slots 0 to 4 of a nine-slot array and adds the card and three spacers by
 * id in slots 5 to 8. It then calls invalidateAll. setModel, or setVariable with id 1, stores the
 * model, marks bit 0 and requests a rebind. executeBindings then reads eight model values and
 * applies the icon, the degree text and visibility, the error text, colour and visibility, and the
 * name text with its line limit. Any dirty bit rewrites every bound view.
 */
package com.dordatec.gulfstream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordatec.gulfstream.R;

public class ItemPhotoSensorBindingImpl extends ItemPhotoSensorBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These four views are found by id only, and executeBindings never writes to them.
        sViewsWithIds.put(R.id.btn_device, 5);
        sViewsWithIds.put(R.id.top_space, 6);
        sViewsWithIds.put(R.id.middle_space, 7);
        sViewsWithIds.put(R.id.bottom_space, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemPhotoSensorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemPhotoSensorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: bottom space is slot 8 and top space slot 6,
        // and the error view is slot 4 while the name view is slot 3.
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
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvDegrees.setTag(null);
        this.tvError.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This sets bit 1 alone and drops a pending bit 0; 0x2 & 0x3 is still non-zero, so
                // the next pass rewrites everything.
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
        // 1 is the id of the model variable
        if (1 == variableId) {
            // The model variable id here is 1, not 2 as in the permission bindings, and
            // notifyPropertyChanged in setModel uses the same 1.
            setModel((com.dordatec.gulfstream.viewmodels.PhotoSensorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.dordatec.gulfstream.viewmodels.PhotoSensorViewModel Model) {
        mModel = Model;
        synchronized(this) {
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
            // Flags are copied and cleared together under the lock, so a setModel call during this
            // pass leaves fresh bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable viewModelIcon = null;
        java.lang.String viewModelDegrees = null;
        int viewModelNameMaxLines = 0;
        java.lang.String viewModelName = null;
        android.graphics.drawable.Drawable viewModelGetIcon = null;
        java.lang.String viewModelDegreesAndroidxDatabindingViewDataBindingSafeUnboxViewModelHasTemperature = null;
        java.lang.Boolean viewModelHasAlarm = null;
        int viewModelStateColor = 0;
        int viewModelNameMaxLinesAndroidxDatabindingViewDataBindingSafeUnboxViewModelNameMaxLines = 0;
        java.lang.Boolean viewModelHasTemperature = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelHasTemperature = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelHasAlarm = false;
        // The local named viewModel holds mModel, the model variable.
        com.dordatec.gulfstream.viewmodels.PhotoSensorViewModel viewModel = mModel;
        java.lang.String viewModelState = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With no model, the strings and icon stay null, stateColor and nameMaxLines stay
                // 0, and both Boolean flags stay null.
                if (viewModel != null) {
                    // read viewModel.icon
                    viewModelIcon = viewModel.getIcon();
                    // read viewModel.stateColor
                    viewModelStateColor = viewModel.getStateColor();
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                    // read viewModel.degrees
                    viewModelDegrees = viewModel.getDegrees();
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                    // read viewModel.nameMaxLines
                    viewModelNameMaxLines = viewModel.getNameMaxLines();
                    // read viewModel.hasTemperature
                    viewModelHasTemperature = viewModel.getHasTemperature();
                    // read viewModel.hasAlarm
                    viewModelHasAlarm = viewModel.getHasAlarm();
                }
                viewModelDegreesAndroidxDatabindingViewDataBindingSafeUnboxViewModelHasTemperature = viewModelDegrees;
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasTemperature)
                androidxDatabindingViewDataBindingSafeUnboxViewModelHasTemperature = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasTemperature);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasAlarm)
                androidxDatabindingViewDataBindingSafeUnboxViewModelHasAlarm = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasAlarm);
                viewModelNameMaxLinesAndroidxDatabindingViewDataBindingSafeUnboxViewModelNameMaxLines = viewModelNameMaxLines;
                viewModelGetIcon = viewModelIcon;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.briletec.databinding.BindingAdapterKt.setImageViewResource(this.ivIcon, viewModelGetIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDegrees, viewModelDegreesAndroidxDatabindingViewDataBindingSafeUnboxViewModelHasTemperature);
            // The flag is negated: a hasTemperature of true passes false, while false or null
            // passes true; the two trailing options are null.
            com.briletec.databinding.AnimBindingAdapterKt.setFadeVisibility(this.tvDegrees, !(androidxDatabindingViewDataBindingSafeUnboxViewModelHasTemperature), (java.lang.Boolean)null, (java.lang.Long)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvError, viewModelState);
            // With no model this is 0, which as an ARGB colour int is fully transparent.
            this.tvError.setTextColor(viewModelStateColor);
            // hasAlarm is passed without negation, so a null or false flag passes false.
            com.briletec.databinding.AnimBindingAdapterKt.setFadeVisibility(this.tvError, androidxDatabindingViewDataBindingSafeUnboxViewModelHasAlarm, (java.lang.Boolean)null, (java.lang.Long)null);
            // With no model the limit is 0; the line limit is applied before the text.
            this.tvName.setMaxLines(viewModelNameMaxLinesAndroidxDatabindingViewDataBindingSafeUnboxViewModelNameMaxLines);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelName);
        }
    }
    // dirty flags: bit 0 is the model, bit 1 forces a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
