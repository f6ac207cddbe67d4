/*
 * Shows one company entry. setContact stores the item, sets dirty bit 0x1 and schedules a rebind.
 * executeBindings later copies the item's text into companyName and its label into companyTitle.
 * Bit 0x2 marks a full refresh from invalidateAll, and either bit triggers the same two writes.
 * Flags are read and cleared under the instance lock, so a setter that runs during a pass sets
 * bits for the next pass instead of being lost.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ContactDetailsItemBinding2 extends ContactCompanyItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat rootLayout;

    public ContactDetailsItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // With sViewsWithIds null, all three slots are filled from the views' binding tags: 0 is
        // the root, 1 companyName and 2 companyTitle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ContactDetailsItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the tag each view carried so it could be found during mapping.
        this.companyName.setTag(null);
        this.companyTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Id 10 is the only one accepted; any other returns false and leaves state unchanged.
        if (10 == variableId) {
            setContact((com.mj.callapp.ui.gui.contacts.details.CompanyDataItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContact(@Nullable com.mj.callapp.ui.gui.contacts.details.CompanyDataItem Contact) {
        this.contact = Contact;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Sends a change notification for property id 10 before scheduling the rebind.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed in one locked step, so the pass works on a snapshot.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String companyContactName = null;
        com.mj.callapp.ui.gui.contacts.details.ContactDataItem contact = this.contact;
        java.lang.String companyContactType = null;

        // Mask 0x3 covers the contact bit and the full-refresh bit. For example, after setContact
        // alone the flags are 0x1, 0x1 & 0x3 is nonzero, and both texts are reread.
        if (((dirtyFlags & 0x3L) != 0)) {



                // A null contact leaves both strings null, so both text views are given null text.
                if (contact != null) {
                    // read contact.text
                    companyContactName = contact.getText();
                    // read contact.label
                    companyContactType = contact.getLabel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.companyName, companyContactName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.companyTitle, companyContactType);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contact
        flag 1 (0x2L): null
    flag mapping end*/
}
