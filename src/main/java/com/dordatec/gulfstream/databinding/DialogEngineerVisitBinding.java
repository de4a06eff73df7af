/*
 * Holds direct references to the engineer visit dialog's views that have ids, plus the
 * EngineerVisitDialogViewModel that the layout's expressions read. The static inflate overloads
 * build the tree from R.layout.dialog_engineer_visit and return it already wrapped in this type.
 * The bind overloads instead wrap a tree that was inflated elsewhere. Both paths end in
 * ViewDataBinding helpers that create the concrete subclass. The view fields are final and set
 * once in the constructor, so a caller can use them as soon as inflate or bind returns.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.viewmodels.report.EngineerVisitDialogViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Typed holder for R.layout.dialog_engineer_visit: the days and times offered for an engineer
 * visit.
 */
public abstract class DialogEngineerVisitBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final MaterialButton btnNoTime;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * A ConstraintLayout Group changes the visibility of every view it references, so one call here
   * shows or hides the whole empty-state block.
   */
  @NonNull
  public final Group groupEmpty;

  @NonNull
  public final LottieAnimationView lottieAnimationLoad;

  @NonNull
  public final View progressView;

  @NonNull
  public final RecyclerView rvDays;

  @NonNull
  public final RecyclerView rvTimes;

  @NonNull
  public final Space space;

  @NonNull
  public final AppCompatTextView tvAvailableTime;

  @NonNull
  public final AppCompatTextView tvEnterData;

  @NonNull
  public final MaterialTextView tvLoadingData;

  @Bindable
  protected EngineerVisitDialogViewModel mViewModel;

  /**
   * Only stores the views it is given. _localFieldCount tells the base class how many observable
   * fields it has to track.
   */
  protected DialogEngineerVisitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnConfirm, MaterialButton btnNoTime, ConstraintLayout clContent,
      CoordinatorLayout coordinator, Group groupEmpty, LottieAnimationView lottieAnimationLoad,
      View progressView, RecyclerView rvDays, RecyclerView rvTimes, Space space,
      AppCompatTextView tvAvailableTime, AppCompatTextView tvEnterData,
      MaterialTextView tvLoadingData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.btnNoTime = btnNoTime;
    this.clContent = clContent;
    this.coordinator = coordinator;
    this.groupEmpty = groupEmpty;
    this.lottieAnimationLoad = lottieAnimationLoad;
    this.progressView = progressView;
    this.rvDays = rvDays;
    this.rvTimes = rvTimes;
    this.space = space;
    this.tvAvailableTime = tvAvailableTime;
    this.tvEnterData = tvEnterData;
    this.tvLoadingData = tvLoadingData;
  }

  public abstract void setViewModel(@Nullable EngineerVisitDialogViewModel viewModel);

  @Nullable
  public EngineerVisitDialogViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated tree is added to root. With false, root only supplies
   * layout params for the top view. The default DataBindingComponent from DataBindingUtil is used.
   */
  @NonNull
  public static DialogEngineerVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component in place of the default. inflateInternal casts its result, so
   * R.layout.dialog_engineer_visit must resolve to this binding type.
   */
  @NonNull
  @Deprecated
  public static DialogEngineerVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogEngineerVisitBinding>inflateInternal(inflater, R.layout.dialog_engineer_visit, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false, so layout_ attributes on the top view are not resolved against
   * any container.
   */
  @NonNull
  public static DialogEngineerVisitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEngineerVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogEngineerVisitBinding>inflateInternal(inflater, R.layout.dialog_engineer_visit, null, false, component);
  }

  /**
   * Expects the root view of a tree inflated from R.layout.dialog_engineer_visit, because the
   * two-argument bind casts the result to this type.
   */
  public static DialogEngineerVisitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEngineerVisitBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogEngineerVisitBinding)bind(component, view, R.layout.dialog_engineer_visit);
  }
}
