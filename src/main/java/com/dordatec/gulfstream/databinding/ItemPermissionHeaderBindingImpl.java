/*
 * Binds the permission-header item layout to a SubUserHeaderViewModel. The constructor places the
 * layout's views in an eight-slot array and passes six of them to the superclass. It keeps the
 * root and the object text field itself, then calls invalidateAll so a first pass runs. Setting
 * the model through setViewModel or setVariable marks bit 0 dirty and requests a rebind.
 * executeBindings then copies the model's login, icon, name and object name to the avatar and
 * three text views, using null for each when no model is set.
 */
package com.dordatec.gulfstream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordatec.gulfstream.R;

public class ItemPermissionHeaderBindingImpl extends ItemPermissionHeaderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The input layout and the two rights labels are found by id into slots 5 to 7, and
        // executeBindings never writes to them.
        sViewsWithIds.put(R.id.il_object, 5);
        sViewsWithIds.put(R.id.tv_rights_user, 6);
        sViewsWithIds.put(R.id.tv_rights_user_info, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText objectEditText;

    public ItemPermissionHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemPermissionHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: the name view is slot 2 and the login view slot
        // 3, so swapping these casts would put text in the wrong view.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        // Tags are reset only on the views executeBindings writes: the avatar, root, object field,
        // login and name.
        this.ivAvatar.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The edit text inside the object input layout is held here rather than in the superclass,
        // and it receives the model's objectName.
        this.objectEditText = (com.google.android.material.textfield.TextInputEditText) bindings[4];
        this.objectEditText.setTag(null);
        this.tvLogin.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces any pending bits with 0x2; since 0x2 & 0x3 is non-zero, every view
                // is rewritten on the next pass.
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
        // 2 is the id of the viewModel variable
        if (2 == variableId) {
            // An argument that is not a SubUserHeaderViewModel throws ClassCastException; null is
            // accepted.
            setViewModel((com.dordatec.gulfstream.viewmodels.SubUserHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dordatec.gulfstream.viewmodels.SubUserHeaderViewModel ViewModel) {
        mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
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
            // Copy and clear happen under one lock, so a model set during this pass marks new bits
            // and triggers a further pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLogin = null;
        com.dordatec.gulfstream.viewmodels.SubUserHeaderViewModel viewModel = mViewModel;
        com.dordatec.gulfstream.models.Icon viewModelIcon = null;
        java.lang.String viewModelName = null;
        java.lang.String viewModelObjectName = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // All four getters are read together because any dirty bit rewrites all four
                // views; with a null model each value stays null.
                if (viewModel != null) {
                    // read viewModel.login
                    viewModelLogin = viewModel.getLogin();
                    // read viewModel.icon
                    viewModelIcon = viewModel.getIcon();
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                    // read viewModel.objectName
                    viewModelObjectName = viewModel.getObjectName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Only the icon is supplied, and every other option of setIcon is passed as null.
            com.dordatec.gulfstream.adapters.DatabindingAdaptersKt.setIcon(this.ivAvatar, viewModelIcon, null, (android.widget.ImageView.ScaleType)null, (android.widget.ImageView.ScaleType)null, null, (android.widget.ImageView.ScaleType)null, (java.lang.Integer)null, (java.lang.Boolean)null, (java.lang.Boolean)null, (com.briletec.requests.ui.IndicatorMode)null, (java.lang.Integer)null, (java.lang.Integer)null, (java.lang.Integer)null, (java.lang.Boolean)null, (java.lang.Integer)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.objectEditText, viewModelObjectName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLogin, viewModelLogin);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelName);
        }
    }
    // dirty flags: bit 0 is the view model, bit 1 forces a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
