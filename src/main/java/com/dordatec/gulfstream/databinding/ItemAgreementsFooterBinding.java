package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

/**
 * Binding for item_agreements_footer. It exposes the two buttons and declares no variables.
 */
public abstract class ItemAgreementsFooterBinding extends ViewDataBinding {

  // views
  @NonNull
  public final com.google.android.material.button.MaterialButton btnAddDevice;
  @NonNull
  public final com.google.android.material.button.MaterialButton btnChangeOrder;

  /**
   * Subclasses pass the views already resolved from the layout, in parameter order.
   */
  protected ItemAgreementsFooterBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.button.MaterialButton btnAddDevice
        , com.google.android.material.button.MaterialButton btnChangeOrder
        ) {
    super(bindingComponent, root, localFieldCount);
  
        this.btnAddDevice = btnAddDevice;
        this.btnChangeOrder = btnChangeOrder;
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
  public static ItemAgreementsFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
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
  public static ItemAgreementsFooterBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static ItemAgreementsFooterBinding inflate(@NonNull LayoutInflater inflater, Object bindingComponent) {
        // Inflates item_agreements_footer with no parent and without attaching. The cast holds
        // only if that layout is bound to this class.
        return (ItemAgreementsFooterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_agreements_footer, null, false, bindingComponent);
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
    public static ItemAgreementsFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // When attachToRoot is true the new view is added to root. When it is false, root is used
        // only to build layout params.
        return (ItemAgreementsFooterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_agreements_footer, root, attachToRoot, bindingComponent);
    }
  /**
   * This method receives {@link View}
   * @param view The View of the root layout.
   * @return The ViewDataBinding that is bound to the given View.
   */
  @NonNull
  public static ItemAgreementsFooterBinding bind(@NonNull View view) {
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
  public static ItemAgreementsFooterBinding bind(@NonNull View view, Object bindingComponent) {
      // The view passed in must be the root of item_agreements_footer for the cast to hold.
      return (ItemAgreementsFooterBinding)bind(bindingComponent, view, R.layout.item_agreements_footer);
  }
}
