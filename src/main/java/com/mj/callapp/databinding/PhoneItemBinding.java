/*
 * Abstract data-binding class for phone_item, a row with a container and a separator view. It is
 * bound to three variables: a contact, one of its phone numbers and a PhoneNumberClickListener.
 * Each variable has an abstract setter, implemented by the generated subclass, and a getter here
 * that returns the stored field. Creation goes through the static inflate and bind methods, which
 * hand the phone_item resource to ViewDataBinding and cast the result.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.contacts.phones.PhoneNumberClickListener;
import com.mj.callapp.ui.model.ContactPhoneNumberUiModel;
import com.mj.callapp.ui.model.ContactUiModel;

public abstract class PhoneItemBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final View separator;

    /**
     * The three bindable slots start null and are written only through their setters in the
     * subclass.
     */
    @androidx.databinding.Bindable
    protected ContactUiModel mContact;

    @androidx.databinding.Bindable
    protected ContactPhoneNumberUiModel mPhoneNumber;

    @androidx.databinding.Bindable
    protected PhoneNumberClickListener mPhonesViewModel;

    /**
     * Only the container and the separator are stored; the bindable variables are not constructor
     * arguments.
     */
    protected PhoneItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout container, View separator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.separator = separator;
    }

    public abstract void setPhonesViewModel(@androidx.annotation.Nullable PhoneNumberClickListener phonesViewModel);

    @androidx.annotation.Nullable
    public PhoneNumberClickListener getPhonesViewModel() {
        return mPhonesViewModel;
    }

    public abstract void setContact(@androidx.annotation.Nullable ContactUiModel contact);

    @androidx.annotation.Nullable
    public ContactUiModel getContact() {
        return mContact;
    }

    public abstract void setPhoneNumber(@androidx.annotation.Nullable ContactPhoneNumberUiModel phoneNumber);

    @androidx.annotation.Nullable
    public ContactPhoneNumberUiModel getPhoneNumber() {
        return mPhoneNumber;
    }

    /**
     * No-parent shortcut via the component overload: null root, attachToRoot false.
     */
    @NonNull
    public static PhoneItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Pass the parent here so the row's layout parameters are resolved against it; with
     * attachToRoot true the row is also added to root.
     */
    @NonNull
    public static PhoneItemBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PhoneItemBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
        boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        return (PhoneItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.phone_item, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PhoneItemBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        return (PhoneItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.phone_item, null, false, component);
    }

    /**
     * Gets the binding for an already inflated phone_item view, using the default component.
     */
    public static PhoneItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PhoneItemBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
        return (PhoneItemBinding)ViewDataBinding.bind(component, view, R.layout.phone_item);
    }
}
