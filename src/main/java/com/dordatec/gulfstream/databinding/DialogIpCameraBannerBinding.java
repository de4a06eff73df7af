/*
 * Declares the promo dialog's views that host code reaches directly, and the single PromoModel the
 * layout binds. A caller gets an instance from inflate, or from bind on an existing tree, and then
 * passes a PromoModel to setModel. DialogIpCameraBannerBindingImpl stores it, marks it dirty and
 * refreshes the icon, title, description and promo text on the next rebind. btnClose, btnMore and
 * progressView get no bound data, so wiring them up is left to the host.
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

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.promos.PromoModel;
import com.google.android.material.button.MaterialButton;

/**
 * Typed holder for R.layout.dialog_ip_camera_banner: the full-screen promo of video surveillance.
 */
public abstract class DialogIpCameraBannerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final MaterialButton btnMore;

  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * Typed as a plain View, since the binding sets nothing on it.
   */
  @NonNull
  public final View progressView;

  @NonNull
  public final AppCompatTextView tvDescr;

  @NonNull
  public final AppCompatTextView tvPromo;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Null until setModel runs. The Impl reads it on every executeBindings pass, so a refresh is
   * triggered by replacing it through setModel, not by assigning the field.
   */
  @Bindable
  protected PromoModel mModel;

  /**
   * Only stores the views; _localFieldCount is passed on so the base class can size its observer
   * table.
   */
  protected DialogIpCameraBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnClose, MaterialButton btnMore, AppCompatImageView ivIcon,
      View progressView, AppCompatTextView tvDescr, AppCompatTextView tvPromo,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnMore = btnMore;
    this.ivIcon = ivIcon;
    this.progressView = progressView;
    this.tvDescr = tvDescr;
    this.tvPromo = tvPromo;
    this.tvTitle = tvTitle;
  }

  public abstract void setModel(@Nullable PromoModel model);

  @Nullable
  public PromoModel getModel() {
    return mModel;
  }

  /**
   * attachToRoot true adds the tree to root; false uses root only for layout params.
   */
  @NonNull
  public static DialogIpCameraBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogIpCameraBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogIpCameraBannerBinding>inflateInternal(inflater, R.layout.dialog_ip_camera_banner, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, with the same layout and default component as the other overloads.
   */
  @NonNull
  public static DialogIpCameraBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogIpCameraBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogIpCameraBannerBinding>inflateInternal(inflater, R.layout.dialog_ip_camera_banner, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from R.layout.dialog_ip_camera_banner for the
   * cast in the two-argument bind to hold.
   */
  public static DialogIpCameraBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogIpCameraBannerBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogIpCameraBannerBinding)bind(component, view, R.layout.dialog_ip_camera_banner);
  }
}
