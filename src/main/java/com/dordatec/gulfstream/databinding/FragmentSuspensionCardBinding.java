/*
 * Declares typed access to the views of the suspension period screen plus one bindable
 * SuspensionCardModel. Instances come from R.layout.fragment_suspension_card, either by inflating
 * it or by binding an existing view. Fields are final and set only through the protected
 * constructor, in the order of its parameters. setModel is left abstract: the implementing class
 * stores the model, marks it dirty and schedules a rebind, after which the model's texts,
 * visibilities and enabled state are pushed to the views. Factories without a component fetch
 * DataBindingUtil's default one and delegate to the overload taking it.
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
import com.dordatec.gulfstream.models.suspensions.SuspensionCardModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Typed holder for R.layout.fragment_suspension_card: the period of a new or planned contract
 * suspension.
 */
public abstract class FragmentSuspensionCardBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnAboutSuspension;

  @NonNull
  public final MaterialButton btnAdd;

  /**
   * This and btnPeriodStart are TextInputLayouts, not buttons. btnPeriodStart is the one disabled
   * together with etPeriodStart when the model's isStartEnabled is false.
   */
  @NonNull
  public final TextInputLayout btnPeriodEnd;

  @NonNull
  public final TextInputLayout btnPeriodStart;

  @NonNull
  public final MaterialButton btnRemove;

  @NonNull
  public final FitWindowCoordinatorLayout coordinator;

  @NonNull
  public final TextInputEditText etPeriodEnd;

  @NonNull
  public final TextInputEditText etPeriodStart;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvAvailableDays;

  @NonNull
  public final AppCompatTextView tvSuspensionDays;

  /**
   * Last model passed to setModel. While it is null, the bind pass shows null text, hides the add
   * and remove buttons and disables the start date.
   */
  @Bindable
  protected SuspensionCardModel mModel;

  protected FragmentSuspensionCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, MaterialButton btnAboutSuspension,
      MaterialButton btnAdd, TextInputLayout btnPeriodEnd, TextInputLayout btnPeriodStart,
      MaterialButton btnRemove, FitWindowCoordinatorLayout coordinator,
      TextInputEditText etPeriodEnd, TextInputEditText etPeriodStart, Toolbar toolbar,
      AppCompatTextView tvAvailableDays, AppCompatTextView tvSuspensionDays) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnAboutSuspension = btnAboutSuspension;
    this.btnAdd = btnAdd;
    this.btnPeriodEnd = btnPeriodEnd;
    this.btnPeriodStart = btnPeriodStart;
    this.btnRemove = btnRemove;
    this.coordinator = coordinator;
    this.etPeriodEnd = etPeriodEnd;
    this.etPeriodStart = etPeriodStart;
    this.toolbar = toolbar;
    this.tvAvailableDays = tvAvailableDays;
    this.tvSuspensionDays = tvSuspensionDays;
  }

  /**
   * Implementations must store model in mModel before requesting a rebind, since getModel and the
   * bind pass both read that field.
   */
  public abstract void setModel(@Nullable SuspensionCardModel model);

  @Nullable
  public SuspensionCardModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentSuspensionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSuspensionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil with the given component and
    // returns the binding attached to the new root.
    return ViewDataBinding.<FragmentSuspensionCardBinding>inflateInternal(inflater, R.layout.fragment_suspension_card, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSuspensionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSuspensionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSuspensionCardBinding>inflateInternal(inflater, R.layout.fragment_suspension_card, null, false, component);
  }

  public static FragmentSuspensionCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSuspensionCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding already stored on view if there is one, otherwise creates it; the cast
    // fails if view was inflated from another layout.
    return (FragmentSuspensionCardBinding)bind(component, view, R.layout.fragment_suspension_card);
  }
}
