/*
 * Binds a contact email editor: a ConstraintLayout root with a TextInputLayout wrapping the email
 * field, plus a type spinner and an add/remove button that are located but not bound. Data flows
 * both ways. setEmailAddress marks a bit so that executeBindings writes the model's email into the
 * field, and the emailListener watcher copies typed text back into the model. setEmailType marks
 * another bit so the integer is applied as the wrapper's error resource. Every read and write of
 * the dirty bits happens under the instance lock.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.model.ContactEmailAddressUiModel;

import app.binding.BindingAdapters;

public class ContactEmailEditBinding extends EditContactEmailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These views have no binding expressions; the table tells mapBindings to put labelType in
        // slot 3 and addRemoveButton in slot 4, so the constructor can hand them to the
        // superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.labelType, 3);
        sViewsWithIds.put(R.id.addRemoveButton, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener emailListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ContactEmailAddressUiModel.getEmail()
            String emailToString = BindingAdapters.getText(ContactEmailEditBinding.this.emailInput);
            // model
            ContactEmailAddressUiModel model = ContactEmailEditBinding.this.mEmailAddress;
            // model != null
            boolean modelJavaLangObjectNull = false;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setEmail(((java.lang.String) (emailToString)));
            }
        }
    };

    public ContactEmailEditBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ContactEmailEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, so onFieldChange always returns false and
        // only the setters trigger rebinds. Slots 4, 2 and 3 become the button, the email input
        // and the spinner.
        super(bindingComponent, root, 0
            , (com.mj.callapp.ui.view.ToggleImageButton) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.mj.callapp.ui.view.BetterSpinner) bindings[3]
            );
        this.emailInput.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.textfield.TextInputLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of both the 0x5 and 0x6 masks, so a full rebind refreshes the error
                // state and the text. It is also the only bit that installs the watcher.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 59 and 23 match the ids the two setters report through notifyPropertyChanged; any
        // other id returns false.
        if (59 == variableId) {
            setEmailType((Integer) variable);
        }
        else if (23 == variableId) {
            setEmailAddress((ContactEmailAddressUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEmailType(@Nullable Integer EmailType) {
        this.mEmailType = EmailType;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    @Override
    public void setEmailAddress(@Nullable ContactEmailAddressUiModel EmailAddress) {
        this.mEmailAddress = EmailAddress;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Integer emailType = mEmailType;
        com.mj.callapp.ui.model.ContactEmailAddressUiModel emailAddress = mEmailAddress;
        java.lang.String emailAddressEmail = null;
        int viewLabelRStringEmptyTextMboundView10 = 0;
        boolean viewErrorRStringEmptyTextMboundView11 = false;

        // Bit 0x1 (type) or bit 0x4 (full rebind) triggers the error update. Example: if the type
        // equals R.string.empty_text the error is disabled; any other id enables it and is passed
        // to setErrorRes.
        if ((dirtyFlags & 0x5L) != 0) {
            // the email type doubles as the error message resource
            viewLabelRStringEmptyTextMboundView10 = ViewDataBinding.safeUnbox(emailType);
            viewErrorRStringEmptyTextMboundView11 = (viewLabelRStringEmptyTextMboundView10) != (R.string.empty_text);
        }
        // When emailAddress is null, null is what gets passed to setText below.
        if ((dirtyFlags & 0x6L) != 0 && emailAddress != null) {
            emailAddressEmail = emailAddress.getEmail();
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, emailAddressEmail);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Installed only on a full rebind, so the same listener stays attached across later
            // model changes. It reads mEmailAddress at change time, so it always writes into
            // whichever model is current.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, emailListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView1.setErrorEnabled(viewErrorRStringEmptyTextMboundView11);
            BindingAdapters.setErrorRes(this.mboundView1, viewLabelRStringEmptyTextMboundView10);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emailType
        flag 1 (0x2L): emailAddress
        flag 2 (0x4L): null
    flag mapping end*/
}
