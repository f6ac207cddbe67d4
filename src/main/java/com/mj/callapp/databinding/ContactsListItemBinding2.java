/*
 * Binds a contacts list item layout so that its title text is shown or hidden by a boolean
 * observable from ContactListViewModel. setContactList stores the model and requests a rebind.
 * executeBindings reads getMjOnlyChecked(), registers it as local field 0 so later changes arrive
 * through onFieldChange, and turns its value into a visibility for titleText. Dirty bits shared
 * under synchronized(this) are 1 for the observable, 2 for the model and 4 for a full
 * invalidation.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.contacts.list.ContactListViewModel;

public class ContactsListItemBinding2 extends ContactSearchNoResultsStateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final LinearLayoutCompat rootLayout;
    @NonNull
    private final AppCompatTextView titleText;
    // state
    private long mDirtyFlags = -1L;

    public ContactsListItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 4 slots: 0 is the root layout, 1 the title text, and 2 and 3 the views
        // mapped by id in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Reached only for local field 0. A fieldId of 0 means the flag's value changed, so bit 1 is
     * set and a rebind is requested; other ids return false.
     */
    private boolean onChangeViewModelVisible(ObservableField<Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock lets a change made during this pass set new bits for
        // the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // Get the actual data
        ContactListViewModel contactList = this.contactList;

        ObservableField<Boolean> ViewModelVisible = null;
        boolean HasViewModelVisible = false;
        int titleTextVISIBILITY100100 = 0;

        long IS_DIRTY = dirtyFlags & 7L;
        boolean IS_DIRTY_BOOL = IS_DIRTY != 0L;

        // When any bit in mask 7 is set, the value is unboxed with null treated as false, then
        // mapped: true gives 0 (View.VISIBLE), and false, a null model or a null field gives 4
        // (View.INVISIBLE), so a hidden title still keeps its space.
        if (IS_DIRTY_BOOL) {
            // Data bindings
            if (contactList != null) {
                ViewModelVisible = contactList.getMjOnlyChecked();
            }
            // Update the data bindings
            updateRegistration(0, ViewModelVisible);
            // read from bindings
            HasViewModelVisible = ViewDataBinding.safeUnbox(ViewModelVisible != null ? ViewModelVisible.get() : (Boolean) null);
            // get dirty flag
            if (IS_DIRTY_BOOL) {
                dirtyFlags |= HasViewModelVisible ? 16L : 8L;
            }
            // compute this value
            titleTextVISIBILITY100100 = HasViewModelVisible ? 0 : 4;
        }

        // Do the actual binding
        if ((dirtyFlags & 7L) != 0L) {
            // Skipped when no relevant bit was set, leaving the previous visibility in place.
            titleText.setVisibility(titleTextVISIBILITY100100);
        }
    }

    @Override
    public void setContactList(@Nullable ContactListViewModel contactList) {
        this.contactList = contactList;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        // 61 is the id that setVariable accepts for this model.
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than 61 returns false and leaves the model unchanged.
        if (61 == variableId) {
            this.setContactList((ContactListViewModel) variable);
        } else {
            variableSet = false;
        }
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
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelVisible((ObservableField) object, fieldId);
        }
        return returnValue;
    }

    private ContactsListItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, for the observable visibility flag; slots 3 and 2 go to the superclass
        // as its image view and RelativeLayout.
        super(bindingComponent, root, 1,
                (AppCompatImageView) bindings[3],
                (RelativeLayout) bindings[2]);
        rootLayout = (LinearLayoutCompat) bindings[0];
        rootLayout.setTag(null);
        titleText = (AppCompatTextView) bindings[1];
        titleText.setTag(null);
        setRootTag(root);
        // Sets bit 4 and requests the first pass, so the title resolves to INVISIBLE until a model
        // supplies true.
        invalidateAll();
    }

    static {
        // Maps layout ids to array slots for mapBindings: paint goes to index 2 and cloud to index
        // 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.paint, 2);
        sViewsWithIds.put(R.id.cloud, 3);
    }

}
