/*
 * Keeps the contract form and an AddSmartLockContract model in step. executeBindings copies the
 * object name and client phone number from model.data, and the two errors from the model, into the
 * input fields. Two inverse listeners write each edit back into model.data. Dirty bit 0x1L marks a
 * new model and 0x2L a full rebind, and the watchers that feed those listeners are installed only
 * under 0x2L. Every read and write of the flags takes this object's lock.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class ActivityAddSmartLockContractBindingImpl extends ActivityAddSmartLockContractBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views with an id and no binding expression are found by id; the others by their tags.
    sViewsWithIds = new SparseIntArray();
    // Slots 5 to 7 come after the four tagged views ilName, etName, ilNumber and etNumber, which
    // take slots 1 to 4.
    sViewsWithIds.put(R.id.appbar, 5);
    sViewsWithIds.put(R.id.toolbar, 6);
    sViewsWithIds.put(R.id.btn_next, 7);
  }
  // listeners
  private androidx.databinding.InverseBindingListener etNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etName);
      com.dordatec.gulfstream.models.AddSmartLockContract model = mModel;
      // Nothing is stored while no model is set.
      if (model != null) {
        // The name is written into the model's data object, not into the model itself.
        model.getData().setObjectName(callbackArg_0);
      }
    }
  };
  private androidx.databinding.InverseBindingListener etNumberandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etNumber);
      com.dordatec.gulfstream.models.AddSmartLockContract model = mModel;
      // Nothing is stored while no model is set.
      if (model != null) {
        // With no client info the typed number is dropped, since there is no object to hold it.
        if (model.getData().getClientInfo() != null) {
          model.getData().getClientInfo().setPhoneNumber(callbackArg_0);
        }
      }
    }
  };

  public ActivityAddSmartLockContractBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: root at 0, the four tagged inputs at 1 to 4, and the three ids above at 5 to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivityAddSmartLockContractBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's alphabetical parameter order, so etName is slot 2 while ilName
    // is slot 1; the leading 0 means no observed fields.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[5]
        , (com.google.android.material.button.MaterialButton) bindings[7]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (com.google.android.material.textfield.TextInputEditText) bindings[2]
        , (com.google.android.material.textfield.TextInputEditText) bindings[4]
        , (com.google.android.material.textfield.TextInputLayout) bindings[1]
        , (com.google.android.material.textfield.TextInputLayout) bindings[3]
        , (androidx.appcompat.widget.Toolbar) bindings[6]
        );
    // Clears the layout tags that mapBindings read on the root and the four bound inputs.
    this.coordinator.setTag(null);
    this.ilName.setTag(null);
    this.etName.setTag(null);
    this.ilNumber.setTag(null);
    this.etNumber.setTag(null);
    setRootTag(root);
    // Sets 0x2L, so the first pass both fills the fields and installs the text watchers.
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
    // 1 is the model variable's id, matching notifyPropertyChanged in setModel; other ids return
    // false.
    if (1 == variableId) {
      setModel((com.dordatec.gulfstream.models.AddSmartLockContract) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.dordatec.gulfstream.models.AddSmartLockContract Model) {
    // Stored before the flag, so the rebind the flag triggers reads this model.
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
      // Zeroing under the lock means a setModel made during this pass sets its bit again and gets
      // its own rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String modelDataObjectName = null;
    java.lang.String modelDataClientInfoPhoneNumber = null;
    java.lang.String modelObjectNameError = null;
    java.lang.String modelPhoneNumberError = null;
    com.dordatec.gulfstream.models.AddSmartLockContract model = mModel;

    // Runs for 0x1L or 0x2L. With a null model all four locals stay null, so every field and error
    // is cleared.
    if ((dirtyFlags & 0x3L) != 0) {
      if (model != null) {
        modelDataObjectName = model.getData().getObjectName();
        // A null client info leaves the phone number null, so etNumber is emptied instead of the
        // call failing.
        if (model.getData().getClientInfo() != null) {
          modelDataClientInfoPhoneNumber = model.getData().getClientInfo().getPhoneNumber();
        }
        modelObjectNameError = model.getObjectNameError();
        modelPhoneNumberError = model.getPhoneNumberError();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      com.briletec.databinding.BindingAdapterKt.setError(this.ilName, modelObjectNameError);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etName, modelDataObjectName);
      com.briletec.databinding.BindingAdapterKt.setError(this.ilNumber, modelPhoneNumberError);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etNumber, modelDataClientInfoPhoneNumber);
    }
    // Only a full rebind adds the watchers. After setModel alone the flags are 0x1L and 0x1L &
    // 0x2L is 0; the listeners already in place pick up the new model through mModel.
    if ((dirtyFlags & 0x2L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, etNameandroidTextAttrChanged);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etNumber, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, etNumberandroidTextAttrChanged);
    }
  }

  // dirty flag: 0x1L model, 0x2L full rebind
  private long mDirtyFlags = 0xffffffffffffffffL;
}
