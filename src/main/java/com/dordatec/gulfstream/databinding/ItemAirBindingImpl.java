/*
 * Binds one list item that shows a device's name, state text and color, temperature, humidity, an
 * icon and an alert marker, all taken from an AirViewModel. The constructor collects eleven views,
 * passes ten of them to the parent, and schedules a full bind. setModel marks a dirty bit and
 * requests a rebind, and executeBindings then reads all model properties at once and pushes them
 * into the views. Some views are shown or faded through a shared fade adapter driven by boolean
 * model flags.
 */
package com.dordatec.gulfstream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dordatec.gulfstream.R;

public class ItemAirBindingImpl extends ItemAirBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_device, 7);
        sViewsWithIds.put(R.id.top_space, 8);
        sViewsWithIds.put(R.id.middle_space, 9);
        sViewsWithIds.put(R.id.bottom_space, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemAirBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has eleven slots: the root at 0, six tagged views at 1 through 6, and four
        // views found by id through sViewsWithIds at 7 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemAirBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order; for example, bottomSpace
        // comes from slot 10 and btnDevice from slot 7.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[10]
            , (com.google.android.material.card.MaterialCardView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            );
        // btnDevice and the three spacer views are left out because they were found by id and
        // carry no binding tag to clear.
        this.ivAlert.setTag(null);
        this.ivIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDegrees.setTag(null);
        this.tvHumidity.setTag(null);
        this.tvName.setTag(null);
        this.tvState.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x2, the rebind-all bit, which mask 0x3 in executeBindings treats the same
                // as a model change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one accepted; any other id returns false and changes nothing.
        if (1 == variableId) {
            setModel((com.dordatec.gulfstream.viewmodels.AirViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.dordatec.gulfstream.viewmodels.AirViewModel Model) {
        this.mModel = Model;
        // Setting bit 0x1 under the lock pairs with the locked read-and-clear in executeBindings,
        // so a model set during a bind pass leads to another pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the model is null: null texts and drawables, false for both
        // flags, and a state color of 0.
        android.text.SpannedString modelHumidity = null;
        boolean modelIsDetected = false;
        android.graphics.drawable.Drawable modelAlertIcon = null;
        android.graphics.drawable.Drawable modelIcon = null;
        android.text.SpannedString modelTemperature = null;
        int modelStateColor = 0;
        java.lang.String modelName = null;
        boolean modelHasAlert = false;
        java.lang.String modelState = null;
        com.dordatec.gulfstream.viewmodels.AirViewModel Model = mModel;

        // Either bit in 0x3 causes a full read of all nine properties; nothing tracks which
        // property changed.
        if ((dirtyFlags & 0x3L) != 0) {
            if (Model != null) {
                // read model.humidity
                modelHumidity = Model.getHumidity();
                // read model.isDetected
                modelIsDetected = Model.isDetected();
                // read model.alertIcon
                modelAlertIcon = Model.getAlertIcon();
                // read model.icon
                modelIcon = Model.getIcon();
                // read model.temperature
                modelTemperature = Model.getTemperature();
                // read model.stateColor
                modelStateColor = Model.getStateColor();
                // read model.name
                modelName = Model.getName();
                // read model.hasAlert
                modelHasAlert = Model.getHasAlert();
                // read model.state
                modelState = Model.getState();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.briletec.databinding.BindingAdapterKt.setImageViewResource(this.ivAlert, modelAlertIcon);
            // The two trailing nulls leave the adapter's extra arguments unset; ivAlert gets its
            // drawable and its fade from separate properties, so an icon can be set while hasAlert
            // is false.
            com.briletec.databinding.AnimBindingAdapterKt.setFadeVisibility(this.ivAlert, modelHasAlert, (java.lang.Boolean) null, (java.lang.Long) null);
            com.briletec.databinding.BindingAdapterKt.setImageViewResource(this.ivIcon, modelIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDegrees, modelTemperature);
            // Temperature and humidity share the isDetected flag, so both readings appear or fade
            // together, and with no model both receive false.
            com.briletec.databinding.AnimBindingAdapterKt.setFadeVisibility(this.tvDegrees, modelIsDetected, (java.lang.Boolean) null, (java.lang.Long) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHumidity, modelHumidity);
            com.briletec.databinding.AnimBindingAdapterKt.setFadeVisibility(this.tvHumidity, modelIsDetected, (java.lang.Boolean) null, (java.lang.Long) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, modelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvState, modelState);
            // State text and color come from separate properties and are both applied on every
            // pass.
            this.tvState.setTextColor(modelStateColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
