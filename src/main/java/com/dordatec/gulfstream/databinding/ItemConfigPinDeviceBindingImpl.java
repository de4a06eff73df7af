/*
 * Binds the pinned-device setup row: a view model supplies the action icon drawable, its colour
 * and the device whose label fills the text view. setViewModel stores the model, sets dirty bit
 * 0x1 and schedules a rebind, while invalidateAll sets bit 0x2 for a full refresh. executeBindings
 * takes the flags under the lock and reads the model only when either bit is set. It then pushes
 * the icon, tint and label to the views. The drag handle is found by id and holds no binding.
 */
package com.dordatec.gulfstream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dordatec.gulfstream.R;

public class ItemConfigPinDeviceBindingImpl extends ItemConfigPinDeviceBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The drag handle has an id but no bound value, so mapBindings locates it by id and puts
        // it in slot 3. Slots 0 to 2 hold the root, the action icon and the label text view.
        sViewsWithIds.put(R.id.btn_drag_and_drop, 3);
    }
    // views
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView2;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemConfigPinDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemConfigPinDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        // Clearing these tags after mapping returns each bound view's tag to normal use.
        this.clContent.setTag(null);
        this.ivIconConfigAction.setTag(null);
        this.mboundView2 = (com.google.android.material.textview.MaterialTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No variable sets bit 0x2, so it stands for a rebind of everything. The
                // constructor's call makes the first frame bind even before a view model arrives.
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
        // Id 2 is the same id that setViewModel passes to notifyPropertyChanged. Any other id
        // returns false, which tells the caller this layout has no such variable.
        if (2 == variableId) {
            setViewModel((com.dordatec.gulfstream.viewmodels.pinned.ConfigPinDeviceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dordatec.gulfstream.viewmodels.pinned.ConfigPinDeviceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps any bit already pending: if invalidateAll set 0x2 and no pass has run yet,
            // the flags become 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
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
        android.graphics.drawable.Drawable viewModelConfigActionSrc = null;
        java.lang.Integer viewModelConfigActionColor = null;
        com.dordatec.gulfstream.models.devices.BaseDevice viewModelDevice = null;
        java.lang.String viewModelDeviceLabel = null;
        android.content.res.ColorStateList viewModelConfigActionTint = null;
        com.dordatec.gulfstream.viewmodels.pinned.ConfigPinDeviceViewModel viewModel = mViewModel;

        // Mask 0x3 covers both bits, so either a new view model or a full invalidation rereads all
        // three values.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null view model every value stays null, so the icon, tint and label are
                // all set to null.
                if (viewModel != null) {
                    // read viewModel.configActionSrc
                    viewModelConfigActionSrc = viewModel.getConfigActionSrc();
                    // read viewModel.configActionColor
                    viewModelConfigActionColor = viewModel.getConfigActionColor();
                    // read viewModel.device
                    viewModelDevice = viewModel.getDevice();
                }
                viewModelDeviceLabel = viewModelDevice != null ? viewModelDevice.getLabel() : null;
                // A non-null colour int becomes a single-colour ColorStateList for the tint. A
                // null colour leaves the tint null.
                viewModelConfigActionTint = viewModelConfigActionColor != null ? android.content.res.ColorStateList.valueOf(viewModelConfigActionColor) : null;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            com.briletec.databinding.BindingAdapterKt.setImageViewResource(this.ivIconConfigAction, viewModelConfigActionSrc);
            androidx.core.widget.ImageViewCompat.setImageTintList(this.ivIconConfigAction, viewModelConfigActionTint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelDeviceLabel);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
