/*
 * Declares the binding type for the contact_item_dialpad layout. It holds four view references and
 * three bindable values: a phone number model, a display name and a click listener. Subclasses
 * implement the three setters; the getters return the protected fields. The static inflate and
 * bind factories add the default binding component and then inflate or bind by the layout
 * resource.
 */
package com.mj.callapp.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.Nullable;

import com.mj.callapp.ui.view.AvatarImageView;

public abstract class ContactItemDialpadBinding extends ViewDataBinding {

    /**
     * The view references are final and assigned exactly once by the constructor.
     */
    @NonNull
    public final AvatarImageView avatarImage;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final AppCompatTextView numberText;
    // variables
    @Bindable
    protected com.mj.callapp.ui.model.ContactPhoneNumberUiModel mPhoneNumber;
    @Bindable
    protected String mDisplayName;
    @Bindable
    protected com.mj.callapp.ui.gui.contacts.list.ContactClickListener mContact;

    protected ContactItemDialpadBinding(Object bindingComponent, View root, int localFieldCount
        , AvatarImageView avatarImage
        , AppCompatTextView nameText
        , RelativeLayout container
        , AppCompatTextView numberText
        ) {
        // localFieldCount is the number of observable slots the subclass will track.
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.container = container;
        this.numberText = numberText;
    }
    /**
     * The setters are abstract, while the matching getters below read the protected m-prefixed
     * fields, which stay null until a subclass assigns them.
     */
    public abstract void setPhoneNumber(@Nullable com.mj.callapp.ui.model.ContactPhoneNumberUiModel phoneNumber);
    public abstract void setContact(@Nullable com.mj.callapp.ui.gui.contacts.list.ContactClickListener contact);

    @Nullable
    public com.mj.callapp.ui.model.ContactPhoneNumberUiModel getPhoneNumber() {
        return mPhoneNumber;
    }
    @Nullable
    public String getDisplayName() {
        return mDisplayName;
    }
    public abstract void setDisplayName(@Nullable String displayName);

    @Nullable
    public com.mj.callapp.ui.gui.contacts.list.ContactClickListener getContact() {
        return mContact;
    }

    /**
     * Inflates without a parent; the caller must attach the returned root view.
     */
    @NonNull
    public static ContactItemDialpadBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is true, the inflated view is added to root.
     */
    @NonNull
    public static ContactItemDialpadBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ContactItemDialpadBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ContactItemDialpadBinding)inflateInternal(inflater, com.ralretra.mobile.R.layout.contact_item_dialpad, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ContactItemDialpadBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Same as the four-argument form with a null parent and no attaching.
        return (ContactItemDialpadBinding)inflateInternal(inflater, com.ralretra.mobile.R.layout.contact_item_dialpad, null, false, bindingComponent);
    }

    /**
     * Binds a view that was already inflated from this layout, using the default component.
     */
    public static ContactItemDialpadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ContactItemDialpadBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for this layout id on the given view and casts it to this type.
        return (ContactItemDialpadBinding)ViewDataBinding.bind(component, view, com.ralretra.mobile.R.layout.contact_item_dialpad);
    }
}
