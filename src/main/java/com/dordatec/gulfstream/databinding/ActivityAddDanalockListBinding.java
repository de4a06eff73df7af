/*
 * Holds typed references to the device-list screen's views: the list, the empty-data and list-data
 * groups, the empty text, and the retry and next buttons. It declares no binding variable and no
 * setter, so the views change only through these fields. Every static inflate and bind method
 * passes R.layout.activity_add_danalock_list to ViewDataBinding; they differ only in parent,
 * attach flag and binding component.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatec.gulfstream.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Typed holder for R.layout.activity_add_danalock_list: the found Danalock devices or an
 * empty/error text.
 */
public abstract class ActivityAddDanalockListBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * A ConstraintLayout Group sets the visibility of all the views it references at once.
   */
  @NonNull
  public final Group groupEmptyData;

  @NonNull
  public final Group groupListData;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvEmpty;

  /**
   * Views arrive already found in the layout; _localFieldCount is passed to ViewDataBinding
   * unchanged.
   */
  protected ActivityAddDanalockListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, MaterialButton btnNext, MaterialButton btnRetry,
      CoordinatorLayout coordinator, Group groupEmptyData, Group groupListData,
      RecyclerView rvItems, Toolbar toolbar, AppCompatTextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnNext = btnNext;
    this.btnRetry = btnRetry;
    this.coordinator = coordinator;
    this.groupEmptyData = groupEmptyData;
    this.groupListData = groupListData;
    this.rvItems = rvItems;
    this.toolbar = toolbar;
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public static ActivityAddDanalockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component set for the app.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddDanalockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<ActivityAddDanalockListBinding>inflateInternal(inflater, R.layout.activity_add_danalock_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddDanalockListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddDanalockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the caller attaches the root view.
    return ViewDataBinding.<ActivityAddDanalockListBinding>inflateInternal(inflater, R.layout.activity_add_danalock_list, null, false, component);
  }

  public static ActivityAddDanalockListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddDanalockListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view of this layout that is already inflated, instead of inflating a new one.
    return (ActivityAddDanalockListBinding)bind(component, view, R.layout.activity_add_danalock_list);
  }
}
