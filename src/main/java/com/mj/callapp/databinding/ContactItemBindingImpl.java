/*
 * Binds two contacts on one row: each contact's avatar (initials, background colour and alpha,
 * remote indicator, photo URI) and status text, plus a separate caller-name text for each side.
 * Setters store a variable, OR a bit into mDirtyFlags under the instance lock and request a
 * rebind; executeBindings later takes and clears the flags and refreshes only the views whose mask
 * matches. Bits are 0x1 first contact, 0x2 second contact, 0x8 first caller name, 0x10 second
 * caller name, and 0x20 from invalidateAll, which marks everything.
 */
package com.mj.callapp.databinding;

import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mj.callapp.ui.model.ContactAvatarKt;
import com.mj.callapp.ui.model.ContactUiModel;

public class ContactItemBindingImpl extends CallOngoingTwoContactsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it with 0x20 so the first
     * pass binds every view.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mRoot;

    public ContactItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a seven-slot array: slot 0 is the root
        // LinearLayoutCompat, slots 1 to 6 the avatars and text views handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ContactItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (com.mj.callapp.ui.view.AvatarImageView) bindings[1]
            , (com.mj.callapp.ui.view.AvatarImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Clears the tags mapBindings used to find each view, so they carry no layout markers
        // after mapping.
        this.firstNameText.setTag(null);
        this.secondNameText.setTag(null);
        this.firstAvatar.setTag(null);
        this.secondAvatar.setTag(null);
        this.firstStatusText.setTag(null);
        this.secondStatusText.setTag(null);
        this.mRoot = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mRoot.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20 matches every mask in executeBindings, so all four
                // groups of views rebind on the next pass.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit not yet consumed by executeBindings means a refresh is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Maps each variable id to its setter; an id not listed leaves variableSet false so the
        // caller learns this layout has no such variable. The cast throws if the value has the
        // wrong type.
        if (39 == variableId) {
            setFirstContact((ContactUiModel) variable);
        }
        else if (41 == variableId) {
            setSecondContact((ContactUiModel) variable);
        }
        else if (61 == variableId) {
            setCallState((com.mj.callapp.ui.gui.call.OngoingCallViewModel) variable);
        }
        else if (40 == variableId) {
            setFirstCallerName((java.lang.String) variable);
        }
        else if (42 == variableId) {
            setSecondCallerName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFirstContact(@Nullable ContactUiModel FirstContact) {
        this.mFirstContact = FirstContact;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners under the same id that setVariable uses for this variable, then
        // schedules the rebind.
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setFirstCallerName(@Nullable java.lang.String FirstCallerName) {
        this.mFirstCallerName = FirstCallerName;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setSecondContact(@Nullable ContactUiModel SecondContact) {
        this.mSecondContact = SecondContact;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    public void setSecondCallerName(@Nullable java.lang.String SecondCallerName) {
        this.mSecondCallerName = SecondCallerName;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Override
    public void setCallState(@Nullable com.mj.callapp.ui.gui.call.OngoingCallViewModel CallState) {
        // Only stores the reference: no dirty bit is set, no rebind is requested, and
        // executeBindings does not read it.
        this.mCallState = CallState;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the constructor passes a local field count of 0), so
        // no field change marks bindings dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and resets the flags under the lock, so a setter running during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContactUiModel firstContact = mFirstContact;
        ContactUiModel secondContact = mSecondContact;
        java.lang.String firstCallerName = mFirstCallerName;
        java.lang.String secondCallerName = mSecondCallerName;
        java.lang.String contactFirstInitials = null;
        int contactFirstBgAlpha = 0;
        int contactFirstBackground = 0;
        boolean contactFirstRemote = false;
        Uri contactFirstPhotoUri = null;
        java.lang.String contactFirstName = null;
        java.lang.String contactSecondInitials = null;
        int contactSecondBgAlpha = 0;
        int contactSecondBackground = 0;
        boolean contactSecondRemote = false;
        Uri contactSecondPhotoUri = null;
        java.lang.String contactSecondName = null;

        // Mask 0x21 means first contact changed or everything was invalidated. A null contact is
        // still passed to the ContactAvatarKt helpers, but name, remote flag and photo URI keep
        // their defaults null, false and null, which the views below then receive.
        if ((dirtyFlags & 0x21L) != 0) {
            contactFirstBackground = ContactAvatarKt.contactAvatarBackground(firstContact);
            contactFirstBgAlpha = ContactAvatarKt.contactAvatarColor(firstContact);
            contactFirstInitials = ContactAvatarKt.contactInitials(firstContact);
            if (firstContact != null) {
                contactFirstName = firstContact.getName();
                contactFirstRemote = firstContact.isRemote();
                contactFirstPhotoUri = firstContact.getAvatarUri();
            }
        }
        if ((dirtyFlags & 0x22L) != 0) {
            if (secondContact != null) {
                contactSecondName = secondContact.getName();
                contactSecondRemote = secondContact.isRemote();
                contactSecondPhotoUri = secondContact.getAvatarUri();
            }
            contactSecondInitials = ContactAvatarKt.contactInitials(secondContact);
            contactSecondBackground = ContactAvatarKt.contactAvatarBackground(secondContact);
            contactSecondBgAlpha = ContactAvatarKt.contactAvatarColor(secondContact);
        }

        // Example: after only setFirstCallerName the flags are 0x8; 0x28 matches here but 0x21,
        // 0x22 and 0x30 do not, so firstNameText is the only view touched.
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.firstNameText, firstCallerName);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.secondNameText, secondCallerName);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.firstAvatar.setAvatarIndicator(contactFirstRemote);
            this.firstAvatar.setAvatarInitials(contactFirstInitials);
            this.firstAvatar.setAvatarInitialsBgAlpha(contactFirstBgAlpha);
            this.firstAvatar.setAvatarInitialsBgColorRes(contactFirstBackground);
            this.firstAvatar.setAvatarUri(contactFirstPhotoUri);
            // The status text under the first avatar shows the contact's own name, while
            // firstNameText shows the separate caller name.
            TextViewBindingAdapter.setText(this.firstStatusText, contactFirstName);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.secondAvatar.setAvatarIndicator(contactSecondRemote);
            this.secondAvatar.setAvatarInitials(contactSecondInitials);
            this.secondAvatar.setAvatarInitialsBgAlpha(contactSecondBgAlpha);
            this.secondAvatar.setAvatarInitialsBgColorRes(contactSecondBackground);
            this.secondAvatar.setAvatarUri(contactSecondPhotoUri);
            TextViewBindingAdapter.setText(this.secondStatusText, contactSecondName);
        }
    }
}
