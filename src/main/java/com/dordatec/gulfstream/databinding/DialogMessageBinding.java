/*
 * Declares typed handles for the message dialog's buttons, card, icon and three text views, plus
 * the bindable MessageViewModel. All of the static inflate and bind factories resolve to
 * R.layout.dialog_message. A subclass supplies setViewModel, and getViewModel reads back the
 * mViewModel field, which is null until a model is set.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.viewmodels.MessageViewModel;

public abstract class DialogMessageBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnCrucifix;

  @NonNull
  public final MaterialButton btnNoir;

  @NonNull
  public final MaterialButton btnOutlined;

  @NonNull
  public final MaterialButton btnSubmitRed;

  @NonNull
  public final MaterialCardView cvContent;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvExtra;

  @NonNull
  public final AppCompatTextView tvText;

  @NonNull
  public final AppCompatTextView tvTitle;

  @Bindable
  protected MessageViewModel mViewModel;

  /**
   * Receives the views the subclass has already located and keeps them as final fields;
   * _localFieldCount is passed to ViewDataBinding unchanged.
   */
  protected DialogMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnCrucifix, MaterialButton btnNoir, MaterialButton btnOutlined,
      MaterialButton btnSubmitRed, MaterialCardView cvContent, AppCompatImageView ivIcon,
      AppCompatTextView tvExtra, AppCompatTextView tvText, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCrucifix = btnCrucifix;
    this.btnNoir = btnNoir;
    this.btnOutlined = btnOutlined;
    this.btnSubmitRed = btnSubmitRed;
    this.cvContent = cvContent;
    this.ivIcon = ivIcon;
    this.tvExtra = tvExtra;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations must store the model in mViewModel, because getViewModel reads only that
   * field.
   */
  public abstract void setViewModel(@Nullable MessageViewModel viewModel);

  @Nullable
  public MessageViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; when attachToParent is true, the inflated root is added to
   * parent.
   */
  @NonNull
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<DialogMessageBinding>inflateInternal(inflater, R.layout.dialog_message, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root is not added to any container.
   */
  @NonNull
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogMessageBinding>inflateInternal(inflater, R.layout.dialog_message, null, false, component);
  }

  /**
   * Binds an already inflated view; the cast assumes the view came from dialog_message.
   */
  public static DialogMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMessageBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogMessageBinding)bind(component, view, R.layout.dialog_message);
  }
}
