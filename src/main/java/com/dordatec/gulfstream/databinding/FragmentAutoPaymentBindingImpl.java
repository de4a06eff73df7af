/*
 * Binds an AutoPayment to the auto payment screen with a two-bit dirty scheme. setModel sets 0x1,
 * invalidateAll sets 0x2, and executeBindings applies every value when either bit is set. Three
 * formatted strings go to text views. The single boolean isActivate decides presence for four
 * views: the card and delete button get the flag, and the hint and next-step button get its
 * negation. The constructor maps 11 slots, 0 to 7 found by tag and 8 to 10 by id.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class FragmentAutoPaymentBindingImpl extends FragmentAutoPaymentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // No included binding layouts, so there are no child bindings to forward to.
    sIncludes = null;
    // Views with an id and no binding expression are found by id; the others by their tags.
    sViewsWithIds = new SparseIntArray();
    // These are the indexes the private constructor casts: appbar 8, toolbar 9, srlContent 10.
    sViewsWithIds.put(R.id.appbar, 8);
    sViewsWithIds.put(R.id.toolbar, 9);
    sViewsWithIds.put(R.id.srl_content, 10);
  }

  public FragmentAutoPaymentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 is the slot count, one past the highest index in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private FragmentAutoPaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[8]
        , (com.google.android.material.button.MaterialButton) bindings[5]
        , (com.google.android.material.button.MaterialButton) bindings[7]
        , (com.google.android.material.card.MaterialCardView) bindings[1]
        , (com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout) bindings[0]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[10]
        , (androidx.appcompat.widget.Toolbar) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );
    // Clears the tags on the eight views found by tag, including both buttons, because their
    // presence is bound.
    this.coordinator.setTag(null);
    this.card.setTag(null);
    this.tvCardNumber.setTag(null);
    this.tvActivateDate.setTag(null);
    this.tvMonthlyFeeInfo.setTag(null);
    this.btnDeleteCard.setTag(null);
    this.tvHint.setTag(null);
    this.btnNextStep.setTag(null);
    setRootTag(root);
    // Forces a first pass, so presence is set even before setModel is called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assignment replaces the all-ones starting value with just the full-rebind bit.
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
    // 1 is the model's variable id; any other id returns false and changes nothing.
    if (1 == variableId) {
      setModel((com.dordatec.gulfstream.models.payments.AutoPayment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.dordatec.gulfstream.models.payments.AutoPayment Model) {
    this.mModel = Model;
    synchronized(this) {
      // Example: the flags are 0x2 after construction; setModel turns them into 0x3, which passes
      // the 0x3 test.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so this never requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags under the lock keeps a setModel made during binding for the
      // next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String modelFormattedCardNumber = null;
    java.lang.String modelFormattedActivateDate = null;
    java.lang.String modelFormattedMonthlyFeeInfo = null;
    boolean modelIsActivate = false;
    com.dordatec.gulfstream.models.payments.AutoPayment model = mModel;

    if ((dirtyFlags & 0x3L) != 0) {
      // With a null model the texts become null and modelIsActivate stays false, so the hint and
      // next-step button get true and the card and delete button get false.
      if (model != null) {
        modelFormattedCardNumber = model.getFormattedCardNumber();
        modelFormattedActivateDate = model.getFormattedActivateDate();
        modelFormattedMonthlyFeeInfo = model.getFormattedMonthlyFeeInfo();
        modelIsActivate = model.isActivate();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCardNumber, modelFormattedCardNumber);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvActivateDate, modelFormattedActivateDate);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMonthlyFeeInfo, modelFormattedMonthlyFeeInfo);
      // Example: isActivate true passes true to card and btnDeleteCard and false to tvHint and
      // btnNextStep; false reverses all four.
      com.briletec.databinding.BindingAdapterKt.setPresence(this.card, modelIsActivate);
      com.briletec.databinding.BindingAdapterKt.setPresence(this.btnDeleteCard, modelIsActivate);
      com.briletec.databinding.BindingAdapterKt.setPresence(this.tvHint, !modelIsActivate);
      com.briletec.databinding.BindingAdapterKt.setPresence(this.btnNextStep, !modelIsActivate);
    }
  }

  // dirty flag: 0x1L model, 0x2L full rebind
  private long mDirtyFlags = 0xffffffffffffffffL;
}
