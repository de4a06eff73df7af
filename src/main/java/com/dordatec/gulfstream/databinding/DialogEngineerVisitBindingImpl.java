/*
 * Connects the engineer-visit dialog layout to an EngineerVisitDialogViewModel. The constructor
 * collects the layout's views into numbered slots. Replacing the view model or calling
 * invalidateAll sets a dirty bit and asks for a rebind. executeBindings then takes and clears
 * those bits, reads the model's day list, time list and flags once, and pushes them to the confirm
 * button, the two groups and the two RecyclerViews. Bit 0x1 means the view model was replaced and
 * bit 0x2 means a full rebind; both lead to the same single pass, and the methods read and write
 * mDirtyFlags under the instance lock.
 */
package com.dordatec.gulfstream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.dordatec.gulfstream.R;

public class DialogEngineerVisitBindingImpl extends DialogEngineerVisitBinding {

    /**
     * No included layouts exist, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; these views, in slots 6 to 13, are
        // located by id alone, while slots 0 to 5 are the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_content, 6);
        sViewsWithIds.put(R.id.tv_enter_data, 7);
        sViewsWithIds.put(R.id.tv_loading_data, 8);
        sViewsWithIds.put(R.id.lottie_animation_load, 9);
        sViewsWithIds.put(R.id.tv_available_time, 10);
        sViewsWithIds.put(R.id.progress_view, 11);
        sViewsWithIds.put(R.id.btn_no_time, 12);
        sViewsWithIds.put(R.id.space, 13);
    }
    // views
    @NonNull
    private final Group mboundView2;

    /**
     * Allocates 14 slots: the six tag-located views in slots 0 to 5 plus the eight id-mapped views
     * in slots 6 to 13, then hands the filled array to the private constructor.
     */
    public DialogEngineerVisitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DialogEngineerVisitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to the type the base constructor expects, in that constructor's
        // parameter order; a local field count of 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.constraintlayout.widget.Group) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (android.view.View) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.Space) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            );
        this.btnConfirm.setTag(null);
        this.coordinator.setTag(null);
        this.groupEmpty.setTag(null);
        // The group in slot 2 is not passed to the base, so it is kept here for executeBindings to
        // toggle.
        this.mboundView2 = (androidx.constraintlayout.widget.Group) bindings[2];
        this.mboundView2.setTag(null);
        this.rvDays.setTag(null);
        this.rvTimes.setTag(null);
        // Registers this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // The first pass is a full rebind, so every bound view gets a value even before a view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: executeBindings tests both bits with one mask, so the
                // 0x2 bit alone already triggers the whole pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from either setViewModel or invalidateAll, means executeBindings has
            // not yet run for it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted, the same id setViewModel announces; any other id returns
        // false so the caller can tell the variable was not applied.
        if (2 == variableId) {
            setViewModel((com.dordatec.gulfstream.viewmodels.report.EngineerVisitDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dordatec.gulfstream.viewmodels.report.EngineerVisitDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The view-model bit is set before the rebind is requested, so the coming pass reads
            // the new model; a null model is accepted and then pushes default values.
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
        // Snapshots and clears the flags in one locked step, so a change that arrives during this
        // pass sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsProcess = false;
        java.util.List<com.dordatec.gulfstream.viewmodels.reports.VisitTimeViewModel> viewModelCurrentTimes = null;
        java.util.ArrayList<com.dordatec.gulfstream.viewmodels.reports.VisitDayViewModel> viewModelVisitsViewModels = null;
        com.dordatec.gulfstream.viewmodels.report.EngineerVisitDialogViewModel viewModel = mViewModel;
        boolean viewModelHasVisitsInfo = false;
        boolean viewModelCanAccessTimesInCurrentDay = false;
        boolean viewModelCanAccessTime = false;

        // Mask 0x3 covers both bits; with a null model every local keeps its default, so the
        // confirm button is disabled and both lists receive null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.currentTimes
                    viewModelCurrentTimes = viewModel.getCurrentTimes();
                    // read viewModel.visitsViewModels
                    viewModelVisitsViewModels = viewModel.getVisitsViewModels();
                    // read viewModel.isProcess
                    viewModelIsProcess = viewModel.isProcess();
                    // read viewModel.canAccessTimesInCurrentDay
                    viewModelCanAccessTimesInCurrentDay = viewModel.getCanAccessTimesInCurrentDay();
                    // read viewModel.hasVisitsInfo
                    viewModelHasVisitsInfo = viewModel.getHasVisitsInfo();
                    // read viewModel.canAccessTime
                    viewModelCanAccessTime = viewModel.getCanAccessTime();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Visibility follows canAccessTime while the enabled state follows
            // canAccessTimesInCurrentDay, so the two can differ; for example, canAccessTime true
            // with canAccessTimesInCurrentDay false leaves the button disabled.
            this.btnConfirm.setEnabled(viewModelCanAccessTimesInCurrentDay);
            com.briletec.databinding.BindingAdapterKt.setVisibility(this.btnConfirm, viewModelCanAccessTime);
            com.briletec.databinding.BindingAdapterKt.setPresence(this.groupEmpty, viewModelIsProcess);
            com.briletec.databinding.BindingAdapterKt.setVisibility(this.mboundView2, viewModelHasVisitsInfo);
            com.briletec.databinding.BindingAdapterKt.setItems(this.rvDays, viewModelVisitsViewModels);
            com.briletec.databinding.BindingAdapterKt.setItems(this.rvTimes, viewModelCurrentTimes);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
