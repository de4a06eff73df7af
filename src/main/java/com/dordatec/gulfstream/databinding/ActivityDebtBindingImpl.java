/*
 * Copies a DebtModel's texts, colours and visibilities into the debt screen's views. The
 * constructor maps all 16 views in one pass over the layout, clears their binding tags, and calls
 * invalidateAll, which marks the whole binding dirty and schedules a pass. setModel stores the
 * model, sets bit 0x1 and asks for a rebind. executeBindings takes and clears the flags under the
 * object lock; when either bit is set, it reads every getter once and writes the views. Changes
 * made inside the model are not observed, so new values reach the views only through setModel or
 * invalidateAll.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class ActivityDebtBindingImpl extends ActivityDebtBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views with an id and no binding expression are found by id; the others by their tags.
    sViewsWithIds = new SparseIntArray();
    // Slots 8 to 15 are looked up by id; slots 0 to 7 hold the root and the seven views with
    // expressions, reached by their binding tags.
    sViewsWithIds.put(R.id.btn_close, 8);
    sViewsWithIds.put(R.id.tv_label, 9);
    sViewsWithIds.put(R.id.btn_card_payment, 10);
    sViewsWithIds.put(R.id.btn_google_pay, 11);
    sViewsWithIds.put(R.id.iv_google_pay, 12);
    sViewsWithIds.put(R.id.group_google_pay, 13);
    sViewsWithIds.put(R.id.v_samsung_pay, 14);
    sViewsWithIds.put(R.id.btn_samsung_pay, 15);
  }

  public ActivityDebtBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree under root once and returns a 16-entry array indexed by
    // slot, which the private constructor casts into the typed fields.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private ActivityDebtBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[10]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
        , (com.google.android.material.button.MaterialButton) bindings[11]
        , (com.google.android.material.button.MaterialButton) bindings[15]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (androidx.constraintlayout.widget.Group) bindings[13]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (android.widget.FrameLayout) bindings[14]
        );
    // Clears the binding tags that mapBindings used to find slots 0 to 7, so those view tags are
    // free for other use.
    this.coordinator.setTag(null);
    this.ivIcon.setTag(null);
    this.tvDebt.setTag(null);
    this.tvObjectName.setTag(null);
    this.tvAgreementNumber.setTag(null);
    this.tvAlert.setTag(null);
    this.tvMessage.setTag(null);
    this.tvDescr.setTag(null);
    // Records this binding on the root view, where DataBindingUtil.getBinding can find it.
    setRootTag(root);
    // Called last because it schedules executeBindings, which reads the fields set above.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assignment replaces the all-ones start value with the full-rebind bit alone.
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
    // Id 1 is the model, the same id setModel passes to notifyPropertyChanged; any other id
    // changes nothing and returns false.
    if (1 == variableId) {
      setModel((com.dordatec.gulfstream.models.payments.DebtModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.dordatec.gulfstream.models.payments.DebtModel Model) {
    this.mModel = Model;
    synchronized(this) {
      // OR keeps a pending 0x2, so a model set before the first pass shares that pass: 0x2 | 0x1 =
      // 0x3.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (count 0 in the constructor), so nothing inside the
    // model can trigger a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing under the lock means a setModel that arrives during this pass sets new
    // bits and gets another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String modelObjectName = null;
    java.lang.String modelMultiPanelName = null;
    java.lang.CharSequence modelFormattedMessage = null;
    java.lang.CharSequence modelFormattedAmount = null;
    java.lang.String modelAdditionalMessage = null;
    // Null-model defaults: texts become null, the alert and description are hidden, and the
    // colours are never applied.
    int modelAlertNotifyVisibility = android.view.View.GONE;
    int modelDescrVisibility = android.view.View.GONE;
    int modelDebtColor = 0;
    int modelWalletColor = 0;
    com.dordatec.gulfstream.models.payments.DebtModel model = mModel;

    // Either bit matches: after invalidateAll the flags are 0x2, and 0x2 & 0x3 = 0x2, so every
    // getter runs once.
    if ((dirtyFlags & 0x3L) != 0) {
      if (model != null) {
        modelObjectName = model.getObjectName();
        modelMultiPanelName = model.getMultiPanelName();
        modelFormattedMessage = model.getFormattedMessage();
        modelFormattedAmount = model.getFormattedAmount();
        modelAdditionalMessage = model.getAdditionalMessage();
        modelAlertNotifyVisibility = model.getAlertNotifyVisibility();
        modelDescrVisibility = model.getDescrVisibility();
        modelDebtColor = model.getDebtColor();
        modelWalletColor = model.getWalletColor();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvObjectName, modelObjectName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAgreementNumber, modelMultiPanelName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMessage, modelFormattedMessage);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDebt, modelFormattedAmount);
      // With a null model the debt colour and icon tint keep their last values rather than taking
      // the 0 defaults.
      if (model != null) {
        this.tvDebt.setTextColor(modelDebtColor);
        androidx.core.widget.ImageViewCompat.setImageTintList(this.ivIcon, android.content.res.ColorStateList.valueOf(modelWalletColor));
      }
      this.tvAlert.setVisibility(modelAlertNotifyVisibility);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescr, modelAdditionalMessage);
      this.tvDescr.setVisibility(modelDescrVisibility);
    }
  }

  // dirty flag: 0x1L model, 0x2L full rebind
  private long mDirtyFlags = 0xffffffffffffffffL;
}
