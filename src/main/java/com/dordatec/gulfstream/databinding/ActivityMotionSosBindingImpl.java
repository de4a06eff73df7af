/*
 * Fills ActivityMotionSosBinding's ten fields from an inflated activity_motion_sos tree. The id
 * table numbers nine views 1 to 9 and the root takes slot 0, so mapBindings gets a size of 10. The
 * constructor casts each slot into the superclass's parameter order, then tags the root and
 * schedules a pass. Binding work is only dirty-flag upkeep, since the layout has no variables.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class ActivityMotionSosBindingImpl extends ActivityMotionSosBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views with an id and no binding expression are found by id; the others by their tags.
    sViewsWithIds = new SparseIntArray();
    // Each number is the index the constructor reads, e.g. R.id.btn_sos at 7 becomes bindings[7],
    // cast to SosButton.
    sViewsWithIds.put(R.id.btn_close, 1);
    sViewsWithIds.put(R.id.iv_motion_preview, 2);
    sViewsWithIds.put(R.id.tv_motion_name, 3);
    sViewsWithIds.put(R.id.tv_motion_time, 4);
    sViewsWithIds.put(R.id.group_motion, 5);
    sViewsWithIds.put(R.id.tv_message, 6);
    sViewsWithIds.put(R.id.btn_sos, 7);
    sViewsWithIds.put(R.id.v_sos_progress, 8);
    sViewsWithIds.put(R.id.tv_action_hint, 9);
  }

  public ActivityMotionSosBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots: the root at 0 and the nine listed ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ActivityMotionSosBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Here the root is a ConstraintLayout, read from bindings[0] for the content parameter; 0
    // observed fields.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (com.dordatec.gulfstream.controls.SosButton) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.helper.widget.Layer) bindings[5]
        , (com.briletec.ui.controls.ImageViewEx) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (android.view.View) bindings[8]
        );
    // Drops the root's lookup tag, then setRootTag ties the root view to this binding.
    this.content.setTag(null);
    setRootTag(root);
    // Narrows the all-ones initial flags to 0x1 and requests the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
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
    // Every call reports success; no variable is stored because none is declared.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields this never asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The pass only clears the flags under the lock; nothing is drawn or set.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  // dirty flag: 0x1L full rebind (no variables)
  private long mDirtyFlags = 0xffffffffffffffffL;
}
