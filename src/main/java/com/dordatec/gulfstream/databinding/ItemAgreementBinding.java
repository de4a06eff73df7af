/*
 * Declares typed handles for the thirteen views of the item_agreement layout, along with the
 * AgreementViewModel slot. Static factories inflate item_agreement or attach to an existing view.
 * The constructor fixes every view field once, setModel is left to subclasses, and getModel
 * returns the field as it stands. Factories without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which give
 * R.layout.item_agreement to the library.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.viewmodels.AgreementViewModel;

public abstract class ItemAgreementBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnMore;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatImageView dragView;

  @NonNull
  public final AppCompatImageView ivAlert;

  @NonNull
  public final AppCompatImageView ivAlertAnim;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivStopped;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View lockView;

  @NonNull
  public final RecyclerView rvPanels;

  @NonNull
  public final RecyclerView rvSections;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvStatus;

  @NonNull
  public final MaterialTextView tvSubUser;

  /**
   * Read by getModel. Nothing in this type assigns it, so it stays null unless a subclass sets it.
   */
  @Bindable
  protected AgreementViewModel mModel;

  /**
   * Callers must pass the views in exactly the parameter order. Several parameters share a type,
   * such as the six AppCompatImageView ones, so a swap would still compile but would wire the
   * wrong views.
   */
  protected ItemAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnMore, MaterialCardView cardView, AppCompatImageView dragView,
      AppCompatImageView ivAlert, AppCompatImageView ivAlertAnim, AppCompatImageView ivIcon,
      AppCompatImageView ivStopped, View lockView, RecyclerView rvPanels, RecyclerView rvSections,
      MaterialTextView tvName, MaterialTextView tvStatus, MaterialTextView tvSubUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMore = btnMore;
    this.cardView = cardView;
    this.dragView = dragView;
    this.ivAlert = ivAlert;
    this.ivAlertAnim = ivAlertAnim;
    this.ivIcon = ivIcon;
    this.ivStopped = ivStopped;
    this.lockView = lockView;
    this.rvPanels = rvPanels;
    this.rvSections = rvSections;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvSubUser = tvSubUser;
  }

  public abstract void setModel(@Nullable AgreementViewModel model);

  @Nullable
  public AgreementViewModel getModel() {
    return mModel;
  }

  /**
   * attachToRoot decides whether the new view joins root; with a null root nothing is attached.
   */
  @NonNull
  public static ItemAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAgreementBinding>inflateInternal(inflater, R.layout.item_agreement, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and never attaches the view.
   */
  @NonNull
  public static ItemAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAgreementBinding>inflateInternal(inflater, R.layout.item_agreement, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_agreement, using the default component.
   */
  @NonNull
  public static ItemAgreementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAgreementBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the library's bind is cast to this type before it is returned.
    return (ItemAgreementBinding)bind(component, view, R.layout.item_agreement);
  }
}
