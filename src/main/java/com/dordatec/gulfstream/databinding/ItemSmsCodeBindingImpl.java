/*
 * Binds an SmsCodeViewModel to an SMS-code row that shows either an action button or a
 * remaining-time pair of text views. The constructor maps five slots, clears the tags and
 * invalidates. setViewModel sets bit 0x1 and asks for a rebind. executeBindings clears the bits
 * under the lock, reads timerIsActive and remainTimeStr once, and sets the presence of each view
 * from them. The model's own properties are not observed, so a new remainTimeStr appears on screen
 * only after setViewModel or invalidateAll runs again.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dordatec.gulfstream.R;

public class ItemSmsCodeBindingImpl extends ItemSmsCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // progress_view has an id but no binding expression, so it is mapped into slot 4, after
        // the four tagged views at 0 to 3.
        sViewsWithIds.put(R.id.progress_view, 4);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemSmsCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemSmsCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the constructor parameters: 1 is btnAction, 4 progressView, 2
        // tvRemainsTime and 3 tvRemainsTimeValue. As an id-only view, progressView gets no setTag
        // call below.
        super(bindingComponent, root, 0, (MaterialButton) bindings[1], (View) bindings[4], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3]);
        this.btnAction.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvRemainsTime.setTag(null);
        this.tvRemainsTimeValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the 0x2 bit, which passes the 0x3 test in executeBindings and so refreshes
            // every view.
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
            // A value of any other type makes this cast throw ClassCastException.
            setViewModel((com.dordatec.gulfstream.viewmodels.objects.SmsCodeViewModel) variable);
        } else {
            // Any other id leaves the binding untouched and reports false.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dordatec.gulfstream.viewmodels.objects.SmsCodeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that variable 2 changed, then schedules the rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing inside the view model marks this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean viewModelTimerIsActive = false;
        boolean viewModelTimerIsNotActive = false;
        java.lang.String viewModelRemainTimeStr = null;
        // Snapshotting and zeroing under the lock means a setViewModel during this pass sets a new
        // bit and leads to another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dordatec.gulfstream.viewmodels.objects.SmsCodeViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null view model, timerIsActive stays false and the text stays null. As a
                // result btnAction gets true and both time views get false.
                if (viewModel != null) {
                    // read viewModel.timerIsActive
                    viewModelTimerIsActive = viewModel.getTimerIsActive();
                    // read viewModel.remainTimeStr
                    viewModelRemainTimeStr = viewModel.getRemainTimeStr();
                }


                // read !viewModel.timerIsActive
                viewModelTimerIsNotActive = !viewModelTimerIsActive;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // btnAction takes the negation while the two time views take timerIsActive itself. For
            // example, true gives the button false and the time views true.
            com.briletec.databinding.BindingAdapterKt.setPresence(this.btnAction, viewModelTimerIsNotActive);
            com.briletec.databinding.BindingAdapterKt.setPresence(this.tvRemainsTime, viewModelTimerIsActive);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRemainsTimeValue, viewModelRemainTimeStr);
            com.briletec.databinding.BindingAdapterKt.setPresence(this.tvRemainsTimeValue, viewModelTimerIsActive);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
