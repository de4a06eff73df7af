/*
 * Binds R.layout.fragment_events_filter to an EventsFilterViewModel and feeds the model's data
 * into the list. setModel or setVariable records the model and sets bit 0x1, and invalidateAll
 * sets bit 0x2. Either bit makes the next executeBindings read items, filter and footer from the
 * model and push them into rvItems. The setters and the binding pass touch the dirty word under
 * the instance lock.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class FragmentEventsFilterBindingImpl extends FragmentEventsFilterBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views with an id and no binding expression are found by id; the others by their tags.
    sViewsWithIds = new SparseIntArray();
    // rvItems has no entry here: it has a binding expression, so mapBindings finds it by tag in
    // slot 1, which leaves slots 2 and 3 for these two views.
    sViewsWithIds.put(R.id.appbar, 2);
    sViewsWithIds.put(R.id.toolbar, 3);
  }

  public FragmentEventsFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentEventsFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[2]
        , (com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (androidx.appcompat.widget.Toolbar) bindings[3]
        );
    this.coordinator.setTag(null);
    // rvItems was found by tag, so its tag is cleared too, as the root's is.
    this.rvItems.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 is the full-rebind flag; after a later setModel the word becomes 0x3.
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
    // 1 is the same id that setModel reports through notifyPropertyChanged; any other id is left
    // alone and returns false.
    if (1 == variableId) {
      // A variable of another type fails here with a ClassCastException.
      setModel((com.dordatec.gulfstream.viewmodels.EventsFilterViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.dordatec.gulfstream.viewmodels.EventsFilterViewModel Model) {
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells observers of this binding that the model property changed before the rebind is queued.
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
    java.util.List<com.dordatec.gulfstream.models.events.EventGroup> modelItems = null;
    com.dordatec.gulfstream.models.events.EventsFilter modelFilter = null;
    java.lang.Object modelFooter = null;
    com.dordatec.gulfstream.viewmodels.EventsFilterViewModel model = mModel;

    // The mask 0x3 tests both bits, so a full rebind reads the model even when setModel was never
    // called; with a null model the three values stay null.
    if ((dirtyFlags & 0x3L) != 0) {
      if (model != null) {
        modelItems = model.getItems();
        modelFilter = model.getFilter();
        modelFooter = model.getFooter();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The filter is the header row of the list; the footer is the apply button.
      if (this.rvItems.getAdapter() instanceof com.briletec.ui.adapters.HeaderFooterListAdapter) {
        ((com.briletec.ui.adapters.HeaderFooterListAdapter) this.rvItems.getAdapter()).submitList(modelItems, modelFilter, modelFooter);
      }
      else {
        // Otherwise the list view goes to setItems with the footer and the items only.
        com.briletec.databinding.BindingAdapterKt.setItems(this.rvItems, modelFooter, modelItems);
      }
    }
  }

  // dirty flag: 0x1L model, 0x2L full rebind
  private long mDirtyFlags = 0xffffffffffffffffL;
}
