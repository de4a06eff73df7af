/*
 * Declares the binding type for an item that holds a single MaterialButton, and keeps the bindable
 * DescrButtonViewModel. Static factories inflate or bind R.layout.item_descr_button. The overloads
 * without a component use DataBindingUtil's default component and delegate to the deprecated
 * forms. setViewModel is left abstract, so writing the view model and updating the button depend
 * on the concrete binding.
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

import com.google.android.material.button.MaterialButton;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.viewmodels.objects.DescrButtonViewModel;

public abstract class ItemDescrButtonBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnAction;

  @Bindable
  protected DescrButtonViewModel mViewModel;

  protected ItemDescrButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnAction) {
    // The base class is set up with the component, root and local field count before the button
    // field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
  }

  public abstract void setViewModel(@Nullable DescrButtonViewModel viewModel);

  @Nullable
  public DescrButtonViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemDescrButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDescrButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDescrButtonBinding>inflateInternal(inflater, R.layout.item_descr_button, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDescrButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDescrButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached root view.
    return ViewDataBinding.<ItemDescrButtonBinding>inflateInternal(inflater, R.layout.item_descr_button, null, false, component);
  }

  public static ItemDescrButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds the view using the given DataBindingComponent, passed as Object.
   */
  @Deprecated
  public static ItemDescrButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding bind creates, and the result is cast to this type.
    return (ItemDescrButtonBinding)bind(component, view, R.layout.item_descr_button);
  }
}
