package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

/**
 * Binding for item_lock: a smart lock tile with its icon, name and state.
 */
public abstract class ItemLockBinding extends ViewDataBinding {

  // views
  @NonNull
  public final android.view.View bottomSpace;
  @NonNull
  public final com.google.android.material.card.MaterialCardView btnDevice;
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivGlare;
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivIcon;
  @NonNull
  public final android.view.View middleSpace;
  @NonNull
  public final android.view.View topSpace;
  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvName;
  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvState;
  // variables
  @Bindable
  protected com.dordatec.gulfstream.viewmodels.LockViewModel mModel;

  protected ItemLockBinding(Object bindingComponent, View root, int localFieldCount
        , android.view.View bottomSpace
        , com.google.android.material.card.MaterialCardView btnDevice
        , androidx.appcompat.widget.AppCompatImageView ivGlare
        , androidx.appcompat.widget.AppCompatImageView ivIcon
        , android.view.View middleSpace
        , android.view.View topSpace
        , com.google.android.material.textview.MaterialTextView tvName
        , com.google.android.material.textview.MaterialTextView tvState
        ) {
    super(bindingComponent, root, localFieldCount);
  
        this.bottomSpace = bottomSpace;
        this.btnDevice = btnDevice;
        this.ivGlare = ivGlare;
        this.ivIcon = ivIcon;
        this.middleSpace = middleSpace;
        this.topSpace = topSpace;
        this.tvName = tvName;
        this.tvState = tvState;
  }
    //variables
    public abstract void setModel(@Nullable com.dordatec.gulfstream.viewmodels.LockViewModel model);

    @Nullable
    public com.dordatec.gulfstream.viewmodels.LockViewModel getModel() {
        return mModel;
    }
  
  // methods for inflating
  /**
   * This method receives {@link LayoutInflater}, {@link ViewGroup} and {@code boolean}
   *
   * @param inflater The LayoutInflater used to inflate the View.
   * @param root The View group that will be the parent. Used to properly inflate the
   * layout_height and layout_width of the inflated View.
   * @param attachToRoot Whether the inflated View should be attached to the root parent.
   * @return The ViewDataBinding corresponding to the inflated View.
   */
  @NonNull
  public static ItemLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
    /**
     * This method receives {@link LayoutInflater}
     *
     * @param inflater The LayoutInflater used to inflate the View.
     * @return The ViewDataBinding corresponding to the inflated View.
     */
  @NonNull
  public static ItemLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
    /**
     * This method receives {@link LayoutInflater} and {@code bindingComponent}
     *
     * @param inflater The LayoutInflater used to inflate the View.
     * @param bindingComponent The binding component to be used by data binding.
     * @return The ViewDataBinding corresponding to the inflated View.
     */
    @Deprecated
    @NonNull
    public static ItemLockBinding inflate(@NonNull LayoutInflater inflater, Object bindingComponent) {
        return (ItemLockBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_lock, null, false, bindingComponent);
    }
    /**
     * This method receives {@link LayoutInflater}, {@link ViewGroup}, {@code boolean} and {@code bindingComponent}
     *
     * @param inflater The LayoutInflater used to inflate the View.
     * @param root The View group that will be the parent. Used to properly inflate the
     * layout_height and layout_width of the inflated View.
     * @param attachToRoot Whether the inflated View should be attached to the root parent.
     * @return The ViewDataBinding corresponding to the inflated View.
     */
    @Deprecated
    @NonNull
    public static ItemLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ItemLockBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_lock, root, attachToRoot, bindingComponent);
    }
  /**
   * This method receives {@link View}
   * @param view The View of the root layout.
   * @return The ViewDataBinding that is bound to the given View.
   */
  @NonNull
  public static ItemLockBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * This method receives {@link View} and {@code bindingComponent}
   *
   * @param view The View of the root layout.
   * @param bindingComponent The binding component to be used by data binding.
   * @return The ViewDataBinding that is bound to the given View.
   */
  @Deprecated
  @NonNull
  public static ItemLockBinding bind(@NonNull View view, Object bindingComponent) {
      return (ItemLockBinding)bind(bindingComponent, view, R.layout.item_lock);
  }
}
