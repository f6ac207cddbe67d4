/*
 * Abstract binding for the contact email editor row, exposing its primary toggle, email input and
 * type spinner views. Two bindable values, an email type and a ContactEmailAddressUiModel, sit in
 * protected fields that a concrete subclass fills through the abstract setters; the getters return
 * what was last stored, so they read null until a setter runs. The static inflate and bind
 * overloads all resolve to R.layout.edit_contact_email, using the default component when none is
 * given.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.Nullable;
import com.google.android.material.textfield.TextInputEditText;
import com.ralretra.mobile.R;
import com.mj.callapp.ui.model.ContactEmailAddressUiModel;
import com.mj.callapp.ui.view.BetterSpinner;
import com.mj.callapp.ui.view.ToggleImageButton;

public abstract class EditContactEmailBinding extends ViewDataBinding {
    @NonNull
    public final ToggleImageButton primaryToggle;
    @NonNull
    public final TextInputEditText emailInput;
    @NonNull
    public final BetterSpinner typeSpinner;
    /**
     * A nullable Integer, so an unset type stays null instead of reading as zero.
     */
    @Bindable
    protected Integer mEmailType;
    @Bindable
    protected ContactEmailAddressUiModel mEmailAddress;

    /**
     * The three views are supplied by the subclass from its mapped layout and kept in final
     * fields.
     */
    protected EditContactEmailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ToggleImageButton primaryToggle
            , TextInputEditText emailInput
            , BetterSpinner typeSpinner
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryToggle = primaryToggle;
        this.emailInput = emailInput;
        this.typeSpinner = typeSpinner;
    }

    @Deprecated
    @NonNull
    public static EditContactEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.edit_contact_email, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static EditContactEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the root view comes back unattached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.edit_contact_email, null, false, component);
    }

    @NonNull
    public static EditContactEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EditContactEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EditContactEmailBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for an email row view that is already inflated; the cast assumes it
        // came from this layout.
        return (EditContactEmailBinding) ViewDataBinding.bind(component, view, R.layout.edit_contact_email);
    }

    public static EditContactEmailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setEmailType(@Nullable Integer emailType);

    @Nullable
    public Integer getEmailType() {
        return mEmailType;
    }

    public abstract void setEmailAddress(@Nullable ContactEmailAddressUiModel emailAddress);

    @Nullable
    public ContactEmailAddressUiModel getEmailAddress() {
        return mEmailAddress;
    }
}
