/*
 * Declares the typed views of the scenarios layout and static entry points to inflate it or bind
 * an existing root. With no variables, the class keeps only final references to the app bar,
 * coordinator, list, swipe refresh and toolbar, set once by the constructor. Inflate overloads end
 * in inflateInternal with R.layout.fragment_scenarios, and bind overloads end in
 * ViewDataBinding.bind with that id. Where no component is passed, they use DataBindingUtil's
 * default component.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Typed holder for R.layout.fragment_scenarios.
 */
public abstract class FragmentScenariosBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FitWindowCoordinatorLayout coordinator;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final SwipeRefreshLayout srlPager;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The views arrive located and cast, in this order; the class holds no model state.
   */
  protected FragmentScenariosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, FitWindowCoordinatorLayout coordinator, RecyclerView rvItems,
      SwipeRefreshLayout srlPager, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.rvItems = rvItems;
    this.srlPager = srlPager;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentScenariosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root and attachToRoot behave as in LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScenariosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Builds the concrete binding for fragment_scenarios from the inflated tree.
    return ViewDataBinding.<FragmentScenariosBinding>inflateInternal(inflater, R.layout.fragment_scenarios, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScenariosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScenariosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the returned root.
    return ViewDataBinding.<FragmentScenariosBinding>inflateInternal(inflater, R.layout.fragment_scenarios, null, false, component);
  }

  public static FragmentScenariosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScenariosBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding for fragment_scenarios on this view to this type.
    return (FragmentScenariosBinding)bind(component, view, R.layout.fragment_scenarios);
  }
}
