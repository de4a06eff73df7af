/*
 * Concrete binding for the camera solver layout: it finds its views once, then ties btnNext's
 * enabled state to whether the indicator group has a checked button. Two dirty flags drive this:
 * setModel sets 0x1 and invalidateAll sets 0x2, each followed by a rebind request. executeBindings
 * re-evaluates btnNext whenever either flag is set.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class ActivityIpCameraSolverBindingImpl extends ActivityIpCameraSolverBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views with an id and no binding expression are found by id; the others by their tags.
    sViewsWithIds = new SparseIntArray();
    // Slot 1 is btnNext, absent here and found by its tag like the root in slot 0, so ids start at
    // 2.
    sViewsWithIds.put(R.id.appbar, 2);
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.iv_image, 4);
    sViewsWithIds.put(R.id.rg_indicator, 5);
    sViewsWithIds.put(R.id.rb_flash_red, 6);
    sViewsWithIds.put(R.id.rb_flash_green, 7);
    sViewsWithIds.put(R.id.rb_glow_red, 8);
    sViewsWithIds.put(R.id.btn_help, 9);
  }

  public ActivityIpCameraSolverBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots: root, btnNext and the eight mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ActivityIpCameraSolverBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[2]
        , (com.google.android.material.button.MaterialButton) bindings[9]
        , (com.google.android.material.button.MaterialButton) bindings[1]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[7]
        , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[6]
        , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[8]
        , (android.widget.RadioGroup) bindings[5]
        , (androidx.appcompat.widget.Toolbar) bindings[3]
        );
    this.coordinator.setTag(null);
    // Both tagged views have their tags nulled once mapping has used them.
    this.btnNext.setTag(null);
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
    // Only variable id 1 is recognised and routed to setModel; for any other id the method returns
    // false.
    if (1 == variableId) {
      setModel((com.dordatec.gulfstream.models.ipcameras.IpCameraSolverModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.dordatec.gulfstream.models.ipcameras.IpCameraSolverModel Model) {
    this.mModel = Model;
    synchronized(this) {
      // OR keeps any flag already pending, such as 0x2 from invalidateAll, so a full rebind is not
      // downgraded.
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners of id 1 before scheduling the rebind; the view update itself waits for
    // executeBindings.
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
      mDirtyFlags = 0;
    }
    com.dordatec.gulfstream.models.ipcameras.IpCameraSolverModel model = mModel;
    // 0x3 covers both flags. Example: right after construction the flags are 0x2, and 0x2 & 0x3 is
    // 2, so the branch runs. With nothing checked, getCheckedRadioButtonId returns NO_ID and
    // btnNext is disabled.
    if ((dirtyFlags & 0x3L) != 0) {
      this.btnNext.setEnabled(this.rgIndicator.getCheckedRadioButtonId() != android.view.View.NO_ID);
    }
  }

  // dirty flag: 0x1L model, 0x2L full rebind
  private long mDirtyFlags = 0xffffffffffffffffL;
}
