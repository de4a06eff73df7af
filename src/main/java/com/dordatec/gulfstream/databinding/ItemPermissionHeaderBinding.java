/*
 * Abstract base for the permission-header item layout, holding public final references to its
 * avatar, login and name text views, the object input layout and two rights labels, plus the
 * bindable SubUserHeaderViewModel. A subclass fills these through the protected constructor and
 * implements setViewModel. Every static factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.item_permission_header. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent().
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.viewmodels.SubUserHeaderViewModel;

public abstract class ItemPermissionHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout ilObject;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final AppCompatTextView tvLogin;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvRightsUser;

  @NonNull
  public final AppCompatTextView tvRightsUserInfo;

  /**
   * Written only through a subclass's setViewModel; getViewModel returns it unchanged, null until
   * one is set.
   */
  @Bindable
  protected SubUserHeaderViewModel mViewModel;

  /**
   * The view arguments arrive already cast from the subclass's binding array; _localFieldCount
   * goes straight to the superclass.
   */
  protected ItemPermissionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout ilObject, ShapeableImageView ivAvatar, AppCompatTextView tvLogin,
      AppCompatTextView tvName, AppCompatTextView tvRightsUser,
      AppCompatTextView tvRightsUserInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ilObject = ilObject;
    this.ivAvatar = ivAvatar;
    this.tvLogin = tvLogin;
    this.tvName = tvName;
    this.tvRightsUser = tvRightsUser;
    this.tvRightsUserInfo = tvRightsUserInfo;
  }

  public abstract void setViewModel(@Nullable SubUserHeaderViewModel viewModel);

  @Nullable
  public SubUserHeaderViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemPermissionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPermissionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout parameters and, when attachToRoot is true, becomes the parent of
    // the inflated view.
    return ViewDataBinding.<ItemPermissionHeaderBinding>inflateInternal(inflater, R.layout.item_permission_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPermissionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPermissionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ItemPermissionHeaderBinding>inflateInternal(inflater, R.layout.item_permission_header, null, false, component);
  }

  public static ItemPermissionHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPermissionHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_permission_header.
    return (ItemPermissionHeaderBinding)bind(component, view, R.layout.item_permission_header);
  }
}
