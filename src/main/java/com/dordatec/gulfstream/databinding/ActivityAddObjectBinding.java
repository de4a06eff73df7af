/*
 * Gives typed access to the appbar, coordinator, item list and toolbar of the activity_add_object
 * layout, and provides static inflate and bind factories for it. The factories without a component
 * fetch DataBindingUtil's default one and forward to the overloads that take a component. Those
 * overloads call ViewDataBinding.inflateInternal or bind with the activity_add_object layout id.
 * There are no bindable variables, so only view references reach the constructor.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout;

public abstract class ActivityAddObjectBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FitWindowCoordinatorLayout coordinator;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The base class gets the component, root and observable field count before the four view fields
   * are assigned from the subclass's arguments.
   */
  protected ActivityAddObjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, FitWindowCoordinatorLayout coordinator, RecyclerView rvItems,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.rvItems = rvItems;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityAddObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is looked up on every call rather than kept in a field.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is typed by the type argument; the component may be null.
    return ViewDataBinding.<ActivityAddObjectBinding>inflateInternal(inflater, R.layout.activity_add_object, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddObjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and is not attached, so the caller decides where the
    // root view goes.
    return ViewDataBinding.<ActivityAddObjectBinding>inflateInternal(inflater, R.layout.activity_add_object, null, false, component);
  }

  public static ActivityAddObjectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddObjectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_add_object.
    return (ActivityAddObjectBinding)bind(component, view, R.layout.activity_add_object);
  }
}
