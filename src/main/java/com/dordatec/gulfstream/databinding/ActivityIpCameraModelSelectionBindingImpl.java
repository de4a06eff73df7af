/*
 * Implements the model selection binding. One walk of the inflated tree fills eight view slots.
 * Each rebind reads five values from the current IpCameraModelSelectionViewModel and writes them
 * to the picture, the two text lines, the list and the next button. setModel and invalidateAll set
 * bits in a dirty mask and request a rebind; executeBindings takes and clears the mask and does
 * the writes. No view-model property is observed, so changes inside the view model show only after
 * setModel or invalidateAll is called again.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class ActivityIpCameraModelSelectionBindingImpl extends ActivityIpCameraModelSelectionBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views with an id and no binding expression are found by id; the others by their tags.
    sViewsWithIds = new SparseIntArray();
    // Slots 6 and 7 come after the tagged views in slots 0 to 5, so mapBindings is asked for 8
    // slots.
    sViewsWithIds.put(R.id.appbar, 6);
    sViewsWithIds.put(R.id.toolbar, 7);
  }

  public ActivityIpCameraModelSelectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivityIpCameraModelSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the slot numbers from mapBindings: 0 is the root, 1 the image, 2 and 3 the
    // texts, 4 the list and 5 the button, followed by the two views found by id.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[6]
        , (com.google.android.material.button.MaterialButton) bindings[5]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (androidx.appcompat.widget.Toolbar) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
    this.coordinator.setTag(null);
    this.ivImage.setTag(null);
    this.tvModel.setTag(null);
    this.tvSerial.setTag(null);
    this.rvItems.setTag(null);
    this.btnNext.setTag(null);
    setRootTag(root);
    // The initial 0x2 bit guarantees a first pass that writes every view, even when no model is
    // set.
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
    // Variable id 1 is the model; any other id returns false with no side effect.
    if (1 == variableId) {
      setModel((com.dordatec.gulfstream.viewmodels.IpCameraModelSelectionViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.dordatec.gulfstream.viewmodels.IpCameraModelSelectionViewModel Model) {
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies this binding's listeners of property 1. The view writes wait for executeBindings.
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
      // Taking and zeroing the mask under the lock means a setModel that overlaps this pass sets a
      // new bit and triggers another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.graphics.drawable.Drawable modelSelectedImage = null;
    java.lang.CharSequence modelModelFormatted = null;
    java.lang.CharSequence modelSerialFormatted = null;
    java.util.List<com.dordatec.gulfstream.viewmodels.IpCameraModelViewModel> modelItems = null;
    // With a null model, modelNextEnabled stays false, so btnNext ends up disabled; the picture,
    // texts and list values stay null.
    boolean modelNextEnabled = false;
    com.dordatec.gulfstream.viewmodels.IpCameraModelSelectionViewModel model = mModel;

    // Both bits fall under the same mask 0x3, so a model change and a full rebind take the same
    // path. For example, flags of 0x1 after setModel give 0x1 & 0x3 = 1, and all five getters run.
    if ((dirtyFlags & 0x3L) != 0) {
      if (model != null) {
        modelSelectedImage = model.getSelectedImage();
        modelModelFormatted = model.getModelFormatted();
        modelSerialFormatted = model.getSerialFormatted();
        modelItems = model.getItems();
        modelNextEnabled = model.getNextEnabled();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      com.briletec.databinding.BindingAdapterKt.setImageViewResource(this.ivImage, modelSelectedImage);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvModel, modelModelFormatted);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSerial, modelSerialFormatted);
      // The whole list is handed to the adapter on each pass, whichever value changed.
      com.briletec.databinding.BindingAdapterKt.setItems(this.rvItems, modelItems);
      this.btnNext.setEnabled(modelNextEnabled);
    }
  }

  // dirty flag: 0x1L model, 0x2L full rebind
  private long mDirtyFlags = 0xffffffffffffffffL;
}
