/*
 * Binds one contact row. A ContactUiModel drives the avatar, the name and organization texts, and
 * the checked and enabled state of the row, while a click on the row reports the stored position
 * to an OnIndexChangedListener. Each setter stores its value, sets a bit in dirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the object lock and
 * pushes contact-derived values only when the contact bit (0x4) or the full-rebind bit (0x8) is
 * set. The listener and position are never drawn; handleClick reads them when the row is clicked.
 */
package com.mj.callapp.databinding;

import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.contacts.OnIndexChangedListener;
import com.mj.callapp.ui.model.ContactAvatarKt;
import com.mj.callapp.ui.model.ContactUiModel;

public class ContactItemBinding3 extends UnuploadedContactItemBinding implements com.mj.callapp.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The view with R.id.view is placed at index 4 of the bindings array. The constructor
        // reads indexes 0 to 3 for the other views, five slots in all.
        sViewsWithIds.put(R.id.view, 4);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView organizationText;
    /**
     * Built once in the constructor and attached to itemLayout only on a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener rowClickListener;
    // runtime flags
    private  long dirtyFlags = -1L;

    public ContactItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Locates the five views in the inflated tree and hands the array to the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ContactItemBinding3(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Zero observable slots: no variable is watched for field changes, so onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0
            , (com.mj.callapp.ui.view.AvatarImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.mj.callapp.ui.view.CheckableRelativeLayout) bindings[0]
            , (android.view.View) bindings[4]
            );
        // Each view's tag is reset once it is held in a field; setRootTag then ties the root view
        // to this binding.
        this.avatarImage.setTag(null);
        this.nameText.setTag(null);
        this.itemLayout.setTag(null);
        this.organizationText = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.organizationText.setTag(null);
        setRootTag(root);
        // listeners
        rowClickListener = new com.mj.callapp.generated.callback.ClickCallback(this, 1);
        // Runs last, so the first executeBindings pass draws everything and also attaches
        // rowClickListener, which needs the 0x8 bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 passes both masks that executeBindings tests (0xc
                // and 0x8), and bits 0x1 and 0x2 never drive a view update, so earlier bits add
                // nothing.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the starting value of -1, means a binding pass is still owed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id here is the same one the matching setter sends to notifyPropertyChanged. An
        // unknown id returns false and changes nothing, and a value of the wrong type fails the
        // cast.
        if (38 == variableId) {
            setContactsModel((com.mj.callapp.ui.gui.contacts.OnIndexChangedListener) variable);
        }
        else if (48 == variableId) {
            // The Integer is unboxed for setPosition(int), so passing null for this id throws a
            // NullPointerException.
            setPosition((java.lang.Integer) variable);
        }
        else if (11 == variableId) {
            setContact((com.mj.callapp.ui.model.ContactUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContactsModel(@Nullable com.mj.callapp.ui.gui.contacts.OnIndexChangedListener ContactsModel) {
        this.contactsModel = ContactsModel;
        synchronized(this) {
            // Bit 0x1 lies outside both masks tested in executeBindings, so a new listener redraws
            // nothing; handleClick picks it up on the next click.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setPosition(int Position) {
        this.position = Position;
        synchronized(this) {
            // Bit 0x2 is likewise outside both masks; the position only matters when handleClick
            // reads it.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    @Override
    public void setContact(@Nullable com.mj.callapp.ui.model.ContactUiModel Contact) {
        this.contact = Contact;
        synchronized(this) {
            // Bit 0x4 falls in the 0xc mask, so the next pass recomputes and redraws every
            // contact-derived property.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under the lock, so a setter that runs during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ContactUiModel contact = this.contact;
        String contactInitials = null;
        // 0xc is the contact bit 0x4 plus the full-rebind bit 0x8.
        long contactDirtyFlags = dirtyFlags & 0xcL;
        boolean contactSelectable;
        int contactAvatarColor;
        boolean contactIsRemote;
        int organizationTextVisibility;
        String contactName;
        Uri contactAvatarUri;
        int contactAvatarBackground;
        int avatarBackgroundColor;
        boolean contactIsSelected;
        String contactDisplayOrganizationName;

        if (contactDirtyFlags != 0) {
            // These three helpers are called before the null check, so they receive the contact
            // even when it is null.
            contactAvatarColor = ContactAvatarKt.contactAvatarColor(contact);
            contactAvatarBackground = ContactAvatarKt.contactAvatarBackground(contact);
            String initials = ContactAvatarKt.contactInitials(contact);
            boolean contactIsNotSelectable;
            if (contact != null) {
                contactDisplayOrganizationName = contact.getDisplayOrganizationName();
                contactIsNotSelectable = contact.isNotSelectable();
                contactIsSelected = contact.isSelected();
                contactIsRemote = contact.isRemote();
                contactAvatarUri = contact.getAvatarUri();
                contactName = contact.getName();
            } else {
                // A null contact binds as blank: null texts and URI, not selected and not remote.
                // It counts as selectable, because isNotSelectable defaults to false.
                contactName = null;
                contactDisplayOrganizationName = null;
                contactAvatarUri = null;
                contactIsNotSelectable = false;
                contactIsSelected = false;
                contactIsRemote = false;
            }
            if (contactDirtyFlags != 0) {
                dirtyFlags |= contactIsRemote ? 0x20L : 0x10L;
            }
            String trimmedOrganizationName = null;
            if (contactDisplayOrganizationName != null) {
                trimmedOrganizationName = contactDisplayOrganizationName.trim();
            }
            contactSelectable = !contactIsNotSelectable;
            // Remote contacts use avatar_bg_start_mj and the others use avatar_bg_start. The same
            // colour is later set as both the start and the end of the anonymous avatar
            // background.
            avatarBackgroundColor = contactIsRemote ? ViewDataBinding.getColorFromResource(this.avatarImage, R.color.avatar_bg_start_mj)
                    : ViewDataBinding.getColorFromResource(this.avatarImage, R.color.avatar_bg_start);
            boolean organizationEmpty;
            // Only a non-null name that trims to empty hides the text. For example, "  " gives
            // GONE; null gives VISIBLE with null text; " Sales " stays VISIBLE, and setText gets
            // the untrimmed value.
            if (trimmedOrganizationName != null) {
                organizationEmpty = trimmedOrganizationName.equals("");
            } else {
                organizationEmpty = false;
            }
            if ((dirtyFlags & 0xcL) != 0) {
                dirtyFlags |= organizationEmpty ? 0x80L : 0x40L;
            }
            contactInitials = initials;
            organizationTextVisibility = organizationEmpty ? View.GONE : View.VISIBLE;
        } else {
            // Reached only when neither 0x4 nor 0x8 is set. The view updates below test the same
            // mask, so these placeholders never reach the views.
            contactAvatarUri = null;
            contactName = null;
            contactDisplayOrganizationName = null;
            avatarBackgroundColor = 0;
            contactIsSelected = false;
            contactSelectable = false;
            contactIsRemote = false;
            contactAvatarBackground = 0;
            contactAvatarColor = 0;
            organizationTextVisibility = 0;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.avatarImage.setChecked(contactIsSelected);
            // Avatar, name, row and organization text all take the same enabled value, so all four
            // follow isNotSelectable together.
            this.avatarImage.setEnabled(contactSelectable);
            this.avatarImage.setAvatarAnonymousBackgroundEnd(avatarBackgroundColor);
            this.avatarImage.setAvatarAnonymousBackgroundStart(avatarBackgroundColor);
            this.avatarImage.setAvatarIndicator(contactIsRemote);
            this.avatarImage.setAvatarInitials(contactInitials);
            this.avatarImage.setAvatarInitialsBgAlpha(contactAvatarColor);
            this.avatarImage.setAvatarInitialsBgColorRes(contactAvatarBackground);
            this.avatarImage.setAvatarUri(contactAvatarUri);
            this.nameText.setEnabled(contactSelectable);
            TextViewBindingAdapter.setText(this.nameText, contactName);
            this.itemLayout.setChecked(contactIsSelected);
            this.itemLayout.setEnabled(contactSelectable);
            this.organizationText.setEnabled(contactSelectable);
            TextViewBindingAdapter.setText(this.organizationText, contactDisplayOrganizationName);
            this.organizationText.setVisibility(organizationTextVisibility);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on a full rebind; it stays attached through later contact changes.
            this.itemLayout.setOnClickListener(this.rowClickListener);
        }
    }
    // callback impls
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // Position and listener are read at click time, so the latest setPosition and
        // setContactsModel values apply even before a rebind has run. With no listener set, the
        // click does nothing.
        int position = this.position;
        OnIndexChangedListener contactsModel = this.contactsModel;

        if (contactsModel != null) {
            contactsModel.onIndexChanged(position);
        }
    }
}
