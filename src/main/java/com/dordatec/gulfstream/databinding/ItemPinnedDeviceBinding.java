package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

/**
 * Binding for item_pinned_device: a device tile of the main screen. PinnedDeviceHolder fills
 * every view from code.
 */
public abstract class ItemPinnedDeviceBinding extends ViewDataBinding {

  // views
  @NonNull
  public final com.google.android.material.card.MaterialCardView group;
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivIcon;
  @NonNull
  public final com.ironwaterstudiolegacy.controls.ImageViewEx ivPhoto;
  @NonNull
  public final android.widget.ProgressBar progress;
  @NonNull
  public final com.google.android.material.switchmaterial.SwitchMaterial switchLock;
  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvCameraLockBundle;
  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvDate;
  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvError;
  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvName;
  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvState;

  protected ItemPinnedDeviceBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.card.MaterialCardView group
        , androidx.appcompat.widget.AppCompatImageView ivIcon
        , com.ironwaterstudiolegacy.controls.ImageViewEx ivPhoto
        , android.widget.ProgressBar progress
        , com.google.android.material.switchmaterial.SwitchMaterial switchLock
        , com.google.android.material.textview.MaterialTextView tvCameraLockBundle
        , com.google.android.material.textview.MaterialTextView tvDate
        , com.google.android.material.textview.MaterialTextView tvError
        , com.google.android.material.textview.MaterialTextView tvName
        , com.google.android.material.textview.MaterialTextView tvState
        ) {
    super(bindingComponent, root, localFieldCount);
  
        this.group = group;
        this.ivIcon = ivIcon;
        this.ivPhoto = ivPhoto;
        this.progress = progress;
        this.switchLock = switchLock;
        this.tvCameraLockBundle = tvCameraLockBundle;
        this.tvDate = tvDate;
        this.tvError = tvError;
        this.tvName = tvName;
        this.tvState = tvState;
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
  public static ItemPinnedDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
    /**
     * This method receives {@link LayoutInflater}
     *
     * @param inflater The LayoutInflater used to inflate the View.
     * @return The ViewDataBinding corresponding to the inflated View.
     */
  @NonNull
  public static ItemPinnedDeviceBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static ItemPinnedDeviceBinding inflate(@NonNull LayoutInflater inflater, Object bindingComponent) {
        return (ItemPinnedDeviceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_pinned_device, null, false, bindingComponent);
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
    public static ItemPinnedDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ItemPinnedDeviceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_pinned_device, root, attachToRoot, bindingComponent);
    }
  /**
   * This method receives {@link View}
   * @param view The View of the root layout.
   * @return The ViewDataBinding that is bound to the given View.
   */
  @NonNull
  public static ItemPinnedDeviceBinding bind(@NonNull View view) {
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
  public static ItemPinnedDeviceBinding bind(@NonNull View view, Object bindingComponent) {
      return (ItemPinnedDeviceBinding)bind(bindingComponent, view, R.layout.item_pinned_device);
  }
}
