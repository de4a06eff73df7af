/*
 * Ties the item_temperature layout to a TemperatureViewModel: the static inflate and bind
 * factories create or attach a binding for that layout, and the binding exposes eight of its views
 * plus the current model. The overloads that take no component pass DataBindingUtil's default
 * component to their deprecated twins, which call ViewDataBinding.inflateInternal or bind with
 * R.layout.item_temperature. Subclasses implement setModel so that storing a model also schedules
 * a refresh of the views.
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
import com.dordatec.gulfstream.viewmodels.TemperatureViewModel;

public abstract class ItemTemperatureBinding extends ViewDataBinding {
  @NonNull
  public final View bottomSpace;

  @NonNull
  public final MaterialCardView btnDevice;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final View middleSpace;

  @NonNull
  public final View topSpace;

  @NonNull
  public final MaterialTextView tvDegrees;

  @NonNull
  public final MaterialTextView tvError;

  @NonNull
  public final MaterialTextView tvName;

  /**
   * Holds the last model passed to setModel; it is null until one is set, and getModel returns it
   * unchanged.
   */
  @Bindable
  protected TemperatureViewModel mModel;

  /**
   * Only stores views already found in the inflated layout, so the field set never changes after
   * construction; a subclass's super call must pass the views in exactly this parameter order.
   */
  protected ItemTemperatureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomSpace, MaterialCardView btnDevice, AppCompatImageView ivIcon, View middleSpace,
      View topSpace, MaterialTextView tvDegrees, MaterialTextView tvError,
      MaterialTextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSpace = bottomSpace;
    this.btnDevice = btnDevice;
    this.ivIcon = ivIcon;
    this.middleSpace = middleSpace;
    this.topSpace = topSpace;
    this.tvDegrees = tvDegrees;
    this.tvError = tvError;
    this.tvName = tvName;
  }

  public abstract void setModel(@Nullable TemperatureViewModel model);

  @Nullable
  public TemperatureViewModel getModel() {
    return mModel;
  }

  /**
   * With attachToRoot true the layout is added to root; with false, root is used only for layout
   * parameters.
   */
  @NonNull
  public static ItemTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTemperatureBinding>inflateInternal(inflater, R.layout.item_temperature, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false build a detached hierarchy that the caller attaches through
    // getRoot() if needed.
    return ViewDataBinding.<ItemTemperatureBinding>inflateInternal(inflater, R.layout.item_temperature, null, false, component);
  }

  /**
   * Binds an existing item_temperature view tree without inflating a new one.
   */
  @NonNull
  public static ItemTemperatureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTemperatureBinding bind(@NonNull View view, @Nullable Object component) {
    // Casting to this abstract type accepts any binding the base method returns for
    // R.layout.item_temperature.
    return (ItemTemperatureBinding)bind(component, view, R.layout.item_temperature);
  }
}
