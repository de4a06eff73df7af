/*
 * Two-way binds a ChangeUsernameViewModel to the name field of the change-username layout.
 * executeBindings pushes the model's user name into the edit text and its error into the
 * surrounding input layout, while an inverse listener writes typed text back through setUserName.
 * Bits in mDirtyFlags record what needs refreshing: setViewModel and invalidateAll set them and
 * request a rebind, and executeBindings reads and clears them under the object's lock. The
 * listener is attached only on passes where the full-binding bit 0x2 is set, which only
 * invalidateAll sets.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.viewmodels.ChangeUsernameViewModel;

public class ActivityChangeUsernameBindingImpl extends ActivityChangeUsernameBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view found only by id to its slot in the bindings array; slots 0 to 2 hold the
        // root, the input layout and the edit text, whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.fl_name, 5);
        sViewsWithIds.put(R.id.btn_save, 6);
        sViewsWithIds.put(R.id.progress_view, 7);
    }
    // views
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView2;
    // listeners
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        // Reads the edit text's current string and passes it to the view model.
        @Override
        public void onChange() {
            // Inverse of viewModel.UserName
            //         is viewModel.setUserName((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
            // viewModel
            ChangeUsernameViewModel viewModel =  mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            // Without a view model the typed text is not stored anywhere.
            if (viewModelJavaLangObjectNull) {
                viewModel.setUserName(((java.lang.String) callbackArg_0));
            }
        }
    };
    // State: 0x1 = viewModel changed, 0x2 = initial full binding
    private long mDirtyFlags = -1;

    public ActivityChangeUsernameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: three tagged views at 0 to 2, plus the five id-only views at 3 to 7 listed
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityChangeUsernameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (android.view.View) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        this.coordinator.setTag(null);
        this.ilName.setTag(null);
        this.mboundView2 = (com.google.android.material.textfield.TextInputEditText) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets the full-binding bit so the first pass fills the text and the error and attaches
        // the text listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them in; since executeBindings tests 0x3
                // for data and 0x2 for the listener, this one bit triggers both.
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
        // Id 2 is the same id setViewModel announces through notifyPropertyChanged; any other id
        // returns false to signal the variable is not used here.
        if (2 == variableId) {
            setViewModel((com.dordatec.gulfstream.viewmodels.ChangeUsernameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dordatec.gulfstream.viewmodels.ChangeUsernameViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORs in 0x1 so an already pending full rebind (0x2) is kept, not overwritten.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 local fields, so no observable field is registered and there is
        // nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing under the lock means a change arriving during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelError = null;
        java.lang.String viewModelUserName = null;
        com.dordatec.gulfstream.viewmodels.ChangeUsernameViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null view model both values stay null, so the field text and the error
                // are set to null.
                if (viewModel != null) {
                    // read viewModel.UserName
                    viewModelUserName = viewModel.getUserName();
                    // read viewModel.Error
                    viewModelError = viewModel.getError();
                }
        }
        // Example: after only setViewModel, dirtyFlags is 0x1; 0x1 & 0x3 is nonzero, so text and
        // error refresh, while 0x1 & 0x2 is zero, so the listener setup below is skipped.
        if ((dirtyFlags & 0x3L) != 0) {
            com.briletec.databinding.BindingAdapterKt.setError(this.ilName, viewModelError);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelUserName);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
        }
    }
}
