/*
 * Gives typed access to the seven views of the camera info screen and to its one bindable
 * variable, an IpCameraInfoModel. The static inflate and bind methods create or attach an instance
 * through ViewDataBinding, which returns the concrete subclass. That subclass implements setModel
 * and copies the model's picture, model, serial and software version into ivImage, tvModel,
 * tvSerial and tvSoftwareVersion. Callers inflate or bind first and then call setModel; the views
 * are filled on the next rebind pass.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.videos.IpCameraInfoModel;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Typed holder for R.layout.activity_ip_camera_info: picture, model, serial and firmware of a
 * camera.
 */
public abstract class ActivityIpCameraInfoBinding extends ViewDataBinding {
  /**
   * appbar and toolbar have no bound expression, so the subclass finds them by id rather than by
   * binding tag.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvModel;

  @NonNull
  public final AppCompatTextView tvSerial;

  @NonNull
  public final AppCompatTextView tvSoftwareVersion;

  /**
   * Holds the value last passed to setModel, which can be null. getModel returns it as is, so it
   * stays null until setModel runs.
   */
  @Bindable
  protected IpCameraInfoModel mModel;

  /**
   * The subclass passes each view already cast from its slot in the mapped view array, and the
   * parameter order must match those casts. This constructor only stores the views.
   */
  protected ActivityIpCameraInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, CoordinatorLayout coordinator, AppCompatImageView ivImage,
      Toolbar toolbar, AppCompatTextView tvModel, AppCompatTextView tvSerial,
      AppCompatTextView tvSoftwareVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.ivImage = ivImage;
    this.toolbar = toolbar;
    this.tvModel = tvModel;
    this.tvSerial = tvSerial;
    this.tvSoftwareVersion = tvSoftwareVersion;
  }

  public abstract void setModel(@Nullable IpCameraInfoModel model);

  @Nullable
  public IpCameraInfoModel getModel() {
    return mModel;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root; with false, root only supplies
   * layout parameters. This overload and the one-argument form pass DataBindingUtil's default
   * component.
   */
  @NonNull
  public static ActivityIpCameraInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIpCameraInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIpCameraInfoBinding>inflateInternal(inflater, R.layout.activity_ip_camera_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIpCameraInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIpCameraInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityIpCameraInfoBinding>inflateInternal(inflater, R.layout.activity_ip_camera_info, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_ip_camera_info layout, because the lookup is
   * keyed by that layout id.
   */
  public static ActivityIpCameraInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIpCameraInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityIpCameraInfoBinding)bind(component, view, R.layout.activity_ip_camera_info);
  }
}
