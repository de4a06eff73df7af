/*
 * Declares the typed holder for R.layout.fragment_events_filter and the one variable it binds, an
 * EventsFilterViewModel. Callers inflate or bind the layout through the static methods, then hand
 * the model to setModel. The concrete binding stores the model in mModel and pushes the model's
 * items, filter and footer into rvItems. getModel returns whatever setModel last stored, so it is
 * null until a model is set.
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

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout;
import com.dordatec.gulfstream.viewmodels.EventsFilterViewModel;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Typed holder for R.layout.fragment_events_filter: the filter header, the event types and the
 * apply footer of one list.
 */
public abstract class FragmentEventsFilterBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FitWindowCoordinatorLayout coordinator;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected EventsFilterViewModel mModel;

  protected FragmentEventsFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, FitWindowCoordinatorLayout coordinator, RecyclerView rvItems,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.rvItems = rvItems;
    this.toolbar = toolbar;
  }

  /**
   * In FragmentEventsFilterBindingImpl this stores the model, flags it dirty and requests a
   * rebind; null is allowed and leads to null items, filter and footer being passed to the list.
   */
  public abstract void setModel(@Nullable EventsFilterViewModel model);

  @Nullable
  public EventsFilterViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentEventsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A shortcut for the deprecated overload with the default component; parent and attachToRoot
    // keep LayoutInflater's meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEventsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEventsFilterBinding>inflateInternal(inflater, R.layout.fragment_events_filter, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEventsFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEventsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and unattached, so the caller places the returned root.
    return ViewDataBinding.<FragmentEventsFilterBinding>inflateInternal(inflater, R.layout.fragment_events_filter, null, false, component);
  }

  public static FragmentEventsFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEventsFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so that bind builds the events-filter binding for this root.
    return (FragmentEventsFilterBinding)bind(component, view, R.layout.fragment_events_filter);
  }
}
