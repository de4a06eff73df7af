/*
 * Keeps a Material text field in step with an EditTextViewModel in both directions. setViewModel
 * and invalidateAll set bits in mDirtyFlags under the object's lock and request a rebind.
 * executeBindings takes and clears those bits, reads hint, text, enabled state, error, max length
 * and helper text, and pushes them onto the TextInputLayout and the TextInputEditText. In the
 * other direction, tvTextandroidTextAttrChanged is installed as a text watcher and copies typed
 * text back into the model.
 */
package com.dordatec.gulfstream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dordatec.gulfstream.R;

public class ItemEditTextBindingImpl extends ItemEditTextBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view needs lookup by id: all three views carry binding tags, so mapBindings fills
        // slots 0 to 2 from those tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView1;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers
    // Two-way text: what the user types goes back into viewModel.text.
    private androidx.databinding.InverseBindingListener tvTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvText);
            com.dordatec.gulfstream.viewmodels.EditTextViewModel viewModel = mViewModel;
            // Nothing is stored while no view model is set.
            if (viewModel != null) {
                viewModel.setText(callbackArg_0);
            }
        }
    };

    public ItemEditTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemEditTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            );
        this.clContent.setTag(null);
        // Slot 1 holds the TextInputLayout, which has no public field; only executeBindings sets
        // its hint, helper text, error and enabled state.
        this.mboundView1 = (com.google.android.material.textfield.TextInputLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvText.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks everything as stale, and it is the only bit that installs the text
                // watcher in executeBindings. The watcher is therefore attached on the first pass
                // after construction and after any later invalidateAll.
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
        // Id 2 is the only variable this layout accepts; any other id leaves the binding untouched
        // and returns false.
        if (2 == variableId) {
            setViewModel((com.dordatec.gulfstream.viewmodels.EditTextViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dordatec.gulfstream.viewmodels.EditTextViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the binding are told at once that the viewModel property changed, while the
        // views themselves change only on the rebind requested next.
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
        java.lang.String viewModelHint = null;
        java.lang.String viewModelText = null;
        boolean viewModelIsEnabled = false;
        java.lang.String viewModelError = null;
        int viewModelMaxLength = 0;
        java.lang.String viewModelHelpText = null;
        boolean viewModelHelperTextEnabled = false;
        com.dordatec.gulfstream.viewmodels.EditTextViewModel viewModel = mViewModel;

        // Mask 0x3 covers both the view-model bit and the invalidate bit, so either one rereads
        // every value. Example: after construction plus setViewModel the flags are 0x3, so both
        // blocks run. A later setViewModel alone gives 0x1, which refreshes the values but leaves
        // the watcher as it is.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null view model the defaults stay: null hint, text, error and helper
                // text, helper text off, max length 0 and enabled false, so both the field and its
                // layout end up disabled.
                if (viewModel != null) {
                    // read viewModel.hint
                    viewModelHint = viewModel.getHint();
                    // read viewModel.text
                    viewModelText = viewModel.getText();
                    // read viewModel.isEnabled
                    viewModelIsEnabled = viewModel.isEnabled();
                    // read viewModel.error
                    viewModelError = viewModel.getError();
                    // read viewModel.maxLength
                    viewModelMaxLength = viewModel.getMaxLength();
                    // read viewModel.helpText
                    viewModelHelpText = viewModel.getHelpText();
                    // read viewModel.helperTextEnabled
                    viewModelHelperTextEnabled = viewModel.getHelperTextEnabled();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.mboundView1.setHint(viewModelHint);
            this.mboundView1.setHelperTextEnabled(viewModelHelperTextEnabled);
            this.mboundView1.setHelperText(viewModelHelpText);
            com.briletec.databinding.BindingAdapterKt.setError(this.mboundView1, viewModelError);
            this.mboundView1.setEnabled(viewModelIsEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvText, viewModelText);
            this.tvText.setEnabled(viewModelIsEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.tvText, viewModelMaxLength);
        }
        // Only the invalidate bit reaches here, so the watcher is not reinstalled on each
        // view-model change. Only the inverse listener is passed; the before, on and after
        // callbacks are null.
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, tvTextandroidTextAttrChanged);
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
