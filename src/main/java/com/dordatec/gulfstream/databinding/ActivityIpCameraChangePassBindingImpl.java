/*
 * Keeps the three password fields of the change-password screen in step with an
 * IpCameraChangePassModel, in both directions. When the model is set or everything is invalidated,
 * executeBindings copies the model's texts and error strings into the views. On a full rebind it
 * also installs one text watcher per field, and on each edit the watcher stores the field's text
 * in the current model through the matching setter. Changes made inside the model are not
 * observed, so errors computed there appear only after setModel or invalidateAll.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class ActivityIpCameraChangePassBindingImpl extends ActivityIpCameraChangePassBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views with an id and no binding expression are found by id; the others by their tags.
    sViewsWithIds = new SparseIntArray();
    // Only the app bar (slot 7) and the toolbar (slot 8) are found by id; slots 0 to 6 are the
    // root and the six views with expressions, found by tag.
    sViewsWithIds.put(R.id.appbar, 7);
    sViewsWithIds.put(R.id.toolbar, 8);
  }
  // listeners
  private androidx.databinding.InverseBindingListener etCurrentPassandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // mModel is read on each edit, so text goes to whichever model was set most recently.
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCurrentPass);
      com.dordatec.gulfstream.models.videos.IpCameraChangePassModel model = mModel;
      // Nothing is stored while no model is set.
      if (model != null) {
        model.setCurrentPass(callbackArg_0);
      }
    }
  };
  private androidx.databinding.InverseBindingListener etNewPassandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etNewPass);
      com.dordatec.gulfstream.models.videos.IpCameraChangePassModel model = mModel;
      // Nothing is stored while no model is set.
      if (model != null) {
        model.setNewPass(callbackArg_0);
      }
    }
  };
  private androidx.databinding.InverseBindingListener etConfirmNewPassandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etConfirmNewPass);
      com.dordatec.gulfstream.models.videos.IpCameraChangePassModel model = mModel;
      // Nothing is stored while no model is set.
      if (model != null) {
        model.setConfirmNewPass(callbackArg_0);
      }
    }
  };

  public ActivityIpCameraChangePassBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots, 0 to 8; slots 1 to 6 run current, new, confirm, each TextInputLayout one slot
    // before its edit text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActivityIpCameraChangePassBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[7]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (com.google.android.material.textfield.TextInputEditText) bindings[6]
        , (com.google.android.material.textfield.TextInputEditText) bindings[2]
        , (com.google.android.material.textfield.TextInputEditText) bindings[4]
        , (com.google.android.material.textfield.TextInputLayout) bindings[5]
        , (com.google.android.material.textfield.TextInputLayout) bindings[1]
        , (com.google.android.material.textfield.TextInputLayout) bindings[3]
        , (androidx.appcompat.widget.Toolbar) bindings[8]
        );
    // Clears the tags of the root and the six tag-found views so that those tags are free for
    // other use.
    this.coordinator.setTag(null);
    this.ilCurrentPass.setTag(null);
    this.etCurrentPass.setTag(null);
    this.ilNewPass.setTag(null);
    this.etNewPass.setTag(null);
    this.ilConfirmNewPass.setTag(null);
    this.etConfirmNewPass.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only the full-rebind bit, which both copies the model and reinstalls the text watchers.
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
    // Id 1 is the model, matching notifyPropertyChanged(1) in setModel; any other id returns
    // false.
    if (1 == variableId) {
      setModel((com.dordatec.gulfstream.models.videos.IpCameraChangePassModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.dordatec.gulfstream.models.videos.IpCameraChangePassModel Model) {
    this.mModel = Model;
    synchronized(this) {
      // OR keeps a pending 0x2, so a model set before the first pass still gets the watchers: 0x2
      // | 0x1 = 0x3.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so changes inside the model never reach this method and
    // never rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing under the lock means a setModel during this pass marks a new pass
    // instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String modelCurrentPass = null;
    java.lang.String modelCurrentPassError = null;
    java.lang.String modelNewPass = null;
    java.lang.String modelNewPassError = null;
    java.lang.String modelConfirmNewPass = null;
    java.lang.String modelConfirmNewPassError = null;
    com.dordatec.gulfstream.models.videos.IpCameraChangePassModel model = mModel;

    // A model change or a full rebind each match mask 0x3; with a null model every value stays
    // null.
    if ((dirtyFlags & 0x3L) != 0) {
      if (model != null) {
        modelCurrentPass = model.getCurrentPass();
        modelCurrentPassError = model.getCurrentPassError();
        modelNewPass = model.getNewPass();
        modelNewPassError = model.getNewPassError();
        modelConfirmNewPass = model.getConfirmNewPass();
        modelConfirmNewPassError = model.getConfirmNewPassError();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // TextViewBindingAdapter.setText leaves the field untouched when its text already equals the
      // new value, so writing back what the user typed does not move the cursor.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCurrentPass, modelCurrentPass);
      // Each error string goes to the TextInputLayout wrapping the field, not to the edit text.
      com.briletec.databinding.BindingAdapterKt.setError(this.ilCurrentPass, modelCurrentPassError);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etNewPass, modelNewPass);
      com.briletec.databinding.BindingAdapterKt.setError(this.ilNewPass, modelNewPassError);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etConfirmNewPass, modelConfirmNewPass);
      com.briletec.databinding.BindingAdapterKt.setError(this.ilConfirmNewPass, modelConfirmNewPassError);
    }
    // Mask 0x2 alone: the watchers are attached on the first pass and after invalidateAll, not on
    // each setModel.
    if ((dirtyFlags & 0x2L) != 0) {
      // With the three callbacks null, the watcher only calls the field's InverseBindingListener
      // on each text change; the adapter removes the watcher it added before, so repeated rebinds
      // do not stack watchers.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCurrentPass, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, etCurrentPassandroidTextAttrChanged);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etNewPass, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, etNewPassandroidTextAttrChanged);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etConfirmNewPass, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, etConfirmNewPassandroidTextAttrChanged);
    }
  }

  // dirty flag: 0x1L model, 0x2L full rebind
  private long mDirtyFlags = 0xffffffffffffffffL;
}
