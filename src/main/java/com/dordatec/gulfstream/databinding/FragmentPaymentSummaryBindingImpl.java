/*
 * Keeps the payment summary views in step with a PaymentSummaryModel. setModel or setVariable
 * stores the model and sets a dirty bit, and executeBindings later copies the model's formatted
 * texts into four text views. The same pass turns the warning flag into the presence of the
 * stopped-service text and two flags into the clickability of btnValueToPayment. The setters and
 * the binding pass share mDirtyFlags, which is guarded by the instance lock.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class FragmentPaymentSummaryBindingImpl extends FragmentPaymentSummaryBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views with an id and no binding expression are found by id; the others by their tags.
    sViewsWithIds = new SparseIntArray();
    // Slots 0 to 5 (the root, tvBalance, btnValueToPayment, tvPaySum, tvMonthlyPay and
    // tvServiceIsStopped) are left out, while ids fill slots 6 to 16, so the array size is 17.
    sViewsWithIds.put(R.id.appbar, 6);
    sViewsWithIds.put(R.id.iv_photo, 7);
    sViewsWithIds.put(R.id.toolbar, 8);
    sViewsWithIds.put(R.id.tv_title, 9);
    sViewsWithIds.put(R.id.tv_sub_title, 10);
    sViewsWithIds.put(R.id.srl_items, 11);
    sViewsWithIds.put(R.id.content, 12);
    sViewsWithIds.put(R.id.iv_notification, 13);
    sViewsWithIds.put(R.id.iv_arrow_next, 14);
    sViewsWithIds.put(R.id.btn_cancel_suspension, 15);
    sViewsWithIds.put(R.id.rv_items, 16);
  }

  public FragmentPaymentSummaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private FragmentPaymentSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[6]
        , (com.google.android.material.button.MaterialButton) bindings[15]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[12]
        , (com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
        , (com.ironwaterstudiolegacy.controls.ImageViewEx) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[16]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[11]
        , (androidx.appcompat.widget.Toolbar) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        );
    // The six tags cleared here belong to exactly the six views found by tag, slots 0 to 5.
    this.coordinator.setTag(null);
    this.tvBalance.setTag(null);
    this.btnValueToPayment.setTag(null);
    this.tvPaySum.setTag(null);
    this.tvMonthlyPay.setTag(null);
    this.tvServiceIsStopped.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets 0x2 only; it passes the 0x3 mask just as a model change does, so every bound view is
      // rewritten.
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
    // 1 is the same id that setModel passes to notifyPropertyChanged; any other id is refused with
    // false and leaves the binding unchanged.
    if (1 == variableId) {
      setModel((com.dordatec.gulfstream.models.payments.PaymentSummaryModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.dordatec.gulfstream.models.payments.PaymentSummaryModel Model) {
    // The model is stored before the bit is raised and listeners are told, so anything reacting to
    // the change reads the new value through getModel.
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are watched, since the local field count is 0. Changes inside the model
    // therefore reach the views only after setModel or invalidateAll.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and reset happen in one locked step, so a setModel during this pass raises a new
      // bit for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.CharSequence modelFormattedBalance = null;
    java.lang.CharSequence modelFormattedPaySum = null;
    java.lang.CharSequence modelFormattedMonthlyPay = null;
    java.lang.CharSequence modelFormattedServiceIsStopped = null;
    boolean modelPaymentWarningVisibility = false;
    boolean modelIsClickable = false;
    boolean modelValueToPaymentIsActive = false;
    com.dordatec.gulfstream.models.payments.PaymentSummaryModel model = mModel;

    if ((dirtyFlags & 0x3L) != 0) {
      // With a null model the four texts stay null and the three flags stay false, so every bound
      // view is written with those defaults.
      if (model != null) {
        modelFormattedBalance = model.getFormattedBalance();
        modelFormattedPaySum = model.getFormattedPaySum();
        modelFormattedMonthlyPay = model.getFormattedMonthlyPay();
        modelFormattedServiceIsStopped = model.getFormattedServiceIsStopped();
        modelPaymentWarningVisibility = model.getPaymentWarningVisibility();
        modelIsClickable = model.isClickable();
        modelValueToPaymentIsActive = model.getValueToPaymentIsActive();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBalance, modelFormattedBalance);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPaySum, modelFormattedPaySum);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMonthlyPay, modelFormattedMonthlyPay);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvServiceIsStopped, modelFormattedServiceIsStopped);
      // tvServiceIsStopped gets its text first, then its presence. On the next line, isClickable
      // true with valueToPaymentIsActive false gives false, so btnValueToPayment ignores taps;
      // only both true make it clickable.
      com.briletec.databinding.BindingAdapterKt.setPresence(this.tvServiceIsStopped, modelPaymentWarningVisibility);
      // Taps on the amount are taken only while no load runs and there is something to pay.
      this.btnValueToPayment.setClickable(modelIsClickable && modelValueToPaymentIsActive);
    }
  }

  // dirty flag: 0x1L model, 0x2L full rebind
  private long mDirtyFlags = 0xffffffffffffffffL;
}
