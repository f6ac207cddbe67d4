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

/**
 * Base type for contact_company_item. It holds the two text views and the contact item; subclasses
 * do the binding.
 */
public abstract class ContactCompanyItemBinding extends ViewDataBinding  {

    // bindings
    @NonNull
    public final android.widget.TextView companyName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView companyTitle;
    // variables
    @Bindable
    protected com.mj.callapp.ui.gui.contacts.details.CompanyDataItem contact;

    /**
     * The subclass passes in both views from its mapped view array. They are final, so they never
     * change after construction.
     */
    protected ContactCompanyItemBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView companyName
        , androidx.appcompat.widget.AppCompatTextView companyTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.companyName = companyName;
        this.companyTitle = companyTitle;
    }

    public abstract void setContact(@Nullable com.mj.callapp.ui.gui.contacts.details.CompanyDataItem contact);
    /**
     * Gets the contact.
     */
    @Nullable
    public com.mj.callapp.ui.gui.contacts.details.CompanyDataItem getContact() {
        // Returns the value held in mContact, which may be null.
        return contact;
    }


    /**
     * Inflates the view represented by this binding class.
     *
     * @param inflater   The inflater to use to inflate the underlying view hierarchy.
     * 
     * @return The new instance.
     */
    @NonNull
    public static ContactCompanyItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component set through DataBindingUtil. That component is null when none
        // has been set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the view represented by this binding class.
     *
     * @param inflater   The inflater to use to inflate the underlying view hierarchy.
     * 
     * @param bindingComponent The binding component used by the created objects.
     * @return The new instance.
     */
    @Deprecated
    @NonNull
    public static ContactCompanyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so the root is not attached and gets no LayoutParams from a
        // container.
        return (ContactCompanyItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.contact_company_item, null, false, bindingComponent);
    }

    /**
     * Inflates the view represented by this binding class.
     *
     * @param inflater   The inflater to use to inflate the underlying view hierarchy.
     * @param container  A View to be used as the parent of the inflated view hierarchy (its {@link ViewGroup.LayoutParams} will be used for the root of the hierarchy). May be null.
     * 
     * @return The new instance.
     */
    @NonNull
    public static ContactCompanyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        // Same as the four-argument form, using the default binding component.
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the view represented by this binding class.
     *
     * @param inflater   The inflater to use to inflate the underlying view hierarchy.
     * @param container  A View to be used as the parent of the inflated view hierarchy (its {@link ViewGroup.LayoutParams} will be used for the root of the hierarchy). May be null.
     * 
     * @param bindingComponent The binding component used by the created objects.
     * @return The new instance.
     */
    @Deprecated
    @NonNull
    public static ContactCompanyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent, @Nullable Object bindingComponent) {
        // A non-null container supplies the root's LayoutParams. attachToParent decides whether
        // the view is also added to it.
        return (ContactCompanyItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.contact_company_item, container, attachToParent, bindingComponent);
    }

    /**
     * Binds the inflated {@link View} represented by this binding to the data.
     *
     * @param root The root {@link View} obtained after inflation.
     * 
     * @return The new instance.
     */
    public static ContactCompanyItemBinding bind(@NonNull View root) {
        // Same as the two-argument form, using the default binding component.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds the inflated {@link View} represented by this binding to the data.
     *
     * @param root The root {@link View} obtained after inflation.
     * 
     * @param bindingComponent The binding component used by the created objects.
     * @return The new instance.
     */
    @Deprecated
    public static ContactCompanyItemBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // Binds views that were already inflated from contact_company_item; no inflation happens
        // here.
        return (ContactCompanyItemBinding)ViewDataBinding.bind(bindingComponent, root, R.layout.contact_company_item);
    }
}
