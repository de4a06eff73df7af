/*
 * Fills the message dialog's views from a MessageViewModel. The constructor finds the eleven
 * views, clears their lookup tags and requests a full first pass. Replacing the model with
 * setViewModel or calling invalidateAll sets a dirty bit and asks for a rebind. executeBindings
 * then takes and clears the bits, reads every text, icon and presence flag once, and applies them.
 * Each of the three action buttons and the extra text get both a text and a presence flag, while
 * the title and body get text only.
 */
package com.dordatec.gulfstream.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class DialogMessageBindingImpl extends DialogMessageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only the card and the crucifix button are found by id, in slots 9 and 10; neither receives a
    // bound value.
    sViewsWithIds.put(R.id.cv_content, 9);
    sViewsWithIds.put(R.id.btn_crucifix, 10);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  @NonNull
  private final FrameLayout mboundView1;

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public DialogMessageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Allocates 11 slots: the nine tagged views in slots 0 to 8 plus the two id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private DialogMessageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order for the base fields: btnNoir is slot 7, btnOutlined slot 6 and btnSubmitRed slot
    // 8, the icon is slot 2, and the title, body and extra text sit in slots 3, 4 and 5.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
        , (com.google.android.material.button.MaterialButton) bindings[7]
        , (com.google.android.material.button.MaterialButton) bindings[6]
        , (com.google.android.material.button.MaterialButton) bindings[8]
        , (com.google.android.material.card.MaterialCardView) bindings[9]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
    this.btnNoir.setTag(null);
    this.btnOutlined.setTag(null);
    this.btnSubmitRed.setTag(null);
    this.ivIcon.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The frame in slot 1 is kept here because executeBindings binds its presence from
    // hasCrucifixBtn.
    this.mboundView1 = (android.widget.FrameLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.tvExtra.setTag(null);
    this.tvText.setTag(null);
    this.tvTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // A full rebind replaces any pending bits; the 0x2 bit alone still passes the 0x3 mask in
      // executeBindings.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Accepts only id 2, which setViewModel also announces through notifyPropertyChanged; any
    // other id returns false.
    if (2 == variableId) {
      setViewModel((com.dordatec.gulfstream.viewmodels.MessageViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(
      @Nullable com.dordatec.gulfstream.viewmodels.MessageViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      // Set before requestRebind so the scheduled pass sees the view-model bit; a null model is
      // allowed.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and zeroing the flags together means a setViewModel call during this pass sets new
    // bits and causes another pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelNoirBtnText = null;
    boolean viewModelHasNoirButton = false;
    java.lang.String viewModelOutlinedBtnText = null;
    boolean viewModelHasOutlinedButton = false;
    java.lang.String viewModelRedButtonText = null;
    boolean viewModelHasRedButton = false;
    Drawable viewModelIcon = null;
    boolean viewModelHasCrucifixBtn = false;
    java.lang.String viewModelTextExtra = null;
    boolean viewModelHasTextExtra = false;
    java.lang.String viewModelText = null;
    java.lang.String viewModelTitle = null;
    com.dordatec.gulfstream.viewmodels.MessageViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x3L) != 0) {


      // With a null model all strings and the icon stay null and every presence flag stays false,
      // and these defaults are still applied below.
      if (viewModel != null) {
        // read viewModel.noirBtnText
        viewModelNoirBtnText = viewModel.getNoirBtnText();
        // read viewModel.hasNoirButton
        viewModelHasNoirButton = viewModel.getHasNoirButton();
        // read viewModel.outlinedBtnText
        viewModelOutlinedBtnText = viewModel.getOutlinedBtnText();
        // read viewModel.hasOutlinedButton
        viewModelHasOutlinedButton = viewModel.getHasOutlinedButton();
        // read viewModel.redButtonText
        viewModelRedButtonText = viewModel.getRedButtonText();
        // read viewModel.hasRedButton
        viewModelHasRedButton = viewModel.getHasRedButton();
        // read viewModel.icon
        viewModelIcon = viewModel.getIcon();
        // read viewModel.hasCrucifixBtn
        viewModelHasCrucifixBtn = viewModel.getHasCrucifixBtn();
        // read viewModel.textExtra
        viewModelTextExtra = viewModel.getTextExtra();
        // read viewModel.hasTextExtra
        viewModelHasTextExtra = viewModel.getHasTextExtra();
        // read viewModel.text
        viewModelText = viewModel.getText();
        // read viewModel.title
        viewModelTitle = viewModel.getTitle();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // Each button's text and presence come from a matching pair of getters; for example,
      // hasRedButton false with redButtonText set still writes the text to btnSubmitRed and then
      // applies presence false to it.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnNoir, viewModelNoirBtnText);
      com.briletec.databinding.BindingAdapterKt.setPresence(this.btnNoir, viewModelHasNoirButton);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnOutlined, viewModelOutlinedBtnText);
      com.briletec.databinding.BindingAdapterKt.setPresence(this.btnOutlined, viewModelHasOutlinedButton);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnSubmitRed, viewModelRedButtonText);
      com.briletec.databinding.BindingAdapterKt.setPresence(this.btnSubmitRed, viewModelHasRedButton);
      com.briletec.databinding.BindingAdapterKt.setImageViewResource(this.ivIcon, viewModelIcon);
      // hasCrucifixBtn drives the wrapping frame in slot 1, not the crucifix view in slot 10.
      com.briletec.databinding.BindingAdapterKt.setPresence(this.mboundView1, viewModelHasCrucifixBtn);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvExtra, viewModelTextExtra);
      com.briletec.databinding.BindingAdapterKt.setPresence(this.tvExtra, viewModelHasTextExtra);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvText, viewModelText);
      // Title and body have no presence flag, so this pass changes only their text and never hides
      // them.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelTitle);
    }
  }
}
