/*
 * Declares the binding type for the chat system message layout. It holds the bindable view model
 * and static factories that inflate or bind R.layout.item_chat_system_message. The factories
 * without a component argument fall back to DataBindingUtil's default component and delegate to
 * the deprecated overloads. setViewModel is left abstract, and ItemChatSystemMessageBindingImpl
 * implements it by storing into mViewModel and scheduling the view refresh.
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
import com.dordatec.gulfstream.viewmodels.report.ChatSystemMessageViewModel;

public abstract class ItemChatSystemMessageBinding extends ViewDataBinding {
  /**
   * Written only through setViewModel, and getViewModel returns it as stored, including null.
   */
  @Bindable
  protected ChatSystemMessageViewModel mViewModel;

  /**
   * No view fields are passed in because none of this layout's views are exposed by id.
   */
  protected ItemChatSystemMessageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable ChatSystemMessageViewModel viewModel);

  @Nullable
  public ChatSystemMessageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemChatSystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatSystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChatSystemMessageBinding>inflateInternal(inflater, R.layout.item_chat_system_message, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatSystemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatSystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the returned root unattached, and the root's
    // layout attributes have no parent to build LayoutParams from.
    return ViewDataBinding.<ItemChatSystemMessageBinding>inflateInternal(inflater, R.layout.item_chat_system_message, null, false, component);
  }

  public static ItemChatSystemMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds the view using the given DataBindingComponent, passed as Object.
   */
  @Deprecated
  public static ItemChatSystemMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells bind which binding to create for the view, and the result is cast to
    // this type.
    return (ItemChatSystemMessageBinding)bind(component, view, R.layout.item_chat_system_message);
  }
}
