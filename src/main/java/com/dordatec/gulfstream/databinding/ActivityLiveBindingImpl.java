/*
 * Ties the live screen's layout to typed view references. A static table gives 46 view ids the
 * slots 1 to 46, and mapBindings walks the inflated tree into a 47-slot array. The private
 * constructor then casts each slot into the superclass constructor. The layout has no variables
 * and no observed fields, so the rebind cycle tracks one dirty bit under this object's lock:
 * invalidateAll sets it and schedules a pass, hasPendingBindings reports it, and executeBindings
 * clears it without touching any view.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

/**
 * Construct it only with the root of the layout whose ids the table lists, since every cast in the
 * constructor assumes that tree.
 */
public class ActivityLiveBindingImpl extends ActivityLiveBinding {
  /**
   * Null because the layout has no includes, so mapBindings resolves nothing through them.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Id-to-slot table: slots must be unique and below the 47 passed to mapBindings, or filling the
   * array would index out of range.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views with an id and no binding expression are found by id; the others by their tags.
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is not listed: it holds the root view, found by its tag and cast to
    // CoordinatorLayout. The numbers here are what the constructor reads back, e.g. R.id.appbar is
    // stored at 1 and read as bindings[1].
    sViewsWithIds.put(R.id.appbar, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.content, 3);
    sViewsWithIds.put(R.id.video_frame, 4);
    sViewsWithIds.put(R.id.iv_preview, 5);
    sViewsWithIds.put(R.id.iv_connecting, 6);
    sViewsWithIds.put(R.id.iv_connecting_arrows, 7);
    sViewsWithIds.put(R.id.tv_connecting, 8);
    sViewsWithIds.put(R.id.btn_play, 9);
    sViewsWithIds.put(R.id.iv_motion, 10);
    sViewsWithIds.put(R.id.background_land, 11);
    sViewsWithIds.put(R.id.btn_quality_land, 12);
    sViewsWithIds.put(R.id.btn_sound_land, 13);
    sViewsWithIds.put(R.id.btn_micro_land, 14);
    sViewsWithIds.put(R.id.btn_screenshot_land, 15);
    sViewsWithIds.put(R.id.btn_record_land, 16);
    sViewsWithIds.put(R.id.v_line, 17);
    sViewsWithIds.put(R.id.v_pulse, 18);
    sViewsWithIds.put(R.id.btn_micro, 19);
    sViewsWithIds.put(R.id.btn_sound, 20);
    sViewsWithIds.put(R.id.btn_screenshot, 21);
    sViewsWithIds.put(R.id.btn_quality, 22);
    sViewsWithIds.put(R.id.btn_record, 23);
    sViewsWithIds.put(R.id.btn_spotlight, 24);
    sViewsWithIds.put(R.id.tv_speak, 25);
    sViewsWithIds.put(R.id.tv_screenshot, 26);
    sViewsWithIds.put(R.id.tv_record_in_progress, 27);
    sViewsWithIds.put(R.id.tv_spotlight, 28);
    sViewsWithIds.put(R.id.barrier, 29);
    sViewsWithIds.put(R.id.locks_land_background, 30);
    sViewsWithIds.put(R.id.left_lock, 31);
    sViewsWithIds.put(R.id.tv_left_lock_name, 32);
    sViewsWithIds.put(R.id.iv_placeholder_left, 33);
    sViewsWithIds.put(R.id.right_lock, 34);
    sViewsWithIds.put(R.id.tv_right_lock_name, 35);
    sViewsWithIds.put(R.id.iv_placeholder_right, 36);
    sViewsWithIds.put(R.id.iv_motion_preview, 37);
    sViewsWithIds.put(R.id.tv_motion_name, 38);
    sViewsWithIds.put(R.id.tv_motion_time, 39);
    sViewsWithIds.put(R.id.group_motion, 40);
    sViewsWithIds.put(R.id.btn_sos, 41);
    sViewsWithIds.put(R.id.v_sos_progress, 42);
    sViewsWithIds.put(R.id.tv_sos_hint, 43);
    sViewsWithIds.put(R.id.sos_call_land_background, 44);
    sViewsWithIds.put(R.id.tv_sos_hint_land, 45);
    sViewsWithIds.put(R.id.tv_sos_address_land, 46);
  }

  /**
   * mapBindings allocates 47 slots (0 for the root plus 46 ids), fills each with the view found
   * for it, and passes the array on; a listed id absent from the tree leaves its slot null.
   */
  public ActivityLiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
  }

  private ActivityLiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the local field count, since nothing observable is tracked. The views follow the
    // superclass's parameter order, each read from its table slot, e.g. bindings[19] is
    // R.id.btn_micro cast to AppCompatImageView. A view of another class under that id throws
    // ClassCastException here.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (android.view.View) bindings[11]
        , (androidx.constraintlayout.widget.Barrier) bindings[29]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
        , (com.briletec.ui.controls.ImageViewEx) bindings[23]
        , (com.briletec.ui.controls.ImageViewEx) bindings[16]
        , (com.briletec.ui.controls.ImageViewEx) bindings[21]
        , (com.briletec.ui.controls.ImageViewEx) bindings[15]
        , (com.dordatec.gulfstream.controls.SosButton) bindings[41]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (androidx.constraintlayout.helper.widget.Layer) bindings[40]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
        , (com.briletec.ui.controls.ImageViewEx) bindings[37]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[33]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[36]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (com.dordatec.gulfstream.controls.LockView) bindings[31]
        , (android.view.View) bindings[30]
        , (com.dordatec.gulfstream.controls.LockView) bindings[34]
        , (android.view.View) bindings[44]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[46]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[43]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[45]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
        , (android.view.View) bindings[17]
        , (android.view.View) bindings[18]
        , (android.view.View) bindings[42]
        , (android.widget.FrameLayout) bindings[4]
        );
    // Drops the layout tag mapBindings used to find the root; setRootTag then stores this binding
    // on the root so the view maps back to it.
    this.coordinator.setTag(null);
    setRootTag(root);
    // The field initializer left every dirty bit set; this narrows them to 0x1 and schedules the
    // first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock guards mDirtyFlags, which the scheduled pass reads and clears in executeBindings.
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True from construction or any invalidateAll until executeBindings zeroes the flags.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables exist, so any id and value are accepted, nothing is stored, and the result is
    // true.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false: the local field count is 0, so no observable is registered.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes and zeroes the flags together so hasPendingBindings turns false; with no expressions,
    // no view changes.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  // dirty flag: 0x1L full rebind (no variables)
  private long mDirtyFlags = 0xffffffffffffffffL;
}
