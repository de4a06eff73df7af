/*
 * Declares the contract-stop binding. Its only view, exposed as container, is the FrameLayout root
 * of R.layout.activity_contract_stop. The static inflate and bind methods let ViewDataBinding
 * create the concrete subclass, and the overloads without a component argument use
 * DataBindingUtil's default one.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

/**
 * Typed holder for R.layout.activity_contract_stop: a container for ContractStopFragment.
 */
public abstract class ActivityContractStopBinding extends ViewDataBinding {
  /**
   * This is the same view as getRoot(), because the subclass fills it from slot 0, the root slot.
   */
  @NonNull
  public final FrameLayout container;

  /**
   * _localFieldCount is the number of observed fields, which is zero for this layout.
   */
  protected ActivityContractStopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  /**
   * With attachToRoot true, the new tree is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityContractStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContractStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityContractStopBinding>inflateInternal(inflater, R.layout.activity_contract_stop, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching; the caller places getRoot() in a view tree.
   */
  @NonNull
  public static ActivityContractStopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContractStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityContractStopBinding>inflateInternal(inflater, R.layout.activity_contract_stop, null, false, component);
  }

  /**
   * Attaches a binding to a view that was already inflated from activity_contract_stop.
   */
  public static ActivityContractStopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContractStopBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind returns the base type, hence the cast.
    return (ActivityContractStopBinding)bind(component, view, R.layout.activity_contract_stop);
  }
}
