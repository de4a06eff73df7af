/*
 * Exposes the single FrameLayout of activity_instructions and provides the ways to create the
 * binding or attach it to an existing view. The inflate overloads inflate the layout through
 * ViewDataBinding.inflateInternal, and bind wraps a view already inflated from it. Overloads
 * without a component use DataBindingUtil.getDefaultComponent().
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
 * Typed holder for R.layout.activity_instructions: a container for InstructionsFragment.
 */
public abstract class ActivityInstructionsBinding extends ViewDataBinding {
  /**
   * The container is the layout's root view, slot 0 in the subclass.
   */
  @NonNull
  public final FrameLayout container;

  protected ActivityInstructionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public static ActivityInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInstructionsBinding>inflateInternal(inflater, R.layout.activity_instructions, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the caller adds the root itself.
    return ViewDataBinding.<ActivityInstructionsBinding>inflateInternal(inflater, R.layout.activity_instructions, null, false, component);
  }

  public static ActivityInstructionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInstructionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when view is the root of activity_instructions, because the concrete class is
    // chosen by that layout id.
    return (ActivityInstructionsBinding)bind(component, view, R.layout.activity_instructions);
  }
}
