/*
 * Declares typed references to the six views of R.layout.activity_qr_code_reader: an app bar, a
 * coordinator, a toolbar, a SurfaceView, and a text field with its input layout. No variable is
 * declared, so the binding only supplies views; drawing to the surface and reading the field are
 * left to callers. The inflate and bind overloads all delegate to ViewDataBinding with that layout
 * id, and the short ones use the default component.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Typed holder for R.layout.activity_qr_code_reader: the camera preview for the QR code and the
 * serial field.
 */
public abstract class ActivityQrCodeReaderBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * A plain edit field with nothing bound to it, so its text is only what the user types or code
   * sets.
   */
  @NonNull
  public final TextInputEditText etNumber;

  @NonNull
  public final TextInputLayout ilNumber;

  /**
   * Exposed as a plain SurfaceView; this binding does not touch its holder.
   */
  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Receives the views by position: appbar, coordinator, etNumber, ilNumber, surfaceView, toolbar.
   */
  protected ActivityQrCodeReaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, CoordinatorLayout coordinator, TextInputEditText etNumber,
      TextInputLayout ilNumber, SurfaceView surfaceView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.etNumber = etNumber;
    this.ilNumber = ilNumber;
    this.surfaceView = surfaceView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityQrCodeReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQrCodeReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityQrCodeReaderBinding>inflateInternal(inflater, R.layout.activity_qr_code_reader, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQrCodeReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQrCodeReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned view is detached.
    return ViewDataBinding.<ActivityQrCodeReaderBinding>inflateInternal(inflater, R.layout.activity_qr_code_reader, null, false, component);
  }

  public static ActivityQrCodeReaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQrCodeReaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks ViewDataBinding.bind for a binding of this layout id and narrows it to this type.
    return (ActivityQrCodeReaderBinding)bind(component, view, R.layout.activity_qr_code_reader);
  }
}
