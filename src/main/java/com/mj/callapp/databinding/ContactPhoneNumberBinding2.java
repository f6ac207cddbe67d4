/*
 * Binds one contact phone-number row: an avatar and name built from a ContactPhoneNumberUiModel,
 * and a number line formatted from its normalized number plus a separate display name.
 * setPhoneNumber and setDisplayName each OR a bit into mDirtyFlags and request a rebind.
 * executeBindings takes and clears the bits, rebuilds the avatar and name only when the phone
 * number or a full invalidation is pending, and rebuilds the number line on any pending bit. No
 * observables are watched, so the views update only through these setters, setVariable or
 * invalidateAll.
 */
package com.mj.callapp.databinding;

import android.content.Context;
import android.net.Uri;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralretra.mobile.R;
import com.mj.callapp.ContactNameFormatter;
import com.mj.callapp.ui.gui.contacts.list.ContactClickListener;
import com.mj.callapp.ui.model.ContactAvatarKt;
import com.mj.callapp.ui.model.ContactPhoneNumberUiModel;

public class ContactPhoneNumberBinding2 extends ContactItemDialpadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id-only views, mapBindings finds all four views through their layout tags.
        sViewsWithIds = null;
    }
    /**
     * Bits: 0x1 phoneNumber, 0x2 displayName, 0x8 full invalidation; the masks 0x9 and 0xb in
     * executeBindings test these.
     */
    private long mDirtyFlags = -1L;

    public ContactPhoneNumberBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of views; slot 0 is the root container, and slots 1 to 3 are the
        // avatar, name and number views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ContactPhoneNumberBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots are reserved, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.mj.callapp.ui.view.AvatarImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.avatarImage.setTag(null);
        this.nameText.setTag(null);
        this.container.setTag(null);
        this.numberText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both masks 0x9 and 0xb, so the next pass rebuilds the avatar, the name
                // and the number line.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 11, 52 and 6 select the three variables; an unknown id returns false, and a value of
        // the wrong type makes its cast throw.
        if (11 == variableId) {
            setPhoneNumber((ContactPhoneNumberUiModel) variable);
        }
        else if (52 == variableId) {
            setDisplayName((String) variable);
        }
        else if (6 == variableId) {
            setContact((ContactClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPhoneNumber(@Nullable ContactPhoneNumberUiModel PhoneNumber) {
        this.mPhoneNumber = PhoneNumber;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setDisplayName(@Nullable String DisplayName) {
        this.mDisplayName = DisplayName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    @Override
    public void setContact(@Nullable ContactClickListener Contact) {
        this.mContact = Contact;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContactPhoneNumberUiModel phoneNumber = mPhoneNumber;
        java.lang.String avatarInitials = null;
        java.lang.String nameTextTextContactName = null;
        java.lang.String displayName = mDisplayName;
        int avatarInitialsBgColorRes = 0;
        int avatarInitialsBgAlpha = 0;
        int avatarImageAvatarAnonymousBackgroundStart = 0;
        Uri phoneNumberAvatarUri = null;
        SpannableString spanOutPut = null;
        boolean phoneNumberContactIsRemote = false;

        if ((dirtyFlags & 0xbL) != 0) {


            // The avatar helpers receive phoneNumber even when it is null, while the getters below
            // are guarded, leaving a null name and Uri and a false remote flag.
            if ((dirtyFlags & 0x9L) != 0) {

                    // read ContactAvatar.phoneAvatarColor(phoneNumber)
                    avatarInitialsBgAlpha = ContactAvatarKt.phoneAvatarColor(phoneNumber);
                    // read ContactAvatar.phoneAvatarBackground(phoneNumber)
                    avatarInitialsBgColorRes = ContactAvatarKt.phoneAvatarBackground(phoneNumber);
                    // read ContactAvatar.phoneInitials(phoneNumber)
                    avatarInitials = ContactAvatarKt.phoneInitials(phoneNumber);
                if (phoneNumber != null) {
                    // read phoneNumber.contactName
                    nameTextTextContactName = phoneNumber.getContactName();
                    // read phoneNumber.avatarUri
                    phoneNumberAvatarUri = phoneNumber.getAvatarUri();
                    // read phoneNumber.contactIsRemote
                    phoneNumberContactIsRemote = phoneNumber.getContactIsRemote();
                }
            if((dirtyFlags & 0x9L) != 0) {
                if(phoneNumberContactIsRemote) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read phoneNumber.contactIsRemote ? @color/avatar_bg_start_mj : @color/avatar_bg_start
                avatarImageAvatarAnonymousBackgroundStart = ((phoneNumberContactIsRemote) ? (getColorFromResource(this.avatarImage, R.color.avatar_bg_start_mj)) : (getColorFromResource(this.avatarImage, R.color.avatar_bg_start)));
            }

                // Runs on any bit in 0xb. Example: setDisplayName alone gives 0x2, which passes
                // 0xb but not 0x9, so only numberText is reformatted and the avatar is left as it
                // was.
                java.lang.String number = (phoneNumber != null) ? phoneNumber.getNormalizedNumber() : null;
                Context contextJavaLangNull = getRoot().getContext();
                // The span is built from the current display name and the normalized number, using
                // the bold font asset path.
                spanOutPut = ContactNameFormatter.format(contextJavaLangNull, number, displayName, "fonts/museo_sans_bold.otf");
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.avatarImage.setAvatarAnonymousBackgroundStart(avatarImageAvatarAnonymousBackgroundStart);
            this.avatarImage.setAvatarAnonymousBackgroundEnd(avatarImageAvatarAnonymousBackgroundStart);
            this.avatarImage.setAvatarInitials(avatarInitials);
            this.avatarImage.setAvatarInitialsBgColorRes(avatarInitialsBgColorRes);
            this.avatarImage.setAvatarInitialsBgAlpha(avatarInitialsBgAlpha);
            // The same remote flag that chose the background color also drives the avatar's
            // indicator.
            this.avatarImage.setAvatarIndicator(phoneNumberContactIsRemote);
            this.avatarImage.setAvatarUri(phoneNumberAvatarUri);
            TextViewBindingAdapter.setText(this.nameText, nameTextTextContactName);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.numberText, spanOutPut);
        }
    }
}
