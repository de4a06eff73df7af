/*
 * Ties the item_switch layout to a SwitchViewModel: the static inflate and bind factories create
 * or attach a binding for that layout, and the binding exposes the layout's views as final fields
 * along with the current model. The overloads that take no component pass DataBindingUtil's
 * default component to their deprecated twins, which call ViewDataBinding.inflateInternal or bind
 * with R.layout.item_switch. Subclasses implement setModel so that assigning a model stores it in
 * mModel and also schedules the views to refresh.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.viewmodels.SwitchViewModel;

public abstract class ItemSwitchBinding extends ViewDataBinding {
  @NonNull
  public final View bottomSpace;

  @NonNull
  public final MaterialCardView btnDevice;

  @NonNull
  public final AppCompatImageView ivGlare;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final View middleSpace;

  @NonNull
  public final View topSpace;

  @NonNull
  public final MaterialTextView tvError;

  @NonNull
  public final MaterialTextView tvName;

  /**
   * Holds the model last passed to setModel; it stays null until one is set, and getModel returns
   * it unchanged.
   */
  @Bindable
  protected SwitchViewModel mModel;

  /**
   * Only stores views already found in the inflated layout, so every field is fixed for the life
   * of the binding; _localFieldCount tells the base class how many observable fields it will
   * track.
   */
  protected ItemSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomSpace, MaterialCardView btnDevice, AppCompatImageView ivGlare,
      AppCompatImageView ivIcon, View middleSpace, View topSpace, MaterialTextView tvError,
      MaterialTextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSpace = bottomSpace;
    this.btnDevice = btnDevice;
    this.ivGlare = ivGlare;
    this.ivIcon = ivIcon;
    this.middleSpace = middleSpace;
    this.topSpace = topSpace;
    this.tvError = tvError;
    this.tvName = tvName;
  }

  public abstract void setModel(@Nullable SwitchViewModel model);

  @Nullable
  public SwitchViewModel getModel() {
    return mModel;
  }

  /**
   * With attachToRoot true the new hierarchy is added to root; with false, root only supplies
   * layout parameters, as with LayoutInflater.
   */
  @NonNull
  public static ItemSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSwitchBinding>inflateInternal(inflater, R.layout.item_switch, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSwitchBinding>inflateInternal(inflater, R.layout.item_switch, null, false, component);
  }

  /**
   * Wraps a view that already holds the item_switch hierarchy instead of inflating a new one.
   */
  @NonNull
  public static ItemSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSwitchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is to this abstract type, so any binding the base method returns for
    // R.layout.item_switch is accepted.
    return (ItemSwitchBinding)bind(component, view, R.layout.item_switch);
  }
}
