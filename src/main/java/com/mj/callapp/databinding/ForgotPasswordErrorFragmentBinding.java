/*
 * Declares the typed binding for the forgot_password_error_fragment layout. It holds a message
 * text, a retry button and a ForgotPasswordViewModel whose setter a subclass implements. The
 * static inflate and bind methods fall back to the default binding component and cast the
 * library's result to this type.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.Nullable;
import com.ralretra.mobile.R;

public abstract class ForgotPasswordErrorFragmentBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView messageText;
    @NonNull
    public final AppCompatButton retryButton;
    @androidx.databinding.Bindable
    protected com.mj.callapp.ui.gui.forgot.ForgotPasswordViewModel mViewModel;

    protected ForgotPasswordErrorFragmentBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatTextView messageText, AppCompatButton retryButton) {
        // The two views differ in type, so the compiler rejects them if they are passed in the
        // wrong order.
        super(bindingComponent, root, localFieldCount);
        this.messageText = messageText;
        this.retryButton = retryButton;
    }

    @NonNull
    public static ForgotPasswordErrorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form uses the default component, no parent and no attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ForgotPasswordErrorFragmentBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component; the inflated root joins root only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ForgotPasswordErrorFragmentBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ForgotPasswordErrorFragmentBinding) ViewDataBinding.inflateInternal(inflater
            , R.layout.forgot_password_error_fragment, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ForgotPasswordErrorFragmentBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable Object bindingComponent) {
        return (ForgotPasswordErrorFragmentBinding) ViewDataBinding.inflateInternal(inflater
            , R.layout.forgot_password_error_fragment, null, false, bindingComponent);
    }

    public static ForgotPasswordErrorFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ForgotPasswordErrorFragmentBinding bind(@NonNull View view
        , @Nullable Object bindingComponent) {
        // Wraps a view already inflated from forgot_password_error_fragment and casts the result
        // to this type.
        return (ForgotPasswordErrorFragmentBinding) ViewDataBinding.bind(bindingComponent, view
            , R.layout.forgot_password_error_fragment);
    }

    @Nullable
    public com.mj.callapp.ui.gui.forgot.ForgotPasswordViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable com.mj.callapp.ui.gui.forgot.ForgotPasswordViewModel ForgotPasswordViewModel);
}
