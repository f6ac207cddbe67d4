/*
 * Binds the message_create_phone_list_item_next_number layout through three bindable variables
 * only: a ContactPhoneNumberUiModel, a String label and a ContactNumberListener. It keeps no view
 * references. After inflate or bind, callers set the three variables through abstract setters that
 * a concrete subclass implements. The overloads without a binding component supply
 * DataBindingUtil's default and forward to the deprecated ones.
 */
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
import com.mj.callapp.ui.gui.chats.messages.createnew.ContactNumberListener;
import com.mj.callapp.ui.model.ContactPhoneNumberUiModel;

public abstract class MessageCreatePhoneListItemNextNumberBinding extends ViewDataBinding {

    /**
     * Null until setPhoneNumber runs, as are the other two variables until their setters run.
     */
    @Bindable
    protected ContactPhoneNumberUiModel phoneNumber;

    @Bindable
    protected String label;

    @Bindable
    protected ContactNumberListener viewModel;

    /**
     * Takes no view arguments, because the class exposes no views as fields. Only the base-class
     * state is set up.
     */
    protected MessageCreatePhoneListItemNextNumberBinding(Object _bindingComponent, View _root,
            int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Nullable
    public ContactPhoneNumberUiModel getPhoneNumber() {
        return phoneNumber;
    }

    @Nullable
    public String getLabel() {
        // Returns null, not an empty string, until setLabel is called.
        return label;
    }

    public abstract void setViewModel(@Nullable ContactNumberListener viewModel);

    public abstract void setPhoneNumber(@Nullable ContactPhoneNumberUiModel number);

    public abstract void setLabel(@Nullable String label);

    @Nullable
    public ContactNumberListener getViewModel() {
        // Returns whatever listener was last stored by setViewModel, or null if none has been
        // stored.
        return viewModel;
    }

    @NonNull
    public static MessageCreatePhoneListItemNextNumberBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the deprecated two-argument overload with the default component, so the
        // view is inflated with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MessageCreatePhoneListItemNextNumberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MessageCreatePhoneListItemNextNumberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is false, root only provides layout parameters. When it is true, the
        // item view is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.message_create_phone_list_item_next_number, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static MessageCreatePhoneListItemNextNumberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates detached, with a null parent and false. A list adapter would normally use the
        // three-argument form with its parent instead.
        return ViewDataBinding.inflateInternal(inflater, R.layout.message_create_phone_list_item_next_number, null, false, bindingComponent);
    }

    public static MessageCreatePhoneListItemNextNumberBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MessageCreatePhoneListItemNextNumberBinding bind(@NonNull View root,
            @Nullable Object bindingComponent) {
        // Casts the result of ViewDataBinding.bind to this class, and a binding of another type
        // causes ClassCastException.
        return (MessageCreatePhoneListItemNextNumberBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.message_create_phone_list_item_next_number);
    }
}
