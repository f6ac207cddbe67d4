/*
 * Binds a phone-number editor in both directions. The model's source number is written into
 * phoneInput, and a text watcher pushes each edit back into the model through modelChangeListener.
 * A separate phoneType integer drives the error state of phoneInputLayout. Three dirty bits decide
 * what each pass rewrites: 0x1 for the model, 0x2 for phoneType and 0x4 for a full refresh, which
 * is also the only bit that attaches the text watcher. executeBindings takes and clears the flags
 * under the instance lock.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;

import com.ralretra.mobile.R;

public class ContactPhoneNumberBinding extends EditContactPhoneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.labelType, 3);
        sViewsWithIds.put(R.id.addRemoveButton, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ContactPhoneNumberBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root, 1 phoneInputLayout and 2 phoneInput are found by binding tag,
        // and 3 labelType and 4 addRemoveButton by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ContactPhoneNumberBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.mj.callapp.ui.view.ToggleImageButton) bindings[4]
            , (com.mj.callapp.ui.view.BetterSpinner) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.phoneInput.setTag(null);
        this.phoneInputLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Id 47 takes the model and id 59 the phone type; any other id returns false.
        if (47 == variableId) {
            setContactPhoneNumber((com.mj.callapp.ui.model.ContactPhoneNumberUiModel) variable);
        }
        else if (59 == variableId) {
            setPhoneType((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContactPhoneNumber(@Nullable com.mj.callapp.ui.model.ContactPhoneNumberUiModel ContactPhoneNumber) {
        this.contactPhoneNumber = ContactPhoneNumber;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Each setter ORs in only its own bit. Calling both before a pass leaves the flags at 0x3,
        // and one pass then handles both changes.
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public void setPhoneType(@Nullable java.lang.Integer PhoneType) {
        this.phoneType = PhoneType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mj.callapp.ui.model.ContactPhoneNumberUiModel contactPhoneNumber = this.contactPhoneNumber;
        boolean phoneInputJavaLangObjectNullphoneInputJavaLangIntegerR0stringEmpty_text = false;
        java.lang.String phoneInputGetSourceNumber = null;
        java.lang.Integer phoneType = this.phoneType;

        // Mask 0x5 means the model bit or the full refresh. A null model leaves the text null.
        if (((dirtyFlags & 0x5L) != 0)) {



                if (contactPhoneNumber != null) {
                    // read contactPhoneNumber.sourceNumber
                    phoneInputGetSourceNumber = contactPhoneNumber.getSourceNumber();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // read ViewDataBinding.safeUnbox(phoneType)
                phoneInputJavaLangObjectNullphoneInputJavaLangIntegerR0stringEmpty_text = (ViewDataBinding.safeUnbox(phoneType)) != (R.string.empty_text);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneInput, phoneInputGetSourceNumber);
        }
        // Runs only on a full refresh, so the watcher is installed after the constructor's
        // invalidateAll and not again on each model change.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, this.modelChangeListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.phoneInputLayout.setErrorEnabled(phoneInputJavaLangObjectNullphoneInputJavaLangIntegerR0stringEmpty_text);
            // Receives the same unboxed phoneType, which is 0 when it is null.
            BindingAdapters.setErrorRes(this.phoneInputLayout, ViewDataBinding.safeUnbox(phoneType));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Reads the current text through BindingAdapters.getText and stores it with setSourceNumber.
     * If no model is set, the edit is dropped. This listener sets no dirty bit itself.
     */
    private InverseBindingListener modelChangeListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            // Inverse of contactPhoneNumber.sourceNumber
                    //         is contactPhoneNumber.setSourceNumber((java.lang.String) callbackArg_0)
                    java.lang.String callbackArg_0 = BindingAdapters.getText(phoneInput);
                    com.mj.callapp.ui.model.ContactPhoneNumberUiModel contactPhoneNumber = ContactPhoneNumberBinding.this.contactPhoneNumber;

                    if ((contactPhoneNumber) != null) {
                        // contactPhoneNumber.sourceNumber = callbackArg_0
                                contactPhoneNumber.setSourceNumber(((java.lang.String) (callbackArg_0)));
                    }
        }
    };
    /* flag mapping
        flag 0 (0x1L): contactPhoneNumber
        flag 1 (0x2L): phoneType
        flag 2 (0x4L): null
    flag mapping end*/
}
