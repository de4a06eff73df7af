/*
 * Declares the view handles and the @Bindable model field for the layout
 * activity_change_agreement_name. It also offers static factories that inflate that layout or
 * attach to a view already inflated from it. Every factory ends in ViewDataBinding.inflateInternal
 * or bind with that layout id. The data binding framework then picks the concrete subclass that
 * fills the four view fields and implements setModel.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout;
import com.dordatec.gulfstream.viewmodels.ChangeAgreementNameViewModel;

public abstract class ActivityChangeAgreementNameBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FitWindowCoordinatorLayout coordinator;

  /**
   * Nothing in the binding pass feeds this list, so its adapter and items come from the code that
   * owns the binding.
   */
  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Null until setModel stores a model.
   */
  @Bindable
  protected ChangeAgreementNameViewModel mModel;

  protected ActivityChangeAgreementNameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, FitWindowCoordinatorLayout coordinator,
      RecyclerView rvItems, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.rvItems = rvItems;
    this.toolbar = toolbar;
  }

  public abstract void setModel(@Nullable ChangeAgreementNameViewModel model);

  @Nullable
  public ChangeAgreementNameViewModel getModel() {
    // Returns whatever setModel last stored, or null before the first call.
    return mModel;
  }

  @NonNull
  public static ActivityChangeAgreementNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is true, the inflated hierarchy is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeAgreementNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated form taking the component explicitly. The undeprecated three-argument overload
    // routes here.
    return ViewDataBinding.<ActivityChangeAgreementNameBinding>inflateInternal(inflater, R.layout.activity_change_agreement_name, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangeAgreementNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so parent layout parameters are not applied to the root view and
    // it is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeAgreementNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChangeAgreementNameBinding>inflateInternal(inflater, R.layout.activity_change_agreement_name, null, false, component);
  }

  public static ActivityChangeAgreementNameBinding bind(@NonNull View view) {
    // For a view already inflated from this layout. The result is cast to this type, relying on
    // the layout id to select the matching subclass.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangeAgreementNameBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityChangeAgreementNameBinding)bind(component, view, R.layout.activity_change_agreement_name);
  }
}
