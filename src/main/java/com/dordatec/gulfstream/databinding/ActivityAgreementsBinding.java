/*
 * Exposes the views of the activity_agreements layout together with a bindable AgreementsViewModel
 * that the layout's expressions read. The subclass implements setModel to store the model and
 * schedule a rebind, and getModel returns whatever was last stored. The static factories fetch
 * DataBindingUtil's default component when none is given and pass the activity_agreements layout
 * id to ViewDataBinding.inflateInternal or bind.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.viewmodels.AgreementsViewModel;

public abstract class ActivityAgreementsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ExtendedFloatingActionButton fabAddObject;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final SwipeRefreshLayout srlItems;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * This is protected so that the subclass's setModel can write it and its executeBindings can
   * read it; it stays null until setModel is called.
   */
  @Bindable
  protected AgreementsViewModel mModel;

  /**
   * The view fields are assigned after the base constructor runs; the model is not part of the
   * constructor and has to be set separately.
   */
  protected ActivityAgreementsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, CoordinatorLayout coordinator,
      ExtendedFloatingActionButton fabAddObject, RecyclerView rvItems,
      SwipeRefreshLayout srlItems, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.fabAddObject = fabAddObject;
    this.rvItems = rvItems;
    this.srlItems = srlItems;
    this.toolbar = toolbar;
  }

  /**
   * Passing null is allowed; on the next pass the views then receive default values, such as a
   * null list and title and false flags.
   */
  public abstract void setModel(@Nullable AgreementsViewModel model);

  @Nullable
  public AgreementsViewModel getModel() {
    // This returns the last value passed to setModel without making a copy, or null if none was
    // passed.
    return mModel;
  }

  @NonNull
  public static ActivityAgreementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overload without a component uses the default component, like the other short overloads.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAgreementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id together with the type argument decides what comes back; the component may be
    // null.
    return ViewDataBinding.<ActivityAgreementsBinding>inflateInternal(inflater, R.layout.activity_agreements, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAgreementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAgreementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The binding is inflated without a parent, so the root is not attached until the caller adds
    // it.
    return ViewDataBinding.<ActivityAgreementsBinding>inflateInternal(inflater, R.layout.activity_agreements, null, false, component);
  }

  public static ActivityAgreementsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAgreementsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from activity_agreements.
    return (ActivityAgreementsBinding)bind(component, view, R.layout.activity_agreements);
  }
}
