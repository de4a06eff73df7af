/*
 * Holds typed references to the profile screen's views and to the ProfileViewModel bound to them,
 * and offers static factories that inflate or attach R.layout.fragment_profile. setViewModel is
 * abstract, and getViewModel returns the model last kept in mViewModel, possibly null. Overloads
 * without a component fall back to DataBindingUtil's default component before calling
 * inflateInternal or ViewDataBinding.bind.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout;
import com.dordatec.gulfstream.viewmodels.ProfileViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Typed holder for R.layout.fragment_profile: avatar, name and login of the user with the account
 * actions; the biometry switch shows the stored preference.
 */
public abstract class FragmentProfileBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  /**
   * Typed as a SwitchMaterial, so unlike the MaterialButton fields below it has a checked state.
   */
  @NonNull
  public final SwitchMaterial btnBiometry;

  @NonNull
  public final MaterialButton btnChangePass;

  @NonNull
  public final MaterialButton btnChangePin;

  @NonNull
  public final MaterialButton btnEdit;

  @NonNull
  public final MaterialButton btnLogout;

  @NonNull
  public final FitWindowCoordinatorLayout coordinator;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvEmail;

  @NonNull
  public final AppCompatTextView tvName;

  @Bindable
  protected ProfileViewModel mViewModel;

  /**
   * The eleven views arrive already cast, in field order, and _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, SwitchMaterial btnBiometry, MaterialButton btnChangePass,
      MaterialButton btnChangePin, MaterialButton btnEdit, MaterialButton btnLogout,
      FitWindowCoordinatorLayout coordinator, AppCompatImageView ivAvatar, Toolbar toolbar,
      AppCompatTextView tvEmail, AppCompatTextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnBiometry = btnBiometry;
    this.btnChangePass = btnChangePass;
    this.btnChangePin = btnChangePin;
    this.btnEdit = btnEdit;
    this.btnLogout = btnLogout;
    this.coordinator = coordinator;
    this.ivAvatar = ivAvatar;
    this.toolbar = toolbar;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
  }

  /**
   * Left to the implementing class. getViewModel reads mViewModel, so it reflects the model only
   * if that implementation assigns the field.
   */
  public abstract void setViewModel(@Nullable ProfileViewModel viewModel);

  @Nullable
  public ProfileViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot has effect only with a non-null root, which then receives the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root to a
    // container.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
  }

  public static FragmentProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must already be the root of fragment_profile, and the result is cast to this type.
    return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
  }
}
