package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

/**
 * Binding for item_camera: a camera tile. CameraHolder fills every view from code.
 */
public abstract class ItemCameraBinding extends ViewDataBinding {

  // views
  @NonNull
  public final com.google.android.material.card.MaterialCardView btnToList;
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivBundle;
  @NonNull
  public final com.ironwaterstudiolegacy.controls.ImageViewEx ivIcon;
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivMotion;
  @NonNull
  public final com.ironwaterstudiolegacy.controls.ImageViewEx ivPhoto;
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivPlay;
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivProgress;
  @NonNull
  public final com.google.android.material.switchmaterial.SwitchMaterial swItem;
  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvEmpty;
  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvName;
  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvNoSignal;
  @NonNull
  public final android.view.View vBackground;

  protected ItemCameraBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.card.MaterialCardView btnToList
        , androidx.appcompat.widget.AppCompatImageView ivBundle
        , com.ironwaterstudiolegacy.controls.ImageViewEx ivIcon
        , androidx.appcompat.widget.AppCompatImageView ivMotion
        , com.ironwaterstudiolegacy.controls.ImageViewEx ivPhoto
        , androidx.appcompat.widget.AppCompatImageView ivPlay
        , androidx.appcompat.widget.AppCompatImageView ivProgress
        , com.google.android.material.switchmaterial.SwitchMaterial swItem
        , com.google.android.material.textview.MaterialTextView tvEmpty
        , com.google.android.material.textview.MaterialTextView tvName
        , com.google.android.material.textview.MaterialTextView tvNoSignal
        , android.view.View vBackground
        ) {
    super(bindingComponent, root, localFieldCount);
  
        this.btnToList = btnToList;
        this.ivBundle = ivBundle;
        this.ivIcon = ivIcon;
        this.ivMotion = ivMotion;
        this.ivPhoto = ivPhoto;
        this.ivPlay = ivPlay;
        this.ivProgress = ivProgress;
        this.swItem = swItem;
        this.tvEmpty = tvEmpty;
        this.tvName = tvName;
        this.tvNoSignal = tvNoSignal;
        this.vBackground = vBackground;
  }
  
  // methods for inflating
  /**
   * This method receives {@link LayoutInflater}, {@link ViewGroup} and {@code boolean}
   *
   * @param inflater The LayoutInflater used to inflate the View.
   * @param root The View group that will be the parent. Used to properly inflate the
   * layout_height and layout_width of the inflated View.
   * @param attachToRoot Whether the inflated View should be attached to the root parent.
   * @return The ViewDataBinding corresponding to the inflated View.
   */
  @NonNull
  public static ItemCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
    /**
     * This method receives {@link LayoutInflater}
     *
     * @param inflater The LayoutInflater used to inflate the View.
     * @return The ViewDataBinding corresponding to the inflated View.
     */
  @NonNull
  public static ItemCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
    /**
     * This method receives {@link LayoutInflater} and {@code bindingComponent}
     *
     * @param inflater The LayoutInflater used to inflate the View.
     * @param bindingComponent The binding component to be used by data binding.
     * @return The ViewDataBinding corresponding to the inflated View.
     */
    @Deprecated
    @NonNull
    public static ItemCameraBinding inflate(@NonNull LayoutInflater inflater, Object bindingComponent) {
        return (ItemCameraBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_camera, null, false, bindingComponent);
    }
    /**
     * This method receives {@link LayoutInflater}, {@link ViewGroup}, {@code boolean} and {@code bindingComponent}
     *
     * @param inflater The LayoutInflater used to inflate the View.
     * @param root The View group that will be the parent. Used to properly inflate the
     * layout_height and layout_width of the inflated View.
     * @param attachToRoot Whether the inflated View should be attached to the root parent.
     * @return The ViewDataBinding corresponding to the inflated View.
     */
    @Deprecated
    @NonNull
    public static ItemCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ItemCameraBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_camera, root, attachToRoot, bindingComponent);
    }
  /**
   * This method receives {@link View}
   * @param view The View of the root layout.
   * @return The ViewDataBinding that is bound to the given View.
   */
  @NonNull
  public static ItemCameraBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * This method receives {@link View} and {@code bindingComponent}
   *
   * @param view The View of the root layout.
   * @param bindingComponent The binding component to be used by data binding.
   * @return The ViewDataBinding that is bound to the given View.
   */
  @Deprecated
  @NonNull
  public static ItemCameraBinding bind(@NonNull View view, Object bindingComponent) {
      return (ItemCameraBinding)bind(bindingComponent, view, R.layout.item_camera);
  }
}
