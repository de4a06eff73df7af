/*
 * Declares the view fields and the view-model slot for the "More" screen, plus the static ways to
 * get a binding for it. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The deprecated overloads inflate R.layout.fragment_more
 * through ViewDataBinding.inflateInternal, and bind wraps an existing view.
 * FragmentMoreBindingImpl resolves eight views for the constructor. It implements setViewModel,
 * which stores mViewModel and schedules a rebind that fills the name, the avatar and the menu
 * list.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout;
import com.dordatec.gulfstream.viewmodels.MoreViewModel;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Typed holder for R.layout.fragment_more: the user header and the groups of the "More" menu.
 */
public abstract class FragmentMoreBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AppCompatImageView btnCall;

  @NonNull
  public final LinearLayout btnProfile;

  @NonNull
  public final FitWindowCoordinatorLayout coordinator;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Null until setViewModel is called. getViewModel returns it as stored, and
   * FragmentMoreBindingImpl reads it in executeBindings.
   */
  @Bindable
  protected MoreViewModel mViewModel;

  /**
   * The views arrive cast by the subclass and are kept as given. _localFieldCount is passed on
   * unchanged.
   */
  protected FragmentMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, AppCompatImageView btnCall, LinearLayout btnProfile,
      FitWindowCoordinatorLayout coordinator, AppCompatImageView ivAvatar, RecyclerView rvItems,
      Toolbar toolbar, AppCompatTextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnCall = btnCall;
    this.btnProfile = btnProfile;
    this.coordinator = coordinator;
    this.ivAvatar = ivAvatar;
    this.rvItems = rvItems;
    this.toolbar = toolbar;
    this.tvName = tvName;
  }

  /**
   * In FragmentMoreBindingImpl, a null view model makes the next rebind set a null name, a null
   * icon and null items.
   */
  public abstract void setViewModel(@Nullable MoreViewModel viewModel);

  @Nullable
  public MoreViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the layout is added to root. With false, root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentMoreBinding>inflateInternal(inflater, R.layout.fragment_more, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument form, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<FragmentMoreBinding>inflateInternal(inflater, R.layout.fragment_more, null, false, component);
  }

  public static FragmentMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from R.layout.fragment_more.
    return (FragmentMoreBinding)bind(component, view, R.layout.fragment_more);
  }
}
