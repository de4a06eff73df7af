/*
 * Gives typed, final references to the id'd views of activity_live, so screen code can drive them
 * without lookups. Many controls come in pairs: a portrait view and a Land counterpart, such as
 * btnRecord and btnRecordLand. No field links the two views of a pair, so each is updated on its
 * own. Instances come from inflate, which builds the tree through ViewDataBinding.inflateInternal,
 * or from bind, which wraps an existing tree. The library creates the concrete subclass, which
 * fills the fields through the protected constructor, and overloads without a component use
 * DataBindingUtil.getDefaultComponent() and delegate.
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
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briletec.ui.controls.ImageViewEx;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.LockView;
import com.dordatec.gulfstream.controls.SosButton;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Typed holder for R.layout.activity_live: the live camera picture, its portrait and landscape
 * controls, the smart locks next to the camera, the last motion event and the SOS button.
 */
public abstract class ActivityLiveBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  /**
   * backgroundLand, locksLandBackground and sosCallLandBackground are typed only as View.
   */
  @NonNull
  public final View backgroundLand;

  /**
   * A ConstraintLayout Barrier: its position follows the outermost edge of the views it
   * references. Changing their size or visibility moves it, and with it whatever is constrained to
   * it.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * Portrait control. btnMicroLand is its landscape twin; the two are separate views, each with
   * its own state.
   */
  @NonNull
  public final AppCompatImageView btnMicro;

  @NonNull
  public final AppCompatImageView btnMicroLand;

  @NonNull
  public final AppCompatImageView btnPlay;

  @NonNull
  public final AppCompatImageView btnQuality;

  @NonNull
  public final AppCompatImageView btnQualityLand;

  /**
   * btnRecord, btnScreenshot and their Land twins are ImageViewEx from a UI library rather than
   * AppCompatImageView, so code calls that class's methods on them.
   */
  @NonNull
  public final ImageViewEx btnRecord;

  @NonNull
  public final ImageViewEx btnRecordLand;

  @NonNull
  public final ImageViewEx btnScreenshot;

  @NonNull
  public final ImageViewEx btnScreenshotLand;

  /**
   * The app's own SosButton control, typed here so no cast is needed.
   */
  @NonNull
  public final SosButton btnSos;

  @NonNull
  public final AppCompatImageView btnSound;

  @NonNull
  public final AppCompatImageView btnSoundLand;

  /**
   * btnSpotlight has no landscape twin among the fields, unlike the micro, quality, record,
   * screenshot and sound buttons.
   */
  @NonNull
  public final AppCompatImageView btnSpotlight;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * A ConstraintLayout Layer helper. Setting visibility, rotation, scale or translation on it
   * applies to every view it references, which makes it a single handle for that group.
   */
  @NonNull
  public final Layer groupMotion;

  @NonNull
  public final AppCompatImageView ivConnecting;

  @NonNull
  public final AppCompatImageView ivConnectingArrows;

  @NonNull
  public final AppCompatImageView ivMotion;

  /**
   * ivMotionPreview is an ImageViewEx, while ivMotion and ivPreview are plain AppCompatImageView.
   */
  @NonNull
  public final ImageViewEx ivMotionPreview;

  @NonNull
  public final AppCompatImageView ivPlaceholderLeft;

  @NonNull
  public final AppCompatImageView ivPlaceholderRight;

  @NonNull
  public final AppCompatImageView ivPreview;

  /**
   * leftLock and rightLock are the app's LockView control. The name labels and the
   * ivPlaceholderLeft and ivPlaceholderRight images are separate views, so each side's pieces are
   * set one by one.
   */
  @NonNull
  public final LockView leftLock;

  @NonNull
  public final View locksLandBackground;

  @NonNull
  public final LockView rightLock;

  @NonNull
  public final View sosCallLandBackground;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvConnecting;

  @NonNull
  public final AppCompatTextView tvLeftLockName;

  @NonNull
  public final AppCompatTextView tvMotionName;

  @NonNull
  public final AppCompatTextView tvMotionTime;

  @NonNull
  public final AppCompatTextView tvRecordInProgress;

  @NonNull
  public final AppCompatTextView tvRightLockName;

  @NonNull
  public final AppCompatTextView tvScreenshot;

  @NonNull
  public final AppCompatTextView tvSosAddressLand;

  /**
   * tvSosHint and tvSosHintLand are separate text views, while tvSosAddressLand has no portrait
   * twin.
   */
  @NonNull
  public final AppCompatTextView tvSosHint;

  @NonNull
  public final AppCompatTextView tvSosHintLand;

  @NonNull
  public final AppCompatTextView tvSpeak;

  @NonNull
  public final AppCompatTextView tvSpotlight;

  @NonNull
  public final View vLine;

  /**
   * vLine, vPulse and vSosProgress are typed only as View, so only generic View methods apply to
   * them without a cast.
   */
  @NonNull
  public final View vPulse;

  @NonNull
  public final View vSosProgress;

  /**
   * The video container is a FrameLayout, separate from ivPreview.
   */
  @NonNull
  public final FrameLayout videoFrame;

  /**
   * Parameters follow alphabetical field order, and the concrete subclass passes its views in the
   * same sequence. Many parameters share a type, as in the long AppCompatImageView and
   * AppCompatTextView runs, so a shifted argument would compile and bind the wrong view.
   * _localFieldCount is the number of observable fields the binding watches.
   */
  protected ActivityLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, View backgroundLand, Barrier barrier, AppCompatImageView btnMicro,
      AppCompatImageView btnMicroLand, AppCompatImageView btnPlay, AppCompatImageView btnQuality,
      AppCompatImageView btnQualityLand, ImageViewEx btnRecord, ImageViewEx btnRecordLand,
      ImageViewEx btnScreenshot, ImageViewEx btnScreenshotLand, SosButton btnSos,
      AppCompatImageView btnSound, AppCompatImageView btnSoundLand, AppCompatImageView btnSpotlight,
      ConstraintLayout content, CoordinatorLayout coordinator, Layer groupMotion,
      AppCompatImageView ivConnecting, AppCompatImageView ivConnectingArrows,
      AppCompatImageView ivMotion, ImageViewEx ivMotionPreview,
      AppCompatImageView ivPlaceholderLeft, AppCompatImageView ivPlaceholderRight,
      AppCompatImageView ivPreview, LockView leftLock, View locksLandBackground, LockView rightLock,
      View sosCallLandBackground, Toolbar toolbar, AppCompatTextView tvConnecting,
      AppCompatTextView tvLeftLockName, AppCompatTextView tvMotionName,
      AppCompatTextView tvMotionTime, AppCompatTextView tvRecordInProgress,
      AppCompatTextView tvRightLockName, AppCompatTextView tvScreenshot,
      AppCompatTextView tvSosAddressLand, AppCompatTextView tvSosHint,
      AppCompatTextView tvSosHintLand, AppCompatTextView tvSpeak, AppCompatTextView tvSpotlight,
      View vLine, View vPulse, View vSosProgress, FrameLayout videoFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.backgroundLand = backgroundLand;
    this.barrier = barrier;
    this.btnMicro = btnMicro;
    this.btnMicroLand = btnMicroLand;
    this.btnPlay = btnPlay;
    this.btnQuality = btnQuality;
    this.btnQualityLand = btnQualityLand;
    this.btnRecord = btnRecord;
    this.btnRecordLand = btnRecordLand;
    this.btnScreenshot = btnScreenshot;
    this.btnScreenshotLand = btnScreenshotLand;
    this.btnSos = btnSos;
    this.btnSound = btnSound;
    this.btnSoundLand = btnSoundLand;
    this.btnSpotlight = btnSpotlight;
    this.content = content;
    this.coordinator = coordinator;
    this.groupMotion = groupMotion;
    this.ivConnecting = ivConnecting;
    this.ivConnectingArrows = ivConnectingArrows;
    this.ivMotion = ivMotion;
    this.ivMotionPreview = ivMotionPreview;
    this.ivPlaceholderLeft = ivPlaceholderLeft;
    this.ivPlaceholderRight = ivPlaceholderRight;
    this.ivPreview = ivPreview;
    this.leftLock = leftLock;
    this.locksLandBackground = locksLandBackground;
    this.rightLock = rightLock;
    this.sosCallLandBackground = sosCallLandBackground;
    this.toolbar = toolbar;
    this.tvConnecting = tvConnecting;
    this.tvLeftLockName = tvLeftLockName;
    this.tvMotionName = tvMotionName;
    this.tvMotionTime = tvMotionTime;
    this.tvRecordInProgress = tvRecordInProgress;
    this.tvRightLockName = tvRightLockName;
    this.tvScreenshot = tvScreenshot;
    this.tvSosAddressLand = tvSosAddressLand;
    this.tvSosHint = tvSosHint;
    this.tvSosHintLand = tvSosHintLand;
    this.tvSpeak = tvSpeak;
    this.tvSpotlight = tvSpotlight;
    this.vLine = vLine;
    this.vPulse = vPulse;
    this.vSosProgress = vSosProgress;
    this.videoFrame = videoFrame;
  }

  /**
   * With attachToRoot true the tree is added to root; with false it is returned detached, and root
   * only gives layout parameters.
   */
  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Performs the inflation for R.layout.activity_live with the given component.
   */
  @NonNull
  @Deprecated
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLiveBinding>inflateInternal(inflater, R.layout.activity_live, root, attachToRoot, component);
  }

  /**
   * Parentless inflate via the two-argument overload.
   */
  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the four-argument form with a null root and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLiveBinding>inflateInternal(inflater, R.layout.activity_live, null, false, component);
  }

  /**
   * For a view tree already inflated from activity_live.
   */
  public static ActivityLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the binding the library finds belongs to activity_live.
   */
  @Deprecated
  public static ActivityLiveBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLiveBinding)bind(component, view, R.layout.activity_live);
  }
}
