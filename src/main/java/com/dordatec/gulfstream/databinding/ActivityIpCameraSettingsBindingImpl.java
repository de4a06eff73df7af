/*
 * Concrete binding for the camera settings layout, which lists its options as rows of views. The
 * static block maps 59 ids to slots 1 to 59, and the constructor has mapBindings fill a 60-slot
 * array from that map. It then passes each slot, cast to its view type, to the parent constructor.
 * No data is bound: invalidateAll raises one dirty flag and executeBindings only clears it.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class ActivityIpCameraSettingsBindingImpl extends ActivityIpCameraSettingsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // No layouts are included, so mapBindings has no nested bindings to create.
    sIncludes = null;
    // Views with an id and no binding expression are found by id; the others by their tags.
    sViewsWithIds = new SparseIntArray();
    // Values are slots in the bindings array; slot 0 is the root coordinator, found by its tag, so
    // numbering starts at 1 and runs without gaps.
    sViewsWithIds.put(R.id.appbar, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.tv_device_header, 3);
    // The name, info and pass rows each take five consecutive slots: button, title, value, arrow,
    // divider; name uses 4 to 8.
    sViewsWithIds.put(R.id.btn_name, 4);
    sViewsWithIds.put(R.id.tv_name_title, 5);
    sViewsWithIds.put(R.id.tv_name, 6);
    sViewsWithIds.put(R.id.iv_name_arrow, 7);
    sViewsWithIds.put(R.id.divider_name, 8);
    sViewsWithIds.put(R.id.btn_info, 9);
    sViewsWithIds.put(R.id.tv_info_title, 10);
    sViewsWithIds.put(R.id.tv_info, 11);
    sViewsWithIds.put(R.id.iv_info_arrow, 12);
    sViewsWithIds.put(R.id.divider_info, 13);
    sViewsWithIds.put(R.id.btn_pass, 14);
    sViewsWithIds.put(R.id.tv_pass_title, 15);
    sViewsWithIds.put(R.id.tv_pass, 16);
    sViewsWithIds.put(R.id.iv_pass_arrow, 17);
    sViewsWithIds.put(R.id.divider_pass, 18);
    sViewsWithIds.put(R.id.btn_wifi, 19);
    sViewsWithIds.put(R.id.tv_wifi_title, 20);
    sViewsWithIds.put(R.id.tv_wifi, 21);
    sViewsWithIds.put(R.id.iv_wifi_arrow, 22);
    // The wifi row adds four image slots, 23 to 26, between its arrow and its divider.
    sViewsWithIds.put(R.id.iv_wifi1, 23);
    sViewsWithIds.put(R.id.iv_wifi2, 24);
    sViewsWithIds.put(R.id.iv_wifi3, 25);
    sViewsWithIds.put(R.id.iv_lock, 26);
    sViewsWithIds.put(R.id.divider_wifi, 27);
    sViewsWithIds.put(R.id.btn_time_zone, 28);
    sViewsWithIds.put(R.id.tv_time_zone, 29);
    sViewsWithIds.put(R.id.tv_time_zone_descr, 30);
    sViewsWithIds.put(R.id.iv_time_zone_arrow, 31);
    sViewsWithIds.put(R.id.divider_time_zone, 32);
    sViewsWithIds.put(R.id.btn_version, 33);
    sViewsWithIds.put(R.id.tv_version_title, 34);
    sViewsWithIds.put(R.id.tv_version, 35);
    sViewsWithIds.put(R.id.iv_version_arrow, 36);
    sViewsWithIds.put(R.id.divider_version, 37);
    // The rotation row has no row button; it holds a text, a hint button and a switch in 38 to 40.
    sViewsWithIds.put(R.id.tv_rotation, 38);
    sViewsWithIds.put(R.id.btn_rotation_hint, 39);
    sViewsWithIds.put(R.id.sw_rotation, 40);
    sViewsWithIds.put(R.id.divider_rotation, 41);
    sViewsWithIds.put(R.id.tv_events_header, 42);
    // The notifs, motion and alarm rows use four slots each, with no separate title text.
    sViewsWithIds.put(R.id.btn_notifs, 43);
    sViewsWithIds.put(R.id.tv_notifs, 44);
    sViewsWithIds.put(R.id.iv_notifs_arrow, 45);
    sViewsWithIds.put(R.id.divider_notifs, 46);
    sViewsWithIds.put(R.id.btn_motion, 47);
    sViewsWithIds.put(R.id.tv_motion, 48);
    sViewsWithIds.put(R.id.iv_motion_arrow, 49);
    sViewsWithIds.put(R.id.divider_motion, 50);
    sViewsWithIds.put(R.id.btn_alarm, 51);
    sViewsWithIds.put(R.id.tv_alarm, 52);
    sViewsWithIds.put(R.id.iv_alarm_arrow, 53);
    sViewsWithIds.put(R.id.divider_alarm, 54);
    // The sound row is a text and a switch, 55 and 56, followed by its divider.
    sViewsWithIds.put(R.id.tv_sound, 55);
    sViewsWithIds.put(R.id.sw_sound, 56);
    sViewsWithIds.put(R.id.divider_sound, 57);
    sViewsWithIds.put(R.id.btn_delete, 58);
    // v_content_disabled takes the last slot, 59, so the array needs exactly 60 entries.
    sViewsWithIds.put(R.id.v_content_disabled, 59);
  }

  public ActivityIpCameraSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 60 is the highest slot plus one; a new id given slot 60 needs this count raised to 61 as
    // well as a map entry.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 60, sIncludes, sViewsWithIds));
  }

  private ActivityIpCameraSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor's parameter order, not slot order: after the field
    // count 0 come slot 1 (appbar), then slot 51 (btn_alarm), slot 58 (btn_delete) and so on. Each
    // cast must match the view class the layout declares for that id, or construction throws
    // ClassCastException. Several button ids are passed as plain View.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (android.view.View) bindings[51]
        , (com.google.android.material.button.MaterialButton) bindings[58]
        , (android.view.View) bindings[9]
        , (android.view.View) bindings[47]
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[43]
        , (android.view.View) bindings[14]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[39]
        , (android.view.View) bindings[28]
        , (android.view.View) bindings[33]
        , (android.view.View) bindings[19]
        , (com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout) bindings[0]
        , (android.view.View) bindings[54]
        , (android.view.View) bindings[13]
        , (android.view.View) bindings[50]
        , (android.view.View) bindings[8]
        , (android.view.View) bindings[46]
        , (android.view.View) bindings[18]
        , (android.view.View) bindings[41]
        , (android.view.View) bindings[57]
        , (android.view.View) bindings[32]
        , (android.view.View) bindings[37]
        , (android.view.View) bindings[27]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[53]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[49]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[45]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[36]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
        , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[40]
        , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[56]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[52]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[42]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[48]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[44]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[55]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
        , (android.view.View) bindings[59]
        );
    // Slot 0 is the FitWindowCoordinatorLayout root; its tag is cleared after mapping and
    // setRootTag then marks it as this binding's root.
    this.coordinator.setTag(null);
    setRootTag(root);
    // Sets the single flag and requests a rebind, so hasPendingBindings reports true until
    // executeBindings runs.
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
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Flags are read and reset under the same lock invalidateAll takes, so the reset cannot
    // interleave with a new invalidation; nothing is then drawn from them.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  // dirty flag: 0x1L full rebind (no variables)
  private long mDirtyFlags = 0xffffffffffffffffL;
}
