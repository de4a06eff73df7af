package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.viewmodels.AirViewModel;

/**
 * Binding for item_air. It holds the views of one air item and the AirViewModel shown in them.
 */
public abstract class ItemAirBinding extends ViewDataBinding {

  // views
  @NonNull
  public final android.view.View bottomSpace;
  @NonNull
  public final com.google.android.material.card.MaterialCardView btnDevice;
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivAlert;
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivIcon;
  @NonNull
  public final android.view.View middleSpace;
  @NonNull
  public final android.view.View topSpace;
  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvDegrees;
  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvHumidity;
  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvName;
  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvState;
  // variables
  @Bindable
  protected AirViewModel mModel;

  /**
   * The views arrive in this parameter order. The casts in the subclass must list array slots in
   * the same order, or views get swapped.
   */
  protected ItemAirBinding(Object bindingComponent, View root, int localFieldCount
        , android.view.View bottomSpace
        , com.google.android.material.card.MaterialCardView btnDevice
        , androidx.appcompat.widget.AppCompatImageView ivAlert
        , androidx.appcompat.widget.AppCompatImageView ivIcon
        , android.view.View middleSpace
        , android.view.View topSpace
        , com.google.android.material.textview.MaterialTextView tvDegrees
        , com.google.android.material.textview.MaterialTextView tvHumidity
        , com.google.android.material.textview.MaterialTextView tvName
        , com.google.android.material.textview.MaterialTextView tvState
        ) {
    // localFieldCount is how many observable fields the subclass watches. It is zero for the
    // subclass shown here.
    super(bindingComponent, root, localFieldCount);
  
        this.bottomSpace = bottomSpace;
        this.btnDevice = btnDevice;
        this.ivAlert = ivAlert;
        this.ivIcon = ivIcon;
        this.middleSpace = middleSpace;
        this.topSpace = topSpace;
        this.tvDegrees = tvDegrees;
        this.tvHumidity = tvHumidity;
        this.tvName = tvName;
        this.tvState = tvState;
  }
    //variables
    public abstract void setModel(@Nullable AirViewModel model);

    @Nullable
    public AirViewModel getModel() {
        // Null until a model is set, and null again if null is passed to setModel.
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
  public static ItemAirBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      // Uses the default DataBindingComponent registered with DataBindingUtil.
      return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
    /**
     * This method receives {@link LayoutInflater}
     *
     * @param inflater The LayoutInflater used to inflate the View.
     * @return The ViewDataBinding corresponding to the inflated View.
     */
  @NonNull
  public static ItemAirBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's own width and height attributes cannot be resolved against a
    // container.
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
    public static ItemAirBinding inflate(@NonNull LayoutInflater inflater, Object bindingComponent) {
        // Inflates item_air with no parent and without attaching. The cast holds only if that
        // layout is bound to this class.
        return (ItemAirBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_air, null, false, bindingComponent);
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
    public static ItemAirBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // When attachToRoot is true the new view is added to root. When it is false, root only
        // supplies layout params.
        return (ItemAirBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_air, root, attachToRoot, bindingComponent);
    }
  /**
   * This method receives {@link View}
   * @param view The View of the root layout.
   * @return The ViewDataBinding that is bound to the given View.
   */
  @NonNull
  public static ItemAirBinding bind(@NonNull View view) {
    // Binds to a view that is already inflated instead of creating one.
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
  public static ItemAirBinding bind(@NonNull View view, Object bindingComponent) {
      // The view passed in must be the root of item_air for the cast to hold.
      return (ItemAirBinding)bind(bindingComponent, view, R.layout.item_air);
  }
}
