/*
 * Exposes the views of the activity_banner layout together with a bindable BannerViewModel. A
 * subclass implements setModel to store the model and schedule a rebind, and getModel returns the
 * stored value. The static factories fill in DataBindingUtil's default component when none is
 * given and forward the activity_banner layout id to ViewDataBinding.inflateInternal, or to bind
 * for a view that is already inflated.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.viewmodels.BannerViewModel;

public abstract class ActivityBannerBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView tvDescr;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * This is protected so that a subclass's setModel can write it and its binding pass can read it;
   * it stays null until a model is set.
   */
  @Bindable
  protected BannerViewModel mModel;

  /**
   * The view fields are filled in the order of the parameters after the base constructor; the
   * model is not passed here.
   */
  protected ActivityBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, ConstraintLayout content, CoordinatorLayout coordinator,
      AppCompatImageView ivImage, NestedScrollView scrollView, MaterialToolbar toolbar,
      MaterialTextView tvDescr, MaterialTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.content = content;
    this.coordinator = coordinator;
    this.ivImage = ivImage;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvDescr = tvDescr;
    this.tvTitle = tvTitle;
  }

  /**
   * A null model is allowed by the annotation; what the views show in that case depends on the
   * subclass's binding pass.
   */
  public abstract void setModel(@Nullable BannerViewModel model);

  @Nullable
  public BannerViewModel getModel() {
    // This returns the last model stored, or null if setModel was never called.
    return mModel;
  }

  @NonNull
  public static ActivityBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component may be null; inflateInternal receives it together with the layout id.
    return ViewDataBinding.<ActivityBannerBinding>inflateInternal(inflater, R.layout.activity_banner, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and is not attached, so the caller must add the root
    // view.
    return ViewDataBinding.<ActivityBannerBinding>inflateInternal(inflater, R.layout.activity_banner, null, false, component);
  }

  public static ActivityBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_banner.
    return (ActivityBannerBinding)bind(component, view, R.layout.activity_banner);
  }
}
