/*
 * Gives typed access to the camera model selection screen and to its bindable
 * IpCameraModelSelectionViewModel. Once setModel has run, the concrete subclass pushes five values
 * from that view model on each rebind: the selected picture, the formatted model and serial lines,
 * the list of IpCameraModelViewModel items for rvItems, and btnNext's enabled state. The static
 * inflate and bind methods create or attach the binding. setModel must follow, because until then
 * the views show only the defaults written for a null model.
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
import androidx.recyclerview.widget.RecyclerView;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.viewmodels.IpCameraModelSelectionViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Typed holder for R.layout.activity_ip_camera_model_selection: the camera models to choose from;
 * the picture, model line and next button follow the selected one.
 */
public abstract class ActivityIpCameraModelSelectionBinding extends ViewDataBinding {
  /**
   * appbar and toolbar have no bound expression, so the subclass finds them by id rather than by
   * binding tag.
   */
  @NonNull
  public final AppBarLayout appbar;

  /**
   * btnNext's enabled state comes from the view model; no click handler is bound to it here.
   */
  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final AppCompatImageView ivImage;

  /**
   * rvItems gets its whole item list through a binding adapter on every rebind.
   */
  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvModel;

  @NonNull
  public final AppCompatTextView tvSerial;

  /**
   * Holds whatever setModel last received, possibly null; getModel returns it as is.
   */
  @Bindable
  protected IpCameraModelSelectionViewModel mModel;

  /**
   * The subclass supplies each view cast from its slot in the mapped array, and the order of these
   * parameters must match those casts.
   */
  protected ActivityIpCameraModelSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, MaterialButton btnNext,
      CoordinatorLayout coordinator, AppCompatImageView ivImage, RecyclerView rvItems,
      Toolbar toolbar, AppCompatTextView tvModel, AppCompatTextView tvSerial) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnNext = btnNext;
    this.coordinator = coordinator;
    this.ivImage = ivImage;
    this.rvItems = rvItems;
    this.toolbar = toolbar;
    this.tvModel = tvModel;
    this.tvSerial = tvSerial;
  }

  public abstract void setModel(@Nullable IpCameraModelSelectionViewModel model);

  @Nullable
  public IpCameraModelSelectionViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityIpCameraModelSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * These overloads take an explicit binding component; the other overloads pass DataBindingUtil's
   * default.
   */
  @NonNull
  @Deprecated
  public static ActivityIpCameraModelSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIpCameraModelSelectionBinding>inflateInternal(inflater, R.layout.activity_ip_camera_model_selection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIpCameraModelSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIpCameraModelSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityIpCameraModelSelectionBinding>inflateInternal(inflater, R.layout.activity_ip_camera_model_selection, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_ip_camera_model_selection layout, because the
   * lookup is keyed by that layout id.
   */
  public static ActivityIpCameraModelSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIpCameraModelSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityIpCameraModelSelectionBinding)bind(component, view, R.layout.activity_ip_camera_model_selection);
  }
}
