/*
 * Shows the selected count from a ContactListFragment in a header label. setViewModel sets bit
 * 0x2, a change to the observed selectedCount field sets 0x1 through onFieldChange, and
 * invalidateAll sets 0x4. Any of these bits makes executeBindings re-read the field, register it
 * again as local field 0 and set the label text.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.annotation.Nullable;
import com.mj.callapp.ui.gui.contacts.ContactListFragment;

public class ContactsHeaderBinding extends ContactActionModeBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ContactsHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ContactsHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, used at local id 0 for the selectedCount field.
        super(bindingComponent, root, 1, (TextView) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String viewModelSelectedCountDataGet = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContactListFragment viewModel = mViewModel;
        ObservableField<String> viewModelSelectedCountData = null;

        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.selectedCountData
                viewModelSelectedCountData = viewModel.getSelectedCount();
            }
            // Registering on every pass moves the listener to whichever field the current fragment
            // returns; with no fragment the field is null and the label gets null text.
            updateRegistration(0, viewModelSelectedCountData);


            if (viewModelSelectedCountData != null) {
                // read viewModel.selectedCountData.get()
                viewModelSelectedCountDataGet = viewModelSelectedCountData.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.label, viewModelSelectedCountDataGet);
        }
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 25 is accepted; other ids return false.
        if (25 == variableId) {
            setViewModel((ContactListFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local id 0 is the selectedCount field registered in executeBindings.
            case 0:
                return onChangeTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<String> viewModelSelectedCountData, int fieldId) {
        // ObservableField reports a new value with field id 0, which marks the label dirty and
        // returns true; any other id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ContactListFragment viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding hear about the new view model first, and then a rebind picks
        // up its field.
        notifyPropertyChanged(25);
        super.requestRebind();
    }
}
