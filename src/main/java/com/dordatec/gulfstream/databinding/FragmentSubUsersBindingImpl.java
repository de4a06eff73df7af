/*
 * Fills the sub-users screen from a SubUsersViewModel. setViewModel stores the model and raises a
 * dirty bit, and requestRebind schedules executeBindings. That pass reads the model's list,
 * footer, empty text and hasElements flag and pushes them into a Group, the RecyclerView and the
 * info text. There are two dirty bits, 0x1 for a new view model and 0x2 for invalidateAll, and
 * either one runs every binding. Values inside the model are not observed, so a changed model
 * shows only after setViewModel or invalidateAll runs again.
 */
package com.dordatec.gulfstream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class FragmentSubUsersBindingImpl extends FragmentSubUsersBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have ids but no bindings take slots 4 to 8. Slots 0 to 3 hold the root,
        // rvItems, the Group and tvInfo, which are the views executeBindings writes to.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.srl_items, 6);
        sViewsWithIds.put(R.id.iv_empty, 7);
        sViewsWithIds.put(R.id.btn_send_instruction, 8);
    }
    /**
     * The Group in slot 2, which only executeBindings touches, through setPresence.
     */
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView2;

    public FragmentSubUsersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover the five ids above plus the four bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentSubUsersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Clears the tags the layout put on each bound view once mapping has found them.
        this.coordinator.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.Group) bindings[2];
        this.mboundView2.setTag(null);
        this.rvItems.setTag(null);
        this.tvInfo.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first pass binds all views, even when no view model has been set
        // yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags rather than ORing them: 0x2 alone is enough, because
                // executeBindings tests both bits together with the mask 0x3.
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
        // Id 2 is the only variable this binding accepts; any other id leaves the binding
        // unchanged and returns false.
        if (2 == variableId) {
            setViewModel((com.dordatec.gulfstream.viewmodels.SubUsersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dordatec.gulfstream.viewmodels.SubUsersViewModel ViewModel) {
        // The field is written before the dirty bit is set, so the pass that the bit triggers
        // reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that variable 2 changed, using the same id that
        // setVariable accepts.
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
            // Copying and clearing the flags in one locked step means a setViewModel during this
            // pass sets a fresh bit and schedules another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dordatec.gulfstream.viewmodels.SubUsersViewModel viewModel = mViewModel;
        java.util.ArrayList<com.dordatec.gulfstream.viewmodels.SubUserViewModel> viewModelListViewModels = null;
        java.lang.String viewModelEmptyText = null;
        com.dordatec.gulfstream.viewmodels.SubUsersFooterViewModel viewModelFooterViewModel = null;
        boolean viewModelHasElements = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null viewModel every value keeps its default: the list, footer and text
                // stay null and hasElements stays false.
                if (viewModel != null) {
                    // read viewModel.listViewModels
                    viewModelListViewModels = viewModel.getListViewModels();
                    // read viewModel.emptyText
                    viewModelEmptyText = viewModel.getEmptyText();
                    // read viewModel.footerViewModel
                    viewModelFooterViewModel = viewModel.getFooterViewModel();
                    // read viewModel.hasElements
                    viewModelHasElements = viewModel.getHasElements();
                }


                // read !viewModel.hasElements
                viewModelHasElements = !viewModelHasElements;
        }
        // By this point the flag holds the negation of hasElements. A model reporting hasElements
        // true passes false to setPresence, and a null model passes true.
        if ((dirtyFlags & 0x3L) != 0) {

            com.briletec.databinding.BindingAdapterKt.setPresence(this.mboundView2, viewModelHasElements);
            // The footer and the list go to rvItems in one adapter call, and either may be null.
            com.briletec.databinding.BindingAdapterKt.setItems(this.rvItems, viewModelFooterViewModel, viewModelListViewModels);
            // The empty text goes to tvInfo unchanged, including when it is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvInfo, viewModelEmptyText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
