/*
 * Declares the alarm-sound binding, which exposes the layout's five views as final fields and
 * keeps the bound AlarmSoundViewModel in mViewModel. Callers get an instance from the static
 * inflate or bind methods. These pass the layout id to ViewDataBinding and return the concrete
 * subclass that implements setViewModel. The overloads without a component argument only fill in
 * DataBindingUtil's default component before calling the deprecated ones.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.viewmodels.AlarmSoundViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Typed holder for R.layout.activity_alarm_sound: the siren switch shows viewModel.isEnabled; the
 * activity itself listens for user changes.
 */
public abstract class ActivityAlarmSoundBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final SwitchMaterial swSoundEnabled;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvHelp;

  @Bindable
  protected AlarmSoundViewModel mViewModel;

  /**
   * The subclass supplies each view from its mapped array in this parameter order.
   * _localFieldCount is the number of observed fields, which is zero in the shown subclass.
   */
  protected ActivityAlarmSoundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, CoordinatorLayout coordinator, SwitchMaterial swSoundEnabled,
      Toolbar toolbar, AppCompatTextView tvHelp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.swSoundEnabled = swSoundEnabled;
    this.toolbar = toolbar;
    this.tvHelp = tvHelp;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind, so the switch and the
   * help text refresh on the next pass.
   */
  public abstract void setViewModel(@Nullable AlarmSoundViewModel viewModel);

  @Nullable
  public AlarmSoundViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true, the new tree is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityAlarmSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlarmSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAlarmSoundBinding>inflateInternal(inflater, R.layout.activity_alarm_sound, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a view tree
   * itself.
   */
  @NonNull
  public static ActivityAlarmSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlarmSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAlarmSoundBinding>inflateInternal(inflater, R.layout.activity_alarm_sound, null, false, component);
  }

  /**
   * Attaches a binding to a view that was already inflated from activity_alarm_sound.
   */
  public static ActivityAlarmSoundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAlarmSoundBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind returns the base type, hence the cast.
    return (ActivityAlarmSoundBinding)bind(component, view, R.layout.activity_alarm_sound);
  }
}
