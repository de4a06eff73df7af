/*
 * Declares typed handles for the about screen's app bar, toolbar, logs switch, dividers and title
 * and value text views, plus the bindable AboutViewModel. The static inflate and bind factories
 * all resolve to R.layout.fragment_about, and the forms without a component argument use the
 * default binding component. A subclass stores the model through setModel, and getModel reads it
 * back.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.viewmodels.AboutViewModel;

public abstract class FragmentAboutBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final View dividerAppVersion;

  @NonNull
  public final View dividerLogin;

  @NonNull
  public final View dividerModel;

  @NonNull
  public final View dividerOsVersion;

  @NonNull
  public final SwitchMaterial swLogs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvAppVersion;

  @NonNull
  public final AppCompatTextView tvAppVersionTitle;

  @NonNull
  public final AppCompatTextView tvLogin;

  @NonNull
  public final AppCompatTextView tvLoginTitle;

  @NonNull
  public final AppCompatTextView tvModel;

  @NonNull
  public final AppCompatTextView tvModelTitle;

  @NonNull
  public final AppCompatTextView tvOsVersion;

  @NonNull
  public final AppCompatTextView tvOsVersionTitle;

  @Bindable
  protected AboutViewModel mModel;

  /**
   * Only stores the views handed in by the subclass; this parameter order fixes which binding slot
   * becomes which field in the subclass's super call.
   */
  protected FragmentAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, View dividerAppVersion, View dividerLogin, View dividerModel,
      View dividerOsVersion, SwitchMaterial swLogs, Toolbar toolbar, AppCompatTextView tvAppVersion,
      AppCompatTextView tvAppVersionTitle, AppCompatTextView tvLogin,
      AppCompatTextView tvLoginTitle, AppCompatTextView tvModel, AppCompatTextView tvModelTitle,
      AppCompatTextView tvOsVersion, AppCompatTextView tvOsVersionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.dividerAppVersion = dividerAppVersion;
    this.dividerLogin = dividerLogin;
    this.dividerModel = dividerModel;
    this.dividerOsVersion = dividerOsVersion;
    this.swLogs = swLogs;
    this.toolbar = toolbar;
    this.tvAppVersion = tvAppVersion;
    this.tvAppVersionTitle = tvAppVersionTitle;
    this.tvLogin = tvLogin;
    this.tvLoginTitle = tvLoginTitle;
    this.tvModel = tvModel;
    this.tvModelTitle = tvModelTitle;
    this.tvOsVersion = tvOsVersion;
    this.tvOsVersionTitle = tvOsVersionTitle;
  }

  /**
   * The subclass must write mModel, because getModel returns that field, which is null before any
   * model is set.
   */
  public abstract void setModel(@Nullable AboutViewModel model);

  @Nullable
  public AboutViewModel getModel() {
    return mModel;
  }

  /**
   * Inflates under parent and, when attachToParent is true, adds the root to it, using the default
   * binding component.
   */
  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, parent, attachToParent, component);
  }

  /**
   * Uses no parent and no attach, so the root is not added to any container.
   */
  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, null, false, component);
  }

  /**
   * Binds an existing view hierarchy; the cast holds only if the view was inflated from
   * fragment_about.
   */
  public static FragmentAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAboutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAboutBinding)bind(component, view, R.layout.fragment_about);
  }
}
