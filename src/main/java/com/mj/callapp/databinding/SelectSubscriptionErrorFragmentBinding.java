/*
 * Declares the typed binding for the select_subscription_error_fragment layout. It holds a message
 * text, a positive and a negative button, and a SelectSubscriptionViewModel whose setter a
 * subclass implements. The static inflate and bind methods fill in the default binding component
 * when none is given and cast the library's result to this type.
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
import com.mj.callapp.ui.gui.selectsubscription.SelectSubscriptionViewModel;

public abstract class SelectSubscriptionErrorFragmentBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView messageText;
    /**
     * positiveButton and negativeButton share a type, so only their position in the constructor
     * decides which view each field refers to.
     */
    @NonNull
    public final AppCompatButton positiveButton;
    @NonNull
    public final AppCompatButton negativeButton;
    @androidx.databinding.Bindable
    protected SelectSubscriptionViewModel mViewModel;

    protected SelectSubscriptionErrorFragmentBinding(Object bindingComponent, View root
        , int localFieldCount, AppCompatTextView messageText, AppCompatButton positiveButton
        , AppCompatButton negativeButton) {
        // localFieldCount is passed through to the base class and bounds the observables a
        // subclass may register.
        super(bindingComponent, root, localFieldCount);
        this.messageText = messageText;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }

    @NonNull
    public static SelectSubscriptionErrorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument form with the default component, so the root is inflated
        // without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SelectSubscriptionErrorFragmentBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SelectSubscriptionErrorFragmentBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true and a non-null root, the inflated view is added to root before
        // the binding is returned.
        return (SelectSubscriptionErrorFragmentBinding) ViewDataBinding.inflateInternal(inflater
            , R.layout.select_subscription_error_fragment, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static SelectSubscriptionErrorFragmentBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable Object bindingComponent) {
        return (SelectSubscriptionErrorFragmentBinding) ViewDataBinding.inflateInternal(inflater
            , R.layout.select_subscription_error_fragment, null, false, bindingComponent);
    }

    public static SelectSubscriptionErrorFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SelectSubscriptionErrorFragmentBinding bind(@NonNull View view
        , @Nullable Object bindingComponent) {
        // Wraps an existing view of this layout and casts the library's binding to this type.
        return (SelectSubscriptionErrorFragmentBinding) ViewDataBinding.bind(bindingComponent, view
            , R.layout.select_subscription_error_fragment);
    }

    @Nullable
    public SelectSubscriptionViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable SelectSubscriptionViewModel
        SelectSubscriptionViewModel);
}
