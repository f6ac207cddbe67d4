/*
 * Abstract binding for one row in the bulk-upload list of contacts, built from
 * R.layout.contact_bulk_upload_unuploaded_contact_item. It exposes the avatar, name text,
 * checkable row layout and divider views, and carries three bindable values: a ContactUiModel, the
 * row's int position and an OnIndexChangedListener held as contactsModel. A concrete subclass
 * fills those through the abstract setters, and the getters return what is stored. The static
 * inflate and bind overloads use the default component when none is given.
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
import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.contacts.OnIndexChangedListener;
import com.mj.callapp.ui.model.ContactUiModel;
import com.mj.callapp.ui.view.AvatarImageView;
import com.mj.callapp.ui.view.CheckableRelativeLayout;

public abstract class UnuploadedContactItemBinding extends ViewDataBinding {
    @NonNull
    public final AvatarImageView avatarImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView nameText;
    @NonNull
    public final CheckableRelativeLayout itemLayout;
    @NonNull
    public final View divider;
    @Bindable
    protected OnIndexChangedListener contactsModel;
    /**
     * A primitive int, so getPosition returns 0 until setPosition stores a value, while the object
     * fields start null.
     */
    @Bindable
    protected int position;
    @Bindable
    protected ContactUiModel contact;

    /**
     * The four views arrive from the subclass's mapped layout and are kept final.
     */
    protected UnuploadedContactItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AvatarImageView avatarImage
            , androidx.appcompat.widget.AppCompatTextView nameText
            , CheckableRelativeLayout itemLayout
            , View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.itemLayout = itemLayout;
        this.divider = divider;
    }

    @Deprecated
    @NonNull
    public static UnuploadedContactItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.contact_bulk_upload_unuploaded_contact_item, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static UnuploadedContactItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, leaving the row detached for the caller to attach.
        return ViewDataBinding.inflateInternal(inflater, R.layout.contact_bulk_upload_unuploaded_contact_item, null, false, component);
    }

    @NonNull
    public static UnuploadedContactItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UnuploadedContactItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UnuploadedContactItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from the row layout.
        return (UnuploadedContactItemBinding) ViewDataBinding.bind(component, view, R.layout.contact_bulk_upload_unuploaded_contact_item);
    }

    public static UnuploadedContactItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setContactsModel(@Nullable OnIndexChangedListener contactsModel);

    @Nullable
    public OnIndexChangedListener getContactsModel() {
        return contactsModel;
    }

    public abstract void setContact(@Nullable ContactUiModel contact);

    /**
     * Read-only access to the stored position; changes go through the subclass's setPosition.
     */
    public int getPosition() {
        return position;
    }

    public abstract void setPosition(int position);

    @Nullable
    public ContactUiModel getContact() {
        return contact;
    }
}
