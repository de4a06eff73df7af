/*
 * Declares the typed views that both orientation variants of activity_exo_player share, so callers
 * use one type whichever layout is inflated. ActivityExoPlayerBindingImpl and
 * ActivityExoPlayerBindingLandImpl both extend this class and hand their views to the protected
 * constructor. The static inflate and bind methods return whichever of the two the inflated layout
 * produced, using DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.slider.Slider;

/**
 * Typed holder for R.layout.activity_exo_player. The landscape layout has a full-screen shadow
 * button and no sound button, so btnShadow and btnSound are null in one of the two orientations.
 */
public abstract class ActivityExoPlayerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnPlay;

  /**
   * Typed as a plain View rather than a button: the landscape variant supplies a View from its
   * layout and the portrait variant passes null, so check for null before use.
   */
  @Nullable
  public final View btnShadow;

  @Nullable
  public final AppCompatImageView btnSound;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final Group groupBtnControl;

  /**
   * The player view; this binding only holds the reference and attaches no player to it.
   */
  @NonNull
  public final PlayerView playerView;

  /**
   * A Material Slider, so its value range and listeners follow the Slider API.
   */
  @NonNull
  public final Slider seekBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvEndTime;

  @NonNull
  public final AppCompatTextView tvStartTime;

  /**
   * _localFieldCount is the number of observable fields watched; both variants pass 0.
   */
  protected ActivityExoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnPlay, View btnShadow, AppCompatImageView btnSound,
      ConstraintLayout clContent, Group groupBtnControl, PlayerView playerView, Slider seekBar,
      Toolbar toolbar, AppCompatTextView tvEndTime, AppCompatTextView tvStartTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPlay = btnPlay;
    this.btnShadow = btnShadow;
    this.btnSound = btnSound;
    this.clContent = clContent;
    this.groupBtnControl = groupBtnControl;
    this.playerView = playerView;
    this.seekBar = seekBar;
    this.toolbar = toolbar;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
  }

  @NonNull
  public static ActivityExoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityExoPlayerBinding>inflateInternal(inflater, R.layout.activity_exo_player, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the caller adds the root view itself, for example through
    // setContentView.
    return ViewDataBinding.<ActivityExoPlayerBinding>inflateInternal(inflater, R.layout.activity_exo_player, null, false, component);
  }

  public static ActivityExoPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExoPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityExoPlayerBinding)bind(component, view, R.layout.activity_exo_player);
  }
}
