/*
 * Binds the camera password screen in both directions: the model's pass, passError and hint are
 * written to the text field, its input layout and the hint text, and text typed into the field is
 * written back through model.setPass. The same dirty mask as the motion binding decides what to
 * refresh: 0x1 for a new model and 0x2 for a full invalidation. The text watcher is installed only
 * on 0x2 passes, and a pass always refreshes all three values together.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class ActivityIpCameraPassBindingImpl extends ActivityIpCameraPassBinding  {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Ids for views with no expressions; slots 0 to 3 hold the root and the three bound views.
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.iv_image, 5);
    sViewsWithIds.put(R.id.btn_next, 6);
  }
    /**
     * Runs when the field's text changes and reads mModel at that moment, so text typed while no
     * model is set is dropped rather than stored.
     */
    private androidx.databinding.InverseBindingListener etPassandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.pass
            //         is model.setPass((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPass);
            // localize variables for thread safety
            // model
            com.dordatec.gulfstream.viewmodels.IpCameraPassViewModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {

                model.setPass(((java.lang.String) (callbackArg_0)));
            }
        }
    };

  private long mDirtyFlags = 0xffffffffffffffffL;
  public ActivityIpCameraPassBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots, indexes 0 to 6, matching the casts in the constructor below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ActivityIpCameraPassBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[6]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (com.google.android.material.textfield.TextInputEditText) bindings[3]
        , (com.google.android.material.textfield.TextInputLayout) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.appcompat.widget.Toolbar) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
    this.coordinator.setTag(null);
    this.etPass.setTag(null);
    this.ilPass.setTag(null);
    this.tvHint.setTag(null);
    setRootTag(root);
    // Sets the mask to 0x2, so the first pass also installs the text watcher.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 1, the model, is accepted; other ids return false.
    if (1 == variableId) {
      setModel((com.dordatec.gulfstream.viewmodels.IpCameraPassViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.dordatec.gulfstream.viewmodels.IpCameraPassViewModel Model) {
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String modelPassError = null;
    java.lang.CharSequence modelHint = null;
    java.lang.String modelPass = null;
    com.dordatec.gulfstream.viewmodels.IpCameraPassViewModel model = mModel;

    // A new model or a full invalidation re-reads all three getters; a null model leaves pass,
    // passError and hint all null.
    if ((dirtyFlags & 0x3L) != 0) {

        if (model != null) {
          // read model.passError
          modelPassError = model.getPassError();
          // read model.hint
          modelHint = model.getHint();
          // read model.pass
          modelPass = model.getPass();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // On the first pass this runs before the watcher is installed below, so the initial text
      // does not call back into setPass.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPass, modelPass);
      com.briletec.databinding.BindingAdapterKt.setError(this.ilPass, modelPassError);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHint, modelHint);
    }
    // Bit 0x2 comes only from invalidateAll, so a pass caused just by setModel (mask 0x1) skips
    // re-adding the watcher, while the first pass after construction always adds it.
    if ((dirtyFlags & 0x2L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPass, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPassandroidTextAttrChanged);
    }
  }
}
