/*
 * Keeps the about screen in step with an AboutViewModel in both directions. executeBindings writes
 * the app version, login, device model, OS version and logs state into the views, and an inverse
 * listener on the logs switch writes the user's toggle back to the model. Replacing the model sets
 * dirty bit 0x1, and invalidateAll sets 0x2. The value pass runs for either bit, while the switch
 * listener is attached only when 0x2 is present. The constructor calls invalidateAll, so the first
 * pass both fills the views and wires the listener.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout;
import com.dordatec.gulfstream.viewmodels.AboutViewModel;

public class FragmentAboutBindingImpl extends FragmentAboutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 6 to 15 hold the app bar, the toolbar, the four title text views and the four
    // dividers, all found by id; none of them gets a bound value.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appbar, 6);
    sViewsWithIds.put(R.id.toolbar, 7);
    sViewsWithIds.put(R.id.tv_login_title, 8);
    sViewsWithIds.put(R.id.divider_login, 9);
    sViewsWithIds.put(R.id.tv_app_version_title, 10);
    sViewsWithIds.put(R.id.divider_app_version, 11);
    sViewsWithIds.put(R.id.tv_os_version_title, 12);
    sViewsWithIds.put(R.id.divider_os_version, 13);
    sViewsWithIds.put(R.id.tv_model_title, 14);
    sViewsWithIds.put(R.id.divider_model, 15);
  }

  // views
  @NonNull
  private final FitWindowCoordinatorLayout boundCoordinator;

  /**
   * Reads mModel when the switch changes instead of capturing it, so after setModel the toggle
   * reaches the new model without the listener being reattached; for example, switching on with a
   * model set calls setLogsEnabled(true), and with no model the change is dropped.
   */
  private InverseBindingListener swLogsCheckedListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Push the switch state back to model.logsEnabled
      boolean modelLogsEnabled = swLogs.isChecked();
      AboutViewModel modelObj = mModel;
      if (modelObj != null ? true : false) {
        modelObj.setLogsEnabled(modelLogsEnabled);
      }
    }
  };

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentAboutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Allocates 16 slots: six tagged views in slots 0 to 5 (the root, the login, app version, OS
    // version and model texts, and the switch) plus ten id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private FragmentAboutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[6]
        , (android.view.View) bindings[11]
        , (android.view.View) bindings[9]
        , (android.view.View) bindings[15]
        , (android.view.View) bindings[13]
        , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[5]
        , (androidx.appcompat.widget.Toolbar) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        );
    // The root coordinator is not passed to the base, so it is held here.
    this.boundCoordinator = (com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout) bindings[0];
    this.boundCoordinator.setTag(null);
    this.swLogs.setTag(null);
    this.tvAppVersion.setTag(null);
    this.tvLogin.setTag(null);
    this.tvModel.setTag(null);
    this.tvOsVersion.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Setting 0x2 requests the full pass, which is the only case that attaches the switch
      // listener.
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
    // Only variable id 1 is accepted, matching the id setModel announces; other ids return false.
    if (1 == variableId) {
      setModel((com.dordatec.gulfstream.viewmodels.AboutViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.dordatec.gulfstream.viewmodels.AboutViewModel Model) {
    this.mModel = Model;
    synchronized (this) {
      // Sets only the model bit, so the pass refreshes the values and leaves the switch listener
      // as already attached.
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
    // Taking and clearing the flags in one locked step means changes made during this pass set new
    // bits for a later pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String modelAppVersion = null;
    boolean modelLogsIsVisible = false;
    boolean modelLogsEnabled = false;
    java.lang.String modelDeviceModel = null;
    java.lang.String modelLogin = null;
    java.lang.String modelOsVersion = null;
    com.dordatec.gulfstream.viewmodels.AboutViewModel model = mModel;

    if ((dirtyFlags & 0x3L) != 0) {


      // With a null model the switch receives checked false and presence false, and the four texts
      // receive null.
      if (model != null) {
        // read model.appVersion
        modelAppVersion = model.getAppVersion();
        // read model.logsIsVisible
        modelLogsIsVisible = model.getLogsIsVisible();
        // read model.logsEnabled
        modelLogsEnabled = model.getLogsEnabled();
        // read model.deviceModel
        modelDeviceModel = model.getDeviceModel();
        // read model.login
        modelLogin = model.getLogin();
        // read model.osVersion
        modelOsVersion = model.getOsVersion();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // In the first pass the checked state is written before the listener is attached, so that
      // initial write happens while no inverse listener is set on swLogs.
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.swLogs, modelLogsEnabled);
      com.briletec.databinding.BindingAdapterKt.setPresence(this.swLogs, modelLogsIsVisible);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAppVersion, modelAppVersion);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLogin, modelLogin);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvModel, modelDeviceModel);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOsVersion, modelOsVersion);
    }
    // listeners are attached only on a full rebind
    if ((dirtyFlags & 0x2L) != 0) {

      // Passes null as the plain change listener, so swLogsCheckedListener is the only callback
      // this binding installs on the switch.
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.swLogs, (android.widget.CompoundButton.OnCheckedChangeListener)null, swLogsCheckedListener);
    }
  }
}
