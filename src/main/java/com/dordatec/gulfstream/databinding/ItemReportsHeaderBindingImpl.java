/*
 * Drives one view of the reports header, the notification marker, from a ReportsHeaderViewModel.
 * setViewModel and invalidateAll set dirty bits and request a rebind. executeBindings then reads
 * hasUnreadArchiveMessages, turns a null into false, and passes the result to the setPresence
 * adapter. The archive button and the open-reports text are only located and exposed; no value is
 * bound to them here.
 */
package com.dordatec.gulfstream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class ItemReportsHeaderBindingImpl extends ItemReportsHeaderBinding {

    /**
     * No nested layouts are included.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The open-reports text and the archive button are found by id, at slots 2 and 3.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_open_reports, 2);
        sViewsWithIds.put(R.id.btn_archive, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Bit 0x1 marks a view model change and bit 0x2 a full invalidation; starting with all bits
     * set means a pass is pending from construction on.
     */
    private long mDirtyFlags = -1L;
    public ItemReportsHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, the notification view at 1 through its tag, and the two
        // id-mapped views at 2 and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemReportsHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the notification view was found through a tag, so only its tag and the root's are
        // reset.
        this.vNotification.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 passes the 0x3 mask in executeBindings, so the first pass sets the marker's
                // presence even with no view model.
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
            setViewModel((com.dordatec.gulfstream.viewmodels.ReportsHeaderViewModel) variable);
        }
        else {
            // An unknown variable id is ignored, and false reports that nothing was set.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dordatec.gulfstream.viewmodels.ReportsHeaderViewModel ViewModel) {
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
        // No observable fields are registered, so later changes in the view model are not picked
        // up until setViewModel or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step keeps a change made during the pass from
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        boolean viewModelHasUnreadArchiveMessages = false;
        com.dordatec.gulfstream.viewmodels.ReportsHeaderViewModel viewModel = mViewModel;
        // Kept as a Boolean so that a missing view model or a null getter result can be told apart
        // before unboxing.
        java.lang.Boolean viewModelHasUnreadArchiveMessagesJavaLangObjectNull = null;

        if ((dirtyFlags & 0x3L) != 0)  {


            if (viewModel != null) {
                // read viewModel.hasUnreadArchiveMessages
                viewModelHasUnreadArchiveMessagesJavaLangObjectNull = viewModel.getHasUnreadArchiveMessages();
            }


            // safeUnbox turns null into false instead of throwing. Both a null view model and a
            // null getter result therefore give false.
            viewModelHasUnreadArchiveMessages = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasUnreadArchiveMessagesJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The marker's presence follows the flag; with no unread archive messages, or no view
            // model, false is passed.
            com.briletec.databinding.BindingAdapterKt.setPresence(this.vNotification, viewModelHasUnreadArchiveMessages);
        }
    }

}
