/*
 * Binds the cameras layout: it locates the views once, records changed inputs in a bit mask, and
 * on each rebind pass copies the model's subtitle, header and item list into the toolbar and
 * camera list. setModel or invalidateAll sets bits and requests a rebind; executeBindings takes
 * and clears the bits under the object lock and writes only if one is set. No observable fields
 * are watched, so data reaches the views only through those two calls.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class FragmentCamerasBindingImpl extends FragmentCamerasBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views with an id and no binding expression are found by id; the others by their tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appbar, 3);
    sViewsWithIds.put(R.id.srl_cameras, 4);
  }

  public FragmentCamerasBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are five slots: indices 0 to 2 are the coordinator, toolbar and list, found by their
    // tags, and 3 and 4 are the app bar and refresh layout, found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentCamerasBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[3]
        , (com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
    // Drops the binding tags from these three views now that they are held.
    this.coordinator.setTag(null);
    this.toolbar.setTag(null);
    this.rvCameras.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Plain assignment replaces any earlier bits, and 0x2 alone still passes the 0x3 test in
      // executeBindings (0x2 & 0x3 = 2).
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
    // Id 1 is the model, the same id that setModel passes to notifyPropertyChanged; any other id
    // returns false.
    if (1 == variableId) {
      setModel((com.dordatec.gulfstream.viewmodels.CamerasViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.dordatec.gulfstream.viewmodels.CamerasViewModel Model) {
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
    // Snapshot and clear happen under the lock, so a setModel from another thread during this pass
    // leaves a fresh bit for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String modelSubTitle = null;
    java.util.List<com.dordatec.gulfstream.models.utils.Identifiable> modelItems = null;
    com.dordatec.gulfstream.models.promos.MarketingCampaign modelHeader = null;
    com.dordatec.gulfstream.viewmodels.CamerasViewModel model = mModel;

    // Both 0x1 (new model) and 0x2 (full rebind) lead here; with a null model the three values
    // stay null and are still written, which clears the subtitle.
    if ((dirtyFlags & 0x3L) != 0) {
      if (model != null) {
        modelSubTitle = model.getSubTitle();
        modelItems = model.getItems();
        modelHeader = model.getHeader();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.toolbar.setSubtitle(modelSubTitle);
      // The marketing banner is the header row of the camera list.
      if (this.rvCameras.getAdapter() instanceof com.briletec.ui.adapters.HeaderArrayAdapter) {
        ((com.briletec.ui.adapters.HeaderArrayAdapter) this.rvCameras.getAdapter()).setHeader(modelHeader);
      }
      com.briletec.databinding.BindingAdapterKt.setItems(this.rvCameras, modelItems);
    }
  }

  // dirty flag: 0x1L model, 0x2L full rebind
  private long mDirtyFlags = 0xffffffffffffffffL;
}
