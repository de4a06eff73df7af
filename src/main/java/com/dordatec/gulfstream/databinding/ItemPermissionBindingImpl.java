/*
 * Implements two-way binding between a UserPermission and one switch. executeBindings writes the
 * model's name and active flag to the switch, and a checked-change listener writes the user's
 * toggle back through setActive. Bit 0x1 of mDirtyFlags marks a new model and bit 0x2 a full
 * invalidation. Only the full invalidation installs the listener, so it is attached on the first
 * bind and again after each invalidateAll. The model itself is not observed, so changes made
 * elsewhere reach the switch only on the next setModel or invalidateAll.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.models.permissions.UserPermission;

public class ItemPermissionBindingImpl extends ItemPermissionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener btnPermissionandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write the switch's checked state back to model.active
            boolean checked = btnPermission.isChecked();
            UserPermission model = mModel;
            if (model != null) {
                model.setActive(checked);
            }
        }
    };

    public ItemPermissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root at 0 and the switch at 1, both found by their binding tags, since no
        // view is mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemPermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[1]
            );
        this.btnPermission.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (1 == variableId) {
            setModel((com.dordatec.gulfstream.models.permissions.UserPermission) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.dordatec.gulfstream.models.permissions.UserPermission Model) {
        this.mModel = Model;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelName = null;
        // Stays false for a null model, so the switch ends up unchecked and its text cleared.
        boolean modelIsActive = false;
        com.dordatec.gulfstream.models.permissions.UserPermission model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.name
                    modelName = model.getName();
                    // read model.isActive
                    modelIsActive = model.isActive();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // On the first bind, setChecked runs before the listener below is installed, so the
            // model's value is not echoed back. On later binds, a differing value fires the
            // listener, which calls setActive with that same value.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.btnPermission, modelIsActive);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnPermission, modelName);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // No extra OnCheckedChangeListener is supplied; the adapter wraps only the inverse
            // listener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.btnPermission, (android.widget.CompoundButton.OnCheckedChangeListener)null, btnPermissionandroidCheckedAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
