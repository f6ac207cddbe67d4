package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.Nullable;

import com.appsflyer.R;

/**
 * Nothing here is observed: the local field count is 0 and onFieldChange always returns false. dirtyFlags
 * changes only through setContactDetailsViewModel and invalidateAll.
 */
public class ContactDetailsItemBinding3 extends ContactEmailItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 3);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    // variables
    private long dirtyFlags = -1L;

    public ContactDetailsItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four binding slots: slot 3 is the image from sViewsWithIds, slots 1 and 2 are the text
        // views, and slot 0 is the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ContactDetailsItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
                , (TextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emailText.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
            return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String contactDetailsViewModelGetLabel = null;
        java.lang.String contactDetailsViewModelGetText = null;
        com.mj.callapp.ui.gui.contacts.details.ContactDataItem contactDetailsViewModel = this.contactDetailsViewModel;
        // 0x5 is the view-model bit 0x1 plus the rebind bit 0x4 set by invalidateAll. With a null view model
        // both strings stay null, and null is written to both text views.
        if ((dirtyFlags & (0x5L)) != 0) {
            if (contactDetailsViewModel  != null) {
                    // read contactDetailsViewModel.getText()
                    contactDetailsViewModelGetText = contactDetailsViewModel.getText();
                    // read contactDetailsViewModel.getLabel()
                    contactDetailsViewModelGetLabel = contactDetailsViewModel.getLabel();
            }
        }
        // batch finished
        if ((dirtyFlags & (0x5L)) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailText, contactDetailsViewModelGetText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, contactDetailsViewModelGetLabel);
        }
    }

    /**
     * This only stores the value. No dirty bit is set, and executeBindings does not read this field.
     */
    @Override
    public void setContactListViewModel(@Nullable com.mj.callapp.ui.gui.contacts.list.ContactClickListener ViewModel) {
        this.contactListViewModel = ViewModel;
    }
    @Override
    public void setContactDetailsViewModel(@Nullable com.mj.callapp.ui.gui.contacts.details.EmailDataItem ViewModel) {
        this.contactDetailsViewModel = ViewModel;
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Ids 22 and 6 map to the two setters. Any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setContactDetailsViewModel((com.mj.callapp.ui.gui.contacts.details.EmailDataItem) variable);
        }
        else if (6 == variableId) {
            setContactListViewModel((com.mj.callapp.ui.gui.contacts.list.ContactClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x4, which is inside the 0x5 mask, so the next executeBindings recomputes both texts.
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    /**
     * Returns true while any bit is pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
