/*
 * Abstract binding for the rating screen built from R.layout.call_rating_with_rate_fragment,
 * holding its title text, rate switch and submit and cancel buttons as final fields. A
 * MelvaNixViewModel is the one bindable variable: the concrete subclass stores it through the
 * abstract setViewModel, and getViewModel returns the stored value, null until set. The static
 * inflate and bind overloads differ only in whether they take a parent and a component, with the
 * default component used when none is passed.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.Nullable;
import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.feedback.MelvaNixViewModel;

public abstract class MelvaNixWithRateBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final SwitchCompat rateSwitch;
    @NonNull
    public final AppCompatButton submitButton;
    @NonNull
    public final AppCompatButton cancelButton;
    @Bindable
    protected MelvaNixViewModel viewModel;

    protected MelvaNixWithRateBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleText
            , SwitchCompat rateSwitch
            , AppCompatButton submitButton
            , AppCompatButton cancelButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.rateSwitch = rateSwitch;
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
    }

    @Deprecated
    @NonNull
    public static MelvaNixWithRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root; when false, root still
        // supplies the layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.call_rating_with_rate_fragment, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static MelvaNixWithRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.call_rating_with_rate_fragment, null, false, component);
    }

    @NonNull
    public static MelvaNixWithRateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MelvaNixWithRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MelvaNixWithRateBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from the rating layout.
        return (MelvaNixWithRateBinding) ViewDataBinding.bind(component, view, R.layout.call_rating_with_rate_fragment);
    }

    public static MelvaNixWithRateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(@Nullable MelvaNixViewModel viewModel);

    @Nullable
    public MelvaNixViewModel getViewModel() {
        return viewModel;
    }
}
