/*
 * Ties the item_triggered_alert_signal layout to a TriggeredAlertViewModel: the static inflate and
 * bind factories create or attach a binding for that layout, and the binding exposes nine of its
 * views plus the current view model. The views include a FillingButton, a MaterialCardView and a
 * ConstraintLayout. The overloads that take no component pass DataBindingUtil's default component
 * to their deprecated twins, which call ViewDataBinding.inflateInternal or bind with
 * R.layout.item_triggered_alert_signal. Subclasses implement setViewModel so that storing a view
 * model also schedules a view refresh.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.FillingButton;
import com.dordatec.gulfstream.viewmodels.alertsignals.TriggeredAlertViewModel;

public abstract class ItemTriggeredAlertSignalBinding extends ViewDataBinding {
  /**
   * Typed as the app's own FillingButton, so callers reach its methods without casting.
   */
  @NonNull
  public final FillingButton btnCancel;

  @NonNull
  public final MaterialCardView btnSensor;

  @NonNull
  public final ConstraintLayout clRedContent;

  @NonNull
  public final AppCompatImageView ivAlarm;

  @NonNull
  public final AppCompatImageView ivAlarmSensor;

  @NonNull
  public final AppCompatImageView ivArrowNext;

  @NonNull
  public final AppCompatTextView tvButtonInfo;

  @NonNull
  public final AppCompatTextView tvText;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Null until a subclass's setViewModel stores a model; getViewModel returns it as is.
   */
  @Bindable
  protected TriggeredAlertViewModel mViewModel;

  /**
   * Only stores the views passed in; each field is final, so the set of views is fixed for the
   * binding's life, and _localFieldCount goes to the base class.
   */
  protected ItemTriggeredAlertSignalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FillingButton btnCancel, MaterialCardView btnSensor,
      ConstraintLayout clRedContent, AppCompatImageView ivAlarm, AppCompatImageView ivAlarmSensor,
      AppCompatImageView ivArrowNext, AppCompatTextView tvButtonInfo, AppCompatTextView tvText,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnSensor = btnSensor;
    this.clRedContent = clRedContent;
    this.ivAlarm = ivAlarm;
    this.ivAlarmSensor = ivAlarmSensor;
    this.ivArrowNext = ivArrowNext;
    this.tvButtonInfo = tvButtonInfo;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable TriggeredAlertViewModel viewModel);

  @Nullable
  public TriggeredAlertViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the new hierarchy is added to root; with false, root only lends layout
   * parameters.
   */
  @NonNull
  public static ItemTriggeredAlertSignalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTriggeredAlertSignalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTriggeredAlertSignalBinding>inflateInternal(inflater, R.layout.item_triggered_alert_signal, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTriggeredAlertSignalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTriggeredAlertSignalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached hierarchy; the caller attaches getRoot() itself if
    // needed.
    return ViewDataBinding.<ItemTriggeredAlertSignalBinding>inflateInternal(inflater, R.layout.item_triggered_alert_signal, null, false, component);
  }

  /**
   * Wraps an existing view tree of this layout instead of inflating one.
   */
  @NonNull
  public static ItemTriggeredAlertSignalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTriggeredAlertSignalBinding bind(@NonNull View view, @Nullable Object component) {
    // Casting to this abstract type accepts any binding the base method returns for this layout
    // id.
    return (ItemTriggeredAlertSignalBinding)bind(component, view, R.layout.item_triggered_alert_signal);
  }
}
