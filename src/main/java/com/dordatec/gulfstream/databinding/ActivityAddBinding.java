/*
 * Exposes the views of the activity_add layout as typed final fields and offers static factories
 * that either inflate that layout or attach to a view that is already inflated. The overloads
 * without a component fetch DataBindingUtil's default component and forward to the deprecated
 * overloads that take one. Those overloads pass the activity_add layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The class declares no bindable
 * variables, so a subclass only has to supply the view references to the constructor.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout;

public abstract class ActivityAddBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialCardView btnAddDevice;

  @NonNull
  public final MaterialCardView btnAddObject;

  @NonNull
  public final FitWindowCoordinatorLayout coordinator;

  @NonNull
  public final AppCompatImageView ivDevice;

  @NonNull
  public final AppCompatImageView ivObject;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvAddDevice;

  @NonNull
  public final AppCompatTextView tvAddDeviceDescr;

  @NonNull
  public final AppCompatTextView tvAddObject;

  @NonNull
  public final AppCompatTextView tvAddObjectDescr;

  /**
   * The base class receives the binding component, root and observable field count first; each
   * view argument is then stored as given in its final field, in the same order as the parameter
   * list.
   */
  protected ActivityAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, MaterialCardView btnAddDevice, MaterialCardView btnAddObject,
      FitWindowCoordinatorLayout coordinator, AppCompatImageView ivDevice,
      AppCompatImageView ivObject, MaterialToolbar toolbar, AppCompatTextView tvAddDevice,
      AppCompatTextView tvAddDeviceDescr, AppCompatTextView tvAddObject,
      AppCompatTextView tvAddObjectDescr) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnAddDevice = btnAddDevice;
    this.btnAddObject = btnAddObject;
    this.coordinator = coordinator;
    this.ivDevice = ivDevice;
    this.ivObject = ivObject;
    this.toolbar = toolbar;
    this.tvAddDevice = tvAddDevice;
    this.tvAddDeviceDescr = tvAddDeviceDescr;
    this.tvAddObject = tvAddObject;
    this.tvAddObjectDescr = tvAddObjectDescr;
  }

  @NonNull
  public static ActivityAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root, attachToRoot has no effect and the inflated view is returned unattached,
    // following LayoutInflater rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component may be null; it goes straight to inflateInternal together with the layout id,
    // and the type argument fixes the type of the returned binding.
    return ViewDataBinding.<ActivityAddBinding>inflateInternal(inflater, R.layout.activity_add, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload always inflates without a parent, so the root view gets no layout params from
    // a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false creates the tree detached; the caller must add the root view
    // itself, for example through setContentView.
    return ViewDataBinding.<ActivityAddBinding>inflateInternal(inflater, R.layout.activity_add, null, false, component);
  }

  public static ActivityAddBinding bind(@NonNull View view) {
    // The overload without a component uses the default component, the same way the inflate
    // overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind is checked against the activity_add layout id, and the cast assumes the
    // view came from that layout.
    return (ActivityAddBinding)bind(component, view, R.layout.activity_add);
  }
}
