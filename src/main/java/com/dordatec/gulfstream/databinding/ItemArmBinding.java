package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.viewmodels.ArmViewModel;

/**
 * Binding for item_arm. It holds the views of one arm item and the ArmViewModel shown in them.
 */
public abstract class ItemArmBinding extends ViewDataBinding {

  // views
  @NonNull
  public final com.google.android.material.card.MaterialCardView btnStatus;
  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView ivAvatar;
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCircle;
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivGlare;
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivMeteor;
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivStatus;
  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvName;
  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvStatus;
  // variables
  @Bindable
  protected ArmViewModel mModel;

  /**
   * The views arrive in this parameter order. A subclass must pass its mapped views in the same
   * order, or fields end up pointing at the wrong views.
   */
  protected ItemArmBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.card.MaterialCardView btnStatus
        , com.google.android.material.imageview.ShapeableImageView ivAvatar
        , androidx.appcompat.widget.AppCompatImageView ivCircle
        , androidx.appcompat.widget.AppCompatImageView ivGlare
        , androidx.appcompat.widget.AppCompatImageView ivMeteor
        , androidx.appcompat.widget.AppCompatImageView ivStatus
        , com.google.android.material.textview.MaterialTextView tvName
        , com.google.android.material.textview.MaterialTextView tvStatus
        ) {
    // localFieldCount is how many observable fields a subclass watches.
    super(bindingComponent, root, localFieldCount);
  
        this.btnStatus = btnStatus;
        this.ivAvatar = ivAvatar;
        this.ivCircle = ivCircle;
        this.ivGlare = ivGlare;
        this.ivMeteor = ivMeteor;
        this.ivStatus = ivStatus;
        this.tvName = tvName;
        this.tvStatus = tvStatus;
  }
    //variables
    public abstract void setModel(@Nullable ArmViewModel model);

    @Nullable
    public ArmViewModel getModel() {
        // Null until a model has been set.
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
  public static ItemArmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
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
  public static ItemArmBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static ItemArmBinding inflate(@NonNull LayoutInflater inflater, Object bindingComponent) {
        // Inflates item_arm with no parent and without attaching. The cast holds only if that
        // layout is bound to this class.
        return (ItemArmBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_arm, null, false, bindingComponent);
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
    public static ItemArmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // When attachToRoot is true the new view is added to root. When it is false, root only
        // supplies layout params.
        return (ItemArmBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_arm, root, attachToRoot, bindingComponent);
    }
  /**
   * This method receives {@link View}
   * @param view The View of the root layout.
   * @return The ViewDataBinding that is bound to the given View.
   */
  @NonNull
  public static ItemArmBinding bind(@NonNull View view) {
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
  public static ItemArmBinding bind(@NonNull View view, Object bindingComponent) {
      // The view passed in must be the root of item_arm for the cast to hold.
      return (ItemArmBinding)bind(bindingComponent, view, R.layout.item_arm);
  }
}
