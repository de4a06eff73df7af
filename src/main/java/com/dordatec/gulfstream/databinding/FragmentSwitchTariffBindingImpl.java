/*
 * Binds a TariffModel to the tariff name and cost views. Seven views are located once, tags on the
 * three tag-mapped ones are cleared, and invalidateAll requests the first bind. setModel and
 * invalidateAll mark bits in mDirtyFlags under the object's lock and request a rebind.
 * executeBindings later swaps the flags for zero and, when either bit is set, copies getName and
 * getCostText into the two text views.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class FragmentSwitchTariffBindingImpl extends FragmentSwitchTariffBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views with an id and no binding expression are found by id; the others by their tags.
    sViewsWithIds = new SparseIntArray();
    // Slots 3 to 6 come from ids. Slots 0 to 2 are the root, tvName and tvCost, found by tag, so
    // mapBindings is sized 7.
    sViewsWithIds.put(R.id.appbar, 3);
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.btn_go_to_tariff, 5);
    sViewsWithIds.put(R.id.btn_about_tariff, 6);
  }

  public FragmentSwitchTariffBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentSwitchTariffBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[3]
        , (com.google.android.material.button.MaterialButton) bindings[6]
        , (com.google.android.material.button.MaterialButton) bindings[5]
        , (com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout) bindings[0]
        , (androidx.appcompat.widget.Toolbar) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
    // Only the three tag-mapped views have their tags reset.
    this.coordinator.setTag(null);
    this.tvName.setTag(null);
    this.tvCost.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    if (1 == variableId) {
      // Only id 1 is handled; any other id returns false, and a value of a different type makes
      // the cast throw.
      setModel((com.dordatec.gulfstream.models.suspensions.TariffModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.dordatec.gulfstream.models.suspensions.TariffModel Model) {
    this.mModel = Model;
    synchronized(this) {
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
      dirtyFlags = mDirtyFlags;
      // Clearing here, inside the lock, lets a setModel during the bind set a new bit that
      // triggers a further pass.
      mDirtyFlags = 0;
    }
    java.lang.String modelName = null;
    java.lang.String modelCostText = null;
    com.dordatec.gulfstream.models.suspensions.TariffModel model = mModel;

    // Example: invalidateAll leaves 0x2, and 0x2 & 0x3 = 2 is not zero, so both texts are
    // rewritten even if the model did not change. With a null model both are set to null.
    if ((dirtyFlags & 0x3L) != 0) {
      if (model != null) {
        modelName = model.getName();
        modelCostText = model.getCostText();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, modelName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCost, modelCostText);
    }
  }

  // dirty flag: 0x1L model, 0x2L full rebind
  private long mDirtyFlags = 0xffffffffffffffffL;
}
