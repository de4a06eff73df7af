/*
 * Connects a SuspensionCardModel to the suspension card views. The constructor locates twelve
 * views, clears the tags of the tagged ones, then calls invalidateAll to request the first bind.
 * setModel and invalidateAll each set a bit in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the object's lock and copies the model's values into the
 * views. Both bits lead to the same work: every bound view is rewritten from the current model.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class FragmentSuspensionCardBindingImpl extends FragmentSuspensionCardBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views with an id and no binding expression are found by id; the others by their tags.
    sViewsWithIds = new SparseIntArray();
    // Numbers are slots in the bindings array: ids fill 8 to 11 while tags fill 0 to 7, so the two
    // ranges must not overlap.
    sViewsWithIds.put(R.id.appbar, 8);
    sViewsWithIds.put(R.id.toolbar, 9);
    sViewsWithIds.put(R.id.btn_period_end, 10);
    sViewsWithIds.put(R.id.btn_about_suspension, 11);
  }

  public FragmentSuspensionCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks mapBindings for a 12-slot array, one slot per view the constructor reads, indices 0 to
    // 11.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private FragmentSuspensionCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[8]
        , (com.google.android.material.button.MaterialButton) bindings[11]
        , (com.google.android.material.button.MaterialButton) bindings[6]
        , (com.google.android.material.textfield.TextInputLayout) bindings[10]
        , (com.google.android.material.textfield.TextInputLayout) bindings[2]
        , (com.google.android.material.button.MaterialButton) bindings[7]
        , (com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout) bindings[0]
        , (com.google.android.material.textfield.TextInputEditText) bindings[4]
        , (com.google.android.material.textfield.TextInputEditText) bindings[3]
        , (androidx.appcompat.widget.Toolbar) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        );
    // Clears the lookup tags on the eight tag-mapped views; setRootTag then stores this binding on
    // the root so bind() can find it again.
    this.coordinator.setTag(null);
    this.tvAvailableDays.setTag(null);
    this.btnPeriodStart.setTag(null);
    this.etPeriodStart.setTag(null);
    this.etPeriodEnd.setTag(null);
    this.tvSuspensionDays.setTag(null);
    this.btnAdd.setTag(null);
    this.btnRemove.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces rather than ORs the flags; 0x2 alone still passes the 0x3 test in
      // executeBindings, so every view is rewritten.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only id 1 is accepted, the same id notifyPropertyChanged reports. The cast throws
    // ClassCastException for a value of another type, while null passes through.
    if (1 == variableId) {
      setModel((com.dordatec.gulfstream.models.suspensions.SuspensionCardModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.dordatec.gulfstream.models.suspensions.SuspensionCardModel Model) {
    this.mModel = Model;
    synchronized(this) {
      // Set under the lock because executeBindings reads and clears the flags under the same lock.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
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
      // Copying and clearing in one locked step means a setModel arriving during the bind sets a
      // fresh bit and gets its own pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String modelAvailableDays = null;
    java.lang.String modelStartDateText = null;
    java.lang.String modelEndDateText = null;
    java.lang.String modelSuspensionDaysText = null;
    // Defaults used when the model is null: null text, INVISIBLE add and remove buttons, and a
    // disabled start date.
    int modelAddVisibility = android.view.View.INVISIBLE;
    int modelRemoveVisibility = android.view.View.INVISIBLE;
    java.lang.String modelRemoveText = null;
    boolean modelIsStartEnabled = false;
    com.dordatec.gulfstream.models.suspensions.SuspensionCardModel model = mModel;

    // Example: after setModel only 0x1 is set, and 0x1 & 0x3 = 1, so the getters run; with no bit
    // set nothing is read or written.
    if ((dirtyFlags & 0x3L) != 0) {
      if (model != null) {
        modelAvailableDays = model.getAvailableDays();
        modelStartDateText = model.getStartDateText();
        modelEndDateText = model.getEndDateText();
        modelSuspensionDaysText = model.getSuspensionDaysText();
        modelAddVisibility = model.getAddVisibility();
        modelRemoveVisibility = model.getRemoveVisibility();
        modelRemoveText = model.getRemoveText();
        modelIsStartEnabled = model.isStartEnabled();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAvailableDays, modelAvailableDays);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPeriodStart, modelStartDateText);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPeriodEnd, modelEndDateText);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSuspensionDays, modelSuspensionDaysText);
      this.btnAdd.setVisibility(modelAddVisibility);
      this.btnRemove.setVisibility(modelRemoveVisibility);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnRemove, modelRemoveText);
      // The start layout and its edit text both follow isStartEnabled, so they are enabled or
      // disabled together.
      this.btnPeriodStart.setEnabled(modelIsStartEnabled);
      this.etPeriodStart.setEnabled(modelIsStartEnabled);
    }
  }

  // dirty flag: 0x1L model, 0x2L full rebind
  private long mDirtyFlags = 0xffffffffffffffffL;
}
