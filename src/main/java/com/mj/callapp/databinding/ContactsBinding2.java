/*
 * Binds a contacts empty-state layout to a list view model and a contacts fragment. The list view
 * model supplies whether local contacts are imported. The fragment supplies observable
 * remote-contacts accepted and enabled flags and a contact count. Setters and observable callbacks
 * only OR bits into mDirtyFlags and request a rebind. executeBindings then takes and clears those
 * bits under the lock, recomputes only the expressions whose inputs changed, and pushes
 * visibilities and click listeners to the views. Bits 0x1 to 0x8 mark the four registered
 * observables, 0x10 and 0x20 the two variables, and 0x40 a full invalidation, which every update
 * mask includes.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralretra.mobile.R;

/**
 * The base class holds the shared view fields (iconView, titleLabel and the labels) and the
 * mContactItem and mContactSection variables. This subclass adds the root, the four buttons and
 * the binding logic.
 */
public class ContactsBinding2  extends ContactEmptyStateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views have an id but no binding expression. mapBindings places them in slots 12 and 13
     * so the constructor can pass them to the base class.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.paint, 12);
        sViewsWithIds.put(R.id.cloud, 13);
    }
    // views
    @NonNull
    private final LinearLayoutCompat rootLayout;
    @NonNull
    private final AppCompatButton listButton;
    @NonNull
    private final AppCompatButton firstButton;
    @NonNull
    private final AppCompatButton secondButton;
    @NonNull
    private final AppCompatButton thirdButton;
    // listeners
    private ContactsListClickListener mListListener;
    private ContactActionListener mFirstListener;
    private ContactSecondaryListener mSecondListener;
    private ContactTertiaryListener mThirdListener;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows the flags to 0x40.
     */
    private long mDirtyFlags = -1L;

    public ContactsBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the inflated tree into 14 slots. Slot 0 is the root, slots 12 and 13 come from
        // sViewsWithIds, and the rest come from the layout's binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ContactsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local observable slots, matching updateRegistration ids 0 to 3 in
        // executeBindings.
        super(bindingComponent, root, 4
            , (AppCompatImageView) bindings[5]
            , (AppCompatImageView) bindings[13]
            , (AppCompatTextView) bindings[4]
            , (RelativeLayout) bindings[12]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[7]
            );
        // Clears the tags that were used to locate each view during mapping.
        this.iconView.setTag(null);
        this.titleLabel.setTag(null);
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.listButton = (AppCompatButton) bindings[10];
        this.listButton.setTag(null);
        this.firstButton = (AppCompatButton) bindings[11];
        this.firstButton.setTag(null);
        this.secondButton = (AppCompatButton) bindings[8];
        this.secondButton.setTag(null);
        this.thirdButton = (AppCompatButton) bindings[9];
        this.thirdButton.setTag(null);
        this.subtitleLabel.setTag(null);
        this.buttonLabel.setTag(null);
        this.footerLabel.setTag(null);
        this.hintLabel.setTag(null);
        this.emptyLabel.setTag(null);
        setRootTag(root);
        // Forces a first full bind by setting bit 0x40 and scheduling executeBindings.
        invalidateAll();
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
            // Assigns rather than ORs, because 0x40 is part of every update mask and so already
            // covers every input.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 61 and 24 are the generated ids of the two layout variables. Any other id returns false,
        // telling the caller this layout has no such variable.
        if (61== variableId) {
            setContactItem((com.mj.callapp.ui.gui.contacts.list.ContactListViewModel) variable);
        }
        else if (24== variableId) {
            setContactSection((com.mj.callapp.ui.gui.contacts.ContactListFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setContactItem(@Nullable com.mj.callapp.ui.gui.contacts.list.ContactListViewModel ContactItem) {
        this.mContactItem = ContactItem;
        synchronized(this) {
            // Bit 0x10 recomputes the imported-contacts expressions and rebinds the listButton
            // listener.
            mDirtyFlags |= 0x10L;
        }
        // Observers of this binding are told the variable changed. The views are updated later, in
        // executeBindings.
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public void setContactSection(@Nullable com.mj.callapp.ui.gui.contacts.ContactListFragment ContactSection) {
        this.mContactSection = ContactSection;
        synchronized(this) {
            // Bit 0x20 triggers every section-dependent expression, including rebinding the three
            // button listeners.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshots and resets the flags under the lock, so a change arriving during binding
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        com.mj.callapp.ui.gui.contacts.list.ContactListViewModel contactItem = mContactItem;
        com.mj.callapp.ui.gui.contacts.ContactListFragment contactSection = mContactSection;
        // bits above 0x40 record which branch of each expression was taken
        long itemFlags = dirtyFlags & 0x7dL;
        boolean localContactsImportedValue;
        boolean localContactsNotImported;
        ContactsListClickListener listListener;
        if (itemFlags != 0L) {
            ObservableBoolean localContactsImported;
            if (contactItem != null) {
                localContactsImported = contactItem.getLocalContactsImported();
            } else {
                localContactsImported = null;
            }
            // Registering slot 0 (or clearing it with null) makes later flag changes arrive in
            // onFieldChange as bit 0x1. A null item or flag reads as false.
            updateRegistration(0, localContactsImported);
            if (localContactsImported != null) {
                localContactsImportedValue = localContactsImported.get();
            } else {
                localContactsImportedValue = false;
            }
            if (itemFlags != 0L) {
                // 16384 (0x4000) marks the imported branch. The remoteContactsDisabled block below
                // tests it.
                dirtyFlags |= localContactsImportedValue ? 16384L : 8192L;
            }
            long notImportedFlags = dirtyFlags & 0x75L;
            if (notImportedFlags != 0L) {
                localContactsNotImported = !localContactsImportedValue;
                if (notImportedFlags != 0L) {
                    // 262144 (0x40000) marks the not-imported branch, the other trigger for
                    // computing remoteContactsDisabled.
                    dirtyFlags |= localContactsNotImported ? 262144L : 131072L;
                }
            } else {
                localContactsNotImported = false;
            }
            // The clear-search listener is rebound only when the item itself changed or on a full
            // invalidate. With a null item the button's listener is cleared.
            if ((dirtyFlags & 0x50L) != 0L && contactItem != null) {
                ContactsListClickListener listener = mListListener;
                if (listener == null) {
                    listener = new ContactsListClickListener();
                    mListListener = listener;
                }
                listListener = listener.bind(contactItem);
            } else {
                listListener = null;
            }
        } else {
            listListener = null;
            localContactsImportedValue = false;
            localContactsNotImported = false;
        }
        long sectionFlags = dirtyFlags & 0x6eL;
        ContactActionListener actionListener;
        ContactSecondaryListener secondaryListener;
        boolean remoteContactsAcceptedValue;
        Boolean remoteContactsEnabledBoxed;
        boolean remoteContactsEnabledValue;
        Integer contactsCountBoxed;
        int titleVisibility;
        boolean noContacts;
        int iconVisibility;
        ContactTertiaryListener tertiaryListener;
        ObservableField<Integer> contactsCount;
        ObservableField<Boolean> remoteContactsEnabled;
        if (sectionFlags != 0L) {
            // The three button listeners depend only on the fragment reference, so an observable
            // value change alone never rebinds them.
            if ((dirtyFlags & 0x60L) != 0L && contactSection != null) {
                ContactActionListener firstListener = mFirstListener;
                if (firstListener == null) {
                    firstListener = new ContactActionListener();
                    mFirstListener = firstListener;
                }
                actionListener = firstListener.bind(contactSection);
                ContactSecondaryListener secondListener = mSecondListener;
                if (secondListener == null) {
                    secondListener = new ContactSecondaryListener();
                    mSecondListener = secondListener;
                }
                secondaryListener = secondListener.bind(contactSection);
                ContactTertiaryListener thirdListener = mThirdListener;
                if (thirdListener == null) {
                    thirdListener = new ContactTertiaryListener();
                    mThirdListener = thirdListener;
                }
                tertiaryListener = thirdListener.bind(contactSection);
            } else {
                tertiaryListener = null;
                actionListener = null;
                secondaryListener = null;
            }
            ObservableField<Boolean> remoteContactsAccepted;
            if (contactSection != null) {
                remoteContactsAccepted = contactSection.getRemoteContactsAccepted();
            } else {
                remoteContactsAccepted = null;
            }
            // Slot 1 tracks remoteContactsAccepted. safeUnbox turns a null field or null value
            // into false.
            updateRegistration(1, remoteContactsAccepted);
            remoteContactsAcceptedValue = ViewDataBinding.safeUnbox(remoteContactsAccepted != null ? remoteContactsAccepted.get() : null);
            if (sectionFlags != 0L) {
                // 1024 (0x400) marks accepted = true, which makes the remoteContactsDisabled block
                // read the enabled flag.
                dirtyFlags |= remoteContactsAcceptedValue ? 1024L : 512L;
            }
            long enabledFlags = dirtyFlags & 0x66L;
            if (enabledFlags != 0L) {
                if (contactSection != null) {
                    remoteContactsEnabled = contactSection.getRemoteContactsEnabled();
                } else {
                    remoteContactsEnabled = null;
                }
                updateRegistration(2, remoteContactsEnabled);
                if (remoteContactsEnabled != null) {
                    remoteContactsEnabledBoxed = remoteContactsEnabled.get();
                } else {
                    remoteContactsEnabledBoxed = null;
                }
                remoteContactsEnabledValue = ViewDataBinding.safeUnbox(remoteContactsEnabledBoxed);
                if (enabledFlags != 0L) {
                    if (remoteContactsEnabledValue) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
            } else {
                remoteContactsEnabled = null;
                remoteContactsEnabledBoxed = null;
                remoteContactsEnabledValue = false;
            }
            long countFlags = dirtyFlags & 0x68L;
            if (countFlags != 0L) {
                if (contactSection != null) {
                    contactsCount = contactSection.getContactsCount();
                } else {
                    contactsCount = null;
                }
                updateRegistration(3, contactsCount);
                if (contactsCount != null) {
                    contactsCountBoxed = contactsCount.get();
                } else {
                    contactsCountBoxed = null;
                }
                // A null count unboxes to 0, so a missing field counts as no contacts. For
                // example, count 3 gives titleLabel VISIBLE and iconView INVISIBLE, and count 0
                // gives the reverse.
                boolean hasContacts = ViewDataBinding.safeUnbox(ViewDataBinding.safeUnbox(contactsCountBoxed) != 0);
                if (countFlags != 0L) {
                    if (hasContacts) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                titleVisibility = hasContacts ? View.VISIBLE : View.INVISIBLE;
                noContacts = !hasContacts;
                if ((dirtyFlags & 0x68L) != 0L) {
                    if (noContacts) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                iconVisibility = noContacts ? View.VISIBLE : View.INVISIBLE;
            } else {
                titleVisibility = 0;
                contactsCountBoxed = null;
                noContacts = false;
                iconVisibility = 0;
                contactsCount = null;
            }
        } else {
            contactsCount = null;
            remoteContactsAcceptedValue = false;
            tertiaryListener = null;
            titleVisibility = 0;
            actionListener = null;
            secondaryListener = null;
            remoteContactsEnabled = null;
            contactsCountBoxed = null;
            remoteContactsEnabledBoxed = null;
            remoteContactsEnabledValue = false;
            noContacts = false;
            iconVisibility = 0;
        }
        boolean remoteContactsDisabled;
        // Reads remoteContactsEnabled again when a branch needs it but the 0x66 block was skipped,
        // for example when only the imported flag (0x1) changed. It falls back to the boxed value
        // read above if the field is null.
        if ((dirtyFlags & 0x44400L) != 0L) {
            if (contactSection != null) {
                remoteContactsEnabled = contactSection.getRemoteContactsEnabled();
            }
            updateRegistration(2, remoteContactsEnabled);
            remoteContactsEnabledValue = ViewDataBinding.safeUnbox(remoteContactsEnabled != null ? remoteContactsEnabled.get() : remoteContactsEnabledBoxed);
            if ((dirtyFlags & 0x66L) != 0L) {
                if (remoteContactsEnabledValue) {
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                }
            }
            if ((dirtyFlags & 0x44000L) != 0L) {
                // Computed only when the imported or not-imported branch bit is set; otherwise it
                // stays false.
                remoteContactsDisabled = !remoteContactsEnabledValue;
            } else {
                remoteContactsDisabled = false;
            }
        } else {
            remoteContactsDisabled = false;
        }
        long acceptedFlags = dirtyFlags & 0x6eL;
        boolean acceptedAndEnabled;
        if (acceptedFlags != 0L) {
            // True only when both fragment flags are true. The true-branch bit 65536 (0x10000)
            // triggers the count re-read below.
            if (remoteContactsAcceptedValue) {
                acceptedAndEnabled = remoteContactsEnabledValue;
            } else {
                acceptedAndEnabled = false;
            }
            if (acceptedFlags != 0L) {
                dirtyFlags |= acceptedAndEnabled ? 65536L : 32768L;
            }
        } else {
            acceptedAndEnabled = false;
        }
        boolean importedAndDisabled;
        int secondButtonVisibility;
        if ((dirtyFlags & 0x7dL) != 0L) {
            // Reads remoteContactsDisabled before the list block overwrites it, so this step must
            // stay ahead of that block.
            if (localContactsImportedValue) {
                importedAndDisabled = remoteContactsDisabled;
            } else {
                importedAndDisabled = false;
            }
            if ((dirtyFlags & 0x75L) != 0L) {
                dirtyFlags |= importedAndDisabled ? 1048576L : 524288L;
            }
            if ((dirtyFlags & 0x7dL) != 0L) {
                dirtyFlags |= importedAndDisabled ? 4194304L : 2097152L;
            }
            // secondButton shows only when local contacts are imported and remote contacts are
            // disabled. For example, imported true and enabled false gives VISIBLE.
            if ((dirtyFlags & 0x75L) != 0L && !importedAndDisabled) {
                secondButtonVisibility = View.INVISIBLE;
            } else {
                secondButtonVisibility = View.VISIBLE;
            }
        } else {
            importedAndDisabled = false;
            secondButtonVisibility = 0;
        }
        long listFlags = dirtyFlags & 0x75L;
        int listButtonVisibility;
        if (listFlags != 0L) {
            // Reuses remoteContactsDisabled to hold notImported && disabled. For example, imported
            // false and enabled false leave it true, so listButton, buttonLabel and hintLabel
            // become VISIBLE.
            if (!localContactsNotImported) {
                remoteContactsDisabled = false;
            }
            if (listFlags != 0L) {
                dirtyFlags |= remoteContactsDisabled ? 4096L : 2048L;
            }
            if (!remoteContactsDisabled) {
                listButtonVisibility = View.INVISIBLE;
            } else {
                listButtonVisibility = View.VISIBLE;
            }
        } else {
            listButtonVisibility = 0;
        }
        // Re-reads the count when showEmpty or the subtitle needs noContacts but the count block
        // was skipped, for example when only remoteContactsAccepted (0x2) changed.
        if ((dirtyFlags & 0x410000L) != 0L) {
            if (contactSection != null) {
                contactsCount = contactSection.getContactsCount();
            }
            updateRegistration(3, contactsCount);
            boolean hasContacts = ViewDataBinding.safeUnbox(ViewDataBinding.safeUnbox(contactsCount != null ? contactsCount.get() : contactsCountBoxed) != 0);
            if ((dirtyFlags & 0x68L) != 0L) {
                if (hasContacts) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            noContacts = !hasContacts;
            if ((dirtyFlags & 0x68L) != 0L) {
                if (noContacts) {
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
            }
        }
        boolean remoteContactsNotAccepted;
        if ((dirtyFlags & 0x40000000L) != 0L) {
            // Derived only on the enabled = true branch (0x40000000); otherwise it stays false.
            remoteContactsNotAccepted = !remoteContactsAcceptedValue;
        } else {
            remoteContactsNotAccepted = false;
        }
        long emptyFlags = dirtyFlags & 0x6eL;
        int thirdButtonVisibility;
        if (emptyFlags != 0L) {
            boolean showEmpty;
            // thirdButton and emptyLabel show only when remote contacts are accepted and enabled
            // and there are no contacts. For example, accepted true, enabled true and count 0
            // gives VISIBLE.
            if (acceptedAndEnabled) {
                showEmpty = noContacts;
            } else {
                showEmpty = false;
            }
            if (emptyFlags != 0L) {
                dirtyFlags |= showEmpty ? 67108864L : 33554432L;
            }
            if (!showEmpty) {
                thirdButtonVisibility = View.INVISIBLE;
            } else {
                thirdButtonVisibility = View.VISIBLE;
            }
        } else {
            thirdButtonVisibility = 0;
        }
        long subtitleFlags = dirtyFlags & 0x7dL;
        int subtitleVisibility;
        if (subtitleFlags != 0L) {
            // Must run after showEmpty has read noContacts, since it overwrites noContacts with
            // importedAndDisabled && noContacts for the subtitle.
            if (!importedAndDisabled) {
                noContacts = false;
            }
            if (subtitleFlags != 0L) {
                dirtyFlags |= noContacts ? 16777216L : 8388608L;
            }
            if (!noContacts) {
                subtitleVisibility = View.INVISIBLE;
            } else {
                subtitleVisibility = View.VISIBLE;
            }
        } else {
            subtitleVisibility = 0;
        }
        long firstButtonFlags = dirtyFlags & 0x66L;
        int firstButtonVisibility;
        if (firstButtonFlags != 0L) {
            // firstButton and footerLabel show when remote contacts are enabled but not yet
            // accepted. Enabled true with accepted false gives VISIBLE; accepted true hides them.
            if (!remoteContactsEnabledValue) {
                remoteContactsNotAccepted = false;
            }
            if (firstButtonFlags != 0L) {
                dirtyFlags |= remoteContactsNotAccepted ? 4294967296L : 2147483648L;
            }
            firstButtonVisibility = remoteContactsNotAccepted ? View.VISIBLE : View.INVISIBLE;
        } else {
            firstButtonVisibility = 0;
        }
        // Each view is written only when its mask matches, so views whose inputs did not change
        // keep their last state.
        if ((dirtyFlags & 0x68L) != 0L) {
            this.iconView.setVisibility(iconVisibility);
            this.titleLabel.setVisibility(titleVisibility);
        }
        if ((0x50L & dirtyFlags) != 0L) {
            this.listButton.setOnClickListener(listListener);
        }
        if ((0x75L & dirtyFlags) != 0L) {
            this.listButton.setVisibility(listButtonVisibility);
            this.secondButton.setVisibility(secondButtonVisibility);
            this.buttonLabel.setVisibility(listButtonVisibility);
            this.hintLabel.setVisibility(listButtonVisibility);
        }
        if ((dirtyFlags & 0x60L) != 0L) {
            // firstButton accepts remote contacts, secondButton adds a device contact and
            // thirdButton adds a contact, each through the fragment.
            this.firstButton.setOnClickListener(tertiaryListener);
            this.secondButton.setOnClickListener(secondaryListener);
            this.thirdButton.setOnClickListener(actionListener);
        }
        if ((dirtyFlags & 0x66L) != 0L) {
            this.firstButton.setVisibility(firstButtonVisibility);
            this.footerLabel.setVisibility(firstButtonVisibility);
        }
        if ((dirtyFlags & 0x6eL) != 0L) {
            this.thirdButton.setVisibility(thirdButtonVisibility);
            this.emptyLabel.setVisibility(thirdButtonVisibility);
        }
        if ((0x7dL & dirtyFlags) != 0L) {
            this.subtitleLabel.setVisibility(subtitleVisibility);
        }
        // The empty-label text is a constant resource string, so it is set only on a full
        // invalidate.
        if ((dirtyFlags & 0x40L) != 0L) {
            AppCompatTextView view = this.emptyLabel;
            TextViewBindingAdapter.setText(view, view.getResources().getString(R.string.no_remote_contacts));
        }
    }
    // Listener Stub Implementations

    public static class ContactSecondaryListener implements android.view.View.OnClickListener {

        private com.mj.callapp.ui.gui.contacts.ContactListFragment mViewModel;

        /**
         * bind returns null for a null model. Passing that to setOnClickListener clears the
         * handler instead of installing one whose onClick would dereference null.
         */
        public ContactSecondaryListener bind(com.mj.callapp.ui.gui.contacts.ContactListFragment viewModel) {
            this.mViewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {

            mViewModel.onClickFabAddDeviceContact(arg0);

        }
    }
    /**
     * Same binding pattern as the other listeners; clicks go to the fragment's remote-contacts
     * accept handler.
     */
    public static class ContactTertiaryListener implements android.view.View.OnClickListener {

        private com.mj.callapp.ui.gui.contacts.ContactListFragment mViewModel;

        public ContactTertiaryListener bind(com.mj.callapp.ui.gui.contacts.ContactListFragment viewModel) {
            this.mViewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {

            mViewModel.onClickRemoteContactsAccept(arg0);

        }
    }
    /**
     * Bound to the list view model rather than the fragment; clicks clear the search.
     */
    public static class ContactsListClickListener implements android.view.View.OnClickListener {

        private com.mj.callapp.ui.gui.contacts.list.ContactListViewModel mViewModel;

        public ContactsListClickListener bind(com.mj.callapp.ui.gui.contacts.list.ContactListViewModel viewModel) {
            this.mViewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {

            mViewModel.onClearSearchClick(arg0);

        }
    }
    public static class ContactActionListener implements android.view.View.OnClickListener {

        private com.mj.callapp.ui.gui.contacts.ContactListFragment mViewModel;

        public ContactActionListener bind(com.mj.callapp.ui.gui.contacts.ContactListFragment viewModel) {
            this.mViewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {

            mViewModel.onClickAddContact(arg0);

        }
    }
    /**
     * Handles slot 0. Only fieldId 0, a whole-value change, sets bit 0x1; returning false tells
     * the framework no rebind is needed.
     */
    private boolean onChangeListViewModel(ObservableBoolean localContactsImported, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIntegerObservable(ObservableField<Integer> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 (remoteContactsEnabled) maps to bit 0x4.
     */
    private boolean onChangeBooleanObservable1(ObservableField<Boolean> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 (remoteContactsAccepted) maps to bit 0x2.
     */
    private boolean onChangeBooleanObservable2(ObservableField<Boolean> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings; unknown slots
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeListViewModel((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeBooleanObservable2((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeBooleanObservable1((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onChangeIntegerObservable((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }

}
