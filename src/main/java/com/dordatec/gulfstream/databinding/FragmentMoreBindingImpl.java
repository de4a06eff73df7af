/*
 * Pushes a MoreViewModel onto the "More" screen's views. The public constructor resolves eight
 * slots with mapBindings. The root, avatar and name views come from binding tags, and the other
 * five come from the id table. It then clears the tags, stores the binding on the root and
 * requests a full rebind. setViewModel, or setVariable with id 2, stores the view model, sets bit
 * 0x1 and schedules a rebind. executeBindings takes and clears both bits under the lock, reads the
 * name, icon and item view models once, and writes them to the name text, the avatar and the list.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class FragmentMoreBindingImpl extends FragmentMoreBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views with an id and no binding expression are found by id; the others by their tags.
    sViewsWithIds = new SparseIntArray();
    // Ids fill slots 3 to 7. Slots 0 to 2 (root, avatar, name) are found by tag.
    sViewsWithIds.put(R.id.appbar, 3);
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.btn_profile, 5);
    sViewsWithIds.put(R.id.btn_call, 6);
    sViewsWithIds.put(R.id.rv_items, 7);
  }

  public FragmentMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots, indices 0 to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // For example, btnCall is slot 6 and btnProfile is slot 5, from the id table, while ivAvatar
    // is slot 1 and tvName is slot 2, from tags.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[5]
        , (com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (androidx.appcompat.widget.Toolbar) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    // Clears the tags of the three tag-found views once they are mapped.
    this.coordinator.setTag(null);
    this.ivAvatar.setTag(null);
    this.tvName.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The full-rebind bit, covered by the 0x3 mask in executeBindings.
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
    // Id 2 is also the id setViewModel passes to notifyPropertyChanged. Other ids store nothing
    // and return false.
    if (2 == variableId) {
      setViewModel((com.dordatec.gulfstream.viewmodels.MoreViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.dordatec.gulfstream.viewmodels.MoreViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // The bit is set under the lock before the rebind request, so the pending pass sees it.
      mDirtyFlags |= 0x1L;
    }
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
    // With a null view model these stay null, so the name, the icon and the list all receive null.
    java.lang.String viewModelName = null;
    com.dordatec.gulfstream.models.Icon viewModelIcon = null;
    java.util.List<com.dordatec.gulfstream.viewmodels.GroupMoreMenuViewModel> viewModelItemsViewModels = null;
    com.dordatec.gulfstream.viewmodels.MoreViewModel viewModel = mViewModel;

    // Either bit, or both (0x3), leads to reading all three getters.
    if ((dirtyFlags & 0x3L) != 0) {
      if (viewModel != null) {
        viewModelName = viewModel.getName();
        viewModelIcon = viewModel.getIcon();
        viewModelItemsViewModels = viewModel.getItemsViewModels();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelName);
      // Only the icon is supplied. Every other parameter of setIcon gets null.
      com.dordatec.gulfstream.adapters.DatabindingAdaptersKt.setIcon(this.ivAvatar, viewModelIcon, null, (android.widget.ImageView.ScaleType) null, (android.widget.ImageView.ScaleType) null, null, (android.widget.ImageView.ScaleType) null, (java.lang.Integer) null, (java.lang.Boolean) null, (java.lang.Boolean) null, (com.briletec.requests.ui.IndicatorMode) null, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Boolean) null, (java.lang.Integer) null);
      com.briletec.databinding.BindingAdapterKt.setItems(this.rvItems, viewModelItemsViewModels);
    }
  }

  // dirty flag: 0x1L viewModel, 0x2L full rebind
  private long mDirtyFlags = 0xffffffffffffffffL;
}
