/*
 * Declares the typed view fields and the model slot for the promo layout, plus the static entry
 * points that create the binding. Every inflate overload ends in inflateInternal with
 * R.layout.fragment_promo, and every bind overload ends in ViewDataBinding.bind with the same
 * layout id. Where no component is given, the overloads substitute DataBindingUtil's default
 * component. The result is cast to this abstract type, so the concrete object is a subclass that
 * implements setModel. The views arrive once through the constructor and are final after that.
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

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout;
import com.dordatec.gulfstream.models.promos.PromoModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Typed holder for R.layout.fragment_promo: one promo with its rules and prices.
 */
public abstract class FragmentPromoBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final FitWindowCoordinatorLayout coordinator;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final RecyclerView rvPrices;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvDescr;

  @NonNull
  public final AppCompatTextView tvFullDescr;

  @NonNull
  public final AppCompatTextView tvPromo;

  @NonNull
  public final AppCompatTextView tvSlogan;

  @NonNull
  public final AppCompatTextView tvTitle;

  @Bindable
  protected PromoModel mModel;

  /**
   * The subclass locates and casts each view and passes them in this parameter order.
   * _localFieldCount is the number of observable fields that subclass watches.
   */
  protected FragmentPromoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, MaterialButton btnAction, FitWindowCoordinatorLayout coordinator,
      AppCompatImageView ivIcon, RecyclerView rvItems, RecyclerView rvPrices, Toolbar toolbar,
      AppCompatTextView tvDescr, AppCompatTextView tvFullDescr, AppCompatTextView tvPromo,
      AppCompatTextView tvSlogan, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnAction = btnAction;
    this.coordinator = coordinator;
    this.ivIcon = ivIcon;
    this.rvItems = rvItems;
    this.rvPrices = rvPrices;
    this.toolbar = toolbar;
    this.tvDescr = tvDescr;
    this.tvFullDescr = tvFullDescr;
    this.tvPromo = tvPromo;
    this.tvSlogan = tvSlogan;
    this.tvTitle = tvTitle;
  }

  /**
   * The implementation stores the model and schedules a rebind. getModel returns the new value at
   * once, but the views change only on the next binding pass.
   */
  public abstract void setModel(@Nullable PromoModel model);

  @Nullable
  public PromoModel getModel() {
    // Returns the stored reference as it is, which may be null.
    return mModel;
  }

  @NonNull
  public static FragmentPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root and attachToRoot decide, as in LayoutInflater.inflate,
    // whether the tree is attached to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_promo through the binding machinery, which builds the concrete
    // binding for that layout.
    return ViewDataBinding.<FragmentPromoBinding>inflateInternal(inflater, R.layout.fragment_promo, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPromoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the returned root
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot set to false leave the returned root detached.
    return ViewDataBinding.<FragmentPromoBinding>inflateInternal(inflater, R.layout.fragment_promo, null, false, component);
  }

  public static FragmentPromoBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPromoBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind returns for R.layout.fragment_promo on this view
    // to this type.
    return (FragmentPromoBinding)bind(component, view, R.layout.fragment_promo);
  }
}
