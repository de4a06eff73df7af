/*
 * Fills the item_reports views from a ReportViewModel and the Report it exposes. setViewModel and
 * invalidateAll set dirty bits and request a rebind. executeBindings takes and clears those bits
 * under the lock, then reads the view model and then its Report, so a missing view model also
 * leaves the Report null. The badge gets both its text and its visibility from the view model. The
 * title and preview come from the Report.
 */
package com.dordatec.gulfstream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class ItemReportsBindingImpl extends ItemReportsBinding {

    /**
     * No nested layouts are included.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the card is found by id, at slot 5; the other bound views are located through binding
     * tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_report, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Bit 0x1 marks a view model change and bit 0x2 a full invalidation. Starting with all bits
     * set makes the binding report pending work from construction on.
     */
    private long mDirtyFlags = -1L;
    public ItemReportsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0, the title, time, message and badge views at 1 to 4, and the
        // card at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemReportsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // After mapping, the root and the four text views have their lookup tags reset to null.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBadge.setTag(null);
        this.tvMessage.setTag(null);
        this.tvTime.setTag(null);
        this.tvTitle.setTag(null);
        // Invalidating right away makes the first pass set every text, even to null, before any
        // view model is given.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A value of 0x2 is enough because executeBindings checks the combined mask 0x3.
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
        // 2 is the binding id of the "viewModel" variable
        if (2 == variableId) {
            setViewModel((com.dordatec.gulfstream.viewmodels.ReportViewModel) variable);
        }
        else {
            // An unknown variable id is ignored, and false reports that nothing was set.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dordatec.gulfstream.viewmodels.ReportViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports a change to variable id 2, the id matched in setVariable.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so only setViewModel or invalidateAll leads to new
        // values.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared in one locked step, so a change made during the pass
            // triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        java.lang.String viewModelFullFormat = null;
        int viewModelUnreadMessageVisibility = 0;
        java.lang.String modelPreview = null;
        java.lang.String modelTitle = null;
        java.lang.String viewModelFormattedUnreadMessage = null;
        // Reading the view model once keeps the pass on one instance. The Report is reached only
        // through it.
        com.dordatec.gulfstream.viewmodels.ReportViewModel viewModel = mViewModel;
        com.dordatec.gulfstream.models.reports.Report model = null;

        // With a null view model every string stays null and the visibility stays 0, which is
        // View.VISIBLE, so the badge is shown with no text.
        if ((dirtyFlags & 0x3L) != 0)  {


            if (viewModel != null) {
                // read viewModel.model
                model = viewModel.getModel();
                // read viewModel.fullFormat
                viewModelFullFormat = viewModel.getFullFormat();
                // read viewModel.unreadMessageVisibility
                viewModelUnreadMessageVisibility = viewModel.getUnreadMessageVisibility();
                // read viewModel.formattedUnreadMessage
                viewModelFormattedUnreadMessage = viewModel.getFormattedUnreadMessage();
            }


            // A view model whose getModel returns null leaves the title and preview null, while
            // the badge and time still come from the view model.
            if (model != null) {
                // read model.title
                modelTitle = model.getTitle();
                // read model.preview
                modelPreview = model.getPreview();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBadge, viewModelFormattedUnreadMessage);
            // The int goes straight to setVisibility, so the view model must supply View.VISIBLE,
            // INVISIBLE or GONE.
            this.tvBadge.setVisibility(viewModelUnreadMessageVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMessage, modelPreview);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, viewModelFullFormat);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, modelTitle);
        }
    }

}
