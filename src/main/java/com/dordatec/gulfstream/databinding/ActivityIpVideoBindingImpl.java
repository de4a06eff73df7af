/*
 * Concrete binding for activity_ip_video: it finds the layout's views and gives them to the
 * parent's constructor. A static table maps twenty view ids to slots 1 through 20. The public
 * constructor has mapBindings fill a 21-slot array from the root tree, and the private constructor
 * casts each slot to the parent's field type in parameter order. The layout has no variables or
 * expressions, so the dirty flag only tracks whether a rebind is pending, and executeBindings just
 * resets it.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class ActivityIpVideoBindingImpl extends ActivityIpVideoBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // No included layouts.
    sIncludes = null;
    // Views with an id and no binding expression are found by id; the others by their tags.
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is kept for the root, which is read later as the CoordinatorLayout. The ids take
    // slots 1 through 20 in the order listed.
    sViewsWithIds.put(R.id.appbar, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.content, 3);
    sViewsWithIds.put(R.id.tv_subtitle, 4);
    sViewsWithIds.put(R.id.video_frame, 5);
    sViewsWithIds.put(R.id.video_shadow, 6);
    sViewsWithIds.put(R.id.iv_connecting, 7);
    sViewsWithIds.put(R.id.iv_connecting_arrows, 8);
    sViewsWithIds.put(R.id.tv_connecting, 9);
    sViewsWithIds.put(R.id.total_shadow, 10);
    sViewsWithIds.put(R.id.toolbar_simple, 11);
    sViewsWithIds.put(R.id.seek_bar, 12);
    sViewsWithIds.put(R.id.tv_start_time, 13);
    sViewsWithIds.put(R.id.tv_end_time, 14);
    sViewsWithIds.put(R.id.btn_play, 15);
    sViewsWithIds.put(R.id.btn_live_video, 16);
    sViewsWithIds.put(R.id.btn_sos, 17);
    sViewsWithIds.put(R.id.v_sos_progress, 18);
    sViewsWithIds.put(R.id.tv_sos_hint, 19);
    sViewsWithIds.put(R.id.btn_sound, 20);
  }

  public ActivityIpVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 21 slots cover index 0 for the root plus the highest id slot, 20, for btn_sound.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  private ActivityIpVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts must match both the table and the parent's parameter order. For example,
    // R.id.btn_live_video was put at 16, so bindings[16] is cast to MaterialButton and lands in
    // btnLiveVideo, the second view parameter. A wrong slot here fails at run time with a
    // ClassCastException, or binds the wrong view if the types match.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (com.google.android.material.button.MaterialButton) bindings[16]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
        , (com.dordatec.gulfstream.controls.SosButton) bindings[17]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
        , (com.google.android.material.slider.Slider) bindings[12]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
        , (androidx.appcompat.widget.Toolbar) bindings[11]
        , (android.view.View) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (android.view.View) bindings[18]
        , (android.widget.FrameLayout) bindings[5]
        , (android.view.View) bindings[6]
        );
    // Clears the root's tag; setRootTag then stores this binding on the root so a later bind on
    // that view finds it.
    this.coordinator.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Sets the one flag bit under the lock, then asks the library to schedule executeBindings.
   */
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
    boolean variableSet = true;
    return variableSet;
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
  }

  // dirty flag: 0x1L full rebind (no variables)
  private long mDirtyFlags = 0xffffffffffffffffL;
}
