/*
 * Binds a contacts layout whose label text follows the progress text of a ContactListFragment.
 * setContact stores the fragment and requests a rebind. executeBindings then reads
 * getProgressText(), registers that ObservableField as local field 0 so its changes come back
 * through onFieldChange, and copies its current string into the inherited label view. A long of
 * dirty bits, guarded by synchronized(this), records what changed: bit 1 for the observed text,
 * bit 2 for the contact and bit 4 for a full invalidation.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mj.callapp.ui.gui.contacts.ContactListFragment;

public class ContactsBinding extends ContactActionModeProgressBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final RelativeLayout container;
    // state
    private long mDirtyFlags = -1L;

    public ContactsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 2 views into an array: index 0 is the root container and index 1
        // the label handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    /**
     * Reached only for local field 0. A fieldId of 0 means the observed value itself changed, so
     * bit 1 is set and true requests a rebind; other field ids are ignored.
     */
    private boolean onChangeViewModelLabel(ObservableField<String> ViewModelLabel, int fieldId) {
        boolean changed = true;
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return changed;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a change arriving during this pass sets
        // fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Get the actual data
        ContactListFragment contact = this.contact;
        ObservableField<String> ViewModelLabel = null;
        String viewModelLabelValue = null;
        // Any of bits 1, 2 or 4 refreshes the label; for example, a setContact call leaves flags
        // at 2, and 2 & 7 is nonzero.
        long dirtyMask = dirtyFlags & 7L;

        if (dirtyMask != 0L) {
            // With a null contact the field stays null, so registration 0 is cleared and the label
            // receives null text.
            if (contact != null) {
                // read from bindings
                ViewModelLabel = contact.getProgressText();
            }

            // Update the data bindings
            updateRegistration(0, ViewModelLabel);
            if (ViewModelLabel != null) {
                viewModelLabelValue = ViewModelLabel.get();
            }
        }

        // Do the actual binding
        if (dirtyMask != 0L) {
            TextViewBindingAdapter.setText(this.label, viewModelLabelValue);
        }
    }

    @Override
    public void setContact(@Nullable ContactListFragment contact) {
        this.contact = contact;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        // 25 is the variable id accepted in setVariable, so listeners for that id learn of the new
        // contact.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 25 is recognized; any other id returns false and changes nothing.
        if (25 == variableId) {
            setContact((ContactListFragment) variable);
        } else {
            // variable not set, return false
            variableSet = false;
        }
        // else return variable set
        return variableSet;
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
        synchronized(this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean returnValue = false;
        switch(localFieldId) {
            case 0:
                return this.onChangeViewModelLabel((ObservableField)object, fieldId);
        }
        return returnValue;
    }

    private ContactsBinding(DataBindingComponent bindingComponent, View root, Object[] lazyVars) {
        // A local field count of 1 matches the single observable registered in executeBindings.
        super(bindingComponent, root, 1, (TextView)lazyVars[1]);
        this.container = (RelativeLayout)lazyVars[0];
        this.container.setTag(null);
        this.label.setTag(null);
        this.setRootTag(root);
        // Tags are cleared from the bound views, and invalidateAll schedules the first binding
        // pass.
        this.invalidateAll();
    }
}
