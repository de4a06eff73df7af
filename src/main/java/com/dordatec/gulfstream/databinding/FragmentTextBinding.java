/*
 * Typed access to the four views of the plain text page, built from R.layout.fragment_text by
 * inflating it or by binding a view that already holds it. No bindable variable exists, so callers
 * set the text through tvText rather than through a bind pass. Factories without a component take
 * DataBindingUtil's default one and forward to the overload taking it.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Typed holder for R.layout.fragment_text: a page of plain text.
 */
public abstract class FragmentTextBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FitWindowCoordinatorLayout coordinator;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Set once from the constructor. No bind pass writes it, so its content is whatever the caller
   * sets.
   */
  @NonNull
  public final AppCompatTextView tvText;

  protected FragmentTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, FitWindowCoordinatorLayout coordinator, Toolbar toolbar,
      AppCompatTextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.toolbar = toolbar;
    this.tvText = tvText;
  }

  @NonNull
  public static FragmentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTextBinding>inflateInternal(inflater, R.layout.fragment_text, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTextBinding>inflateInternal(inflater, R.layout.fragment_text, null, false, component);
  }

  public static FragmentTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTextBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding already stored on view when present; the cast requires view to come from
    // fragment_text.
    return (FragmentTextBinding)bind(component, view, R.layout.fragment_text);
  }
}
