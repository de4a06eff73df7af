/*
 * Binds a SubUserViewModel to a sub-user row holding an avatar, a name, a login line and a text
 * view whose presence follows confirmAwaitingIsEnabled. The constructor maps six slots, clears the
 * tags on bound views and invalidates. setViewModel and invalidateAll set bits in mDirtyFlags
 * under the monitor and request a rebind. executeBindings consumes those bits and reads the four
 * values once. Nothing inside the model is observed, so it must be set again for changes to show.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class ItemSubUserBindingImpl extends ItemSubUserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // arrow has an id but no binding expression, so it fills slot 5 after the five tagged
        // views.
        sViewsWithIds.put(R.id.arrow, 5);
    }

    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;

    public ItemSubUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemSubUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // clContent is slot 0, the root view itself, so no separate root field is kept. Slot 1 is
        // ivAvatar, 3 is tvEmail and 2 is tvName.
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatImageView) bindings[5], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (com.google.android.material.imageview.ShapeableImageView) bindings[1], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2]);
        this.clContent.setTag(null);
        this.ivAvatar.setTag(null);
        // The text view in slot 4 has a binding expression but no id, so this class is the only
        // place that holds it.
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvEmail.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The 0x2 bit alone satisfies the 0x3 test in executeBindings, so every view is refreshed.
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 2 is the id of the "viewModel" variable
        if (2 == variableId) {
            // Throws ClassCastException if the value is not a SubUserViewModel.
            setViewModel((com.dordatec.gulfstream.viewmodels.SubUserViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dordatec.gulfstream.viewmodels.SubUserViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding about variable 2 before scheduling the rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields were registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        com.dordatec.gulfstream.models.Icon viewModelIcon = null;
        java.lang.String viewModelName = null;
        boolean viewModelConfirmAwaitingIsEnabled = false;
        java.lang.String viewModelLogin = null;
        // The bits are taken and cleared under the lock used by setViewModel, so a concurrent set
        // is never lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dordatec.gulfstream.viewmodels.SubUserViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null view model, icon, name and login stay null and
                // confirmAwaitingIsEnabled stays false, so the slot-4 view's presence is set to
                // false.
                if (viewModel != null) {
                    // read viewModel.icon
                    viewModelIcon = viewModel.getIcon();
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                    // read viewModel.confirmAwaitingIsEnabled
                    viewModelConfirmAwaitingIsEnabled = viewModel.getConfirmAwaitingIsEnabled();
                    // read viewModel.login
                    viewModelLogin = viewModel.getLogin();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Only the icon is passed to setIcon. Every other parameter of that adapter is null.
            com.dordatec.gulfstream.adapters.DatabindingAdaptersKt.setIcon(this.ivAvatar, viewModelIcon, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            com.briletec.databinding.BindingAdapterKt.setPresence(this.mboundView4, viewModelConfirmAwaitingIsEnabled);
            // The login goes into tvEmail and the name into tvName.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEmail, viewModelLogin);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
