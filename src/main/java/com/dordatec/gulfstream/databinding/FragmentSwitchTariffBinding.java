/*
 * Declares typed access to the views of the tariff offer screen and a bindable TariffModel.
 * Instances come from R.layout.fragment_switch_tariff, by inflating it or by binding a view that
 * already holds it. Final view fields are filled only through the protected constructor. setModel
 * is abstract; the implementing class stores the model and schedules a rebind that writes the
 * tariff name to tvName and the cost text to tvCost. The two buttons are only exposed here, so
 * click handling is left to whoever holds the binding.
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

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout;
import com.dordatec.gulfstream.models.suspensions.TariffModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Typed holder for R.layout.fragment_switch_tariff: the offered tariff and its monthly cost.
 */
public abstract class FragmentSwitchTariffBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnAboutTariff;

  @NonNull
  public final MaterialButton btnGoToTariff;

  @NonNull
  public final FitWindowCoordinatorLayout coordinator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvCost;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Set by setModel. Until then it is null, and tvName and tvCost are bound to null text.
   */
  @Bindable
  protected TariffModel mModel;

  protected FragmentSwitchTariffBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, MaterialButton btnAboutTariff, MaterialButton btnGoToTariff,
      FitWindowCoordinatorLayout coordinator, Toolbar toolbar, AppCompatTextView tvCost,
      AppCompatTextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnAboutTariff = btnAboutTariff;
    this.btnGoToTariff = btnGoToTariff;
    this.coordinator = coordinator;
    this.toolbar = toolbar;
    this.tvCost = tvCost;
    this.tvName = tvName;
  }

  public abstract void setModel(@Nullable TariffModel model);

  @Nullable
  public TariffModel getModel() {
    // Returns the stored reference without waiting for a pending rebind, so it can be ahead of
    // what the views show.
    return mModel;
  }

  @NonNull
  public static FragmentSwitchTariffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSwitchTariffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSwitchTariffBinding>inflateInternal(inflater, R.layout.fragment_switch_tariff, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSwitchTariffBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached variant: inflates with no parent, leaving layout parameters and attachment to the
    // caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSwitchTariffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSwitchTariffBinding>inflateInternal(inflater, R.layout.fragment_switch_tariff, null, false, component);
  }

  public static FragmentSwitchTariffBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSwitchTariffBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns an existing binding stored on view, or else creates one; view must come from
    // fragment_switch_tariff for the cast to hold.
    return (FragmentSwitchTariffBinding)bind(component, view, R.layout.fragment_switch_tariff);
  }
}
