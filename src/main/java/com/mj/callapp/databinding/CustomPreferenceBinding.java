/*
 * Abstract data-binding class for the custom_preference layout: four switches, three editable text
 * fields, six labels, a progress bar and a status text inside a linear container, bound to a
 * CallSettingsViewModel. The constructor receives each view from the generated subclass and stores
 * it in a final field. The subclass also implements setViewModel and the expressions that move
 * data between the model and these views. Callers create the binding through the static inflate or
 * bind methods, then hand it the view model.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.settings.CallSettingsViewModel;

public abstract class CustomPreferenceBinding extends ViewDataBinding {

    /**
     * The sixteen view fields are assigned in the constructor in parameter order and are never
     * written again.
     */
    @NonNull
    public final SwitchCompat firstSwitch;

    @NonNull
    public final TextInputEditText inputText;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final SwitchCompat secondSwitch;

    @NonNull
    public final TextView secondLabel;

    @NonNull
    public final TextView thirdLabel;

    @NonNull
    public final EditText firstEdit;

    @NonNull
    public final TextView fourthLabel;

    @NonNull
    public final SwitchCompat thirdSwitch;

    @NonNull
    public final SwitchCompat fourthSwitch;

    @NonNull
    public final EditText secondEdit;

    @NonNull
    public final TextView fifthLabel;

    @NonNull
    public final TextView sixthLabel;

    @NonNull
    public final LinearLayoutCompat container;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView statusText;

    /**
     * Read by getViewModel and written by the subclass's setViewModel; it is null until then.
     */
    @androidx.databinding.Bindable
    protected CallSettingsViewModel mViewModel;

    /**
     * The long parameter list must match the order in which the subclass passes views; reordering
     * either side compiles but silently swaps views of the same type, such as two SwitchCompat
     * arguments.
     */
    protected CustomPreferenceBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SwitchCompat firstSwitch, TextInputEditText inputText, TextView firstLabel,
        SwitchCompat secondSwitch, TextView secondLabel, TextView thirdLabel,
        EditText firstEdit, TextView fourthLabel, SwitchCompat thirdSwitch,
        SwitchCompat fourthSwitch, EditText secondEdit, TextView fifthLabel,
        TextView sixthLabel, LinearLayoutCompat container, ProgressBar progressBar,
        TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstSwitch = firstSwitch;
        this.inputText = inputText;
        this.firstLabel = firstLabel;
        this.secondSwitch = secondSwitch;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.firstEdit = firstEdit;
        this.fourthLabel = fourthLabel;
        this.thirdSwitch = thirdSwitch;
        this.fourthSwitch = fourthSwitch;
        this.secondEdit = secondEdit;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
        this.container = container;
        this.progressBar = progressBar;
        this.statusText = statusText;
    }

    public abstract void setViewModel(@androidx.annotation.Nullable CallSettingsViewModel viewModel);

    @androidx.annotation.Nullable
    public CallSettingsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Detached inflate: routes to the component overload with a null root and attachToRoot false.
     */
    @NonNull
    public static CustomPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Pass the parent here so the root layout's parameters are resolved against it.
     */
    @NonNull
    public static CustomPreferenceBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CustomPreferenceBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
        boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // Casts the result of inflateInternal, which for custom_preference is the generated
        // subclass of this type.
        return (CustomPreferenceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.custom_preference, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static CustomPreferenceBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        return (CustomPreferenceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.custom_preference, null, false, component);
    }

    /**
     * Returns the binding for an existing custom_preference view, using the default component.
     */
    public static CustomPreferenceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CustomPreferenceBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
        return (CustomPreferenceBinding)ViewDataBinding.bind(component, view, R.layout.custom_preference);
    }
}
