/*
 * Pushes a MainViewModel onto the main screen's views. The public constructor resolves nine view
 * slots with mapBindings: six from binding tags and three from the id table. It then clears those
 * tags, stores the binding on the root and requests a full rebind. setModel, or setVariable with
 * id 1, stores the model, sets bit 0x1 and schedules a rebind. executeBindings takes and clears
 * the bits under the lock, calls each model getter once, and writes the results to the title,
 * subtitle, app bar, refresh button and item list. Bit 0x2 marks a full rebind.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class FragmentMainBindingImpl extends FragmentMainBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views with an id and no binding expression are found by id; the others by their tags.
    sViewsWithIds = new SparseIntArray();
    // Slots 6 to 8 come from ids. Slots 0 to 5 are the views with expressions, which are found by
    // tag.
    sViewsWithIds.put(R.id.card_header, 6);
    sViewsWithIds.put(R.id.iv_arrow, 7);
    sViewsWithIds.put(R.id.srl_items, 8);
  }

  public FragmentMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots, indices 0 to 8, matching the highest index used in the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private FragmentMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // For example, btnRefresh is slot 4, tvTitle slot 2 and tvSubtitle slot 3. These are tag-found
    // slots, so their order follows the layout's binding tags, not the id table.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (com.google.android.material.card.MaterialCardView) bindings[6]
        , (com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    // Clears the binding tags of the six tag-found views once they are mapped.
    this.coordinator.setTag(null);
    this.appbar.setTag(null);
    this.tvTitle.setTag(null);
    this.tvSubtitle.setTag(null);
    this.btnRefresh.setTag(null);
    this.rvItems.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The full-rebind bit. executeBindings tests the mask 0x3, so this bit alone updates every
      // view.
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
    // Id 1 is also the id that setModel passes to notifyPropertyChanged. Any other id stores
    // nothing and returns false.
    if (1 == variableId) {
      setModel((com.dordatec.gulfstream.viewmodels.MainViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.dordatec.gulfstream.viewmodels.MainViewModel Model) {
    this.mModel = Model;
    synchronized(this) {
      // The bit is set under the lock before requestRebind, so the scheduled executeBindings sees
      // it. A setModel that arrives after that pass has cleared the flags sets the bit again and
      // requests another pass.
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // These defaults apply when the model is null: null texts, hidden subtitle, zero elevation,
    // and a disabled refresh button at alpha 1 with a null item list.
    java.lang.String modelTitle = null;
    java.lang.String modelSubtitle = null;
    float modelTitleSize = 0f;
    float modelSubtitleSize = 0f;
    boolean modelHasSubtitle = false;
    float modelAppbarElevation = 0f;
    int modelAppbarBackgroundColor = 0;
    boolean modelRefreshEnabled = false;
    float modelRefreshAlpha = 1f;
    java.util.List<com.dordatec.gulfstream.models.utils.Identifiable> modelItems = null;
    com.dordatec.gulfstream.viewmodels.MainViewModel model = mModel;

    // Both bits fall under 0x3, so either one reads every getter. For example, setModel before the
    // first pass leaves the flags at 0x3, and one pass reads all ten values.
    if ((dirtyFlags & 0x3L) != 0) {
      if (model != null) {
        modelTitle = model.getTitle();
        modelSubtitle = model.getSubtitle();
        modelTitleSize = model.getTitleSize();
        modelSubtitleSize = model.getSubtitleSize();
        modelHasSubtitle = model.getHasSubtitle();
        modelAppbarElevation = model.getAppbarElevation();
        modelAppbarBackgroundColor = model.getAppbarBackgroundColor();
        modelRefreshEnabled = model.getRefreshEnabled();
        modelRefreshAlpha = model.getRefreshAlpha();
        modelItems = model.getItems();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, modelTitle);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubtitle, modelSubtitle);
      com.briletec.databinding.BindingAdapterKt.setPresence(this.tvSubtitle, modelHasSubtitle);
      // Text sizes and the app bar color are written only when a model is present. Clearing the
      // model keeps the last sizes and color instead of applying 0.
      if (model != null) {
        // Sizes are raw pixels: a getTitleSize of 48f gives 48 px, not 48 sp.
        this.tvTitle.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, modelTitleSize);
        this.tvSubtitle.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, modelSubtitleSize);
        this.appbar.setBackgroundColor(modelAppbarBackgroundColor);
      }
      // These are written even with a null model, using the defaults above.
      androidx.core.view.ViewCompat.setElevation(this.appbar, modelAppbarElevation);
      this.btnRefresh.setEnabled(modelRefreshEnabled);
      this.btnRefresh.setAlpha(modelRefreshAlpha);
      com.briletec.databinding.BindingAdapterKt.setItems(this.rvItems, modelItems);
    }
  }

  // dirty flag: 0x1L model, 0x2L full rebind
  private long mDirtyFlags = 0xffffffffffffffffL;
}
