/*
 * Abstract data-binding class for select_subscription_select_number_fragment, holding two
 * RecyclerViews and five text views plus a bindable SelectSubscriptionViewModel. The generated
 * subclass supplies setViewModel and the binding expressions. This class only stores view
 * references and offers the static inflate and bind factories, which pass the layout resource to
 * ViewDataBinding and cast the result.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.selectsubscription.SelectSubscriptionViewModel;

public abstract class SelectSubscriptionSelectNumberFragmentBinding extends ViewDataBinding {

    /**
     * selectNumber and subscriptionList share a type, so only the constructor's argument order
     * keeps them apart.
     */
    @NonNull
    public final RecyclerView selectNumber;

    @NonNull
    public final AppCompatTextView headerText;

    @NonNull
    public final RecyclerView subscriptionList;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView footerText;

    @NonNull
    public final AppCompatTextView actionText;

    /**
     * Written only by the subclass's setViewModel; getViewModel returns it, or null before the
     * first set.
     */
    @androidx.databinding.Bindable
    protected SelectSubscriptionViewModel mViewModel;

    /**
     * The parameter order mirrors the field order; swapping two arguments of the same type, such
     * as the RecyclerViews or any of the five text views, still compiles but binds the wrong view.
     */
    protected SelectSubscriptionSelectNumberFragmentBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RecyclerView selectNumber, AppCompatTextView headerText,
        RecyclerView subscriptionList, AppCompatTextView titleText,
        AppCompatTextView subtitleText, AppCompatTextView footerText,
        AppCompatTextView actionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectNumber = selectNumber;
        this.headerText = headerText;
        this.subscriptionList = subscriptionList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.actionText = actionText;
    }

    public abstract void setViewModel(@androidx.annotation.Nullable SelectSubscriptionViewModel viewModel);

    @androidx.annotation.Nullable
    public SelectSubscriptionViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Detached inflate with the default component: null root and attachToRoot false.
     */
    @NonNull
    public static SelectSubscriptionSelectNumberFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Give the parent here to have layout parameters resolved against it; with attachToRoot true
     * the view is also added to root.
     */
    @NonNull
    public static SelectSubscriptionSelectNumberFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SelectSubscriptionSelectNumberFragmentBinding inflate(
        @NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
        @androidx.annotation.Nullable Object component) {
        // The cast is valid because inflateInternal builds the binding generated for this layout
        // id, which extends this class.
        return (SelectSubscriptionSelectNumberFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.select_subscription_select_number_fragment, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static SelectSubscriptionSelectNumberFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @androidx.annotation.Nullable Object component) {
        return (SelectSubscriptionSelectNumberFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.select_subscription_select_number_fragment, null, false, component);
    }

    /**
     * Returns the binding of a view already inflated from this layout, using the default
     * component.
     */
    public static SelectSubscriptionSelectNumberFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SelectSubscriptionSelectNumberFragmentBinding bind(@NonNull View view,
        @androidx.annotation.Nullable Object component) {
        return (SelectSubscriptionSelectNumberFragmentBinding)ViewDataBinding.bind(component, view, R.layout.select_subscription_select_number_fragment);
    }
}
