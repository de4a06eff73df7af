package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

/**
 * Binding for item_ip_camera: an IP camera tile with its preview, name, motion mark and error.
 */
public abstract class ItemIpCameraBinding extends ViewDataBinding {

  // views
  @NonNull
  public final com.google.android.material.card.MaterialCardView btnDevice;
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivDim;
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivIcon;
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivMotion;
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivPreview;
  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvError;
  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvName;
  // variables
  @Bindable
  protected com.dordatec.gulfstream.viewmodels.IpCameraViewModel mModel;

  protected ItemIpCameraBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.card.MaterialCardView btnDevice
        , androidx.appcompat.widget.AppCompatImageView ivDim
        , androidx.appcompat.widget.AppCompatImageView ivIcon
        , androidx.appcompat.widget.AppCompatImageView ivMotion
        , androidx.appcompat.widget.AppCompatImageView ivPreview
        , com.google.android.material.textview.MaterialTextView tvError
        , com.google.android.material.textview.MaterialTextView tvName
        ) {
    super(bindingComponent, root, localFieldCount);
  
        this.btnDevice = btnDevice;
        this.ivDim = ivDim;
        this.ivIcon = ivIcon;
        this.ivMotion = ivMotion;
        this.ivPreview = ivPreview;
        this.tvError = tvError;
        this.tvName = tvName;
  }
    //variables
    public abstract void setModel(@Nullable com.dordatec.gulfstream.viewmodels.IpCameraViewModel model);

    @Nullable
    public com.dordatec.gulfstream.viewmodels.IpCameraViewModel getModel() {
        return mModel;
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
  public static ItemIpCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
    /**
     * This method receives {@link LayoutInflater}
     *
     * @param inflater The LayoutInflater used to inflate the View.
     * @return The ViewDataBinding corresponding to the inflated View.
     */
  @NonNull
  public static ItemIpCameraBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static ItemIpCameraBinding inflate(@NonNull LayoutInflater inflater, Object bindingComponent) {
        return (ItemIpCameraBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_ip_camera, null, false, bindingComponent);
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
    public static ItemIpCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ItemIpCameraBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_ip_camera, root, attachToRoot, bindingComponent);
    }
  /**
   * This method receives {@link View}
   * @param view The View of the root layout.
   * @return The ViewDataBinding that is bound to the given View.
   */
  @NonNull
  public static ItemIpCameraBinding bind(@NonNull View view) {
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
  public static ItemIpCameraBinding bind(@NonNull View view, Object bindingComponent) {
      return (ItemIpCameraBinding)bind(bindingComponent, view, R.layout.item_ip_camera);
  }
}
