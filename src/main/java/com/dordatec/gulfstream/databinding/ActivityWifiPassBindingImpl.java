/*
 * Binds the Wi-Fi password layout to a WifiPassModel in both directions. From model to views,
 * setModel sets dirty bit 0x1 and requests a pass, and executeBindings copies the name, both
 * errors, the password and the next-enabled state onto the views. From views to model, a text
 * watcher installed on a full rebind (bit 0x2) calls etPassandroidTextAttrChanged, which copies
 * the field's text into the current model's password. The constructor maps nine views and calls
 * invalidateAll, so the first pass both fills the views and installs the watcher.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class ActivityWifiPassBindingImpl extends ActivityWifiPassBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views with an id and no binding expression are found by id; the others by their tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appbar, 6);
    sViewsWithIds.put(R.id.toolbar, 7);
    // Slots 6 to 8 are found by id. Slots 1 to 5 come from tags on the views that have
    // expressions, and slot 0 is the root, which gives the count of 9.
    sViewsWithIds.put(R.id.btn_hint, 8);
  }
  // listeners
  private androidx.databinding.InverseBindingListener etPassandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Reads the field's current text as a String; this is the value stored in the model.
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPass);
      com.dordatec.gulfstream.models.ipcameras.WifiPassModel model = mModel;
      // Nothing is stored while no model is set.
      if (model != null) {
        model.setPass(callbackArg_0);
      }
    }
  };

  public ActivityWifiPassBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActivityWifiPassBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[6]
        , (com.briletec.ui.controls.ImageViewEx) bindings[8]
        , (com.google.android.material.button.MaterialButton) bindings[5]
        , (com.google.android.material.button.MaterialButton) bindings[1]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (com.google.android.material.textfield.TextInputEditText) bindings[4]
        , (com.google.android.material.textfield.TextInputLayout) bindings[3]
        , (androidx.appcompat.widget.Toolbar) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    this.coordinator.setTag(null);
    // These five views carry binding tags because expressions target them. The app bar, toolbar
    // and hint button were found by id instead.
    this.btnWifi.setTag(null);
    this.tvNameError.setTag(null);
    this.ilPass.setTag(null);
    this.etPass.setTag(null);
    this.btnNext.setTag(null);
    setRootTag(root);
    // Sets 0x2 and requests a pass, which installs the text watcher and fills every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 alone requests the full pass. The 0x3 mask covers the model-driven views, and the
      // separate 0x2 test installs the watcher.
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
    // Id 1 is the model; any other id returns false. A value of another type throws
    // ClassCastException.
    if (1 == variableId) {
      setModel((com.dordatec.gulfstream.models.ipcameras.WifiPassModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.dordatec.gulfstream.models.ipcameras.WifiPassModel Model) {
    this.mModel = Model;
    synchronized(this) {
      // Bit 0x1 refreshes the views on the next pass without reinstalling the watcher.
      // notifyPropertyChanged(1) tells listeners on this binding that the model changed.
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
      // Reading and zeroing together under the lock means a setModel during the pass sets a new
      // bit and causes another pass.
      mDirtyFlags = 0;
    }
    java.lang.String modelName = null;
    java.lang.String modelNameError = null;
    java.lang.String modelPass = null;
    java.lang.String modelPassError = null;
    boolean modelIsNextEnabled = false;
    com.dordatec.gulfstream.models.ipcameras.WifiPassModel model = mModel;

    // After setModel alone the flags are 0x1. Then 0x1 & 0x3 is nonzero, so the views refresh,
    // while 0x1 & 0x2 is zero, so the watcher is left as it is.
    if ((dirtyFlags & 0x3L) != 0) {
      // With no model, every text stays null and modelIsNextEnabled stays false, which disables
      // btnNext.
      if (model != null) {
        modelName = model.getName();
        modelNameError = model.getNameError();
        modelPass = model.getPass();
        modelPassError = model.getPassError();
        modelIsNextEnabled = model.isNextEnabled();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The model's name is shown as the text of btnWifi.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnWifi, modelName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNameError, modelNameError);
      // The error line's presence depends on its text: a null or empty error gives false, and any
      // non-empty error gives true.
      com.briletec.databinding.BindingAdapterKt.setPresence(this.tvNameError, modelNameError != null && !modelNameError.isEmpty());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPass, modelPass);
      // ilPass gets the password error, kept apart from the name error shown on tvNameError.
      com.briletec.databinding.BindingAdapterKt.setError(this.ilPass, modelPassError);
      this.btnNext.setEnabled(modelIsNextEnabled);
    }
    if ((dirtyFlags & 0x2L) != 0) {
      // The three null callbacks leave the inverse listener as the only reaction to edits. On the
      // first pass this runs after setText above, so filling the field from the model does not
      // call setPass.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPass, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, etPassandroidTextAttrChanged);
    }
  }

  // dirty flag: 0x1L model, 0x2L full rebind
  private long mDirtyFlags = 0xffffffffffffffffL;
}
