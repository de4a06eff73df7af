/*
 * Holds typed references to the views of R.layout.activity_main and offers static factories that
 * inflate that layout or wrap an inflated one. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with that layout id, which return the layout's concrete
 * binding. The non-deprecated overloads only add DataBindingUtil.getDefaultComponent(). Fields are
 * final and set once by the constructor, which the concrete binding calls with views it has looked
 * up.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briletec.navigation.NavView;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.BottomNavigation;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Typed holder for R.layout.activity_main: the tab host above the bottom navigation, and the log
 * export button.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FloatingActionButton fabSendLogs;

  @NonNull
  public final FrameLayout frameLogs;

  @NonNull
  public final NavView navView;

  @NonNull
  public final BottomNavigation navigation;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout coordinator, FloatingActionButton fabSendLogs, FrameLayout frameLogs,
      NavView navView, BottomNavigation navigation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinator = coordinator;
    this.fabSendLogs = fabSendLogs;
    this.frameLogs = frameLogs;
    this.navView = navView;
    this.navigation = navigation;
  }

  /**
   * With attachToRoot false, root still supplies layout parameters for the inflated root view but
   * does not receive it as a child.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes, which need one, are not applied.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * Wraps a view that is already the root of an inflated activity_main; the cast relies on that
   * layout id.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
