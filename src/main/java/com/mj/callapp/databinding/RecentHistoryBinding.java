/*
 * Holds the recent-history screen's toolbar, tab layout and recycler view under a
 * LinearLayoutCompat root. It stores a RecentHistoryViewModel and a RecentHistoryActivity but
 * binds neither to any view. All three child views are found by resource id, and executeBindings
 * has no expressions to run, so it only clears the dirty bits.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.recenthistory.RecentHistoryActivity;
import com.mj.callapp.ui.gui.recenthistory.RecentHistoryViewModel;

public class RecentHistoryBinding extends RecentHistoryActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots: toolbar 1, tabs 2, recentList 3, root 0, so mapBindings gets an array size of 4.
        // The constructor passes them to the superclass in the order list, tabs, toolbar.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tabs, 2);
        sViewsWithIds.put(R.id.recentList, 3);
    }

    @NonNull
    private final LinearLayoutCompat rootLayout;
    private long mDirtyFlags = -1L;

    public RecentHistoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RecentHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[3], (TabLayout) bindings[2],
                (Toolbar) bindings[1]);
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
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
            // Bit 0x4 only marks a pass as pending until executeBindings clears it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 61 goes to the view model and id 1 to the activity; any other id returns false.
        if (61 == variableId) {
            setViewModel((RecentHistoryViewModel) variable);
        } else if (1 == variableId) {
            setActivity((RecentHistoryActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setActivity(@Nullable RecentHistoryActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void setViewModel(@Nullable RecentHistoryViewModel viewModel) {
        this.mViewModel = viewModel;
    }
}
