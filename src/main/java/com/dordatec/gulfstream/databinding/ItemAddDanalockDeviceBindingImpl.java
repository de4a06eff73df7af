/*
 * Binds one SmartLock to a list row showing its icon and label. All three views, the root
 * ConstraintLayout plus icon and name, are found by tag because no id map exists. Their tags are
 * cleared and invalidateAll asks for the first bind. setModel and invalidateAll set bits in
 * mDirtyFlags under the object's lock and request a rebind. executeBindings then takes the bits,
 * clears them, passes getIconId to setImageViewResource and writes getLabel into tvName.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class ItemAddDanalockDeviceBindingImpl extends ItemAddDanalockDeviceBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // No id map: every view in the 3-slot array is found by its tag.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemAddDanalockDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemAddDanalockDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    // The root is kept as its own field because the base class exposes only the icon and name
    // views.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.ivIcon.setTag(null);
    this.tvName.setTag(null);
    setRootTag(root);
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
    if (1 == variableId) {
      // Id 1 is the only variable; other ids return false, and a non-SmartLock value makes the
      // cast throw.
      setModel((com.dordatec.gulfstream.models.devices.lock.SmartLock) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.dordatec.gulfstream.models.devices.lock.SmartLock Model) {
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int modelIconId = 0;
    java.lang.String modelLabel = null;
    com.dordatec.gulfstream.models.devices.lock.SmartLock model = mModel;

    // Example: setModel on a new row leaves 0x1, and 0x1 & 0x3 = 1, so the icon and label are
    // reread; a null model gives icon id 0 and a null label.
    if ((dirtyFlags & 0x3L) != 0) {
      if (model != null) {
        modelIconId = model.getIconId();
        modelLabel = model.getLabel();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      com.briletec.databinding.BindingAdapterKt.setImageViewResource(this.ivIcon, modelIconId);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, modelLabel);
    }
  }

  // dirty flag: 0x1L model, 0x2L full rebind
  private long mDirtyFlags = 0xffffffffffffffffL;
}
