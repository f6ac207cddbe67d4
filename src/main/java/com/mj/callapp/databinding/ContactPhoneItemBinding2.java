/*
 * Binds one phone-number row of a contact: the label and formatted number go into two text views,
 * and a tap on the row container goes to the click listener together with the contact and the
 * number. Each setter stores its value, sets a dirty bit and requests a rebind. executeBindings
 * later reads and clears those bits under the lock and updates only the views whose inputs
 * changed. The click path reads the stored fields at tap time, so it sees new values without
 * waiting for a rebind.
 */
package com.mj.callapp.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.annotation.Nullable;
import com.ralretra.mobile.R;
import com.mj.callapp.PhoneNumberFormatter;
import com.mj.callapp.generated.callback.ClickCallback;
import com.mj.callapp.ui.gui.contacts.phones.PhoneNumberClickListener;
import com.mj.callapp.ui.model.ContactPhoneNumberUiModel;
import com.mj.callapp.ui.model.ContactUiModel;

public class ContactPhoneItemBinding2 extends PhoneItemBinding implements ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // Bits 0-2: contact, phoneNumber, phonesViewModel set; bit 3: full rebind
    private long dirtyFlags = -1;
    @NonNull
    private final AppCompatTextView labelText;
    @NonNull
    private final AppCompatTextView numberText;
    @Nullable
    private final View.OnClickListener mCallback1;

    static {
        // R.id.view is located by id into slot 3 of the bindings array; slots 0-2 are found
        // through the layout's binding tags.
        sViewsWithIds.put(R.id.view, 3);
    }

    public ContactPhoneItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 4 views from the inflated root, which the private
        // constructor then unpacks into fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ContactPhoneItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (View) bindings[3]
            );
        // Clears the binding tag that mapBindings used to locate each view.
        this.container.setTag(null);
        this.labelText = (AppCompatTextView) bindings[1];
        this.labelText.setTag(null);
        this.numberText = (AppCompatTextView) bindings[2];
        this.numberText.setTag(null);
        setRootTag(root);
        // A single callback with id 1 serves the container; handleClick receives that id back.
        mCallback1 = new ClickCallback(this, 1);
        // Replaces the initial -1 with only the full-rebind bit 0x8, so the first executeBindings
        // attaches the click listener and fills both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns false for ids it does not own, so the caller can tell the variable was
            // ignored; only the phone number feeds the views, while the contact and listener are
            // read in handleClick.
            if (11 == variableId) {
                setContact((ContactUiModel) variable);
            }
            else if (45 == variableId) {
                setPhoneNumber((ContactPhoneNumberUiModel) variable);
            }
            else if (6 == variableId) {
                setPhonesViewModel((PhoneNumberClickListener) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setContact(@Nullable ContactUiModel Contact) {
        this.mContact = Contact;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setPhoneNumber(@Nullable ContactPhoneNumberUiModel PhoneNumber) {
        this.mPhoneNumber = PhoneNumber;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public void setPhonesViewModel(@Nullable PhoneNumberClickListener PhonesViewModel) {
        this.mPhonesViewModel = PhonesViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered here, so there is no field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during the rebind sets
            // its bit for the next pass instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String phoneNumberLabelGetRootGetContext = null;
        SpannableString phoneNumberFormattedPhone = null;
        ContactPhoneNumberUiModel phoneNumber = mPhoneNumber;
        String phoneNumberSourceNumber = null;

        // 0xa covers bit 1 (phone number set) and bit 3 (full rebind); when only the contact or
        // listener changed, formatting is skipped.
        if ((dirtyFlags & 0xaL) != 0) {
            if (phoneNumber != null) {
                    phoneNumberSourceNumber = phoneNumber.getSourceNumber();
                    // The label is resolved with the context of this binding's root view.
                    phoneNumberLabelGetRootGetContext = phoneNumber.getLabel(getRoot().getContext());
            }
            // Runs even when phoneNumber is null, in which case a null source number is passed.
            phoneNumberFormattedPhone = PhoneNumberFormatter.formatPhoneNumber(phoneNumberSourceNumber, R.color.main_gray);
        }
        if ((dirtyFlags & 0x8L) != 0) {
                // The callback object never changes, so it is attached only on a full rebind.
                this.container.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xaL) != 0) {
                TextViewBindingAdapter.setText(this.labelText, phoneNumberLabelGetRootGetContext);
                TextViewBindingAdapter.setText(this.numberText, phoneNumberFormattedPhone);
        }
    }

    @Override
    public final void handleClick(int sourceId , View callbackArg_0) {
        ContactUiModel contact = mContact;
        PhoneNumberClickListener phonesViewModel = mPhonesViewModel;
        ContactPhoneNumberUiModel phoneNumber = mPhoneNumber;
        // With no listener set the tap is ignored; contact and phone number are passed on as
        // stored and may be null.
        if (phonesViewModel != null) {
            phonesViewModel.onPhoneNumberClick(callbackArg_0, contact, phoneNumber);
        }
    }
}
