/*
 * Implements the camera info binding. It finds the seven views in one walk of the inflated tree
 * and keeps a dirty mask. On each rebind it copies the image and three strings from the current
 * IpCameraInfoModel into four views. setModel and invalidateAll only set bits and request a
 * rebind; executeBindings, run later by ViewDataBinding, clears the mask and writes the views. No
 * field of the model is observed, so a changed getter value reaches the screen only after setModel
 * or invalidateAll is called again.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class ActivityIpCameraInfoBindingImpl extends ActivityIpCameraInfoBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views with an id and no binding expression are found by id; the others by their tags.
    sViewsWithIds = new SparseIntArray();
    // Slots 5 and 6 follow the bound views in slots 0 to 4, which gives the 7 slots requested from
    // mapBindings below.
    sViewsWithIds.put(R.id.appbar, 5);
    sViewsWithIds.put(R.id.toolbar, 6);
  }

  public ActivityIpCameraInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root once and fills a 7-element array, indexed by binding tag or by the
    // slot given in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ActivityIpCameraInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[5]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.Toolbar) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );
    // Clears the tags that mapBindings used to find these views. setRootTag then stores this
    // binding on root, so bind can find it again.
    this.coordinator.setTag(null);
    this.ivImage.setTag(null);
    this.tvModel.setTag(null);
    this.tvSerial.setTag(null);
    this.tvSoftwareVersion.setTag(null);
    setRootTag(root);
    // Starting with the full-rebind bit set means the first pass fills every view, even if
    // setModel is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The bits are assigned rather than OR-ed, so a pending model bit is dropped. This is
      // harmless because 0x2 already makes the pass write every view.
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
    // Id 1 is the model variable, the same id that setModel passes to notifyPropertyChanged. Any
    // other id is rejected with false and nothing changes.
    if (1 == variableId) {
      setModel((com.dordatec.gulfstream.models.videos.IpCameraInfoModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.dordatec.gulfstream.models.videos.IpCameraInfoModel Model) {
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies this binding's own property listeners first. The views change only later, in
    // executeBindings.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always returns false, because a local field count of 0 is passed up and no observable field
    // is registered.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The mask is copied and zeroed under the lock. A setModel that runs during this pass
      // therefore sets a fresh bit and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.graphics.drawable.Drawable modelImage = null;
    java.lang.String modelModel = null;
    java.lang.String modelSerial = null;
    java.lang.String modelSoftwareVersion = null;
    com.dordatec.gulfstream.models.videos.IpCameraInfoModel model = mModel;

    // Example: after construction the mask is 0x2, and setModel makes it 0x3; 0x3 & 0x3 is
    // nonzero, so the getters run. With a null model, all four values stay null and are written to
    // the views as null.
    if ((dirtyFlags & 0x3L) != 0) {
      if (model != null) {
        modelImage = model.getImage();
        modelModel = model.getModel();
        modelSerial = model.getSerial();
        modelSoftwareVersion = model.getSoftwareVersion();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      com.briletec.databinding.BindingAdapterKt.setImageViewResource(this.ivImage, modelImage);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvModel, modelModel);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSerial, modelSerial);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSoftwareVersion, modelSoftwareVersion);
    }
  }

  // dirty flag: 0x1L model, 0x2L full rebind
  private long mDirtyFlags = 0xffffffffffffffffL;
}
