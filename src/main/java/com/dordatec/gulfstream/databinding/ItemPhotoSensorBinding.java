/*
 * Abstract base for the photo-sensor item layout, holding public final references to the device
 * card, the icon, the degree, error and name text views and three spacer views. It also holds the
 * bindable PhotoSensorViewModel in mModel. Subclasses fill the fields through the protected
 * constructor and implement setModel. The static inflate overloads route to inflateInternal with
 * R.layout.item_photo_sensor, and the bind overloads route to ViewDataBinding.bind. Both use
 * DataBindingUtil.getDefaultComponent() when no component is given.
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
import com.dordatec.gulfstream.viewmodels.PhotoSensorViewModel;

public abstract class ItemPhotoSensorBinding extends ViewDataBinding {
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
   * Null until setModel runs; getModel returns the stored value unchanged.
   */
  @Bindable
  protected PhotoSensorViewModel mModel;

  /**
   * Each view argument is stored once and never reassigned; _localFieldCount is passed straight to
   * the superclass.
   */
  protected ItemPhotoSensorBinding(Object _bindingComponent, View _root, int _localFieldCount,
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

  public abstract void setModel(@Nullable PhotoSensorViewModel model);

  @Nullable
  public PhotoSensorViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemPhotoSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default binding component, so both paths
    // inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPhotoSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout parameters and becomes the parent only when attachToRoot is true.
    return ViewDataBinding.<ItemPhotoSensorBinding>inflateInternal(inflater, R.layout.item_photo_sensor, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPhotoSensorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPhotoSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view.
    return ViewDataBinding.<ItemPhotoSensorBinding>inflateInternal(inflater, R.layout.item_photo_sensor, null, false, component);
  }

  public static ItemPhotoSensorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPhotoSensorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_photo_sensor.
    return (ItemPhotoSensorBinding)bind(component, view, R.layout.item_photo_sensor);
  }
}
