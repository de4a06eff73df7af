/*
 * Declares the view fields and the model slot for the notification settings layout, plus the
 * static ways to get a binding for it. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those inflate
 * R.layout.fragment_notif_setting through ViewDataBinding.inflateInternal, while bind wraps an
 * existing view. A subclass resolves the five views for the constructor and implements setModel to
 * store a NotifSettingsViewModel in mModel.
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
import com.dordatec.gulfstream.viewmodels.NotifSettingsViewModel;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Typed holder for R.layout.fragment_notif_setting: the notification switches with a hint footer.
 */
public abstract class FragmentNotifSettingBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FitWindowCoordinatorLayout coordinator;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final SwipeRefreshLayout srlItems;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Null until setModel is called. getModel returns it as stored.
   */
  @Bindable
  protected NotifSettingsViewModel mModel;

  /**
   * The views arrive already cast by the subclass and are kept without checks. _localFieldCount
   * goes to ViewDataBinding unchanged.
   */
  protected FragmentNotifSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, FitWindowCoordinatorLayout coordinator, RecyclerView rvItems,
      SwipeRefreshLayout srlItems, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.rvItems = rvItems;
    this.srlItems = srlItems;
    this.toolbar = toolbar;
  }

  public abstract void setModel(@Nullable NotifSettingsViewModel model);

  @Nullable
  public NotifSettingsViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentNotifSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotifSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the layout is added to root. With false, root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentNotifSettingBinding>inflateInternal(inflater, R.layout.fragment_notif_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNotifSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument form, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotifSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root has no parent layout parameters.
    return ViewDataBinding.<FragmentNotifSettingBinding>inflateInternal(inflater, R.layout.fragment_notif_setting, null, false, component);
  }

  public static FragmentNotifSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotifSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from R.layout.fragment_notif_setting.
    return (FragmentNotifSettingBinding)bind(component, view, R.layout.fragment_notif_setting);
  }
}
