/*
 * Binds the sign_in_fragment layout, exposing nine views and one bindable SignInViewModel. The
 * views are two text labels, email and password inputs with their TextInputLayouts, and three
 * buttons. After inflate or bind, callers pass the model with setSignIn, which a concrete subclass
 * implements. The overloads without a binding component fill in DataBindingUtil's default and hand
 * off to the deprecated ones, which reach ViewDataBinding.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.signin.SignInViewModel;

public abstract class SignInFragmentBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView title;

    /**
     * A separate reference from emailLayout: this one is the TextInputEditText, that one the
     * TextInputLayout. The same split applies to passwordInput and passwordLayout.
     */
    @NonNull
    public final TextInputEditText emailInput;

    @NonNull
    public final AppCompatTextView subtitle;

    @NonNull
    public final AppCompatButton signInButton;

    @NonNull
    public final TextInputLayout emailLayout;

    @NonNull
    public final TextInputEditText passwordInput;

    @NonNull
    public final TextInputLayout passwordLayout;

    @NonNull
    public final AppCompatButton forgotButton;

    @NonNull
    public final AppCompatButton cancelButton;

    @Bindable
    protected SignInViewModel mSignIn;

    /**
     * Parameters follow the field order. Three AppCompatButtons, and two each of
     * TextInputEditText, TextInputLayout and AppCompatTextView, share types, so swapped arguments
     * would compile but bind the wrong views.
     */
    protected SignInFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView title, TextInputEditText emailInput, AppCompatTextView subtitle,
            AppCompatButton signInButton, TextInputLayout emailLayout,
            TextInputEditText passwordInput, TextInputLayout passwordLayout,
            AppCompatButton forgotButton, AppCompatButton cancelButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.emailInput = emailInput;
        this.subtitle = subtitle;
        this.signInButton = signInButton;
        this.emailLayout = emailLayout;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.forgotButton = forgotButton;
        this.cancelButton = cancelButton;
    }

    @Nullable
    public SignInViewModel getSignIn() {
        // Null until setSignIn stores a model.
        return mSignIn;
    }

    public abstract void setSignIn(@Nullable SignInViewModel signIn);

    @NonNull
    public static SignInFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component and chains to the deprecated overload that inflates
        // with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SignInFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards the caller's parent and attach flag unchanged, adding only DataBindingUtil's
        // default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SignInFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is false, root only provides layout parameters. The returned binding's
        // root view is added to root only when the flag is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.sign_in_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static SignInFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates with a null parent and false, so the returned view has no parent until the
        // caller attaches it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.sign_in_fragment, null, false, bindingComponent);
    }

    public static SignInFragmentBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SignInFragmentBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // ViewDataBinding.bind returns the base type. The cast fails with ClassCastException if
        // the binding it returns belongs to another class.
        return (SignInFragmentBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.sign_in_fragment);
    }
}
