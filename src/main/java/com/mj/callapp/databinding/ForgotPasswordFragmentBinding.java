/*
 * Abstract data-binding class for forgot_password_fragment, exposing a single button and a
 * bindable ForgotPasswordViewModel. The static inflate and bind methods resolve the generated
 * subclass through ViewDataBinding for this layout, and that subclass implements setViewModel.
 * Callers inflate or bind first, then set the model.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.forgot.ForgotPasswordViewModel;

public abstract class ForgotPasswordFragmentBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton button;

    /**
     * Stays null until the subclass's setViewModel runs; getViewModel returns whatever was stored
     * last.
     */
    @androidx.databinding.Bindable
    protected ForgotPasswordViewModel mViewModel;

    /**
     * Only the button is kept as a field; the root view is held by the base class and is available
     * through getRoot.
     */
    protected ForgotPasswordFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatButton button) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }

    public abstract void setViewModel(@androidx.annotation.Nullable ForgotPasswordViewModel viewModel);

    @androidx.annotation.Nullable
    public ForgotPasswordViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses no parent, so the returned view is detached and its layout parameters are not resolved
     * against a container.
     */
    @NonNull
    public static ForgotPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ForgotPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ForgotPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // Every inflate overload ends here or in the null-root variant, naming
        // forgot_password_fragment so that the cast matches.
        return (ForgotPasswordFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.forgot_password_fragment, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ForgotPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @androidx.annotation.Nullable Object component) {
        return (ForgotPasswordFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.forgot_password_fragment, null, false, component);
    }

    /**
     * Binds to an already inflated view of this layout, using the default component.
     */
    public static ForgotPasswordFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ForgotPasswordFragmentBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
        return (ForgotPasswordFragmentBinding)ViewDataBinding.bind(component, view, R.layout.forgot_password_fragment);
    }
}
