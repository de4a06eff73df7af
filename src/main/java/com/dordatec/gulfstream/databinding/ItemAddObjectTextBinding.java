/*
 * Declares only the AddObjectTextViewModel slot for the item_add_object_text layout, with no
 * public view handles. Static factories inflate that layout or attach to an existing view. Each
 * factory without a component argument passes DataBindingUtil.getDefaultComponent() on, and the
 * others hand R.layout.item_add_object_text to the library. Subclasses supply setViewModel.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.viewmodels.objects.AddObjectTextViewModel;

public abstract class ItemAddObjectTextBinding extends ViewDataBinding {
  /**
   * Null until setViewModel runs; getViewModel returns whatever was last set.
   */
  @Bindable
  protected AddObjectTextViewModel mViewModel;

  /**
   * No view is passed in, since this type exposes none; a subclass keeps its own references.
   */
  protected ItemAddObjectTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable AddObjectTextViewModel viewModel);

  @Nullable
  public AddObjectTextViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * root is used for layout parameters, and the view is added to it only when attachToRoot is
   * true.
   */
  @NonNull
  public static ItemAddObjectTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAddObjectTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAddObjectTextBinding>inflateInternal(inflater, R.layout.item_add_object_text, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAddObjectTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAddObjectTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAddObjectTextBinding>inflateInternal(inflater, R.layout.item_add_object_text, null, false, component);
  }

  /**
   * Binds a view already inflated from item_add_object_text instead of inflating a new one.
   */
  @NonNull
  public static ItemAddObjectTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAddObjectTextBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAddObjectTextBinding)bind(component, view, R.layout.item_add_object_text);
  }
}
