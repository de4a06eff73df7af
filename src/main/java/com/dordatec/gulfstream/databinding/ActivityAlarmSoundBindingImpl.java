/*
 * Binds the alarm-sound layout: it locates the views in the inflated tree, then keeps the siren
 * switch and the help text in step with the AlarmSoundViewModel in mViewModel. setViewModel or
 * invalidateAll sets a dirty bit and requests a rebind. On that pass, executeBindings reads
 * isEnabled and getHelpText once and pushes them to the views through the standard binding
 * adapters. Nothing observes the model itself, so later changes inside it show only after another
 * setViewModel or invalidateAll.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class ActivityAlarmSoundBindingImpl extends ActivityAlarmSoundBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views with an id and no binding expression are found by id; the others by their tags.
    sViewsWithIds = new SparseIntArray();
    // Only the app bar and the toolbar are looked up by id, in slots 3 and 4. The switch and the
    // text view carry expressions and are found by tag in slots 1 and 2, with the root in slot 0,
    // which gives the 5 slots below.
    sViewsWithIds.put(R.id.appbar, 3);
    sViewsWithIds.put(R.id.toolbar, 4);
  }

  public ActivityAlarmSoundBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityAlarmSoundBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[3]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[1]
        , (androidx.appcompat.widget.Toolbar) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    // The views with expressions were tagged for lookup; clearing those tags frees each view's tag
    // once mapping is done.
    this.coordinator.setTag(null);
    this.swSoundEnabled.setTag(null);
    this.tvHelp.setTag(null);
    setRootTag(root);
    // After this, the flags hold only 0x2, which is enough for executeBindings to run its reads
    // even if no model has been set.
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
    // 2 is the binding id of viewModel. Any other id is not handled, and false is returned for it.
    if (2 == variableId) {
      setViewModel((com.dordatec.gulfstream.viewmodels.AlarmSoundViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.dordatec.gulfstream.viewmodels.AlarmSoundViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // ORs in the viewModel bit so that a pending full rebind (0x2) is kept.
      mDirtyFlags |= 0x1L;
    }
    // Tells observers of this binding that the viewModel property changed, then schedules a pass.
    notifyPropertyChanged(2);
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
    // These defaults apply when the model is null: the switch is unchecked and the help text is
    // null.
    boolean viewModelIsEnabled = false;
    java.lang.String viewModelHelpText = null;
    com.dordatec.gulfstream.viewmodels.AlarmSoundViewModel viewModel = mViewModel;

    // The mask 0x3 covers both bits, so either a full rebind or a new model causes a read. For
    // example, 0x2 after construction plus 0x1 from setViewModel gives 0x3, which passes the test.
    if ((dirtyFlags & 0x3L) != 0) {
      if (viewModel != null) {
        viewModelIsEnabled = viewModel.isEnabled();
        viewModelHelpText = viewModel.getHelpText();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // These adapters skip the set when the view already holds that value, so repeated passes do
      // not re-fire the switch's change listener.
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.swSoundEnabled, viewModelIsEnabled);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHelp, viewModelHelpText);
    }
  }

  // dirty flag: 0x1L viewModel, 0x2L full rebind
  private long mDirtyFlags = 0xffffffffffffffffL;
}
