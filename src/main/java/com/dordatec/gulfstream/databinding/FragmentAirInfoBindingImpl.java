/*
 * Pushes AirQualitySensorViewModel values into four text views and keeps the included
 * quality-description binding in step with this one. setViewModel stores the model and sets dirty
 * bit 0x1; invalidateAll sets 0x2 and also invalidates the child. executeBindings copies and
 * clears the bits and refreshes the texts and the quality color when either bit is set. It then
 * runs the child's pending bindings in every case. hasPendingBindings and setLifecycleOwner also
 * consult or reach the child, so to the host both bindings act as one. The constructor maps 16
 * slots: 0 to 5 found by tag, 6 for the include and 7 to 15 by id.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class FragmentAirInfoBindingImpl extends FragmentAirInfoBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // 16 matches the slot count given to mapBindings. setIncludes(1, ...) places the include
    // inside the view in slot 1, the LinearLayout, and stores its binding in slot 6.
    sIncludes = new ViewDataBinding.IncludedLayouts(16);
    sIncludes.setIncludes(1,
        new String[] {"item_quality_state_descr"},
        new int[] {6},
        new int[] {R.layout.item_quality_state_descr});
    // Views with an id and no binding expression are found by id; the others by their tags.
    sViewsWithIds = new SparseIntArray();
    // These are the indexes the private constructor casts, appbar at 7 through btnPressure at 15.
    sViewsWithIds.put(R.id.appbar, 7);
    sViewsWithIds.put(R.id.toolbar, 8);
    sViewsWithIds.put(R.id.srl_items, 9);
    sViewsWithIds.put(R.id.iv_icon, 10);
    sViewsWithIds.put(R.id.tv_last_update, 11);
    sViewsWithIds.put(R.id.btn_quality, 12);
    sViewsWithIds.put(R.id.btn_temperature, 13);
    sViewsWithIds.put(R.id.btn_humidity, 14);
    sViewsWithIds.put(R.id.btn_pressure, 15);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView1;

  public FragmentAirInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private FragmentAirInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[7]
        , (com.google.android.material.card.MaterialCardView) bindings[14]
        , (com.google.android.material.card.MaterialCardView) bindings[15]
        , (com.google.android.material.card.MaterialCardView) bindings[12]
        , (com.google.android.material.card.MaterialCardView) bindings[13]
        , (com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout) bindings[0]
        , (com.ironwaterstudiolegacy.controls.ImageViewEx) bindings[10]
        , (com.dordatec.gulfstream.databinding.ItemQualityStateDescrBinding) bindings[6]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[9]
        , (androidx.appcompat.widget.Toolbar) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
    // Registers the include as a child, so rebind requests from the child are routed through this
    // binding.
    setContainedBinding(this.layoutQualityStateDescr);
    this.coordinator.setTag(null);
    // Kept only so its binding tag can be cleared; it is the parent of the included layout.
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.tvQuality.setTag(null);
    this.tvTemperature.setTag(null);
    this.tvHumidity.setTag(null);
    this.tvPressure.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    // Invalidating the child as well makes a full rebind refresh the quality description too.
    layoutQualityStateDescr.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the child counts as pending here, so a host checking this binding sees work
    // in either one.
    if (layoutQualityStateDescr.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 2 is viewModel's variable id; this binding handles no other. An unmatched id returns false.
    if (2 == variableId) {
      setViewModel((com.dordatec.gulfstream.viewmodels.AirQualitySensorViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.dordatec.gulfstream.viewmodels.AirQualitySensorViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the child binding uses the same lifecycle owner as this one.
    layoutQualityStateDescr.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so there is never a field change to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The snapshot and reset under the lock keep a setViewModel made during binding for the next
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelQualityText = null;
    java.lang.Integer viewModelQualityTextColor = null;
    java.lang.CharSequence viewModelTemperatureFormatted = null;
    java.lang.CharSequence viewModelHumidityFormatted = null;
    java.lang.CharSequence viewModelPressureFormatted = null;
    com.dordatec.gulfstream.viewmodels.AirQualitySensorViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x3L) != 0) {
      // A null view model leaves every local null, so the four texts are cleared.
      if (viewModel != null) {
        viewModelQualityText = viewModel.getQualityText();
        viewModelQualityTextColor = viewModel.getQualityTextColor();
        viewModelTemperatureFormatted = viewModel.getTemperatureFormatted();
        viewModelHumidityFormatted = viewModel.getHumidityFormatted();
        viewModelPressureFormatted = viewModel.getPressureFormatted();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvQuality, viewModelQualityText);
      // A null color is skipped rather than unboxed, which would throw. The view keeps its
      // previous color: after the view model is set to null, the quality text clears but the last
      // color stays.
      if (viewModelQualityTextColor != null) {
        this.tvQuality.setTextColor(viewModelQualityTextColor);
      }
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTemperature, viewModelTemperatureFormatted);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHumidity, viewModelHumidityFormatted);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPressure, viewModelPressureFormatted);
    }
    // Sits outside the dirty-bit test, so the child applies its own pending changes even when this
    // binding has none.
    executeBindingsOn(layoutQualityStateDescr);
  }

  // dirty flag: 0x1L viewModel, 0x2L full rebind
  private long mDirtyFlags = 0xffffffffffffffffL;
}
