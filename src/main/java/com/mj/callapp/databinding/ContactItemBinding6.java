/*
 * Binds one contact row: it writes a contact's name, avatar, organization, selection and enabled
 * state into the row's views, and sends taps and long taps back to a list adapter or view model.
 * Each setter stores its variable, ORs a bit into mDirtyFlags under the lock and requests a
 * rebind. executeBindings then takes and clears those bits and updates only the groups of views
 * whose masks match. Click listeners are ClickCallback objects that carry an id and call
 * handleClick, which reads the current fields at tap time. The constructor must end with
 * invalidateAll so the first pass sees bit 0x20 and attaches the listeners.
 */
package com.mj.callapp.databinding;

import android.net.Uri;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.BindingAdapters;
import com.ralretra.mobile.R;

/**
 * Row binding built from a seven-slot bindings array; it is also the ClickHandler for its three
 * click callbacks, so each of their taps arrives in handleClick with the callback id.
 */
public class ContactItemBinding6 extends ContactItemBinding implements com.mj.callapp.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The view with id R.id.view goes to slot 6 of the bindings array; slots 0 to 5 are
        // located through their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view, 6);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    /**
     * Created on the first pass that has a non-null contactStatus, then reused with its adapter
     * replaced on later passes.
     */
    private ContactClickHandler clickHandler;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ContactItemBinding6(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 7 slots: indexes 0 to 5 from tagged views and 6 from the id map
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ContactItemBinding6(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
            , (com.mj.callapp.ui.view.AvatarImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (com.mj.callapp.ui.view.CheckableRelativeLayout) bindings[0]
            , (android.view.View) bindings[6]
            );
        // mapBindings has already used these tags to find the views, so they are cleared once the
        // views are held in fields.
        this.moreButton.setTag(null);
        this.avatarImage.setTag(null);
        this.selectCheckBox.setTag(null);
        this.nameLabel.setTag(null);
        this.itemLayout.setTag(null);
        // Slot 4 is the organization label, held in this class's own field and given the
        // organization text, visibility and enabled state in executeBindings.
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.mj.callapp.generated.callback.ClickCallback(this, 2);
        mCallback4 = new com.mj.callapp.generated.callback.ClickCallback(this, 3);
        mCallback2 = new com.mj.callapp.generated.callback.ClickCallback(this, 1);
        // Replaces the all-ones initial value of mDirtyFlags with 0x20, so the first
        // executeBindings attaches the listeners and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops pending bits, and nothing is lost: 0x20 alone
                // passes every mask in executeBindings (0x33, 0x21, 0x23, 0x31 and 0x20).
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one from a setter whose rebind has not run
            // yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding registers no observables, so no field change can mark it dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids are matched by value; an unknown id changes nothing and makes the method return
        // false.
        if (11 == variableId) {
            setContact((com.mj.callapp.ui.model.ContactUiModel) variable);
        }
        else if (52 == variableId) {
            setContactName((java.lang.String) variable);
        }
        else if (61 == variableId) {
            setContactsListViewModel((com.mj.callapp.ui.gui.contacts.list.ContactListViewModel) variable);
        }
        else if (6 == variableId) {
            setContactClickHandler((com.mj.callapp.ui.gui.contacts.list.ContactClickListener) variable);
        }
        else if (2 == variableId) {
            setContactStatus((contactlist.ContactListAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContact(@Nullable com.mj.callapp.ui.model.ContactUiModel Contact) {
        // Each setter follows the same order: store the value, set its bit under the lock, notify
        // with the variable id, then schedule a rebind. Bit 0x1 drives the avatar/selection group
        // (0x21), the name group (0x23) and the long-click group (0x31).
        this.mContact = Contact;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setContactName(@Nullable java.lang.String ContactName) {
        this.mContactName = ContactName;
        synchronized(this) {
            // Bit 0x2 only reaches the name group (mask 0x23), because the name text is formatted
            // from both the contact's name and this string.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    @Override
    public void setContactsListViewModel(@Nullable com.mj.callapp.ui.gui.contacts.list.ContactListViewModel ContactsListViewModel) {
        this.mContactsListViewModel = ContactsListViewModel;
        synchronized(this) {
            // Bit 0x4 is in none of the executeBindings masks; the view model is read only at tap
            // time, in handleClick case 3.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public void setContactClickHandler(@Nullable com.mj.callapp.ui.gui.contacts.list.ContactClickListener ContactClickHandler) {
        this.mContactClickHandler = ContactClickHandler;
    }
    @Override
    public void setContactStatus(@Nullable contactlist.ContactListAdapter ContactStatus) {
        this.mContactStatus = ContactStatus;
        synchronized(this) {
            // Bit 0x10 only reaches the long-click group (mask 0x31), which wraps the new adapter
            // in the reused ContactClickHandler.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void handleClick(int callbackId, android.view.View callbackArg) {
        // Ids 1 (row) and 2 (checkbox) both call the adapter's onContactClick with the tapped view
        // and the current contact; id 3 (more button) calls the view model instead. A null target
        // makes the tap do nothing, while the contact passed on may be null.
        switch(callbackId) {
            case 1: {
                // Fields are read when the tap happens rather than captured at bind time, so the
                // adapter and contact used are the latest ones set.
                contactlist.ContactListAdapter adapter = mContactStatus;
                com.mj.callapp.ui.model.ContactUiModel item = mContact;
                boolean adapterNotNull = adapter != null;
                if (adapterNotNull) {
                    adapter.onContactClick(callbackArg, item);
                }
                break;
            }
            case 2: {
                contactlist.ContactListAdapter adapter = mContactStatus;
                com.mj.callapp.ui.model.ContactUiModel item = mContact;
                boolean adapterNotNull = adapter != null;
                if (adapterNotNull) {
                    adapter.onContactClick(callbackArg, item);
                }
                break;
            }
            case 3: {
                com.mj.callapp.ui.gui.contacts.list.ContactListViewModel vm = mContactsListViewModel;
                com.mj.callapp.ui.model.ContactUiModel item = mContact;
                boolean handlerNotNull = vm != null;
                if (handlerNotNull) {
                    vm.onContactClick(callbackArg, item);
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock lets a setter that runs during this pass
        // set fresh bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String contactName = null;
        int contactAvatarBackground = 0;
        contactlist.ContactListAdapter contactStatus = mContactStatus;
        java.lang.String contactNameString = mContactName;
        int contactAvatarColor = 0;
        java.lang.String contactInitials = null;
        com.mj.callapp.ui.model.ContactUiModel contact = mContact;
        int textBoolean = 0;
        boolean contactOrganization = false;
        boolean contactIsNotSelectable = false;
        int textDrawable = 0;
        java.lang.String contactOrganizationName = null;
        boolean contactIsSelected = false;
        java.lang.String isContactOrganizationEmpty = null;
        boolean contactIsRemote = false;
        Uri contactAvatarUri = null;

        // Outer gate for reading contact data; the inner checks narrow it to the avatar group
        // (0x21) and the name group (0x23).
        if ((dirtyFlags & 0x33) != 0) {

                // Runs on a contact change or a full rebind; the avatar helpers are called even
                // when the contact is null.
                if ((dirtyFlags & 0x21) != 0) {
                        // read contact.contactAvatarColor
                        contactAvatarColor = com.mj.callapp.ui.model.ContactAvatarKt.contactAvatarColor(contact);
                        // read contact.contactAvatarBackground
                        contactAvatarBackground = com.mj.callapp.ui.model.ContactAvatarKt.contactAvatarBackground(contact);
                        // read contact.contactInitials
                        contactInitials = com.mj.callapp.ui.model.ContactAvatarKt.contactInitials(contact);
                        // With a null contact these locals keep their defaults, which after the
                        // steps below means the row is enabled and unchecked, uses the non-remote
                        // color, has no avatar URI and shows the organization label with null
                        // text.
                        if (contact != null) {
                            // read contact.displayOrganizationName
                            contactOrganizationName = contact.getDisplayOrganizationName();
                            // read contact.isNotSelectable()
                            contactIsNotSelectable = contact.isNotSelectable();
                            // read contact.selected
                            contactIsSelected = contact.isSelected();
                            // read contact.remote
                            contactIsRemote = contact.isRemote();
                            // read contact.avatarUri
                            contactAvatarUri = contact.getAvatarUri();
                        }
                        if((dirtyFlags & 0x21) != 0) {
                            if(contactIsRemote) {
                                    dirtyFlags |= 0x80L;
                            }
                            else {
                                    dirtyFlags |= 0x40L;
                            }
                        }


                        // read ((contactOrganizationName) != null) ? (contactOrganizationName.trim()) : (null)
                        java.lang.String trimmedContactOrganizationName = ((contactOrganizationName) != null) ? (contactOrganizationName.trim()) : (null);
                        // read !contactIsNotSelectable
                        contactIsNotSelectable = !contactIsNotSelectable;
                        // read contactIsRemote ? @color/avatar_bg_start_mj : @color/avatar_bg_start
                        textBoolean = contactIsRemote ? ViewDataBinding.getColorFromResource(avatarImage, R.color.avatar_bg_start_mj)
                                : ViewDataBinding.getColorFromResource(avatarImage, R.color.avatar_bg_start);
                        // read (trimmedContactOrganizationName).equals("")
                        isContactOrganizationEmpty = trimmedContactOrganizationName;
                        // A null organization name leaves contactOrganization false, so the label
                        // stays VISIBLE. Only a name that trims to "" hides it: a name of only
                        // spaces gives GONE, while " x " gives VISIBLE.
                        if (isContactOrganizationEmpty != null) {
                                contactOrganization = isContactOrganizationEmpty.equals("");
                        }
                        if((dirtyFlags & 0x21) != 0) {
                            if(contactOrganization) {
                                    dirtyFlags |= 0x200L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                            }
                        }


                        // read (contactOrganization) ? (android.view.View.GONE) : (android.view.View.VISIBLE)
                        textDrawable = ((contactOrganization) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }

                // The name group runs on a contact or contactName change or a full rebind;
                // contactName stays null when the contact is null.
                if((dirtyFlags & 0x23) != 0) {
                        if(contact != null) {
                                // read contact.name
                                contactName = contact.getName();
                        }
                }
        }

        SpannableString textContactName = null;
        if ((dirtyFlags & 0x23) != 0) {
            // Formatting uses the root view's context and combines the contact's name with the
            // separate contactNameString, passing a bold font asset path.
            textContactName = com.mj.callapp.ContactNameFormatter.formatName(getRoot().getContext(), contactName,  contactNameString, "fonts/museo_sans_bold.otf" );
        }
        ContactClickHandler androidDataBindingAdaptersViewOnLongClickToContactAdapterHandlerContactUiModel = null;
        // The handler is built only when an adapter is set; with a null adapter the local stays
        // null, and that null is what setLongClickWithModel receives.
        if ((dirtyFlags & 0x31) != 0 && contactStatus != null) {

                    // One ContactClickHandler per binding, created on first use and pointed at the
                    // current adapter on each pass; withHandler returns that same instance when
                    // given a non-null adapter.
                    androidDataBindingAdaptersViewOnLongClickToContactAdapterHandlerContactUiModel = (((clickHandler == null) ? (clickHandler = new ContactClickHandler()) : clickHandler).withHandler(contactStatus));
        }
        // Bit 0x20 comes from invalidateAll, so listeners are attached on the first pass and after
        // each full invalidation, not on every variable change.
        if ((dirtyFlags & 0x20) != 0) {

            this.moreButton.setOnClickListener(mCallback4);
            this.selectCheckBox.setOnClickListener(mCallback3);
            this.itemLayout.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x21) != 0) {

            // contactIsNotSelectable was inverted above, so here it is true for a selectable
            // contact; that one value enables or disables the more button, avatar, checkbox, name,
            // row and organization label.
            BindingAdapters.setEnabledState(this.moreButton, contactIsNotSelectable);
            this.avatarImage.setEnabled(contactIsNotSelectable);
            // textBoolean is a single resolved color int, either the remote or the regular
            // avatar_bg_start color, and is used for both ends of the anonymous avatar background.
            this.avatarImage.setAvatarAnonymousBackgroundEnd(textBoolean);
            this.avatarImage.setAvatarAnonymousBackgroundStart(textBoolean);
            this.avatarImage.setAvatarIndicator(contactIsRemote);
            this.avatarImage.setAvatarInitials(contactInitials);
            this.avatarImage.setAvatarInitialsBgAlpha(contactAvatarColor);
            this.avatarImage.setAvatarInitialsBgColorRes(contactAvatarBackground);
            this.avatarImage.setAvatarUri(contactAvatarUri);
            CompoundButtonBindingAdapter.setChecked(this.selectCheckBox, contactIsSelected);
            this.selectCheckBox.setEnabled(contactIsNotSelectable);
            this.nameLabel.setEnabled(contactIsNotSelectable);
            this.itemLayout.setChecked(contactIsSelected);
            this.itemLayout.setEnabled(contactIsNotSelectable);
            this.mboundView4.setEnabled(contactIsNotSelectable);
                // The label gets the untrimmed organization name, while its visibility was decided
                // from the trimmed one.
                TextViewBindingAdapter.setText(this.mboundView4, contactOrganizationName);
                this.mboundView4.setVisibility(textDrawable);
        }
        if ((dirtyFlags & 0x23) != 0) {

            TextViewBindingAdapter.setText(this.nameLabel, textContactName);
        }
        if ((dirtyFlags & 0x31) != 0) {

            // The current contact is passed alongside the handler, whose onLongClick takes the
            // view and a ContactUiModel.
            BindingAdapters.setLongClickWithModel(this.itemLayout, androidDataBindingAdaptersViewOnLongClickToContactAdapterHandlerContactUiModel, contact);
        }
    }
    // Listener Stub Implementations
    public static class ContactClickHandler
        implements BindingAdapters.LongClickListener{
        private contactlist.ContactListAdapter handler;
        /**
         * Returns null for a null adapter, so no listener is produced; otherwise it returns this
         * instance, which lets the outer binding keep one object across passes.
         */
        public ContactClickHandler withHandler(contactlist.ContactListAdapter handler) {
            this.handler = handler;
            return (handler == null) ? null : this;
        }

        /**
         * Forwards the view and item to the adapter's onContactLongClick and returns its result as
         * the long-click result.
         */
        @Override
        public boolean onLongClick(android.view.View paramView, com.mj.callapp.ui.model.ContactUiModel item) {

            return handler.onContactLongClick(paramView, item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contact
        flag 1 (0x2L): contactName
        flag 2 (0x4L): contactsListViewModel
        flag 4 (0x10L): contactStatus
        flag 5 (0x20L): null
        flag 6 (0x40L): contact.remote false
        flag 7 (0x80L): contact.remote true
        flag 8 (0x100L): trimmed organization name not empty
        flag 9 (0x200L): trimmed organization name empty
    flag mapping end*/
}
