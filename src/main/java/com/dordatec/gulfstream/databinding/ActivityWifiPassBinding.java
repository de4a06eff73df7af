/*
 * Gives typed access to the Wi-Fi password layout and holds the WifiPassModel it displays. Besides
 * the nine view fields, it keeps the model in mModel, marked @Bindable so property notifications
 * can refer to it. setModel is left to the subclass, which also schedules the rebind, while
 * getModel only reads the field. Creation follows the usual pattern: the inflate overloads lead to
 * inflateInternal with R.layout.activity_wifi_pass, and bind wraps a view already inflated from
 * that layout.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briletec.ui.controls.ImageViewEx;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.ipcameras.WifiPassModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Typed holder for R.layout.activity_wifi_pass: the chosen network and its password, bound both
 * ways to the model.
 */
public abstract class ActivityWifiPassBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  /**
   * btnHint is typed as ImageViewEx, so callers can use that class's own methods without a cast.
   */
  @NonNull
  public final ImageViewEx btnHint;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final MaterialButton btnWifi;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextInputEditText etPass;

  /**
   * ilPass wraps the password field and receives the password error, while etPass holds the text
   * itself.
   */
  @NonNull
  public final TextInputLayout ilPass;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvNameError;

  /**
   * The subclass's setModel writes this field, and its text listener and binding pass read it.
   * Null means no model: the views then show null values and the password text is not stored
   * anywhere.
   */
  @Bindable
  protected WifiPassModel mModel;

  /**
   * _localFieldCount sizes the parent's observer storage. The nine views follow in field order and
   * are matched only by position.
   */
  protected ActivityWifiPassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, ImageViewEx btnHint, MaterialButton btnNext, MaterialButton btnWifi,
      CoordinatorLayout coordinator, TextInputEditText etPass, TextInputLayout ilPass,
      Toolbar toolbar, AppCompatTextView tvNameError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnHint = btnHint;
    this.btnNext = btnNext;
    this.btnWifi = btnWifi;
    this.coordinator = coordinator;
    this.etPass = etPass;
    this.ilPass = ilPass;
    this.toolbar = toolbar;
    this.tvNameError = tvNameError;
  }

  /**
   * An implementation must store the model and request a rebind. getModel returns the new value at
   * once, even before the views refresh.
   */
  public abstract void setModel(@Nullable WifiPassModel model);

  @Nullable
  public WifiPassModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityWifiPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWifiPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and binds it in one step. The model stays null until setModel is called.
    return ViewDataBinding.<ActivityWifiPassBinding>inflateInternal(inflater, R.layout.activity_wifi_pass, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWifiPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWifiPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the root element's layout parameters are not resolved against
    // one.
    return ViewDataBinding.<ActivityWifiPassBinding>inflateInternal(inflater, R.layout.activity_wifi_pass, null, false, component);
  }

  public static ActivityWifiPassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWifiPassBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_wifi_pass layout, because the result is
    // cast to this type.
    return (ActivityWifiPassBinding)bind(component, view, R.layout.activity_wifi_pass);
  }
}
