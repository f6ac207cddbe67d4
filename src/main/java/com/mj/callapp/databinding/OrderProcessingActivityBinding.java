/*
 * Declares the typed binding for the order_processing_activity layout. It holds two buttons, a
 * progress container and an OrderProcessingViewModel whose setter a subclass implements. The
 * static factories supply the default binding component when none is given and cast what the
 * library returns to this type.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.Nullable;
import com.ralretra.mobile.R;

public abstract class OrderProcessingActivityBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton primaryButton;
    /**
     * A LinearLayout rather than a single progress widget, so showing or hiding it affects all of
     * its children.
     */
    @NonNull
    public final LinearLayout progressContainer;
    @NonNull
    public final AppCompatButton secondaryButton;
    @androidx.databinding.Bindable
    protected com.mj.callapp.ui.gui.orderprocessing.OrderProcessingViewModel mViewModel;

    /**
     * primaryButton and secondaryButton share a type, so swapping them at the call site compiles
     * but wires each field to the other button.
     */
    protected OrderProcessingActivityBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatButton primaryButton, LinearLayout progressContainer
        , AppCompatButton secondaryButton) {
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.progressContainer = progressContainer;
        this.secondaryButton = secondaryButton;
    }

    @NonNull
    public static OrderProcessingActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component; the result has no parent and is not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderProcessingActivityBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static OrderProcessingActivityBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (OrderProcessingActivityBinding) ViewDataBinding.inflateInternal(inflater
            , R.layout.order_processing_activity, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static OrderProcessingActivityBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable Object bindingComponent) {
        // Passes a null parent and attachToRoot false to the library inflater.
        return (OrderProcessingActivityBinding) ViewDataBinding.inflateInternal(inflater
            , R.layout.order_processing_activity, null, false, bindingComponent);
    }

    public static OrderProcessingActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OrderProcessingActivityBinding bind(@NonNull View view
        , @Nullable Object bindingComponent) {
        // Binds a view already inflated from order_processing_activity instead of creating new
        // views.
        return (OrderProcessingActivityBinding) ViewDataBinding.bind(bindingComponent, view
            , R.layout.order_processing_activity);
    }

    @Nullable
    public com.mj.callapp.ui.gui.orderprocessing.OrderProcessingViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable com.mj.callapp.ui.gui.orderprocessing
        .OrderProcessingViewModel OrderProcessingViewModel);
}
