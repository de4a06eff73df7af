/*
 * Declares the air sensor screen's views and the AirQualitySensorViewModel its expressions read.
 * The included quality-description layout is exposed as its own typed binding, not as a plain
 * view. Callers create the binding with inflate, or attach it to an existing tree with bind, and
 * then call setViewModel. FragmentAirInfoBindingImpl implements that setter and rebinds the
 * quality, temperature, humidity and pressure texts. The four MaterialCardView fields, the refresh
 * layout and the toolbar get no bound data, so listeners on them are the host's job.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout;
import com.dordatec.gulfstream.databinding.ItemQualityStateDescrBinding;
import com.dordatec.gulfstream.viewmodels.AirQualitySensorViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.ironwaterstudiolegacy.controls.ImageViewEx;

/**
 * Typed holder for R.layout.fragment_air_info: readings of an air quality sensor;
 * layoutQualityStateDescr is the included description of the current air quality level.
 */
public abstract class FragmentAirInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialCardView btnHumidity;

  @NonNull
  public final MaterialCardView btnPressure;

  @NonNull
  public final MaterialCardView btnQuality;

  @NonNull
  public final MaterialCardView btnTemperature;

  /**
   * Holds the layout's top view, which is slot 0 in FragmentAirInfoBindingImpl's array.
   */
  @NonNull
  public final FitWindowCoordinatorLayout coordinator;

  @NonNull
  public final ImageViewEx ivIcon;

  /**
   * A child binding, not a view, so its own variables must be set on it. The Impl passes
   * invalidation, pending checks, the lifecycle owner and execution through to it.
   */
  @NonNull
  public final ItemQualityStateDescrBinding layoutQualityStateDescr;

  @NonNull
  public final SwipeRefreshLayout srlItems;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvHumidity;

  /**
   * Found by id only; the bindings never write to it, so its text comes from host code.
   */
  @NonNull
  public final AppCompatTextView tvLastUpdate;

  @NonNull
  public final AppCompatTextView tvPressure;

  @NonNull
  public final AppCompatTextView tvQuality;

  @NonNull
  public final AppCompatTextView tvTemperature;

  @Bindable
  protected AirQualitySensorViewModel mViewModel;

  /**
   * Only stores the views and the child binding. _localFieldCount sizes the base class's observer
   * table.
   */
  protected FragmentAirInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, MaterialCardView btnHumidity, MaterialCardView btnPressure,
      MaterialCardView btnQuality, MaterialCardView btnTemperature,
      FitWindowCoordinatorLayout coordinator, ImageViewEx ivIcon,
      ItemQualityStateDescrBinding layoutQualityStateDescr, SwipeRefreshLayout srlItems,
      Toolbar toolbar, AppCompatTextView tvHumidity, AppCompatTextView tvLastUpdate,
      AppCompatTextView tvPressure, AppCompatTextView tvQuality, AppCompatTextView tvTemperature) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnHumidity = btnHumidity;
    this.btnPressure = btnPressure;
    this.btnQuality = btnQuality;
    this.btnTemperature = btnTemperature;
    this.coordinator = coordinator;
    this.ivIcon = ivIcon;
    this.layoutQualityStateDescr = layoutQualityStateDescr;
    this.srlItems = srlItems;
    this.toolbar = toolbar;
    this.tvHumidity = tvHumidity;
    this.tvLastUpdate = tvLastUpdate;
    this.tvPressure = tvPressure;
    this.tvQuality = tvQuality;
    this.tvTemperature = tvTemperature;
  }

  public abstract void setViewModel(@Nullable AirQualitySensorViewModel viewModel);

  @Nullable
  public AirQualitySensorViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot true adds the tree to root; false uses root only for layout params. Uses the
   * default DataBindingComponent.
   */
  @NonNull
  public static FragmentAirInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal casts its result, so R.layout.fragment_air_info must resolve to this type.
   */
  @NonNull
  @Deprecated
  public static FragmentAirInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAirInfoBinding>inflateInternal(inflater, R.layout.fragment_air_info, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent, so the top view's layout_ attributes are not resolved against a
   * container.
   */
  @NonNull
  public static FragmentAirInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAirInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAirInfoBinding>inflateInternal(inflater, R.layout.fragment_air_info, null, false, component);
  }

  /**
   * The view must be the root of a fragment_air_info tree for the cast in the two-argument bind to
   * hold.
   */
  public static FragmentAirInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAirInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAirInfoBinding)bind(component, view, R.layout.fragment_air_info);
  }
}
