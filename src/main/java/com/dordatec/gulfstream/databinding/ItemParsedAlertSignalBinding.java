/*
 * Exposes the views of the item_parsed_alert_signal layout as typed fields and holds the
 * ParsedAlertViewModel they show. Callers get an instance in one of two ways: the static inflate
 * overloads inflate the layout, and bind wraps a view already inflated from it. Both return the
 * concrete binding that the data binding library makes for the layout, which fills the fields and
 * implements setViewModel. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.viewmodels.alertsignals.ParsedAlertViewModel;

public abstract class ItemParsedAlertSignalBinding extends ViewDataBinding {

    @NonNull
    public final View btnContent;

    @NonNull
    public final AppCompatImageView ivArrowNext;

    @NonNull
    public final ShapeableImageView ivAvatar;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final AppCompatTextView tvCancelInfo;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Written only by the subclass's setViewModel, so getViewModel returns the last value set, or
     * null before any set.
     */
    @Bindable
    protected ParsedAlertViewModel mViewModel;

    /**
     * Receives views already located in the inflated layout and keeps each as a final field, so
     * callers reach them without findViewById. _localFieldCount is forwarded unchanged to
     * ViewDataBinding.
     */
    protected ItemParsedAlertSignalBinding(Object _bindingComponent, View _root, int _localFieldCount, View btnContent,
                                           AppCompatImageView ivArrowNext, ShapeableImageView ivAvatar, AppCompatImageView ivIcon,
                                           AppCompatTextView tvCancelInfo, AppCompatTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnContent = btnContent;
        this.ivArrowNext = ivArrowNext;
        this.ivAvatar = ivAvatar;
        this.ivIcon = ivIcon;
        this.tvCancelInfo = tvCancelInfo;
        this.tvTitle = tvTitle;
    }

    public abstract void setViewModel(@Nullable ParsedAlertViewModel viewModel);

    @Nullable
    public ParsedAlertViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemParsedAlertSignalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated row is added to root; with false, root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemParsedAlertSignalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemParsedAlertSignalBinding>inflateInternal(inflater, R.layout.item_parsed_alert_signal, root, attachToRoot, component);
    }

    @NonNull
    public static ItemParsedAlertSignalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemParsedAlertSignalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the row is inflated detached and without
        // parent layout parameters.
        return ViewDataBinding.<ItemParsedAlertSignalBinding>inflateInternal(inflater, R.layout.item_parsed_alert_signal, null, false, component);
    }

    public static ItemParsedAlertSignalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemParsedAlertSignalBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout id so the library knows which binding to create for view, and casts
        // the result back to this type.
        return (ItemParsedAlertSignalBinding)bind(component, view, R.layout.item_parsed_alert_signal);
    }
}
