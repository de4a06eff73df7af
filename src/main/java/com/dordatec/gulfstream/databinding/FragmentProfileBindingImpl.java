/*
 * Binds a ProfileViewModel to the profile layout. The constructor gets an 11-slot view array from
 * mapBindings, passes the typed views to the superclass and marks every view dirty. setViewModel
 * and invalidateAll set bits in mDirtyFlags under the object lock and then request a rebind.
 * executeBindings later takes and clears those bits in one locked step. If any bit was set, it
 * copies the icon, name, email and biometry flag from the model onto the avatar, the two text
 * views and the switch.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class FragmentProfileBindingImpl extends FragmentProfileBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views with an id and no binding expression are found by id; the others by their tags.
    sViewsWithIds = new SparseIntArray();
    // Slots 5 to 10 come from these ids and slots 0 to 4 come from tags, so the constructor's
    // indexes must match these numbers; for example, slot 7 holds the view with id btn_edit.
    sViewsWithIds.put(R.id.appbar, 5);
    sViewsWithIds.put(R.id.toolbar, 6);
    sViewsWithIds.put(R.id.btn_edit, 7);
    sViewsWithIds.put(R.id.btn_change_pass, 8);
    sViewsWithIds.put(R.id.btn_change_pin, 9);
    sViewsWithIds.put(R.id.btn_logout, 10);
  }

  public FragmentProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 is the total slot count: tagged views 0–4 plus id views 5–10. The private constructor
    // unpacks the array that mapBindings returns.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private FragmentProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the superclass parameter order, not slot order. The local field count is 0
    // because no observable fields are watched, which leaves onFieldChange with nothing to handle.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[5]
        , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[4]
        , (com.google.android.material.button.MaterialButton) bindings[8]
        , (com.google.android.material.button.MaterialButton) bindings[9]
        , (com.google.android.material.button.MaterialButton) bindings[7]
        , (com.google.android.material.button.MaterialButton) bindings[10]
        , (com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.Toolbar) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    // Clears the tags that located these views during mapping, so only views that carried a tag
    // need this.
    this.coordinator.setTag(null);
    this.ivAvatar.setTag(null);
    this.tvName.setTag(null);
    this.tvEmail.setTag(null);
    this.btnBiometry.setTag(null);
    // Records this binding on the root view, so a later bind on the same root can find it.
    setRootTag(root);
    // Starts with the full-rebind bit so the first pass fills every view before any model is set.
    // With no model, that pass sets null texts, a null icon and an unchecked switch.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns rather than ORs, because a full rebind covers any pending viewModel bit:
      // executeBindings tests both bits together, so 0x2 alone triggers the whole pass.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads under the same lock the setters write under, so a bit set on another thread is seen
    // here.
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
    // Only id 2 is accepted, the same id setViewModel announces; for any other id the value is
    // dropped and false is returned.
    if (2 == variableId) {
      setViewModel((com.dordatec.gulfstream.viewmodels.ProfileViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.dordatec.gulfstream.viewmodels.ProfileViewModel ViewModel) {
    // The field is written before the dirty bit, so the pass this triggers reads the new model.
    this.mViewModel = ViewModel;
    synchronized(this) {
      // The OR keeps a pending full-rebind bit: 0x2 becomes 0x3, and that still yields a single
      // pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observable field is registered and a change never arrives
    // here.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The snapshot and reset happen in one locked step, so a setter that runs after this point
      // sets a fresh bit and gets its own pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.dordatec.gulfstream.models.Icon viewModelIcon = null;
    java.lang.String viewModelName = null;
    java.lang.String viewModelEmail = null;
    boolean viewModelLoginByBiometry = false;
    com.dordatec.gulfstream.viewmodels.ProfileViewModel viewModel = mViewModel;

    // Masking with 0x3 tests both bits, so a new viewModel (0x1) and a full rebind (0x2) do the
    // same work; with flags at 0, nothing is read or written.
    if ((dirtyFlags & 0x3L) != 0) {
      // A null model leaves the defaults above in place, which clears both texts and the icon and
      // unchecks the switch.
      if (viewModel != null) {
        viewModelIcon = viewModel.getIcon();
        viewModelName = viewModel.getName();
        viewModelEmail = viewModel.getEmail();
        viewModelLoginByBiometry = viewModel.getLoginByBiometry();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Only the icon argument is bound; every other parameter of this adapter receives null.
      com.dordatec.gulfstream.adapters.DatabindingAdaptersKt.setIcon(this.ivAvatar, viewModelIcon, null, (android.widget.ImageView.ScaleType) null, (android.widget.ImageView.ScaleType) null, null, (android.widget.ImageView.ScaleType) null, (java.lang.Integer) null, (java.lang.Boolean) null, (java.lang.Boolean) null, (com.briletec.requests.ui.IndicatorMode) null, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Boolean) null, (java.lang.Integer) null);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEmail, viewModelEmail);
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.btnBiometry, viewModelLoginByBiometry);
    }
  }

  // dirty flag: 0x1L viewModel, 0x2L full rebind
  private long mDirtyFlags = 0xffffffffffffffffL;
}
