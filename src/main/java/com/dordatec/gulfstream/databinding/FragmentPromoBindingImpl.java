/*
 * Binds a PromoModel to the promo layout. mapBindings fills 12 slots: tagged views in 0–9 and id
 * views in 10–11. The constructor passes the typed views up, clears the ten tags and requests a
 * full rebind. setModel ORs 0x1 into mDirtyFlags. executeBindings snapshots and clears the bits
 * and, if any was set, reads eleven values from the model. It pushes them into the icon, five text
 * views, the action button and both RecyclerViews, and calls setPresence on the slogan and
 * full-description views with the model's two flags.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class FragmentPromoBindingImpl extends FragmentPromoBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views with an id and no binding expression are found by id; the others by their tags.
    sViewsWithIds = new SparseIntArray();
    // Only the app bar and toolbar come by id, in slots 10 and 11; every other bound view carries
    // a tag, which is why the constructor clears ten tags.
    sViewsWithIds.put(R.id.appbar, 10);
    sViewsWithIds.put(R.id.toolbar, 11);
  }

  public FragmentPromoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 12 slots: 0–9 from tags and 10–11 from ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private FragmentPromoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the superclass parameter order, not slot order: slot 9, the action button,
    // is passed second, and slot 2, the title, is passed last.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[10]
        , (com.google.android.material.button.MaterialButton) bindings[9]
        , (com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (androidx.appcompat.widget.Toolbar) bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    this.coordinator.setTag(null);
    this.ivIcon.setTag(null);
    this.tvTitle.setTag(null);
    this.tvDescr.setTag(null);
    this.tvPromo.setTag(null);
    this.tvSlogan.setTag(null);
    this.rvItems.setTag(null);
    this.rvPrices.setTag(null);
    this.tvFullDescr.setTag(null);
    this.btnAction.setTag(null);
    setRootTag(root);
    // Starts with the full-rebind bit so the views are filled on the first pass. With no model,
    // that pass gives the icon resource 0, null texts, null lists and false presence flags.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns rather than ORs, because 0x2 alone already triggers the whole pass.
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
    // Only variable id 1 is accepted, the id setModel announces; other ids return false and the
    // value is dropped.
    if (1 == variableId) {
      setModel((com.dordatec.gulfstream.models.promos.PromoModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.dordatec.gulfstream.models.promos.PromoModel Model) {
    this.mModel = Model;
    synchronized(this) {
      // Keeps a pending full rebind: 0x2 | 0x1 = 0x3, which is still one pass.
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
      // Taking and zeroing the bits under the lock means a setModel call after this point
      // schedules its own pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int modelLargeIcon = 0;
    java.lang.String modelTitle = null;
    java.lang.CharSequence modelDescrFormatted = null;
    java.lang.CharSequence modelPromoFormatted = null;
    java.lang.String modelSlogan = null;
    boolean modelHasSlogan = false;
    java.util.List<com.dordatec.gulfstream.models.promos.PromoRule> modelRules = null;
    java.util.List<com.dordatec.gulfstream.models.promos.PromoPrice> modelPrices = null;
    java.lang.String modelFullDescrOrHint = null;
    boolean modelHasFullDescrOrHint = false;
    java.lang.String modelActionFormatted = null;
    com.dordatec.gulfstream.models.promos.PromoModel model = mModel;

    // Either bit leads to the same full read; flags at 0 skip every view update.
    if ((dirtyFlags & 0x3L) != 0) {
      if (model != null) {
        modelLargeIcon = model.getLargeIcon();
        modelTitle = model.getTitle();
        modelDescrFormatted = model.getDescrFormatted();
        modelPromoFormatted = model.getPromoFormatted();
        modelSlogan = model.getSlogan();
        modelHasSlogan = model.getHasSlogan();
        modelRules = model.getRules();
        modelPrices = model.getPrices();
        modelFullDescrOrHint = model.getFullDescrOrHint();
        modelHasFullDescrOrHint = model.getHasFullDescrOrHint();
        modelActionFormatted = model.getActionFormatted();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // When the model is null, resource id 0 is passed here.
      com.briletec.databinding.BindingAdapterKt.setImageViewResource(this.ivIcon, modelLargeIcon);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, modelTitle);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescr, modelDescrFormatted);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPromo, modelPromoFormatted);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSlogan, modelSlogan);
      // The text and the presence of the same view come from separate getters and are set in this
      // order.
      com.briletec.databinding.BindingAdapterKt.setPresence(this.tvSlogan, modelHasSlogan);
      // Rules and prices feed separate lists, and null is passed for each when there is no model.
      com.briletec.databinding.BindingAdapterKt.setItems(this.rvItems, modelRules);
      com.briletec.databinding.BindingAdapterKt.setItems(this.rvPrices, modelPrices);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFullDescr, modelFullDescrOrHint);
      com.briletec.databinding.BindingAdapterKt.setPresence(this.tvFullDescr, modelHasFullDescrOrHint);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnAction, modelActionFormatted);
    }
  }

  // dirty flag: 0x1L model, 0x2L full rebind
  private long mDirtyFlags = 0xffffffffffffffffL;
}
