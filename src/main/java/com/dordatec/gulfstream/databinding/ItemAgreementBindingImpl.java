/*
 * Binds one agreement list item. The constructor finds fourteen views in the inflated layout,
 * passes them to the parent binding and schedules a first full bind. Callers set an
 * AgreementViewModel through setModel or setVariable, which marks a dirty bit and requests a
 * rebind. executeBindings then takes and clears the dirty bits under the instance lock, reads
 * every model property once, and writes the values into the card, icons, texts and the two nested
 * lists. No observable fields are watched, so the views change only when a model is set again or
 * everything is invalidated.
 */
package com.dordatec.gulfstream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ItemAgreementBindingImpl extends ItemAgreementBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemAgreementBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Both lookup tables are null, so mapBindings finds every view through the binding tags in
        // the layout and fills a 14-slot array whose slot 0 is the root ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemAgreementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in that slot; if a layout edit moves or retypes a
        // view, construction throws ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (com.google.android.material.card.MaterialCardView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.view.View) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            );
        // Clears the tag that mapBindings used to locate each view; the root gets its own binding
        // tag through setRootTag below.
        this.btnMore.setTag(null);
        this.cardView.setTag(null);
        this.dragView.setTag(null);
        this.ivAlert.setTag(null);
        this.ivAlertAnim.setTag(null);
        this.ivIcon.setTag(null);
        this.ivStopped.setTag(null);
        this.lockView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvPanels.setTag(null);
        this.rvSections.setTag(null);
        this.tvName.setTag(null);
        this.tvStatus.setTag(null);
        this.tvSubUser.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones starting value of mDirtyFlags is
        // replaced by 0x2 before the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything and bit 0x1 means the model changed; both are
                // only ever tested together through mask 0x3, so plain assignment here still
                // causes a full pass.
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
        // Only variable id 1 is known and routes to setModel; any other id changes nothing and
        // returns false, so the caller can tell the variable was not applied.
        if (1 == variableId) {
            setModel((com.dordatec.gulfstream.viewmodels.AgreementViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.dordatec.gulfstream.viewmodels.AgreementViewModel Model) {
        this.mModel = Model;
        // The dirty bit is set under the same lock that executeBindings uses to read and clear the
        // flags, so this change cannot be lost between the two.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property id 1 before scheduling the rebind; the views themselves
        // change only later, in executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever triggers a rebind, consistent with the local
        // field count of 0 given to the parent.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a setModel arriving during this
        // pass sets a fresh bit and schedules another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the model is null: null for text, lists
        // and icon, false for every flag, and 0 for colors, stroke width, elevation and
        // visibility.
        int modelStrokeWidth = 0;
        java.util.List<com.dordatec.gulfstream.viewmodels.PanelViewModel> modelPanels = null;
        android.graphics.drawable.Drawable modelIcon = null;
        boolean modelHasBadge = false;
        boolean modelIsStopped = false;
        java.lang.String modelName = null;
        java.util.List<com.dordatec.gulfstream.viewmodels.PanelSectionViewModel> modelSections = null;
        java.lang.String modelStatus = null;
        boolean modelIsSubUser = false;
        boolean modelDragMode = false;
        int modelStatusColor = 0;
        int modelStrokeColor = 0;
        int modelBackgroundColor = 0;
        float modelElevation = 0f;
        com.dordatec.gulfstream.drawables.WavesDrawable modelWavesDrawable = null;
        int modelNameColor = 0;
        boolean modelHasMultiSections = false;
        boolean modelHasMultiPanels = false;
        int modelStatusVisibility = 0;
        com.dordatec.gulfstream.viewmodels.AgreementViewModel Model = mModel;

        // Example: after setModel the flags are 0x1, and 0x1 & 0x3 is 1, so the model is read;
        // after invalidateAll they are 0x2, and 0x2 & 0x3 is 2, so the same full read happens.
        if ((dirtyFlags & 0x3L) != 0) {
            if (Model != null) {
                // read model.strokeWidth
                modelStrokeWidth = Model.getStrokeWidth();
                // read model.dragMode
                modelDragMode = Model.getDragMode();
                // read model.hasBadge
                modelHasBadge = Model.getHasBadge();
                // read model.isSubUser
                modelIsSubUser = Model.isSubUser();
                // read model.icon
                modelIcon = Model.getIcon();
                // read model.isStopped
                modelIsStopped = Model.isStopped();
                // read model.name
                modelName = Model.getName();
                // read model.statusColor
                modelStatusColor = Model.getStatusColor();
                // read model.strokeColor
                modelStrokeColor = Model.getStrokeColor();
                // read model.sections
                modelSections = Model.getSections();
                // read model.hasMultiSections
                modelHasMultiSections = Model.getHasMultiSections();
                // read model.status
                modelStatus = Model.getStatus();
                // read model.backgroundColor
                modelBackgroundColor = Model.getBackgroundColor();
                // read model.statusVisibility
                modelStatusVisibility = Model.getStatusVisibility();
                // read model.panels
                modelPanels = Model.getPanels();
                // read model.elevation
                modelElevation = Model.getElevation();
                // read model.nameColor
                modelNameColor = Model.getNameColor();
                // read model.hasMultiPanels
                modelHasMultiPanels = Model.getHasMultiPanels();
                // read model.wavesDrawable
                modelWavesDrawable = Model.getWavesDrawable();
            }
        }
        // Uses the same mask as the read block, so views are written exactly when the values were
        // refreshed, either from a model or from the null defaults.
        if ((dirtyFlags & 0x3L) != 0) {

            // dragMode drives three views: this animation on btnMore, the presence of dragView,
            // and the clickability of lockView below.
            com.dordatec.gulfstream.adapters.DatabindingAdaptersKt.setAnimateChangeLines(this.btnMore, modelDragMode);
            this.cardView.setCardBackgroundColor(modelBackgroundColor);
            this.cardView.setCardElevation(modelElevation);
            this.cardView.setStrokeWidth(modelStrokeWidth);
            com.dordatec.gulfstream.adapters.DatabindingAdaptersKt.setAnimateStrokeColor(this.cardView, modelStrokeColor);
            com.briletec.databinding.BindingAdapterKt.setPresence(this.dragView, modelDragMode);
            com.briletec.databinding.BindingAdapterKt.setPresence(this.ivAlert, modelHasBadge);
            com.dordatec.gulfstream.adapters.DatabindingAdaptersKt.srcStartAnimEx(this.ivAlertAnim, modelWavesDrawable);
            com.briletec.databinding.BindingAdapterKt.setImageViewResource(this.ivIcon, modelIcon);
            com.briletec.databinding.BindingAdapterKt.setPresence(this.ivStopped, modelIsStopped);
            this.lockView.setClickable(modelDragMode);
            // Each nested list gets its items and its presence from separate model properties, so
            // a list can hold items while it is not present.
            com.briletec.databinding.BindingAdapterKt.setItems(this.rvPanels, modelPanels);
            com.briletec.databinding.BindingAdapterKt.setPresence(this.rvPanels, modelHasMultiPanels);
            com.briletec.databinding.BindingAdapterKt.setItems(this.rvSections, modelSections);
            com.briletec.databinding.BindingAdapterKt.setPresence(this.rvSections, modelHasMultiSections);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, modelName);
            this.tvName.setTextColor(modelNameColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, modelStatus);
            this.tvStatus.setTextColor(modelStatusColor);
            // The model's int goes straight to setVisibility; with no model it is 0, which is
            // View.VISIBLE, so the status text stays shown with null text and color 0.
            this.tvStatus.setVisibility(modelStatusVisibility);
            com.briletec.databinding.BindingAdapterKt.setPresence(this.tvSubUser, modelIsSubUser);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
