/*
 * Binds one title TextView to the search query held by a RecentsTabFragment variable.
 * setRecentsViewModel stores the variable and sets a dirty bit. executeBindings reads
 * getSearchQuery(), registers that ObservableField under local id 0 so its later changes come back
 * through onFieldChange, and writes its current string into actionModeTitle.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class RecentItemBinding extends RecentActionModeBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public RecentItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, both found by tag: the root RelativeLayout at 0 and the title TextView at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RecentItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single local observable id, used for the search query field.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionModeTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls within the 0x7 mask, so the first pass reads and shows the query.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 exists; with fieldId 0 it sets bit 0x1, so a change in the query text
        // rebinds the title without the variable being set again.
        switch (localFieldId) {
        case 0 :
            return onChangeRecentsViewModelSearchQuery((androidx.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRecentsViewModelSearchQuery(androidx.databinding.ObservableField<String> RecentsViewModelSearchQuery, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 25 is accepted; any other id returns false.
        if (25 == variableId) {
            setRecentsViewModel((com.mj.callapp.ui.gui.recents.RecentsTabFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecentsViewModel(@Nullable com.mj.callapp.ui.gui.recents.RecentsTabFragment RecentsViewModel) {
        this.mRecentsViewModel = RecentsViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass fetch the observable from the new object and register it
            // again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mj.callapp.ui.gui.recents.RecentsTabFragment recentsViewModel = mRecentsViewModel;
        java.lang.String recentsViewModelSearchQueryGet = null;
        androidx.databinding.ObservableField<String> recentsViewModelSearchQuery = null;

        // Any of the three bits redoes the whole read; a null variable or a null field gives null
        // text, and updateRegistration with null drops the old registration.
        if ((dirtyFlags & 0x7L) != 0) {


                if (recentsViewModel != null) {
                    // read recentsViewModel.searchQuery
                    recentsViewModelSearchQuery = recentsViewModel.getSearchQuery();
                }
                updateRegistration(0, recentsViewModelSearchQuery);


                if (recentsViewModelSearchQuery != null) {
                    // read recentsViewModel.searchQuery.get()
                    recentsViewModelSearchQueryGet = recentsViewModelSearchQuery.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Written under the same mask as the read, so the title is set to null when there is
            // no query source.
            TextViewBindingAdapter.setText(this.actionModeTitle, recentsViewModelSearchQueryGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recentsViewModel.searchQuery
        flag 1 (0x2L): recentsViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
