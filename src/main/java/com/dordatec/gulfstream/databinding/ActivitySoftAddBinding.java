/*
 * Keeps references to nine views of one layout: app bar, toolbar, two buttons, two images, two
 * texts and the coordinator. No bindable variable is declared, so callers fill these views
 * directly. Static inflate and bind factories go through ViewDataBinding with this layout's id,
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Typed holder for R.layout.activity_soft_add: progress and result of connecting to the camera's
 * own Wi‑Fi.
 */
public abstract class ActivitySoftAddBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnAboutPass;

  @NonNull
  public final MaterialButton btnCustom;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final AppCompatImageView ivProgress;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvMessage;

  /**
   * Parameters are sorted by field name, and a subclass must pass its looked-up views in that same
   * order.
   */
  protected ActivitySoftAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, MaterialButton btnAboutPass, MaterialButton btnCustom,
      CoordinatorLayout coordinator, AppCompatImageView ivPhoto, AppCompatImageView ivProgress,
      Toolbar toolbar, AppCompatTextView tvError, AppCompatTextView tvMessage) {
    // _localFieldCount tells the base class how many observable fields to track; the
    // implementation in this package passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnAboutPass = btnAboutPass;
    this.btnCustom = btnCustom;
    this.coordinator = coordinator;
    this.ivPhoto = ivPhoto;
    this.ivProgress = ivProgress;
    this.toolbar = toolbar;
    this.tvError = tvError;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public static ActivitySoftAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySoftAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySoftAddBinding>inflateInternal(inflater, R.layout.activity_soft_add, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySoftAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySoftAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return ViewDataBinding.<ActivitySoftAddBinding>inflateInternal(inflater, R.layout.activity_soft_add, null, false, component);
  }

  public static ActivitySoftAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySoftAddBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding for a view already inflated from this layout to this type.
    return (ActivitySoftAddBinding)bind(component, view, R.layout.activity_soft_add);
  }
}
