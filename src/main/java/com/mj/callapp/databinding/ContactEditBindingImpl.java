/*
 * Binds the contact-edit form to a ContactEditViewModel and an ObservableBoolean, and binds six
 * text inputs in both directions. Setting either variable, or a change in one of the ten
 * observables it registers, sets a bit in dirtyFlags and asks for a rebind. executeBindings then
 * takes and clears those bits under the object lock and refreshes only the views whose mask
 * matches. In the other direction, the text watchers installed on the first bind call the six
 * inverse listeners, which copy edited text back into the matching ObservableField. While the
 * boolean is true, every input is locked and the progress bar is shown.
 */
package com.mj.callapp.databinding;

import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.annotation.Nullable;
import app.binding.BindingAdapters;
import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.contacts.edit.AddressAdapter;
import com.mj.callapp.ui.gui.contacts.edit.ContactEditViewModel;
import com.mj.callapp.ui.gui.contacts.edit.EmailAddressAdapter;
import com.mj.callapp.ui.gui.contacts.edit.PhoneNumberAdapter;

/**
 * Layout of dirtyFlags: 0x1 up to 0x200 match observable slots 0 to 9 in order (0x1 is slot 0, 0x2
 * is slot 1, and so on to 0x200 for slot 9). 0x400 marks a new contactEdit, and 0x800 marks a full
 * invalidate. The bits 0x1000 and 0x2000 are only ORed into the local copy during a bind.
 */
public class ContactEditBindingImpl extends EditContactActivityBinding {

