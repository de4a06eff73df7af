/*
 * Gives typed access to the actions dialog layout: an AsymmetricCardView and the RecyclerView
 * inside the layout, which declares no variables. Each inflate overload leads to
 * ViewDataBinding.inflateInternal with R.layout.dialog_actions, and bind wraps a view already
 * inflated from it. The non-deprecated forms supply DataBindingUtil's default component, and the
 * concrete subclass passes the views in through the protected constructor.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.AsymmetricCardView;

/**
 * Typed holder for R.layout.dialog_actions: the bottom sheet list of actions on a card with
 * animated corners.
 */
public abstract class DialogActionsBinding extends ViewDataBinding {
  /**
   * cardView is typed as the app's AsymmetricCardView, so callers reach its own methods without a
   * cast.
   */
  @NonNull
  public final AsymmetricCardView cardView;

  @NonNull
  public final RecyclerView rvItems;

  /**
   * _localFieldCount sizes the parent's observer storage. cardView and rvItems are matched only by
   * position.
   */
  protected DialogActionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AsymmetricCardView cardView, RecyclerView rvItems) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.rvItems = rvItems;
  }

  @NonNull
  public static DialogActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so the result matches one made through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and binds it in one step. With attachToRoot true the tree is added to
    // root.
    return ViewDataBinding.<DialogActionsBinding>inflateInternal(inflater, R.layout.dialog_actions, root, attachToRoot, component);
  }

  @NonNull
  public static DialogActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the root element's layout parameters are not resolved against
    // one.
    return ViewDataBinding.<DialogActionsBinding>inflateInternal(inflater, R.layout.dialog_actions, null, false, component);
  }

  public static DialogActionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogActionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated dialog_actions layout, because the result is cast
    // to this type.
    return (DialogActionsBinding)bind(component, view, R.layout.dialog_actions);
  }
}
