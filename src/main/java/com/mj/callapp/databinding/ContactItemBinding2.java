/*
 * Binds one contact phone-number row. The avatar, name, formatted number and label views are
 * filled from a ContactPhoneNumberUiModel and a subtitle, and a click on the row goes to a
 * ContactNumberListener. Each setter stores its value, sets one bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits under the lock and updates only the
 * views whose inputs changed. This object also answers three callback objects for avatar
 * background color, alpha and click, and it reads the current fields when each callback fires, not
 * when it was attached.
 */
package com.mj.callapp.databinding;

import android.net.Uri;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.annotation.Nullable;
import com.mj.callapp.ContactNameFormatter;
import com.mj.callapp.generated.callback.AvatarInitialsBgAlphaCallback;
import com.mj.callapp.generated.callback.AvatarInitialsBgColorResCallback;
import com.mj.callapp.generated.callback.ClickCallback;
import com.mj.callapp.ui.gui.chats.messages.createnew.ContactNumberListener;
import com.mj.callapp.ui.model.ContactAvatarKt;
import com.mj.callapp.ui.model.ContactPhoneNumberUiModel;
import com.mj.callapp.ui.view.AvatarImageView;
import phone.PhoneNumbers;

public class ContactItemBinding2 extends MessageCreatePhoneListItemHeaderBinding implements AvatarInitialsBgColorResCallback.ColorResProvider, ClickCallback.ClickHandler, AvatarInitialsBgAlphaCallback.AlphaProvider {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private final AvatarImageView.AvatarInitialsBgAlphaListener avatarBgAlphaListener;
    @Nullable
    private final AvatarImageView.AvatarInitialsBgColorResListener avatarBgColorResListener;
    @Nullable
    private final View.OnClickListener clickListener;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Bits: 0x1 phone number, 0x2 subtitle, 0x4 view model, 0x8 full refresh from invalidateAll.
     * The -1 start value is replaced by 0x8 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ContactItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects five views, which the private constructor casts: slot 0 is the root
        // layout, and slots 1 to 4 are the avatar, name, phone and type views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ContactItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AvatarImageView) bindings[1],
                (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[4]);
        this.avatar.setTag(null);
        this.nameText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.phoneText.setTag(null);
        this.typeText.setTag(null);
        setRootTag(root);
        // Each callback keeps its source id (3, 1, 2) and calls back into this object;
        // getColorRes, handleClick and getAlpha all ignore that id.
        this.avatarBgColorResListener = new AvatarInitialsBgColorResCallback(this, 3);
        this.clickListener = new ClickCallback(this, 1);
        this.avatarBgAlphaListener = new AvatarInitialsBgAlphaCallback(this, 2);
        // Sets the full-refresh bit so the first executeBindings fills every view and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContactPhoneNumberUiModel phoneNumber = mPhoneNumber;
        String subtitle = mSubtitle;
        boolean phoneNumberContactIsRemote = false;
        String phoneNumberContactName = null;
        String phoneNumberInitials = null;
        String formattedSourceNumber = null;
        String phoneNumberLabel = null;
        Uri phoneNumberAvatarUri = null;
        SpannableString formattedName = null;

        // 0xb means phone number, subtitle or full refresh; 0x9 narrows this to phone number or
        // full refresh. Example: if only setSubtitle ran, flags are 0x2, so 0x2 & 0xb rebuilds the
        // name, while 0x2 & 0x9 is 0 and the avatar, number and type views keep their values.
        if ((dirtyFlags & 0xbL) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                phoneNumberInitials = ContactAvatarKt.phoneInitials(phoneNumber);
                String phoneNumberSourceNumber = null;
                if (phoneNumber != null) {
                    phoneNumberAvatarUri = phoneNumber.getAvatarUri();
                    phoneNumberContactIsRemote = phoneNumber.getContactIsRemote();
                    phoneNumberSourceNumber = phoneNumber.getSourceNumber();
                    phoneNumberLabel = phoneNumber.getLabel(getRoot().getContext());
                }
                // Runs even when the phone number is null, and then receives a null source number.
                formattedSourceNumber = PhoneNumbers.formatPhoneNumber(phoneNumberSourceNumber, false);
            }
            // The contact name is read even when only the subtitle changed, because formatName
            // needs both; a null phone number leaves the name null.
            if (phoneNumber != null) {
                phoneNumberContactName = phoneNumber.getContactName();
            }
            // name with the subtitle applied
            formattedName = ContactNameFormatter.formatName(getRoot().getContext(), phoneNumberContactName, subtitle);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // With a null model these get remote = false and null initials, URI, number and label.
            avatar.setAvatarIndicator(phoneNumberContactIsRemote);
            avatar.setAvatarInitials(phoneNumberInitials);
            avatar.setAvatarUri(phoneNumberAvatarUri);
            TextViewBindingAdapter.setText(this.phoneText, formattedSourceNumber);
            TextViewBindingAdapter.setText(this.typeText, phoneNumberLabel);
        }
        // Only the full refresh attaches these, once after construction or invalidateAll. The
        // callbacks read mPhoneNumber and mViewModel when they fire, so later setter calls need no
        // reattachment.
        if ((dirtyFlags & 0x8L) != 0) {
            AvatarImageView.avatarInitialsBgAlpha(avatar, this.avatarBgAlphaListener);
            AvatarImageView.avatarInitialsBgColorRes(avatar, this.avatarBgColorResListener);
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.nameText, formattedName);
        }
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
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids route to setters: 45 phone number, 52 subtitle, 35 view model. Any other id returns
        // false, telling the caller this layout has no such variable.
        if (45 == variableId) {
            setPhoneNumber((ContactPhoneNumberUiModel) variable);
        } else if (52 == variableId) {
            setSubtitle((String) variable);
        } else if (35 == variableId) {
            setViewModel((ContactNumberListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call declares zero observable slots, so no field change is ever routed here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setPhoneNumber(@Nullable ContactPhoneNumberUiModel PhoneNumber) {
        this.mPhoneNumber = PhoneNumber;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ContactNumberListener viewModel) {
        // Bit 0x4 matches none of the masks in executeBindings, so no view is redrawn; clicks
        // still use the new listener because handleClick reads mViewModel directly.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public final int getColorRes(int sourceId, View view) {
        // Computed from the phone number held at the moment the avatar asks, so it follows the
        // latest setPhoneNumber.
        return ContactAvatarKt.phoneAvatarBackground(mPhoneNumber);
    }

    @Override
    public final void handleClick(int v, View clickView) {
        // localize variables for thread safety
        ContactNumberListener viewModel = mViewModel;
        ContactPhoneNumberUiModel phoneNumber = mPhoneNumber;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);


        // With no view model the click is dropped; the phone number is passed on even if it is
        // null.
        if (viewModelJavaLangObjectNull) {


            viewModel.onContactNumberSelected(clickView, phoneNumber);
        }
    }

    @Override
    public final int getAlpha(int sourceId, View view) {
        // The alpha value comes from ContactAvatarKt.phoneAvatarColor of the current phone number.
        return ContactAvatarKt.phoneAvatarColor(mPhoneNumber);
    }
}