    /**
     * With no included layouts, mapBindings has no nested bindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression get fixed slots 15 to 20 in the
        // bindings array, after the views with expressions at 0 to 14. mapBindings fills those
        // slots by looking up each view's id in this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 15);
        sViewsWithIds.put(R.id.familyName, 16);
        sViewsWithIds.put(R.id.organizationName, 17);
        sViewsWithIds.put(R.id.positionInOrganization, 18);
        sViewsWithIds.put(R.id.department, 19);
        sViewsWithIds.put(R.id.notes, 20);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    /**
     * Bindings slot 13. Its text is two-way bound to notesField, paired with firstNameListener.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText firstNameInput;
    /**
     * Bindings slot 4, two-way bound to givenNameField.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText secondNameInput;
    /**
     * Bindings slot 5, two-way bound to familyNameField.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText thirdNameInput;
    /**
     * Bindings slot 6, two-way bound to companyNameField.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText fourthNameInput;
    /**
     * Bindings slot 7, two-way bound to companyPositionField.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText fifthNameInput;
    /**
     * Bindings slot 8, two-way bound to companyDepartmentField.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText sixthNameInput;
    // listeners
    private androidx.databinding.InverseBindingListener firstNameListener = new androidx.databinding.InverseBindingListener() {
        // Called by the text watcher on firstNameInput on each text change. It reads the view's
        // text through BindingAdapters.getText and stores it in notesField.
        @Override
        public void onChange() {
            // Inverse of contactEdit.notesField.get()
            //         is contactEdit.notesField.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = BindingAdapters.getText(firstNameInput);
            // localize variables for thread safety
            // contactEdit
            com.mj.callapp.ui.gui.contacts.edit.ContactEditViewModel contactEdit = ContactEditBindingImpl.this.contactEdit;
            // contactEdit.notesField != null
            boolean contactEditNotesFieldJavaLangObjectNull = false;
            // contactEdit.notesField
            androidx.databinding.ObservableField<java.lang.String> contactEditNotesField = null;
            // contactEdit != null
            boolean contactEditJavaLangObjectNull = false;

            // If contactEdit or notesField is null, the typed text is dropped: nothing is stored,
            // and the view keeps showing it.
            contactEditJavaLangObjectNull = (contactEdit) != (null);
            if (contactEditJavaLangObjectNull) {

                contactEditNotesField = contactEdit.getNotesField();

                contactEditNotesFieldJavaLangObjectNull = (contactEditNotesField) != (null);
                if (contactEditNotesFieldJavaLangObjectNull) {

                    // ObservableField.set notifies only when the value differs. The slot 9 change
                    // then triggers a rebind that writes the same text back, which
                    // TextViewBindingAdapter.setText skips when the content is unchanged, so the
                    // round trip stops there.
                    contactEditNotesField.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener secondNameListener = new androidx.databinding.InverseBindingListener() {
        // Same pattern for secondNameInput into givenNameField; a null model or field drops the
        // edit.
        @Override
        public void onChange() {
            // Inverse of contactEdit.givenNameField.get()
            //         is contactEdit.givenNameField.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = BindingAdapters.getText(secondNameInput);
            // localize variables for thread safety
            // contactEdit
            com.mj.callapp.ui.gui.contacts.edit.ContactEditViewModel contactEdit = ContactEditBindingImpl.this.contactEdit;
            // contactEdit.givenNameField != null
            boolean contactEditGivenNameFieldJavaLangObjectNull = false;
            // contactEdit != null
            boolean contactEditJavaLangObjectNull = false;
            // contactEdit.givenNameField
            androidx.databinding.ObservableField<java.lang.String> contactEditGivenNameField = null;

            contactEditJavaLangObjectNull = (contactEdit) != (null);
            if (contactEditJavaLangObjectNull) {

                contactEditGivenNameField = contactEdit.getGivenNameField();

                contactEditGivenNameFieldJavaLangObjectNull = (contactEditGivenNameField) != (null);
                if (contactEditGivenNameFieldJavaLangObjectNull) {

                    contactEditGivenNameField.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener thirdNameListener = new androidx.databinding.InverseBindingListener() {
        // Same pattern for thirdNameInput into familyNameField.
        @Override
        public void onChange() {
            // Inverse of contactEdit.familyNameField.get()
            //         is contactEdit.familyNameField.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = BindingAdapters.getText(thirdNameInput);
            // localize variables for thread safety
            // contactEdit
            com.mj.callapp.ui.gui.contacts.edit.ContactEditViewModel contactEdit = ContactEditBindingImpl.this.contactEdit;
            // contactEdit.familyNameField != null
            boolean contactEditFamilyNameFieldJavaLangObjectNull = false;
            // contactEdit != null
            boolean contactEditJavaLangObjectNull = false;
            // contactEdit.familyNameField
            androidx.databinding.ObservableField<java.lang.String> contactEditFamilyNameField = null;

            contactEditJavaLangObjectNull = (contactEdit) != (null);
            if (contactEditJavaLangObjectNull) {

                contactEditFamilyNameField = contactEdit.getFamilyNameField();

                contactEditFamilyNameFieldJavaLangObjectNull = (contactEditFamilyNameField) != (null);
                if (contactEditFamilyNameFieldJavaLangObjectNull) {

                    contactEditFamilyNameField.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener fourthNameListener = new androidx.databinding.InverseBindingListener() {
        // Same pattern for fourthNameInput into companyNameField.
        @Override
        public void onChange() {
            // Inverse of contactEdit.companyNameField.get()
            //         is contactEdit.companyNameField.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = BindingAdapters.getText(fourthNameInput);
            // localize variables for thread safety
            // contactEdit
            com.mj.callapp.ui.gui.contacts.edit.ContactEditViewModel contactEdit = ContactEditBindingImpl.this.contactEdit;
            // contactEdit != null
            boolean contactEditJavaLangObjectNull = false;
            // contactEdit.companyNameField != null
            boolean contactEditCompanyNameFieldJavaLangObjectNull = false;
            // contactEdit.companyNameField
            androidx.databinding.ObservableField<java.lang.String> contactEditCompanyNameField = null;

            contactEditJavaLangObjectNull = (contactEdit) != (null);
            if (contactEditJavaLangObjectNull) {

                contactEditCompanyNameField = contactEdit.getCompanyNameField();

                contactEditCompanyNameFieldJavaLangObjectNull = (contactEditCompanyNameField) != (null);
                if (contactEditCompanyNameFieldJavaLangObjectNull) {

                    contactEditCompanyNameField.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener fifthNameListener = new androidx.databinding.InverseBindingListener() {
        // Same pattern for fifthNameInput into companyPositionField.
        @Override
        public void onChange() {
            // Inverse of contactEdit.companyPositionField.get()
            //         is contactEdit.companyPositionField.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = BindingAdapters.getText(fifthNameInput);
            // localize variables for thread safety
            // contactEdit
            com.mj.callapp.ui.gui.contacts.edit.ContactEditViewModel contactEdit = ContactEditBindingImpl.this.contactEdit;
            // contactEdit != null
            boolean contactEditJavaLangObjectNull = false;
            // contactEdit.companyPositionField != null
            boolean contactEditCompanyPositionFieldJavaLangObjectNull = false;
            // contactEdit.companyPositionField
            androidx.databinding.ObservableField<java.lang.String> contactEditCompanyPositionField = null;

            contactEditJavaLangObjectNull = (contactEdit) != (null);
            if (contactEditJavaLangObjectNull) {

                contactEditCompanyPositionField = contactEdit.getCompanyPositionField();

                contactEditCompanyPositionFieldJavaLangObjectNull = (contactEditCompanyPositionField) != (null);
                if (contactEditCompanyPositionFieldJavaLangObjectNull) {

                    contactEditCompanyPositionField.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener sixthNameListener = new androidx.databinding.InverseBindingListener() {
        // Same pattern for sixthNameInput into companyDepartmentField; only the order of the local
        // declarations differs.
        @Override
        public void onChange() {
            // Inverse of contactEdit.companyDepartmentField.get()
            //         is contactEdit.companyDepartmentField.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = BindingAdapters.getText(sixthNameInput);
            // localize variables for thread safety
            // contactEdit != null
            boolean contactEditJavaLangObjectNull = false;
            // contactEdit.companyDepartmentField != null
            boolean contactEditCompanyDepartmentFieldJavaLangObjectNull = false;
            // contactEdit
            com.mj.callapp.ui.gui.contacts.edit.ContactEditViewModel contactEdit = ContactEditBindingImpl.this.contactEdit;
            // contactEdit.companyDepartmentField
            androidx.databinding.ObservableField<java.lang.String> contactEditCompanyDepartmentField = null;

            contactEditJavaLangObjectNull = (contactEdit) != (null);
            if (contactEditJavaLangObjectNull) {

                contactEditCompanyDepartmentField = contactEdit.getCompanyDepartmentField();

                contactEditCompanyDepartmentFieldJavaLangObjectNull = (contactEditCompanyDepartmentField) != (null);
                if (contactEditCompanyDepartmentFieldJavaLangObjectNull) {

                    contactEditCompanyDepartmentField.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Starts at -1, with every bit set, only until the constructor's invalidateAll replaces it
     * with 0x800. Every read and write of it holds this object's monitor.
     */
    private long dirtyFlags = -1;
    /**
     * mapBindings walks the inflated root and fills a 21-entry array. Indices 0 to 14 hold views
     * with expressions, and 15 to 20 come from sViewsWithIds.
     */
    public ContactEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ContactEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observable slots the base class keeps for updateRegistration. It has
        // to cover slots 0 to 9 used in executeBindings, or registering slot 9 would fail.
        super(bindingComponent, root, 10
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[12]
                , (com.mj.callapp.ui.view.AvatarImageView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[11]
                , (androidx.recyclerview.widget.RecyclerView) bindings[10]
                , (com.google.android.material.textfield.TextInputLayout) bindings[19]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (com.google.android.material.textfield.TextInputLayout) bindings[16]
                , (com.google.android.material.textfield.TextInputLayout) bindings[3]
                , (com.google.android.material.textfield.TextInputLayout) bindings[20]
                , (com.google.android.material.textfield.TextInputLayout) bindings[17]
                , (com.google.android.material.textfield.TextInputLayout) bindings[18]
                , (androidx.appcompat.widget.Toolbar) bindings[15]
                , (android.widget.ProgressBar) bindings[14]
        );
        // Clears the binding tags that mapBindings used to locate each view.
        this.photo.setTag(null);
        this.addressList.setTag(null);
        this.avatar.setTag(null);
        this.emailList.setTag(null);
        this.phoneList.setTag(null);
        this.saveText.setTag(null);
        this.lastNameLayout.setTag(null);
        // bindings[0] is the inflated root itself.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstNameInput = (com.google.android.material.textfield.TextInputEditText) bindings[13];
        this.firstNameInput.setTag(null);
        this.secondNameInput = (com.google.android.material.textfield.TextInputEditText) bindings[4];
        this.secondNameInput.setTag(null);
        this.thirdNameInput = (com.google.android.material.textfield.TextInputEditText) bindings[5];
        this.thirdNameInput.setTag(null);
        this.fourthNameInput = (com.google.android.material.textfield.TextInputEditText) bindings[6];
        this.fourthNameInput.setTag(null);
        this.fifthNameInput = (com.google.android.material.textfield.TextInputEditText) bindings[7];
        this.fifthNameInput.setTag(null);
        this.sixthNameInput = (com.google.android.material.textfield.TextInputEditText) bindings[8];
        this.sixthNameInput.setTag(null);
        this.progressBar.setTag(null);
        // Tags the root with this binding, so the binding can be looked up from the view later.
        setRootTag(root);
        // The first bind runs with only 0x800 set. Every mask in executeBindings includes that
        // bit, so all views are filled and the watchers are installed once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x800 alone already selects every branch in
            // executeBindings, so keeping other bits would add nothing.
            dirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from any setter or observable change until executeBindings swaps dirtyFlags
        // to zero.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes by numeric variable id: 61 goes to setContactEdit and 33 to setViewModel. Any
        // other id changes nothing and returns false. A value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (61 == variableId) {
            setContactEdit((com.mj.callapp.ui.gui.contacts.edit.ContactEditViewModel) variable);
        }
        else if (33 == variableId) {
            setViewModel((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContactEdit(@Nullable com.mj.callapp.ui.gui.contacts.edit.ContactEditViewModel contactEdit) {
        // contactEdit itself is not observed, only the observables it returns, so there is no
        // updateRegistration here. The 0x400 bit makes executeBindings re-read and re-register all
        // of them.
        this.contactEdit = contactEdit;
        synchronized(this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable androidx.databinding.ObservableBoolean viewModel) {
        // Registers the boolean in slot 5, so later toggles reach onFieldChange and set 0x20
        // without another setViewModel call. Passing null clears the slot.
        updateRegistration(5, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateRegistration calls in executeBindings: 0
        // companyPositionField, 1 avatarUriField, 2 companyDepartmentField, 3 companyNameField, 4
        // givenNameField, 5 viewModel, 6 familyNameField, 7 nameErrorField, 8 phoneErrorField,
        // 9 notesField. Returning true asks for a rebind, and an unknown slot gives false.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeAvatarUri((androidx.databinding.ObservableField<android.net.Uri>) object, fieldId);
            case 2 :
                return onChangePhoneticName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeSurname((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeMiddleName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeEditingEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeNickname((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeProgressValue((androidx.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onChangePhoneErrorField((androidx.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onChangeLastNote((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 (companyPositionField) handler. A notice with fieldId 0, the whole-object change that
     * ObservableField.set sends, marks 0x1; other property ids are ignored.
     */
    private boolean onChangeFirstName(androidx.databinding.ObservableField<java.lang.String> contactEditNotesField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 1 (avatarUriField) handler, marking 0x2.
     */
    private boolean onChangeAvatarUri(androidx.databinding.ObservableField<android.net.Uri> contactEditAvatarUriField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 2 (companyDepartmentField) handler, marking 0x4.
     */
    private boolean onChangePhoneticName(androidx.databinding.ObservableField<java.lang.String> contactEditPhoneticNameField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 3 (companyNameField) handler, marking 0x8.
     */
    private boolean onChangeSurname(androidx.databinding.ObservableField<java.lang.String> contactEditSurnameField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 4 (givenNameField) handler, marking 0x10.
     */
    private boolean onChangeMiddleName(androidx.databinding.ObservableField<java.lang.String> contactEditMiddleNameField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 5, the registered ObservableBoolean, marks 0x20, the same bit setViewModel uses.
     */
    private boolean onChangeEditingEnabled(androidx.databinding.ObservableBoolean viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 6 (familyNameField) handler, marking 0x40.
     */
    private boolean onChangeNickname(androidx.databinding.ObservableField<java.lang.String> contactEditNicknameField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 7 (nameErrorField) handler, marking 0x80.
     */
    private boolean onChangeProgressValue(androidx.databinding.ObservableInt contactEditProgressValueField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 8 (phoneErrorField) handler, marking 0x100.
     */
    private boolean onChangePhoneErrorField(androidx.databinding.ObservableInt contactEditPhoneErrorField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 9 (notesField) handler, marking 0x200.
     */
    private boolean onChangeLastNote(androidx.databinding.ObservableField<java.lang.String> contactEditLastNoteField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means changes that arrive during the bind
        // set fresh bits. Those bits cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // contactEdit
        ContactEditViewModel contactEdit = this.contactEdit;
        // viewModel
        ObservableBoolean viewModel = this.viewModel;
        Uri avatarUriFieldGet;
        String givenNameFieldGet;
        AddressAdapter addressAdapter;
        PhoneNumberAdapter phoneAdapter;
        String familyNameFieldGet;
        int nameErrorRes;
        int phoneErrorFieldGet;
        String notesFieldGet;
        boolean emptyTextVisible;
        String companyDepartmentFieldGet;
        EmailAddressAdapter emailAdapter;
        String companyPositionFieldGet;
        String companyNameFieldGet;
        // 0xfdf is every bit except 0x20, so only a change to the boolean alone skips all
        // contactEdit reads.
        if ((dirtyFlags & 0xfdfL) != 0) {
            // Each field block runs when its own bit, 0x400 or 0x800 is set. For example, a
            // companyPositionField change gives flags 0x1, and 0x1 & 0xc01 is nonzero, so only
            // that field is re-read. The other blocks fall to their null or 0 defaults, and since
            // the write-back masks below match, their views are not touched.
            if ((dirtyFlags & 0xc01L) != 0) {
                // read contactEdit.companyPositionField
                ObservableField<String> companyPositionField = (contactEdit != null) ? contactEdit.getCompanyPositionField() : null;
                // Attaches this binding to the current field in slot 0, replacing any field
                // registered there from an earlier contactEdit. A null field clears the slot.
                updateRegistration(0, companyPositionField);
                companyPositionFieldGet = (companyPositionField != null) ? companyPositionField.get() : null;
            } else {
                companyPositionFieldGet = null;
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                // read contactEdit.avatarUriField
                ObservableField<Uri> avatarUriField = (contactEdit != null) ? contactEdit.getAvatarUriField() : null;
                updateRegistration(1, avatarUriField);
                avatarUriFieldGet = (avatarUriField != null) ? avatarUriField.get() : null;
            } else {
                avatarUriFieldGet = null;
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                // read contactEdit.companyDepartmentField
                ObservableField<String> companyDepartmentField = (contactEdit != null) ? contactEdit.getCompanyDepartmentField() : null;
                updateRegistration(2, companyDepartmentField);
                companyDepartmentFieldGet = (companyDepartmentField != null) ? companyDepartmentField.get() : null;
            } else {
                companyDepartmentFieldGet = null;
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                // read contactEdit.companyNameField
                ObservableField<String> companyNameField = (contactEdit != null) ? contactEdit.getCompanyNameField() : null;
                updateRegistration(3, companyNameField);
                companyNameFieldGet = (companyNameField != null) ? companyNameField.get() : null;
            } else {
                companyNameFieldGet = null;
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                // read contactEdit.givenNameField
                ObservableField<String> givenNameField = (contactEdit != null) ? contactEdit.getGivenNameField() : null;
                updateRegistration(4, givenNameField);
                givenNameFieldGet = (givenNameField != null) ? givenNameField.get() : null;
            } else {
                givenNameFieldGet = null;
            }
            // The adapters come from plain getters, not observables, so they are re-read only when
            // contactEdit is replaced or on a full invalidate. A null contactEdit yields null for
            // all three.
            if ((dirtyFlags & 0xc00L) != 0 && contactEdit != null) {
                // read contactEdit.addressAdapter, phoneAdapter and emailAdapter
                addressAdapter = contactEdit.getAddressAdapter();
                phoneAdapter = contactEdit.getPhoneAdapter();
                emailAdapter = contactEdit.getEmailAdapter();
            } else {
                addressAdapter = null;
                phoneAdapter = null;
                emailAdapter = null;
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                // read contactEdit.familyNameField
                ObservableField<String> familyNameField = (contactEdit != null) ? contactEdit.getFamilyNameField() : null;
                updateRegistration(6, familyNameField);
                familyNameFieldGet = (familyNameField != null) ? familyNameField.get() : null;
            } else {
                familyNameFieldGet = null;
            }
            if ((dirtyFlags & 0xc80L) != 0) {
                // read contactEdit.nameErrorField
                ObservableInt nameErrorField = (contactEdit != null) ? contactEdit.getNameErrorField() : null;
                updateRegistration(7, nameErrorField);
                // 0 stands in when the model or the field is missing.
                nameErrorRes = ViewDataBinding.safeUnbox((nameErrorField != null) ? nameErrorField.get() : 0);
            } else {
                nameErrorRes = 0;
            }
            // 0xd00 = 0x800 | 0x400 | 0x100, the phoneErrorField slot.
            if ((dirtyFlags & 0xd00L) != 0) {
                // read contactEdit.phoneErrorField
                ObservableInt phoneErrorField = (contactEdit != null) ? contactEdit.getPhoneErrorField() : null;
                updateRegistration(8, phoneErrorField);
                phoneErrorFieldGet = (phoneErrorField != null) ? phoneErrorField.get() : 0;
                // the text is only shown when it is not the empty placeholder
                emptyTextVisible = phoneErrorFieldGet != R.string.empty_text;
            } else {
                phoneErrorFieldGet = 0;
                emptyTextVisible = false;
            }
            if ((dirtyFlags & 0xe00L) != 0) {
                // read contactEdit.notesField
                ObservableField<String> notesField = (contactEdit != null) ? contactEdit.getNotesField() : null;
                updateRegistration(9, notesField);
                notesFieldGet = (notesField != null) ? notesField.get() : null;
            } else {
                notesFieldGet = null;
            }
        } else {
            // These are defaults only: every write-back block below uses a mask that is a subset
            // of 0xfdf, so none of these values reach a view.
            notesFieldGet = null;
            nameErrorRes = 0;
            phoneErrorFieldGet = 0;
            companyPositionFieldGet = null;
            emailAdapter = null;
            companyNameFieldGet = null;
            avatarUriFieldGet = null;
            familyNameFieldGet = null;
            emptyTextVisible = false;
            givenNameFieldGet = null;
            addressAdapter = null;
            phoneAdapter = null;
            companyDepartmentFieldGet = null;
        }
        // 0x820 means the boolean was replaced or toggled, or a full invalidate happened.
        long viewModelFlags = dirtyFlags & 0x820L;
        int progressBarVisibility;
        boolean editable;
        if (viewModelFlags != 0) {
            // read viewModel.get()
            boolean viewModelGet = (viewModel != null) ? viewModel.get() : false;
            if (viewModelFlags != 0) {
                dirtyFlags |= viewModelGet ? 0x2000L : 0x1000L;
            }
            // while viewModel is set, the form is locked and the progress bar is shown
            progressBarVisibility = viewModelGet ? View.VISIBLE : View.GONE;
            editable = !viewModelGet;
        } else {
            // These fallbacks are never applied, because the block below tests the same 0x820
            // mask.
            progressBarVisibility = 0;
            editable = false;
        }
        // Example: setViewModel with a true value gives 0x20, so every input is disabled and
        // progressBar becomes VISIBLE. Flipping the value to false later arrives through slot 5,
        // sets 0x20 again and re-enables them.
        if ((dirtyFlags & 0x820L) != 0) {
            this.photo.setEnabled(editable);
            this.addressList.setEnabled(editable);
            BindingAdapters.setEnabledForAllChildren(this.addressList, editable);
            this.emailList.setEnabled(editable);
            BindingAdapters.setEnabledForAllChildren(this.emailList, editable);
            BindingAdapters.setEnabledForAllChildren(this.phoneList, editable);
            this.firstNameInput.setEnabled(editable);
            this.secondNameInput.setEnabled(editable);
            this.thirdNameInput.setEnabled(editable);
            this.fourthNameInput.setEnabled(editable);
            this.fifthNameInput.setEnabled(editable);
            this.sixthNameInput.setEnabled(editable);
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0xc00L) != 0) {
            // The three adapters are replaced together whenever contactEdit changes; a null
            // contactEdit detaches all three.
            BindingAdapters.setAdapter(this.addressList, addressAdapter);
            BindingAdapters.setAdapter(this.emailList, emailAdapter);
            BindingAdapters.setAdapter(this.phoneList, phoneAdapter);
        }
        // Runs only after invalidateAll, since nothing else sets 0x800. The watchers are attached
        // once and read contactEdit at edit time, so they follow later setContactEdit calls.
        if ((dirtyFlags & 0x800L) != 0) {
            BindingAdapters.setNestedScrollingEnabled(this.addressList, false);
            BindingAdapters.setNestedScrollingEnabled(this.emailList, false);
            BindingAdapters.setNestedScrollingEnabled(this.phoneList, false);
            // The three null callbacks leave only the inverse listener, which the watcher calls on
            // each text change.
            TextViewBindingAdapter.setTextWatcher(this.firstNameInput, null, null, null, firstNameListener);
            TextViewBindingAdapter.setTextWatcher(this.secondNameInput, null, null, null, secondNameListener);
            TextViewBindingAdapter.setTextWatcher(this.thirdNameInput, null, null, null, thirdNameListener);
            TextViewBindingAdapter.setTextWatcher(this.fourthNameInput, null, null, null, fourthNameListener);
            TextViewBindingAdapter.setTextWatcher(this.fifthNameInput, null, null, null, fifthNameListener);
            TextViewBindingAdapter.setTextWatcher(this.sixthNameInput, null, null, null, sixthNameListener);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            // Receives null when there is no model or no avatarUriField.
            this.avatar.setAvatarUri(avatarUriFieldGet);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            // TextView.setText(int) treats the value as a string resource id. When the value
            // equals R.string.empty_text, setVisibleOrGone gets false.
            this.saveText.setText(phoneErrorFieldGet);
            BindingAdapters.setVisibleOrGone(this.saveText, emptyTextVisible);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            // nameErrorField feeds the error of lastNameLayout, bindings slot 3.
            BindingAdapters.setErrorRes(this.lastNameLayout, nameErrorRes);
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            // firstNameInput shows notesField, the same field firstNameListener writes into.
            TextViewBindingAdapter.setText(this.firstNameInput, notesFieldGet);
        }
        // Each text write shares its mask with the matching read block above. An input is
        // rewritten only when its own field, the contactEdit or a full invalidate changes, and
        // text equal to what is already shown is left in place, so the cursor stays put.
        if ((dirtyFlags & 0xc10L) != 0) {
            TextViewBindingAdapter.setText(this.secondNameInput, givenNameFieldGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            TextViewBindingAdapter.setText(this.thirdNameInput, familyNameFieldGet);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            TextViewBindingAdapter.setText(this.fourthNameInput, companyNameFieldGet);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            TextViewBindingAdapter.setText(this.fifthNameInput, companyPositionFieldGet);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            TextViewBindingAdapter.setText(this.sixthNameInput, companyDepartmentFieldGet);
        }
    }
}
