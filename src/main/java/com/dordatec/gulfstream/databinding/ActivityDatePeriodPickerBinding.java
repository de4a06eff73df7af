/*
 * Declares the date-period picker binding, which exposes the layout's eight views as final fields.
 * Among them are a DatePeriodView, a period label, an error icon and an error text, and a confirm
 * button. It declares no variables, so the caller sets whatever state these views show. The static
 * inflate and bind methods pass R.layout.activity_date_period_picker to ViewDataBinding and return
 * the concrete subclass; the overloads without a component argument use DataBindingUtil's default
 * one.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.DatePeriodView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Typed holder for R.layout.activity_date_period_picker: a day grid for picking a date period.
 */
public abstract class ActivityDatePeriodPickerBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * This field is typed as DatePeriodView, so the view in the layout must be of that class, or the
   * subclass's cast throws a ClassCastException.
   */
  @NonNull
  public final DatePeriodView datePeriodView;

  /**
   * ivError and tvError are separate views with no binding between them, so showing or hiding them
   * together is up to the caller.
   */
  @NonNull
  public final AppCompatImageView ivError;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvPeriod;

  /**
   * The subclass supplies the views from its mapped array in this parameter order.
   * _localFieldCount is the number of observed fields, which is zero here.
   */
  protected ActivityDatePeriodPickerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, MaterialButton btnConfirm,
      CoordinatorLayout coordinator, DatePeriodView datePeriodView, AppCompatImageView ivError,
      Toolbar toolbar, AppCompatTextView tvError, AppCompatTextView tvPeriod) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnConfirm = btnConfirm;
    this.coordinator = coordinator;
    this.datePeriodView = datePeriodView;
    this.ivError = ivError;
    this.toolbar = toolbar;
    this.tvError = tvError;
    this.tvPeriod = tvPeriod;
  }

  /**
   * With attachToRoot true, the new tree is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityDatePeriodPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatePeriodPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDatePeriodPickerBinding>inflateInternal(inflater, R.layout.activity_date_period_picker, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching; the caller places getRoot() in a view tree.
   */
  @NonNull
  public static ActivityDatePeriodPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatePeriodPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDatePeriodPickerBinding>inflateInternal(inflater, R.layout.activity_date_period_picker, null, false, component);
  }

  /**
   * Attaches a binding to a view that was already inflated from activity_date_period_picker.
   */
  public static ActivityDatePeriodPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDatePeriodPickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind returns the base type, hence the cast.
    return (ActivityDatePeriodPickerBinding)bind(component, view, R.layout.activity_date_period_picker);
  }
}
