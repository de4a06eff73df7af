/*
 * Pushes the state of an AgreementsViewModel into the FAB, an unnamed divider view, the item list
 * and the toolbar. setModel and invalidateAll set bits in mDirtyFlags and call requestRebind.
 * executeBindings takes the flags and clears them under the lock, reads each model property once
 * and passes the values to binding adapters. The model is read only when one of those two calls
 * marks the binding dirty, because onFieldChange returns false.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class ActivityAgreementsBindingImpl extends ActivityAgreementsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only appbar and srl_items are found by id, in slots 5 and 6; slots 0 to 4 are filled from the
   * views' binding tags, including the unnamed view in slot 2.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appbar, 5);
    sViewsWithIds.put(R.id.srl_items, 6);
  }
  /**
   * This view has a binding but no id, so it has no public field; it receives the fade visibility
   * driven by appbarDividerVisible.
   */
  @NonNull
  private final android.view.View mboundView2;

  public ActivityAgreementsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 7 slots cover tagged views 0 to 4 plus the two id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityAgreementsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[5]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
        , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
        );
    // The tags that mapBindings used to find the bound views are cleared here, and setRootTag then
    // records this binding on the root.
    this.coordinator.setTag(null);
    this.fabAddObject.setTag(null);
    this.mboundView2 = (android.view.View) bindings[2];
    this.mboundView2.setTag(null);
    this.rvItems.setTag(null);
    this.toolbar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 marks a full rebind and falls inside the 0x3 mask tested in executeBindings, so
        // every adapter runs on the first pass.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Only id 1 (the model) is handled; any other id returns false so the caller knows the value
    // was not applied. A value for id 1 that is not an AgreementsViewModel fails the cast with
    // ClassCastException.
    boolean variableSet = true;
    // 1 is the id of the "model" variable
    if (1 == variableId) {
      setModel((com.dordatec.gulfstream.viewmodels.AgreementsViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setModel(@Nullable com.dordatec.gulfstream.viewmodels.AgreementsViewModel Model) {
    // The model is stored before bit 0x1 is set, so the pass scheduled below reads the new value.
    // Observers of property 1 are then notified, and requestRebind schedules the pass.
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
    // The flags are copied and cleared under the lock, so a setModel that arrives during the pass
    // sets a new bit and causes another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // These defaults are what the adapters receive when the model is null: null list, close mode,
    // footer and title, false flags and color 0.
    java.util.List<com.dordatec.gulfstream.viewmodels.AgreementViewModel> modelItems = null;
    java.lang.Boolean modelIsCloseMode = null;
    java.lang.Object modelFooter = null;
    com.dordatec.gulfstream.viewmodels.AgreementsViewModel model = mModel;
    boolean modelHasFab = false;
    boolean modelAppbarDividerVisible = false;
    int modelToolbarColor = 0;
    boolean modelFabAnimEnabled = false;
    java.lang.String modelTitle = null;

    // 0x3 covers the model bit and the full-rebind bit. For example, after invalidateAll the flags
    // are 0x2, and 0x2 & 0x3 = 0x2, so the model is read.
    if ((dirtyFlags & 0x3L) != 0) {

        if (model != null) {
          // read model.items
          modelItems = model.getItems();
          // read model.isCloseMode
          modelIsCloseMode = model.isCloseMode();
          // read model.footer
          modelFooter = model.getFooter();
          // read model.hasFab
          modelHasFab = model.getHasFab();
          // read model.appbarDividerVisible
          modelAppbarDividerVisible = model.getAppbarDividerVisible();
          // read model.toolbarColor
          modelToolbarColor = model.getToolbarColor();
          // read model.fabAnimEnabled
          modelFabAnimEnabled = model.getFabAnimEnabled();
          // read model.title
          modelTitle = model.getTitle();
        }
    }
    // The same mask guards all six adapter calls, so they run together whenever either bit is set,
    // even if only a full rebind was requested.
    if ((dirtyFlags & 0x3L) != 0) {
      com.briletec.databinding.AnimBindingAdapterKt.setScaleVisibility(this.fabAddObject, modelHasFab, modelFabAnimEnabled, (java.lang.Long) null);
      com.briletec.databinding.AnimBindingAdapterKt.setFadeVisibility(this.mboundView2, modelAppbarDividerVisible, (java.lang.Boolean) null, (java.lang.Long) null);
      com.briletec.databinding.BindingAdapterKt.setItems(this.rvItems, modelFooter, modelItems);
      com.dordatec.gulfstream.adapters.DatabindingAdaptersKt.setAnimateTitle(this.toolbar, modelTitle);
      com.dordatec.gulfstream.adapters.DatabindingAdaptersKt.setAnimateChangeCloseMode(this.toolbar, modelIsCloseMode);
      // The int color is boxed because the adapter takes an Integer; with a null model the adapter
      // receives 0.
      com.briletec.databinding.AnimBindingAdapterKt.setFadeBackgroundColor(this.toolbar, java.lang.Integer.valueOf(modelToolbarColor), (java.lang.Boolean) null, (java.lang.Long) null);
    }
  }
  // dirty flag: bit 0x1 is the model, bit 0x2 is a full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
