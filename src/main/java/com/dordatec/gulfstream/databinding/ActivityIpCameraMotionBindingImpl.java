/*
 * Implements the motion binding: it locates the layout's views, tracks which inputs changed in a
 * bit mask, and on each pass copies three view model values onto the screen. Bit 0x1 means the
 * view model was replaced and bit 0x2 means everything was invalidated; setViewModel and
 * invalidateAll set these bits and request a rebind, and executeBindings later takes and clears
 * the mask. Values flow one way only, from the view model to the views.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class ActivityIpCameraMotionBindingImpl extends ActivityIpCameraMotionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps ids of views that carry no binding expression to their slots in the bindings array;
    // slots 0 to 3 hold the root, the group, the switch and the level text.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appbar, 4);
    sViewsWithIds.put(R.id.toolbar, 5);
    sViewsWithIds.put(R.id.tv_detection, 6);
    sViewsWithIds.put(R.id.btn_detection_hint, 7);
    sViewsWithIds.put(R.id.divider_detection, 8);
    sViewsWithIds.put(R.id.btn_motion_sensor_sensitivity, 9);
    sViewsWithIds.put(R.id.tv_motion_sensor_sensitivity, 10);
    sViewsWithIds.put(R.id.divider_motion_sensor_sensitivity, 11);
  }
  @NonNull
  private final androidx.constraintlayout.widget.Group mboundView1;

  /**
   * Starts with all bits set, but the constructor's invalidateAll overwrites it with 0x2 before
   * any pass runs.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityIpCameraMotionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills a 12-slot array, indexes 0 to 11, matching the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ActivityIpCameraMotionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (android.view.View) bindings[9]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (android.view.View) bindings[8]
        , (android.view.View) bindings[11]
        , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[2]
        , (androidx.appcompat.widget.Toolbar) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
    // Removes the marker tags that mapBindings used to find the bound views.
    this.coordinator.setTag(null);
    this.mboundView1 = (androidx.constraintlayout.widget.Group) bindings[1];
    this.mboundView1.setTag(null);
    this.swDetection.setTag(null);
    this.tvSensitivityLevel.setTag(null);
    setRootTag(root);
    // Schedules the first pass, so the views show view model values, or defaults, without waiting
    // for setViewModel.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 2 is the only variable this binding accepts; any other id returns false so the caller can
    // tell it was ignored.
    if (2 == variableId) {
      setViewModel((com.dordatec.gulfstream.viewmodels.IpCameraMotionViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.dordatec.gulfstream.viewmodels.IpCameraMotionViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, since the local field count is 0, so no field change
    // ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the flags under the lock, so bits that another thread sets during this pass
    // are kept for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean hasDetection = false;
    boolean viewModelBoolExtractedVieBooleanExtractedhasBundle = false;
    boolean viewModelHasBundle = false;
    java.lang.String viewModelSensitivityMotionLevel = null;
    com.dordatec.gulfstream.viewmodels.IpCameraMotionViewModel viewModel = mViewModel;

    // Example: after construction the mask is 0x2, and setViewModel makes it 0x3; either value
    // passes this 0x3 test, so the getters run once per pass whichever bit was set.
    if ((dirtyFlags & 0x3L) != 0) {

        // With a null view model the locals keep their defaults: hasBundle false turns the
        // presence flag true, the switch is unchecked and the level text is null.
        if (viewModel != null) {
          // read viewModel.hasBundle
          viewModelHasBundle = viewModel.getHasBundle();
          // read viewModel.hasDetection
          hasDetection = viewModel.getHasDetection();
          // read viewModel.sensitivityMotionLevel
          viewModelSensitivityMotionLevel = viewModel.getSensitivityMotionLevel();
        }

        // read !viewModel.hasBundle
        viewModelBoolExtractedVieBooleanExtractedhasBundle = !viewModelHasBundle;
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // The group's setPresence receives true exactly when the view model reports no bundle.
      com.briletec.databinding.BindingAdapterKt.setPresence(this.mboundView1, viewModelBoolExtractedVieBooleanExtractedhasBundle);
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.swDetection, hasDetection);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSensitivityLevel, viewModelSensitivityMotionLevel);
    }
  }
}
