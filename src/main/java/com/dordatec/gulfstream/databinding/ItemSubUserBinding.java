/*
 * Declares the view fields and the viewModel variable for the item_sub_user layout, with static
 * inflate and bind factories. The factories that take no component fill in DataBindingUtil's
 * default component, then call ViewDataBinding.inflateInternal or bind with
 * R.layout.item_sub_user. A concrete subclass passes the views into the constructor and implements
 * setViewModel to push SubUserViewModel data into them.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.viewmodels.SubUserViewModel;

public abstract class ItemSubUserBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final AppCompatTextView tvEmail;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Last value given to setViewModel, and null before any call.
   */
  @Bindable
  protected SubUserViewModel mViewModel;

  /**
   * The base class receives _localFieldCount as the number of observable fields to watch. The view
   * arguments are stored unchanged in the final fields.
   */
  protected ItemSubUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView arrow, ConstraintLayout clContent, ShapeableImageView ivAvatar,
      AppCompatTextView tvEmail, AppCompatTextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.clContent = clContent;
    this.ivAvatar = ivAvatar;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
  }

  public abstract void setViewModel(@Nullable SubUserViewModel viewModel);

  @Nullable
  public SubUserViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemSubUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new view is added to root or only takes its layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSubUserBinding>inflateInternal(inflater, R.layout.item_sub_user, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSubUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is returned detached and without parent layout
    // parameters.
    return ViewDataBinding.<ItemSubUserBinding>inflateInternal(inflater, R.layout.item_sub_user, null, false, component);
  }

  @NonNull
  public static ItemSubUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSubUserBinding bind(@NonNull View view, @Nullable Object component) {
    // Creates or finds the binding for a view already inflated from item_sub_user, cast to this
    // type.
    return (ItemSubUserBinding)bind(component, view, R.layout.item_sub_user);
  }
}
