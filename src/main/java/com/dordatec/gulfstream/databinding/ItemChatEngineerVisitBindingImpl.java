/*
 * Connects a ChatEngineerVisitViewModel to the engineer-visit item views. The constructor collects
 * the views with mapBindings, bits in mDirtyFlags record what changed, and executeBindings reads
 * every model getter and writes the results into the views. setViewModel and invalidateAll only
 * set bits and call requestRebind, so views change later, when ViewDataBinding runs
 * executeBindings, not during the setter. Bit 0x1 marks a new view model and bit 0x2 a full
 * invalidation; either one reapplies every view. mDirtyFlags is read and written only inside
 * synchronized(this) blocks.
 */
package com.dordatec.gulfstream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordatec.gulfstream.R;

public class ItemChatEngineerVisitBindingImpl extends ItemChatEngineerVisitBinding  {

    /**
     * There are no included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression are found by id through this table. Each value is that
        // view's slot in the bindings array, after the tagged views in slots 0 to 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 13);
        sViewsWithIds.put(R.id.barrier, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView1;

    public ItemChatEngineerVisitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the size of the bindings array: slots 0 to 12 hold tagged views, and slots 13 and
        // 14 hold guideline and barrier.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemChatEngineerVisitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no observable fields are tracked. Each cast
        // picks a fixed slot, for example tvStatus from slot 2 and tvTime from slot 12, so the
        // slot numbers must match the layout's tags and sViewsWithIds.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[12]
            );
        // Clears the tags that mapBindings used to find these views, leaving getTag free.
        // guideline and barrier were found by id, and their tags are not touched.
        this.btnChangeTime.setTag(null);
        this.dividerEngineerInfo.setTag(null);
        this.ivEngineer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.card.MaterialCardView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvCarModel.setTag(null);
        this.tvCarNumber.setTag(null);
        this.tvDate.setTag(null);
        this.tvEngineer.setTag(null);
        this.tvEngineerName.setTag(null);
        this.tvPhoneNumber.setTag(null);
        this.tvStatus.setTag(null);
        this.tvTime.setTag(null);
        // Records this binding on the root view, so that DataBindingUtil can later find it from
        // that view.
        setRootTag(root);
        // Schedules the first full bind, so the views show default values even before any view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops the all-ones initial value and leaves only
                // the full-invalidation bit 0x2.
                mDirtyFlags = 0x2L;
        }
        // requestRebind only schedules the work; executeBindings runs later.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flags, and again after each
            // setViewModel or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the variable id used for viewModel, the same id passed to notifyPropertyChanged
        // below. Any other id returns false, and a non-null object of another type fails the cast
        // with ClassCastException.
        if (2 == variableId) {
            setViewModel((com.dordatec.gulfstream.viewmodels.report.ChatEngineerVisitViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dordatec.gulfstream.viewmodels.report.ChatEngineerVisitViewModel ViewModel) {
        // The field is assigned before the flag is set, so the rebind that the flag triggers reads
        // the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps any pending 0x2 bit. A fresh binding that gets setViewModel at once holds
            // flags 0x3 until the next executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered for the property with id 2, the viewModel variable.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setViewModel made while the views are
        // updating sets new bits and causes another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidXDatabindingViewDataBindingSafeUnboxViewModelIsActiveEngineerInfo = false;
        boolean androidXDatabindingViewDataBindingSafeUnboxViewModelIsActiveEngineerInfoWithCar = false;
        boolean androidXDatabindingViewDataBindingSafeUnboxViewModelCarNumberIsNotEmpty = false;
        int androidXDatabindingViewDataBindingSafeUnboxViewModelCardColor = 0;
        java.lang.String viewModelVisitStateFullName = null;
        java.lang.String viewModelEngineerCarInfo = null;
        java.lang.String viewModelEngineerName = null;
        java.lang.String viewModelFormattedDate = null;
        java.lang.String viewModelEngineerPhoneNumber = null;
        boolean androidXDatabindingViewDataBindingSafeUnboxViewModelCarIsNotEmpty = false;
        int androidXDatabindingViewDataBindingSafeUnboxViewModelStrokeColor = 0;
        com.dordatec.gulfstream.models.Icon viewModelEngineerAvatar = null;
        java.lang.String viewModelEngineerCarNumber = null;
        boolean androidXDatabindingViewDataBindingSafeUnboxViewModelIsActiveButtonEditTime = false;
        java.lang.String viewModelEngineerVisitFullDateFormat = null;
        // Reads the field once into a local so the whole pass uses one model, even if setViewModel
        // runs meanwhile.
        com.dordatec.gulfstream.viewmodels.report.ChatEngineerVisitViewModel viewModel = mViewModel;

        // Mask 0x3 covers both bits, so any pending change rereads every getter. With a null
        // viewModel the locals keep their defaults: false, 0 and null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isActiveEngineerInfo
                    androidXDatabindingViewDataBindingSafeUnboxViewModelIsActiveEngineerInfo = viewModel.isActiveEngineerInfo();
                    // read viewModel.isActiveEngineerInfoWithCar
                    androidXDatabindingViewDataBindingSafeUnboxViewModelIsActiveEngineerInfoWithCar = viewModel.isActiveEngineerInfoWithCar();
                    // read viewModel.getCarNumberIsNotEmpty()
                    androidXDatabindingViewDataBindingSafeUnboxViewModelCarNumberIsNotEmpty = viewModel.getCarNumberIsNotEmpty();
                    // read viewModel.getCardColor()
                    androidXDatabindingViewDataBindingSafeUnboxViewModelCardColor = viewModel.getCardColor();
                    // read viewModel.getVisitStateFullName()
                    viewModelVisitStateFullName = viewModel.getVisitStateFullName();
                    // read viewModel.getEngineerCarInfo()
                    viewModelEngineerCarInfo = viewModel.getEngineerCarInfo();
                    // read viewModel.getEngineerName()
                    viewModelEngineerName = viewModel.getEngineerName();
                    // read viewModel.getFormattedDate()
                    viewModelFormattedDate = viewModel.getFormattedDate();
                    // read viewModel.getEngineerPhoneNumber()
                    viewModelEngineerPhoneNumber = viewModel.getEngineerPhoneNumber();
                    // read viewModel.getCarIsNotEmpty()
                    androidXDatabindingViewDataBindingSafeUnboxViewModelCarIsNotEmpty = viewModel.getCarIsNotEmpty();
                    // read viewModel.getStrokeColor()
                    androidXDatabindingViewDataBindingSafeUnboxViewModelStrokeColor = viewModel.getStrokeColor();
                    // read viewModel.getEngineerAvatar()
                    viewModelEngineerAvatar = viewModel.getEngineerAvatar();
                    // read viewModel.getEngineerCarNumber()
                    viewModelEngineerCarNumber = viewModel.getEngineerCarNumber();
                    // read viewModel.isActiveButtonEditTime
                    androidXDatabindingViewDataBindingSafeUnboxViewModelIsActiveButtonEditTime = viewModel.isActiveButtonEditTime();
                    // read viewModel.getEngineerVisitFullDateFormat()
                    viewModelEngineerVisitFullDateFormat = viewModel.getEngineerVisitFullDateFormat();
                }
        }
        // Same mask as above. With a null model every setPresence call gets false, both card
        // colors become 0 (fully transparent), and every text is set to null.
        if ((dirtyFlags & 0x3L) != 0) {

            com.briletec.databinding.BindingAdapterKt.setPresence(this.btnChangeTime, androidXDatabindingViewDataBindingSafeUnboxViewModelIsActiveButtonEditTime);
            com.briletec.databinding.BindingAdapterKt.setPresence(this.dividerEngineerInfo, androidXDatabindingViewDataBindingSafeUnboxViewModelIsActiveEngineerInfoWithCar);
            com.briletec.databinding.BindingAdapterKt.setPresence(this.ivEngineer, androidXDatabindingViewDataBindingSafeUnboxViewModelIsActiveEngineerInfo);
            // Passes the avatar together with the ic_empty_user_painted drawable and the CENTER
            // scale type; the drawable is loaded again on every rebind.
            com.dordatec.gulfstream.adapters.DatabindingAdaptersKt.setIcon(this.ivEngineer, viewModelEngineerAvatar, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivEngineer.getContext(), R.drawable.ic_empty_user_painted), android.widget.ImageView.ScaleType.CENTER, null, null, null, null, null, null, null, null, null, null, null, null);
            this.mboundView1.setCardBackgroundColor(androidXDatabindingViewDataBindingSafeUnboxViewModelCardColor);
            this.mboundView1.setStrokeColor(androidXDatabindingViewDataBindingSafeUnboxViewModelStrokeColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCarModel, viewModelEngineerCarInfo);
            // The text and the presence of tvCarModel come from two separate getters,
            // getEngineerCarInfo and getCarIsNotEmpty, so the view can be present with empty text.
            com.briletec.databinding.BindingAdapterKt.setPresence(this.tvCarModel, androidXDatabindingViewDataBindingSafeUnboxViewModelCarIsNotEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCarNumber, viewModelEngineerCarNumber);
            com.briletec.databinding.BindingAdapterKt.setPresence(this.tvCarNumber, androidXDatabindingViewDataBindingSafeUnboxViewModelCarNumberIsNotEmpty);
            // tvDate gets getEngineerVisitFullDateFormat, while tvTime below gets
            // getFormattedDate.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, viewModelEngineerVisitFullDateFormat);
            // tvEngineer, tvEngineerName, tvPhoneNumber and ivEngineer all follow
            // isActiveEngineerInfo, while dividerEngineerInfo follows isActiveEngineerInfoWithCar,
            // so the divider can be hidden while the engineer info shows.
            com.briletec.databinding.BindingAdapterKt.setPresence(this.tvEngineer, androidXDatabindingViewDataBindingSafeUnboxViewModelIsActiveEngineerInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEngineerName, viewModelEngineerName);
            com.briletec.databinding.BindingAdapterKt.setPresence(this.tvEngineerName, androidXDatabindingViewDataBindingSafeUnboxViewModelIsActiveEngineerInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhoneNumber, viewModelEngineerPhoneNumber);
            com.briletec.databinding.BindingAdapterKt.setPresence(this.tvPhoneNumber, androidXDatabindingViewDataBindingSafeUnboxViewModelIsActiveEngineerInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, viewModelVisitStateFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, viewModelFormattedDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
