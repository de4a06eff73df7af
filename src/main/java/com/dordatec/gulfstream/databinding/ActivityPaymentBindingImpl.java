/*
 * Connects the payment views to a PaymentViewModel in both directions. setModel, or setVariable
 * with id 1, stores the model and raises dirty bit 0x1, while the constructor's invalidateAll
 * raises 0x2. executeBindings snapshots and clears the bits under the lock and pushes the model's
 * strings into the views; on a full rebind it also installs text watchers whose listeners copy
 * edits back into the model. The model is not observed, so later changes inside it reach the views
 * only after another setModel or invalidateAll.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class ActivityPaymentBindingImpl extends ActivityPaymentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views with an id and no binding expression are found by id; the others by their tags.
    sViewsWithIds = new SparseIntArray();
    // Indices 6 to 13 are views with ids and no expressions; indices 0 to 5 are the root and the
    // five views that carry expressions, found by tag.
    sViewsWithIds.put(R.id.appbar, 6);
    sViewsWithIds.put(R.id.toolbar, 7);
    sViewsWithIds.put(R.id.btn_card_payment, 8);
    sViewsWithIds.put(R.id.v_google_pay, 9);
    sViewsWithIds.put(R.id.btn_google_pay, 10);
    sViewsWithIds.put(R.id.v_samsung_pay, 11);
    sViewsWithIds.put(R.id.btn_samsung_pay, 12);
    sViewsWithIds.put(R.id.btn_receive_receipt, 13);
  }
  // listeners
  private androidx.databinding.InverseBindingListener etValueandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etValue);
      com.dordatec.gulfstream.viewmodels.PaymentViewModel model = mModel;
      // Nothing is stored while no model is set.
      if (model != null) {
        model.setAmountText(callbackArg_0);
      }
    }
  };
  private androidx.databinding.InverseBindingListener etEmailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etEmail);
      com.dordatec.gulfstream.viewmodels.PaymentViewModel model = mModel;
      // Nothing is stored while no model is set.
      if (model != null) {
        model.setEmail(callbackArg_0);
      }
    }
  };

  public ActivityPaymentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Fourteen slots: 0 to 5 filled by tag and 6 to 13 by id, matching the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private ActivityPaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[6]
        , (com.google.android.material.button.MaterialButton) bindings[8]
        , (com.google.android.material.button.MaterialButton) bindings[10]
        , (com.google.android.material.button.MaterialButton) bindings[13]
        , (com.google.android.material.button.MaterialButton) bindings[12]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (com.google.android.material.textfield.TextInputEditText) bindings[5]
        , (com.google.android.material.textfield.TextInputEditText) bindings[3]
        , (com.google.android.material.textfield.TextInputLayout) bindings[4]
        , (com.google.android.material.textfield.TextInputLayout) bindings[2]
        , (androidx.appcompat.widget.Toolbar) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (android.widget.FrameLayout) bindings[9]
        , (android.widget.FrameLayout) bindings[11]
        );
    this.coordinator.setTag(null);
    this.tvContract.setTag(null);
    this.ilValue.setTag(null);
    this.etValue.setTag(null);
    this.ilEmail.setTag(null);
    this.etEmail.setTag(null);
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
    // Id 1 is the model variable, the same id that setModel passes to notifyPropertyChanged. An
    // object of another type fails the cast with ClassCastException, and any other id is refused
    // with false.
    if (1 == variableId) {
      setModel((com.dordatec.gulfstream.viewmodels.PaymentViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.dordatec.gulfstream.viewmodels.PaymentViewModel Model) {
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells this binding's property listeners that property 1 changed; the 0x1 bit set above makes
    // the next executeBindings read the model again.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  /**
   * Returns false because no observable field is registered (the local field count is 0), so
   * nothing inside the model triggers a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are copied and zeroed under the lock, so a setModel arriving during the pass sets a
    // fresh bit and gets its own rebind.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String modelContract = null;
    java.lang.String modelAmountText = null;
    java.lang.String modelAmountError = null;
    java.lang.String modelEmail = null;
    java.lang.String modelEmailError = null;
    com.dordatec.gulfstream.viewmodels.PaymentViewModel model = mModel;

    // 0x3 covers both bits. Example: setModel on an already bound view leaves 0x1; 0x1 & 0x3 is 1,
    // so the values are read again, but 0x1 & 0x2 is 0, so the watchers are not installed again.
    if ((dirtyFlags & 0x3L) != 0) {
      // With a null model every local stays null, so the fields get null text, the errors get null
      // and the contract's presence gets false.
      if (model != null) {
        modelContract = model.getContract();
        modelAmountText = model.getAmountText();
        modelAmountError = model.getAmountError();
        modelEmail = model.getEmail();
        modelEmailError = model.getEmailError();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContract, modelContract);
      com.briletec.databinding.BindingAdapterKt.setPresence(this.tvContract, modelContract != null && !modelContract.isEmpty());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etValue, modelAmountText);
      com.briletec.databinding.BindingAdapterKt.setError(this.ilValue, modelAmountError);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etEmail, modelEmail);
      com.briletec.databinding.BindingAdapterKt.setError(this.ilEmail, modelEmailError);
    }
    // Only a full rebind, such as the one the constructor requests, attaches the watchers; each
    // one links an edit field to its inverse listener above, with no before, on or after
    // callbacks.
    if ((dirtyFlags & 0x2L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etValue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, etValueandroidTextAttrChanged);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, etEmailandroidTextAttrChanged);
    }
  }

  // dirty flag: 0x1L model, 0x2L full rebind
  private long mDirtyFlags = 0xffffffffffffffffL;
}
