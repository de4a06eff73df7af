/*
 * Declares the confirm-switch-tariff binding, which exposes the layout's five views as final
 * fields, including the description text and the OK button, and has no variables to bind. The
 * static inflate and bind methods pass R.layout.activity_confirm_switch_tariff to ViewDataBinding
 * and return the concrete subclass, which fills the fields from the inflated tree. The overloads
 * without a component argument pass DataBindingUtil's default component to the deprecated ones.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Typed holder for R.layout.activity_confirm_switch_tariff.
 */
public abstract class ActivityConfirmSwitchTariffBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final Toolbar toolbar;

  /**
   * tvDesc has no binding expression; its text is whatever the layout or a caller sets.
   */
  @NonNull
  public final AppCompatTextView tvDesc;

  /**
   * The subclass supplies the views from its mapped array in this parameter order, with
   * _localFieldCount set to zero.
   */
  protected ActivityConfirmSwitchTariffBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, MaterialButton btnOk,
      CoordinatorLayout coordinator, Toolbar toolbar, AppCompatTextView tvDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnOk = btnOk;
    this.coordinator = coordinator;
    this.toolbar = toolbar;
    this.tvDesc = tvDesc;
  }

  /**
   * With attachToRoot true, the new tree is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityConfirmSwitchTariffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConfirmSwitchTariffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityConfirmSwitchTariffBinding>inflateInternal(inflater, R.layout.activity_confirm_switch_tariff, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching; the caller places getRoot() in a view tree.
   */
  @NonNull
  public static ActivityConfirmSwitchTariffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConfirmSwitchTariffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityConfirmSwitchTariffBinding>inflateInternal(inflater, R.layout.activity_confirm_switch_tariff, null, false, component);
  }

  /**
   * Attaches a binding to a view that was already inflated from activity_confirm_switch_tariff.
   */
  public static ActivityConfirmSwitchTariffBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConfirmSwitchTariffBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind returns the base type, hence the cast.
    return (ActivityConfirmSwitchTariffBinding)bind(component, view, R.layout.activity_confirm_switch_tariff);
  }
}
