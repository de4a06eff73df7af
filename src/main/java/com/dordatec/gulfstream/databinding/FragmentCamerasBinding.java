/*
 * Declares the typed view handles and the model slot for the cameras layout, and offers static
 * factories that either inflate that layout or wrap a view already inflated from it. Each factory
 * ends in ViewDataBinding, which builds the concrete subclass; the views reach the protected
 * constructor once and stay fixed. A caller inflates or binds first, then calls setModel so that
 * the subtitle, header and list can be filled.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout;
import com.dordatec.gulfstream.viewmodels.CamerasViewModel;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Typed holder for R.layout.fragment_cameras: the cameras of the object; the toolbar subtitle and
 * the list come from the model.
 */
public abstract class FragmentCamerasBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FitWindowCoordinatorLayout coordinator;

  @NonNull
  public final RecyclerView rvCameras;

  @NonNull
  public final SwipeRefreshLayout srlCameras;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected CamerasViewModel mModel;

  /**
   * Receives the views the subclass has already located; each argument must be the view of the
   * same name in the layout, and none may be null.
   */
  protected FragmentCamerasBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, FitWindowCoordinatorLayout coordinator, RecyclerView rvCameras,
      SwipeRefreshLayout srlCameras, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.rvCameras = rvCameras;
    this.srlCameras = srlCameras;
    this.toolbar = toolbar;
  }

  /**
   * The subclass stores the model, marks it dirty and requests a rebind that pushes its values
   * into the views.
   */
  public abstract void setModel(@Nullable CamerasViewModel model);

  @Nullable
  public CamerasViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentCamerasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This is the overload most callers use; it forwards with the app-wide default binding
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCamerasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCamerasBinding>inflateInternal(inflater, R.layout.fragment_cameras, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCamerasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCamerasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the layout params of the root element are not resolved against any
    // container, and the view comes back unattached.
    return ViewDataBinding.<FragmentCamerasBinding>inflateInternal(inflater, R.layout.fragment_cameras, null, false, component);
  }

  public static FragmentCamerasBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCamerasBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of a fragment_cameras layout.
    return (FragmentCamerasBinding)bind(component, view, R.layout.fragment_cameras);
  }
}
