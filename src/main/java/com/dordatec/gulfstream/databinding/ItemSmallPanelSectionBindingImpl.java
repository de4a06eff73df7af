/*
 * Binds a SmallPanelSectionViewModel to a panel-section row. The public constructor maps the
 * inflated view tree into an eight-slot array, hands the bound views to the base class and forces
 * a first rebind. setModel and invalidateAll only set bits in mDirtyFlags, guarded by this
 * object's monitor, and ask for a rebind. executeBindings later snapshots and clears those bits,
 * reads the model once, and pushes the icon, name, selection state and animation durations into
 * the views. No observable fields are registered, so changes made inside the model reach the views
 * only through another setModel or invalidateAll call.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.dordatec.gulfstream.R;

public class ItemSmallPanelSectionBindingImpl extends ItemSmallPanelSectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Layout ids of views that have an id but no binding expression, each with the array slot it
     * fills. These slots come after the five bound views at 0 to 4, which is why mapBindings is
     * asked for eight entries.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_section, 5);
        sViewsWithIds.put(R.id.left_space, 6);
        sViewsWithIds.put(R.id.right_space, 7);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemSmallPanelSectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemSmallPanelSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 5, 6 and 7 come only from the id table above, and slots 0 to 4 are the tagged
        // views. The 0 tells the base class there are no observable fields to watch.
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[5], (androidx.appcompat.widget.AppCompatImageView) bindings[3], (View) bindings[6], (View) bindings[7], (View) bindings[1], (MaterialTextView) bindings[4], (MaterialTextView) bindings[2]);
        // Clearing the tags removes the binding markers the layout put on each bound view once it
        // has been mapped. The id-only views at 5 to 7 carry no marker and are skipped.
        this.ivStatus.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.selection.setTag(null);
        this.tvName.setTag(null);
        this.tvSelectedName.setTag(null);
        // Records this binding on the root so that a later bind of the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough here: 0x2 alone passes the 0x3 test in
            // executeBindings, so every view is rebound.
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
        // 1 is the id of the "model" variable
        if (1 == variableId) {
            setModel((com.dordatec.gulfstream.viewmodels.SmallPanelSectionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.dordatec.gulfstream.viewmodels.SmallPanelSectionViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 1 changed before the rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields were registered, so a change inside the model
        // never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int modelIcon = 0;
        boolean modelIsSelected = false;
        java.lang.String modelName1 = null;
        boolean modelIsNotSelected = false;
        long modelRedDurationMillis = 0;
        boolean modelIsSelected1 = false;
        long modelGrayDurationMillis = 0;
        // The bits are read and zeroed under the same lock that setModel uses. A setModel that
        // lands during a rebind therefore sets a fresh bit and triggers another pass instead of
        // being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dordatec.gulfstream.viewmodels.SmallPanelSectionViewModel model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model the defaults stay: icon 0, name null, both durations 0 and
                // isSelected false, so modelIsNotSelected becomes true.
                if (model != null) {
                    // read model.redDurationMillis
                    modelRedDurationMillis = model.getRedDurationMillis();
                    // read model.grayDurationMillis
                    modelGrayDurationMillis = model.getGrayDurationMillis();
                    // read model.icon
                    modelIcon = model.getIcon();
                    // read model.isSelected
                    modelIsSelected1 = model.isSelected();
                    // read model.name
                    modelName1 = model.getName();
                }
                // read model.isSelected
                modelIsSelected = modelIsSelected1;


                // read !model.isSelected
                modelIsNotSelected = !modelIsSelected1;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The not-selected state drives ivStatus and tvName with the gray duration, and the
            // selected state drives selection and tvSelectedName with the red one. For example,
            // isSelected true passes false to the ivStatus and tvName adapters and true to the
            // other two.
            com.briletec.databinding.BindingAdapterKt.setImageViewResource(this.ivStatus, modelIcon);
            com.briletec.databinding.AnimBindingAdapterKt.setScaleVisibility(this.ivStatus, modelIsNotSelected, null, modelGrayDurationMillis);
            com.briletec.databinding.AnimBindingAdapterKt.setFadeVisibility(this.selection, modelIsSelected, null, modelRedDurationMillis);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, modelName1);
            com.briletec.databinding.AnimBindingAdapterKt.setFadeVisibility(this.tvName, modelIsNotSelected, null, modelGrayDurationMillis);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSelectedName, modelName1);
            com.briletec.databinding.AnimBindingAdapterKt.setFadeVisibility(this.tvSelectedName, modelIsSelected, null, modelRedDurationMillis);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
