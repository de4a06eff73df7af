/*
 * Declares the typed view handles and the view-model slot for the fragment_sub_users layout.
 * Static factories either inflate that layout or attach to a view that is already inflated. Every
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_sub_users, which returns the binding for that layout. Subclasses must
 * implement setViewModel, and the constructor fixes the view fields once.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout;
import com.dordatec.gulfstream.viewmodels.SubUsersViewModel;

public abstract class FragmentSubUsersBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnSendInstruction;

  @NonNull
  public final FitWindowCoordinatorLayout coordinator;

  @NonNull
  public final AppCompatImageView ivEmpty;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final SwipeRefreshLayout srlItems;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvInfo;

  /**
   * Holds the last value passed to setViewModel. It stays null until then, so callers of
   * getViewModel must handle null.
   */
  @Bindable
  protected SubUsersViewModel mViewModel;

  /**
   * The views arrive already resolved from the layout, in the same order as the fields.
   * _localFieldCount tells the parent how many observable fields to track.
   */
  protected FragmentSubUsersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, MaterialButton btnSendInstruction, FitWindowCoordinatorLayout coordinator,
      AppCompatImageView ivEmpty, RecyclerView rvItems, SwipeRefreshLayout srlItems, Toolbar toolbar,
      AppCompatTextView tvInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnSendInstruction = btnSendInstruction;
    this.coordinator = coordinator;
    this.ivEmpty = ivEmpty;
    this.rvItems = rvItems;
    this.srlItems = srlItems;
    this.toolbar = toolbar;
    this.tvInfo = tvInfo;
  }

  public abstract void setViewModel(@Nullable SubUsersViewModel viewModel);

  @Nullable
  public SubUsersViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the new view is not added to
   * it, as with LayoutInflater.
   */
  @NonNull
  public static FragmentSubUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here or in the two-argument variant below, passing the fixed
   * layout id.
   */
  @Deprecated
  @NonNull
  public static FragmentSubUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSubUsersBinding>inflateInternal(inflater, R.layout.fragment_sub_users, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root gets no layout parameters from a container until
   * it is added to one.
   */
  @NonNull
  public static FragmentSubUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSubUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSubUsersBinding>inflateInternal(inflater, R.layout.fragment_sub_users, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_sub_users instead of inflating a new one, using
   * the default component.
   */
  @NonNull
  public static FragmentSubUsersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSubUsersBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the library's bind is cast to this type before it is returned.
    return (FragmentSubUsersBinding)bind(component, view, R.layout.fragment_sub_users);
  }
}
