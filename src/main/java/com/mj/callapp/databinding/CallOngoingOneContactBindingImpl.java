/*
 * Binds a one-contact ongoing-call row: a phone number goes to one text view, and a contact goes
 * to the avatar, the name view and the shaken-result text. Each setter stores its value, sets a
 * dirty bit under the object's lock and requests a rebind. executeBindings later takes and clears
 * those bits, then updates only the views whose inputs changed. The constructor calls
 * invalidateAll, so the first pass binds every view. No observable fields are watched, so changes
 * inside a ContactUiModel show only after setContact is called again.
 */
package com.mj.callapp.databinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.annotation.Nullable;

import com.mj.callapp.ui.gui.call.OngoingCallViewModel;
import com.mj.callapp.ui.model.ContactAvatarKt;
import com.mj.callapp.ui.model.ContactUiModel;
import com.mj.callapp.ui.view.AvatarImageView;

public class CallOngoingOneContactBindingImpl extends CallOngoingOneContactBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayoutCompat rootLayout;
    @NonNull
    private final AppCompatTextView shakenResultText;
    // Control
    private long mDirtyFlags = -1L;

    public CallOngoingOneContactBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds the five views of the layout, and the private constructor reads them
        // by index: 0 root, 1 avatar, 2 number, 3 shaken-result text, 4 name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CallOngoingOneContactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields this binding watches. The three views passed up
        // become the superclass's nameView, avatarView and numberView.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[4]
                , (AvatarImageView) bindings[1]
                , (AppCompatTextView) bindings[2]
        );
        this.nameView.setTag(null);
        this.avatarView.setTag(null);
        this.numberView.setTag(null);
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.shakenResultText = (AppCompatTextView) bindings[3];
        this.shakenResultText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field was registered, so nothing here triggers a
        // rebind.
        return false;
    }

    @Override
    public void setPhoneNumber(@Nullable String phoneNumber) {
        this.phoneNumber = phoneNumber;
        synchronized (this) {
            // Bit 0x1 marks the number as changed; executeBindings tests it with the mask 0x9.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public void setContact(@Nullable ContactUiModel contact) {
        this.contact = contact;
        synchronized (this) {
            // Bit 0x4 marks the contact as changed; executeBindings tests it with the mask 0xc,
            // which also covers the 0x8 full-rebind bit.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void setCallViewModel(@Nullable OngoingCallViewModel callViewModel) {
        // No binding expression reads the view model, so this setter sets no dirty bit and
        // requests no rebind.
        this.callViewModel = callViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        boolean variableSet = true;
        // Maps variable ids to setters: 44 is the phone number, 61 the view model and 43 the
        // contact. An unknown id returns false, so the caller knows it was not handled.
        if (44 == variableId) {
            setPhoneNumber((String) variableValue);
        } else if (61 == variableId) {
            setCallViewModel((OngoingCallViewModel) variableValue);
        } else if (43 == variableId) {
            setContact((ContactUiModel) variableValue);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR: the full-rebind bit alone already makes both masks in
            // executeBindings nonzero, so other pending bits add nothing.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the bits in one locked step means a setter that runs while
            // views are updated sets a fresh bit and causes another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String phoneNumber = this.phoneNumber;
        ContactUiModel contact = this.contact;
        // 0x1: phone number changed, 0x4: contact changed, 0x8: full rebind
        long dirtyFlags_0x9 = (dirtyFlags & 0x9L);
        long dirtyFlags_0xc = (dirtyFlags & 0xcL);
        String shakenResultValue = null;
        // Example: after only setContact, dirtyFlags is 0x4. Then 0x4 & 0xc is nonzero and 0x4 &
        // 0x9 is zero, so the contact views update and the number view is left alone.
        if (dirtyFlags_0xc != 0) {
            // With a null contact, the name, avatar URI and shaken-result text stay null and the
            // remote flag stays false, and these values are still set on the views below.
            if (contact != null) {
                shakenResultValue = contact.getShakenResultValue();
            }
        }
        String contactName = null;
        if (dirtyFlags_0xc != 0) {
            if (contact != null) {
                contactName = contact.getName();
            }
        }
        String contactInitials = null;
        int contactAvatarBackgroundAnndroidxBindingRef = 0;
        int contactAvatarColorAnndroidxBindingRef = 0;
        if (dirtyFlags_0xc != 0) {
            // Unlike the getters around it, these helpers are called even when contact is null,
            // and they receive it as is.
            contactInitials = ContactAvatarKt.contactInitials(contact);
            contactAvatarBackgroundAnndroidxBindingRef = ContactAvatarKt.contactAvatarBackground(contact);
            contactAvatarColorAnndroidxBindingRef = ContactAvatarKt.contactAvatarColor(contact);
        }
        Uri contactAvatarUri = null;
        if (dirtyFlags_0xc != 0) {
            if (contact != null) {
                contactAvatarUri = contact.getAvatarUri();
            }
        }
        boolean contactIsRemote = false;
        if (dirtyFlags_0xc != 0) {
            if (contact != null) {
                contactIsRemote = contact.isRemote();
            }
        }

        if (dirtyFlags_0x9 != 0) {
            TextViewBindingAdapter.setText(this.numberView, phoneNumber);
        }
        if (dirtyFlags_0xc != 0) {
            this.avatarView.setAvatarIndicator(contactIsRemote);
            this.avatarView.setAvatarInitials(contactInitials);
            this.avatarView.setAvatarInitialsBgAlpha(contactAvatarColorAnndroidxBindingRef);
            this.avatarView.setAvatarInitialsBgColorRes(contactAvatarBackgroundAnndroidxBindingRef);
            this.avatarView.setAvatarUri(contactAvatarUri);
            TextViewBindingAdapter.setText(this.nameView, contactName);
            TextViewBindingAdapter.setText(this.shakenResultText, shakenResultValue);
        }
    }
}
