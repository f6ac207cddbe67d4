/*
 * Binds a number-selection row whose only dynamic value is the phone number shown in primaryText.
 * setPhoneNumber stores the string and sets bit 0x1. executeBindings copies and clears the bits
 * under the instance lock, then writes the text when bit 0x1 or the full-rebind bit 0x2 is set.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralretra.mobile.R;

public class NumberValidationBinding extends SubscriptionSelectNumberItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The checkbox, timeout text and divider carry ids but no expressions, so this table fixes
        // their slots at 2, 3 and 4. The container and primaryText take slots 0 and 1 as bound
        // views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.num_checkbox, 2);
        sViewsWithIds.put(R.id.number_valid_timeout, 3);
        sViewsWithIds.put(R.id.view_divider, 4);
    }

    public NumberValidationBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NumberValidationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.view.View) bindings[4]
            );
        this.container.setTag(null);
        this.primaryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask, so a full rebind rewrites the number even if it
                // never changed.
                dirtyFlags = 0x2L;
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
        // Only id 46, the id setPhoneNumber reports, is accepted; any other id returns false.
        if (46 == variableId) {
            setPhoneNumber((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPhoneNumber(@Nullable String PhoneNumber) {
        this.mPhoneNumber = PhoneNumber;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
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
            // Clearing inside the lock keeps a number set during the pass marked for the next
            // pass.
            this.dirtyFlags = 0;
        }
        java.lang.String phoneNumber = mPhoneNumber;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null number is passed through to setText unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryText, phoneNumber);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): phoneNumber
        flag 1 (0x2L): null
    flag mapping end*/
}
