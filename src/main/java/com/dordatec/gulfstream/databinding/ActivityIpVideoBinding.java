/*
 * Gives screen code typed, final references to every id'd view in the activity_ip_video layout,
 * including the app's own SosButton and a material Slider. Instances come only from the static
 * factories. The inflate methods build the view tree through ViewDataBinding.inflateInternal, and
 * bind() wraps a tree that already exists. In both cases the library creates the concrete
 * subclass, which passes the found views to the protected constructor. Overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent() and delegate.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.SosButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;

/**
 * Typed holder for R.layout.activity_ip_video: a recorded camera clip with its controls and the SOS
 * button.
 */
public abstract class ActivityIpVideoBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnLiveVideo;

  /**
   * btnPlay and btnSound are plain AppCompatImageView views despite their names; btnLiveVideo is
   * the only MaterialButton.
   */
  @NonNull
  public final AppCompatImageView btnPlay;

  /**
   * SosButton is the app's own control class, and this field gives it with that type directly,
   * without a cast.
   */
  @NonNull
  public final SosButton btnSos;

  @NonNull
  public final AppCompatImageView btnSound;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final AppCompatImageView ivConnecting;

  @NonNull
  public final AppCompatImageView ivConnectingArrows;

  /**
   * A material Slider, not a SeekBar, so listeners and values follow the Slider API: float values
   * between valueFrom and valueTo.
   */
  @NonNull
  public final Slider seekBar;

  /**
   * The layout holds two distinct Toolbar views, toolbar and toolbarSimple. They are separate
   * objects, so settings made on one do not carry over to the other.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Toolbar toolbarSimple;

  /**
   * totalShadow, vSosProgress and videoShadow are typed as plain View, so only generic View
   * methods are available on them without a cast.
   */
  @NonNull
  public final View totalShadow;

  @NonNull
  public final AppCompatTextView tvConnecting;

  @NonNull
  public final AppCompatTextView tvEndTime;

  @NonNull
  public final AppCompatTextView tvSosHint;

  @NonNull
  public final AppCompatTextView tvStartTime;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final View vSosProgress;

  @NonNull
  public final FrameLayout videoFrame;

  @NonNull
  public final View videoShadow;

  /**
   * Parameters follow alphabetical field order, and the subclass passes its casts in the same
   * sequence. Several parameters share a type (five AppCompatTextView, four AppCompatImageView,
   * three View, two Toolbar), so a misordered argument would compile and bind the wrong view.
   */
  protected ActivityIpVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, MaterialButton btnLiveVideo, AppCompatImageView btnPlay,
      SosButton btnSos, AppCompatImageView btnSound, ConstraintLayout content, CoordinatorLayout coordinator,
      AppCompatImageView ivConnecting, AppCompatImageView ivConnectingArrows, Slider seekBar,
      Toolbar toolbar, Toolbar toolbarSimple, View totalShadow, AppCompatTextView tvConnecting,
      AppCompatTextView tvEndTime, AppCompatTextView tvSosHint, AppCompatTextView tvStartTime,
      AppCompatTextView tvSubtitle, View vSosProgress, FrameLayout videoFrame, View videoShadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnLiveVideo = btnLiveVideo;
    this.btnPlay = btnPlay;
    this.btnSos = btnSos;
    this.btnSound = btnSound;
    this.content = content;
    this.coordinator = coordinator;
    this.ivConnecting = ivConnecting;
    this.ivConnectingArrows = ivConnectingArrows;
    this.seekBar = seekBar;
    this.toolbar = toolbar;
    this.toolbarSimple = toolbarSimple;
    this.totalShadow = totalShadow;
    this.tvConnecting = tvConnecting;
    this.tvEndTime = tvEndTime;
    this.tvSosHint = tvSosHint;
    this.tvStartTime = tvStartTime;
    this.tvSubtitle = tvSubtitle;
    this.vSosProgress = vSosProgress;
    this.videoFrame = videoFrame;
    this.videoShadow = videoShadow;
  }

  /**
   * Default-component form. Root and attachToRoot behave as in LayoutInflater.inflate: with
   * attachToRoot false the tree is returned detached and root only supplies layout parameters.
   */
  @NonNull
  public static ActivityIpVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The inflate that does the work: it passes this layout's resource id and the given component to
   * inflateInternal.
   */
  @NonNull
  @Deprecated
  public static ActivityIpVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIpVideoBinding>inflateInternal(inflater, R.layout.activity_ip_video, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent by way of the two-argument overload.
   */
  @NonNull
  public static ActivityIpVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the four-argument form with a null root and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static ActivityIpVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityIpVideoBinding>inflateInternal(inflater, R.layout.activity_ip_video, null, false, component);
  }

  /**
   * For a view tree already inflated from activity_ip_video, for example one set with
   * setContentView.
   */
  public static ActivityIpVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the library returning a binding for R.layout.activity_ip_video, which holds
   * when the view was inflated from that layout.
   */
  @Deprecated
  public static ActivityIpVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityIpVideoBinding)bind(component, view, R.layout.activity_ip_video);
  }
}
