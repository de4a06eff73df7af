/*
 * Pairs a bindable SoftAddHelpViewModel with seven view references of one layout. Subclasses
 * implement setModel, while getModel returns whatever mModel last held, or null before anything is
 * assigned. Static inflate and bind factories go through ViewDataBinding with this layout's id,
 * and the overloads without a component pass the default one.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.viewmodels.SoftAddHelpViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Typed holder for R.layout.activity_soft_add_help: picture and text of the step; next is enabled
 * once the indicator box is checked.
 */
public abstract class ActivitySoftAddHelpBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final MaterialCheckBox cbIndicator;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvMessage;

  @Bindable
  protected SoftAddHelpViewModel mModel;

  /**
   * The model is not a constructor argument; it starts null and is set later through setModel.
   */
  protected ActivitySoftAddHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, MaterialButton btnNext, MaterialCheckBox cbIndicator,
      CoordinatorLayout coordinator, AppCompatImageView ivImage, Toolbar toolbar,
      AppCompatTextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnNext = btnNext;
    this.cbIndicator = cbIndicator;
    this.coordinator = coordinator;
    this.ivImage = ivImage;
    this.toolbar = toolbar;
    this.tvMessage = tvMessage;
  }

  public abstract void setModel(@Nullable SoftAddHelpViewModel model);

  @Nullable
  public SoftAddHelpViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivitySoftAddHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the layout is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySoftAddHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySoftAddHelpBinding>inflateInternal(inflater, R.layout.activity_soft_add_help, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySoftAddHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySoftAddHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the caller has to place the returned root view.
    return ViewDataBinding.<ActivitySoftAddHelpBinding>inflateInternal(inflater, R.layout.activity_soft_add_help, null, false, component);
  }

  public static ActivitySoftAddHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySoftAddHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding made for a view already inflated from this layout to this type.
    return (ActivitySoftAddHelpBinding)bind(component, view, R.layout.activity_soft_add_help);
  }
}
