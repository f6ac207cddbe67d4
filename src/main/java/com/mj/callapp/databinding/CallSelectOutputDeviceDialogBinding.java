package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralretra.mobile.R;

/**
 * Base type for the call_select_output_device_dialog layout. Subclasses implement setDevice and
 * the binding work.
 */
public abstract class CallSelectOutputDeviceDialogBinding extends ViewDataBinding  {

    // variables
    @Bindable
    protected com.mj.callapp.ui.gui.call.OngoingCallViewModel mDevice;

    protected CallSelectOutputDeviceDialogBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setDevice(@Nullable com.mj.callapp.ui.gui.call.OngoingCallViewModel device);
    /**
     * Gets the device.
     */
    @Nullable
    public com.mj.callapp.ui.gui.call.OngoingCallViewModel getDevice() {
        // Returns the value held in mDevice, which may be null.
        return mDevice;
    }


    /**
     * Inflates the view represented by this binding class.
     *
     * @param inflater   The inflater to use to inflate the underlying view hierarchy.
     * 
     * @return The new instance.
     */
    @NonNull
    public static CallSelectOutputDeviceDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component set through DataBindingUtil. That component is null when none
        // has been set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the view represented by this binding class.
     *
     * @param inflater   The inflater to use to inflate the underlying view hierarchy.
     * 
     * @param bindingComponent The binding component used by the created objects.
     * @return The new instance.
     */
    @Deprecated
    @NonNull
    public static CallSelectOutputDeviceDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so the root is not attached and gets no LayoutParams from a
        // container.
        return (CallSelectOutputDeviceDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.call_select_output_device_dialog, null, false, bindingComponent);
    }

    /**
     * Inflates the view represented by this binding class.
     *
     * @param inflater   The inflater to use to inflate the underlying view hierarchy.
     * @param container  A View to be used as the parent of the inflated view hierarchy (its {@link ViewGroup.LayoutParams} will be used for the root of the hierarchy). May be null.
     * 
     * @return The new instance.
     */
    @NonNull
    public static CallSelectOutputDeviceDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        // Same as the four-argument form, using the default binding component.
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the view represented by this binding class.
     *
     * @param inflater   The inflater to use to inflate the underlying view hierarchy.
     * @param container  A View to be used as the parent of the inflated view hierarchy (its {@link ViewGroup.LayoutParams} will be used for the root of the hierarchy). May be null.
     * 
     * @param bindingComponent The binding component used by the created objects.
     * @return The new instance.
     */
    @Deprecated
    @NonNull
    public static CallSelectOutputDeviceDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent, @Nullable Object bindingComponent) {
        // A non-null container supplies the root's LayoutParams. attachToParent decides whether
        // the view is also added to it.
        return (CallSelectOutputDeviceDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.call_select_output_device_dialog, container, attachToParent, bindingComponent);
    }

    /**
     * Binds the inflated {@link View} represented by this binding to the data.
     *
     * @param root The root {@link View} obtained after inflation.
     * 
     * @return The new instance.
     */
    public static CallSelectOutputDeviceDialogBinding bind(@NonNull View root) {
        // Same as the two-argument form, using the default binding component.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds the inflated {@link View} represented by this binding to the data.
     *
     * @param root The root {@link View} obtained after inflation.
     * 
     * @param bindingComponent The binding component used by the created objects.
     * @return The new instance.
     */
    @Deprecated
    public static CallSelectOutputDeviceDialogBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // Binds views that were already inflated from call_select_output_device_dialog; no
        // inflation happens here.
        return (CallSelectOutputDeviceDialogBinding)ViewDataBinding.bind(bindingComponent, root, R.layout.call_select_output_device_dialog);
    }
}
