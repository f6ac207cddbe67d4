/*
 * Declares the typed binding for the custom_edittext_dialog_caller_id layout. It holds a progress
 * bar, an edit text, five label texts and a CallSettingsViewModel whose setter a subclass
 * provides. The views arrive through the constructor and are kept as final public fields. The
 * static inflate and bind methods supply the default binding component when none is given and cast
 * the result to this type.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.Nullable;
import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.settings.CallSettingsViewModel;

public abstract class CustomEditTextDialogCallerIdBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final AppCompatEditText editText;
    /**
     * The five labels share one type and are assigned in parameter order, first to fifth. The
     * subclass must pass them in that order, or the texts land on the wrong views.
     */
    @NonNull
    public final AppCompatTextView firstLabelText;
    @NonNull
    public final AppCompatTextView secondLabelText;
    @NonNull
    public final AppCompatTextView thirdLabelText;
    @NonNull
    public final AppCompatTextView fourthLabelText;
    @NonNull
    public final AppCompatTextView fifthLabelText;
    @androidx.databinding.Bindable
    protected CallSettingsViewModel mViewModel;

    protected CustomEditTextDialogCallerIdBinding(Object bindingComponent, View root, int localFieldCount
        , ProgressBar progressBar, AppCompatEditText editText, AppCompatTextView firstLabelText
        , AppCompatTextView secondLabelText, AppCompatTextView thirdLabelText
        , AppCompatTextView fourthLabelText, AppCompatTextView fifthLabelText) {
        // localFieldCount is forwarded unchanged; it bounds the observable slots a subclass can
        // register.
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.editText = editText;
        this.firstLabelText = firstLabelText;
        this.secondLabelText = secondLabelText;
        this.thirdLabelText = thirdLabelText;
        this.fourthLabelText = fourthLabelText;
        this.fifthLabelText = fifthLabelText;
    }

    @NonNull
    public static CustomEditTextDialogCallerIdBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the deprecated two-argument form with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CustomEditTextDialogCallerIdBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CustomEditTextDialogCallerIdBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root may be null. With attachToRoot false, the inflated view is returned without being
        // added to root.
        return (CustomEditTextDialogCallerIdBinding) ViewDataBinding.inflateInternal(inflater
            , R.layout.custom_edittext_dialog_caller_id, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static CustomEditTextDialogCallerIdBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable Object bindingComponent) {
        return (CustomEditTextDialogCallerIdBinding) ViewDataBinding.inflateInternal(inflater
            , R.layout.custom_edittext_dialog_caller_id, null, false, bindingComponent);
    }

    public static CustomEditTextDialogCallerIdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CustomEditTextDialogCallerIdBinding bind(@NonNull View view
        , @Nullable Object bindingComponent) {
        // Binds an existing view inflated from this layout; no new views are created.
        return (CustomEditTextDialogCallerIdBinding) ViewDataBinding.bind(bindingComponent, view
            , R.layout.custom_edittext_dialog_caller_id);
    }

    @Nullable
    public CallSettingsViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable CallSettingsViewModel CallSettingsViewModel);
}
