/*
 * Implements the notification settings binding. It maps six views from the inflated tree and, on
 * each rebind, sets the two switches from the current IpCameraNotifsViewModel. setModel and
 * invalidateAll set dirty bits and request a rebind; executeBindings clears the bits and writes
 * the checked states. No view-model property is observed, so a changed flag shows only after
 * setModel or invalidateAll runs again.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class ActivityIpCameraNotifsBindingImpl extends ActivityIpCameraNotifsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views with an id and no binding expression are found by id; the others by their tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appbar, 3);
    sViewsWithIds.put(R.id.toolbar, 4);
    // btn_offline_hint has an id but no expression. It joins appbar and toolbar in slots 3 to 5,
    // after the switches in slots 1 and 2.
    sViewsWithIds.put(R.id.btn_offline_hint, 5);
  }

  public ActivityIpCameraNotifsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root, the two switches and the three views found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityIpCameraNotifsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[1]
        , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[2]
        , (androidx.appcompat.widget.Toolbar) bindings[4]
        );
    this.coordinator.setTag(null);
    this.swMotion.setTag(null);
    this.swOffline.setTag(null);
    setRootTag(root);
    // The 0x2 bit forces a first pass that sets both switches, leaving them unchecked if no model
    // is set.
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
    // Id 1 is the model; any other id leaves the binding unchanged and returns false.
    if (1 == variableId) {
      setModel((com.dordatec.gulfstream.viewmodels.IpCameraNotifsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.dordatec.gulfstream.viewmodels.IpCameraNotifsViewModel Model) {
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
      // Zeroing under the lock lets a setModel that overlaps this pass set a fresh bit for the
      // next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Both flags default to false, so a null model leaves both switches unchecked.
    boolean modelHasMotion = false;
    boolean modelHasOffline = false;
    com.dordatec.gulfstream.viewmodels.IpCameraNotifsViewModel model = mModel;

    if ((dirtyFlags & 0x3L) != 0) {
      if (model != null) {
        modelHasMotion = model.getHasMotion();
        modelHasOffline = model.getHasOffline();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The adapter skips the call when the switch already has this state. Otherwise
      // CompoundButton.setChecked changes the state from code, which also fires any
      // OnCheckedChangeListener attached to the switch.
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.swMotion, modelHasMotion);
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.swOffline, modelHasOffline);
    }
  }

  // dirty flag: 0x1L model, 0x2L full rebind
  private long mDirtyFlags = 0xffffffffffffffffL;
}
