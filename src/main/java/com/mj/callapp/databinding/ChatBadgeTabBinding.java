/*
 * Declares the typed binding for the chat_badge_tab layout. It holds the badge text view and a
 * MainViewModel, and leaves the setter to a subclass. The static inflate and bind methods fill in
 * the default binding component when none is given, then cast the library's result to this type.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.Nullable;
import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.main.MainViewModel;

public abstract class ChatBadgeTabBinding extends ViewDataBinding {

    /**
     * Supplied by the subclass constructor from the mapped views; being final, it stays fixed for
     * the binding's life.
     */
    @NonNull
    public final AppCompatTextView badgeText;
    @androidx.databinding.Bindable
    protected MainViewModel mViewModel;

    protected ChatBadgeTabBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatTextView badgeText) {
        super(bindingComponent, root, localFieldCount);
        this.badgeText = badgeText;
    }

    @NonNull
    public static ChatBadgeTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and attachToRoot false, so the root view is returned
        // unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChatBadgeTabBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ChatBadgeTabBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ChatBadgeTabBinding) ViewDataBinding.inflateInternal(inflater, R.layout.chat_badge_tab, root
            , attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ChatBadgeTabBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable Object bindingComponent) {
        return (ChatBadgeTabBinding) ViewDataBinding.inflateInternal(inflater, R.layout.chat_badge_tab, null
            , false, bindingComponent);
    }

    public static ChatBadgeTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatBadgeTabBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view already inflated from chat_badge_tab instead of inflating a new one.
        return (ChatBadgeTabBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.chat_badge_tab);
    }

    @Nullable
    public MainViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable MainViewModel MainViewModel);
}
