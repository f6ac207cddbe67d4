/*
 * Abstract data-binding class for one contact_email_item row: a delete button, the email text and
 * a label, bound to two variables, a ContactClickListener and an EmailDataItem. The static inflate
 * and bind methods obtain the concrete generated subclass from ViewDataBinding for this layout.
 * That subclass implements both setters and pushes their values into the views, while the getters
 * here return the stored fields.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.contacts.details.EmailDataItem;
import com.mj.callapp.ui.gui.contacts.list.ContactClickListener;

public abstract class ContactEmailItemBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageButton deleteButton;

    @NonNull
    public final TextView emailText;

    @NonNull
    public final AppCompatTextView labelText;

    /**
     * Written only by the subclass's setContactListViewModel and returned unchanged by
     * getContactListViewModel; null is allowed.
     */
    @androidx.databinding.Bindable
    protected ContactClickListener contactListViewModel;

    /**
     * Follows the same pattern as the listener slot: written through its abstract setter, read
     * back through the getter.
     */
    @androidx.databinding.Bindable
    protected EmailDataItem contactDetailsViewModel;

    /**
     * Only the three views are passed in; the two bindable variables stay null until their setters
     * run.
     */
    protected ContactEmailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageButton deleteButton, TextView emailText, AppCompatTextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteButton = deleteButton;
        this.emailText = emailText;
        this.labelText = labelText;
    }

    public abstract void setContactListViewModel(@androidx.annotation.Nullable ContactClickListener contactListViewModel);

    @androidx.annotation.Nullable
    public ContactClickListener getContactListViewModel() {
        return contactListViewModel;
    }

    public abstract void setContactDetailsViewModel(@androidx.annotation.Nullable EmailDataItem contactDetailsViewModel);

    @androidx.annotation.Nullable
    public EmailDataItem getContactDetailsViewModel() {
        return contactDetailsViewModel;
    }

    /**
     * No-parent shortcut: null root and attachToRoot false, via the component overload.
     */
    @NonNull
    public static ContactEmailItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContactEmailItemBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ContactEmailItemBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
        boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // The remaining inflate paths end here or in the null-root variant below, each naming
        // contact_email_item so the cast to this type matches.
        return (ContactEmailItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.contact_email_item, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ContactEmailItemBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        return (ContactEmailItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.contact_email_item, null, false, component);
    }

    /**
     * For a row view that is already inflated, this returns its binding instead of inflating
     * again.
     */
    public static ContactEmailItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContactEmailItemBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
        return (ContactEmailItemBinding)ViewDataBinding.bind(component, view, R.layout.contact_email_item);
    }
}
