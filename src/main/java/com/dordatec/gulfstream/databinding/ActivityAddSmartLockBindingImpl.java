/*
 * Keeps the Danalock login screen and an AddSmartLock model in step in both directions. Model to
 * views: setModel stores the model and sets dirty bit 0x1L, invalidateAll sets 0x2L, and
 * executeBindings copies login, password, their errors, the info text and the next-step flag into
 * the views. Views to model: two inverse listeners, installed as text watchers only on a full
 * rebind, write each edit back through setLogin or setPassword. Every read or write of the shared
 * dirty flags takes this object's lock.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class ActivityAddSmartLockBindingImpl extends ActivityAddSmartLockBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views with an id and no binding expression are found by id; the others by their tags.
    sViewsWithIds = new SparseIntArray();
    // Slots 9 to 13 come after the eight tagged views that carry expressions, which take slots 1
    // to 8.
    sViewsWithIds.put(R.id.appbar, 9);
    sViewsWithIds.put(R.id.toolbar, 10);
    sViewsWithIds.put(R.id.cl_content, 11);
    sViewsWithIds.put(R.id.btn_forgot_password, 12);
    sViewsWithIds.put(R.id.btn_dont_have_danalock_account, 13);
  }
  // listeners
  private androidx.databinding.InverseBindingListener etLoginandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Reads the edit text as a String after each change; this runs only once setTextWatcher has
      // installed the listener during a full rebind.
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etLogin);
      com.dordatec.gulfstream.models.AddSmartLock model = mModel;
      // Nothing is stored while no model is set.
      if (model != null) {
        model.setLogin(callbackArg_0);
      }
    }
  };
  private androidx.databinding.InverseBindingListener etPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
      com.dordatec.gulfstream.models.AddSmartLock model = mModel;
      // Nothing is stored while no model is set.
      if (model != null) {
        model.setPassword(callbackArg_0);
      }
    }
  };

  public ActivityAddSmartLockBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Fourteen slots: root at 0; tvInfo, ilLogin, etLogin, ilPassword, etPassword, progress,
    // btnNext and groupForm at 1 to 8; and the five ids above at 9 to 13.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private ActivityAddSmartLockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[9]
        , (com.google.android.material.button.MaterialButton) bindings[13]
        , (com.google.android.material.button.MaterialButton) bindings[12]
        , (com.google.android.material.button.MaterialButton) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (com.google.android.material.textfield.TextInputEditText) bindings[3]
        , (com.google.android.material.textfield.TextInputEditText) bindings[5]
        , (androidx.constraintlayout.widget.Group) bindings[8]
        , (com.google.android.material.textfield.TextInputLayout) bindings[2]
        , (com.google.android.material.textfield.TextInputLayout) bindings[4]
        , (android.widget.ProgressBar) bindings[6]
        , (androidx.appcompat.widget.Toolbar) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
    // Clears the layout tags mapBindings used to find the root and the views that carry
    // expressions.
    this.coordinator.setTag(null);
    this.tvInfo.setTag(null);
    this.ilLogin.setTag(null);
    this.etLogin.setTag(null);
    this.ilPassword.setTag(null);
    this.etPassword.setTag(null);
    this.progress.setTag(null);
    this.btnNext.setTag(null);
    this.groupForm.setTag(null);
    setRootTag(root);
    // Sets 0x2L, so the first executeBindings both fills the views and installs the text watchers.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the flags rather than ORing them. 0x2L still falls inside the 0x3L mask, so a
      // full rebind also reapplies the model values.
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
    // Id 1 is the model variable, the same id setModel passes to notifyPropertyChanged. Any other
    // id returns false, so the caller can tell it was not set.
    if (1 == variableId) {
      setModel((com.dordatec.gulfstream.models.AddSmartLock) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.dordatec.gulfstream.models.AddSmartLock Model) {
    // The model is stored before the flag is set, so the rebind the flag leads to already sees the
    // new model.
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells property listeners on this binding that variable 1 changed, then asks for a rebind
    // rather than binding at once.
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
    // Because the flags are copied and zeroed under the lock, a setModel made while binding sets
    // its bit again and gets its own rebind.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String modelLogin = null;
    java.lang.String modelPassword = null;
    java.lang.String modelLoginError = null;
    java.lang.String modelPasswordError = null;
    java.lang.String modelFormattedInfo = null;
    boolean modelIsNextStep = false;
    // Read once into a local, so every value below comes from the same model even if setModel runs
    // meanwhile.
    com.dordatec.gulfstream.models.AddSmartLock model = mModel;

    // Either 0x1L (new model) or 0x2L (full rebind) triggers this. With no model the locals keep
    // null and false, so texts and errors are cleared and isNextStep counts as false.
    if ((dirtyFlags & 0x3L) != 0) {
      if (model != null) {
        modelLogin = model.getLogin();
        modelPassword = model.getPassword();
        modelLoginError = model.getLoginError();
        modelPasswordError = model.getPasswordError();
        modelFormattedInfo = model.getFormattedInfo();
        modelIsNextStep = model.isNextStep();
      }
    }
    // For example, after setModel alone the flags are 0x1L: 0x1L & 0x3L is nonzero, so this block
    // runs, while 0x1L & 0x2L is zero, so the watchers below are not added again.
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvInfo, modelFormattedInfo);
      com.briletec.databinding.BindingAdapterKt.setError(this.ilLogin, modelLoginError);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etLogin, modelLogin);
      com.briletec.databinding.BindingAdapterKt.setError(this.ilPassword, modelPasswordError);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, modelPassword);
      // While the lock account is being checked only the progress is shown.
      com.briletec.databinding.BindingAdapterKt.setPresence(this.groupForm, !modelIsNextStep);
      com.briletec.databinding.BindingAdapterKt.setPresence(this.btnNext, !modelIsNextStep);
      com.briletec.databinding.BindingAdapterKt.setPresence(this.progress, modelIsNextStep);
    }
    // Only a full rebind installs the watchers. A later setModel leaves the existing listeners in
    // place; they read mModel at each change and so follow the new model.
    if ((dirtyFlags & 0x2L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLogin, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, etLoginandroidTextAttrChanged);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, etPasswordandroidTextAttrChanged);
    }
  }

  // dirty flag: 0x1L model, 0x2L full rebind
  private long mDirtyFlags = 0xffffffffffffffffL;
}
