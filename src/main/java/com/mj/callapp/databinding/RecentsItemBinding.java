/*
 * Wires one button of the layout to a RecentsTabFragment: clicking it calls clearSearch on the
 * fragment passed to setFilterViewModel. The binding watches no observable fields and has zero
 * registration slots. Rebinds come from setFilterViewModel and invalidateAll, each of which sets a
 * dirty bit and requests a rebind. A single RecentClickListener is created lazily and reused, with
 * its target swapped on each pass.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.recents.RecentsTabFragment;
import com.mj.callapp.ui.gui.recents.RecentCallsViewModel;

public class RecentsItemBinding extends RecentEmptyStateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 2–5 are found by id; slot 0 (the root) and slot 1 (the button kept in mCallButton)
        // are found through binding tags.
        sViewsWithIds.put(R.id.textView4, 2);
        sViewsWithIds.put(R.id.cloud, 3);
        sViewsWithIds.put(R.id.voicemail, 4);
        sViewsWithIds.put(R.id.textView5, 5);
    }
    @NonNull
    private final LinearLayoutCompat mRootLayout;
    @NonNull
    private final AppCompatButton mCallButton;
    /**
     * Created on the first pass that has a non-null filter view model, then reused.
     */
    private RecentsItemBinding.RecentClickListener mRecentClickListener;

    public RecentsItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private RecentsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero registration slots means no observable is watched, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[3]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[5]
                , (AppCompatImageView) bindings[4]
        );
        this.mRootLayout = (LinearLayoutCompat) bindings[0];
        this.mRootLayout.setTag(null);
        // Kept in this class rather than in the superclass fields; executeBindings sets its click
        // listener.
        this.mCallButton = (AppCompatButton) bindings[1];
        this.mCallButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit; the 0x6 mask in executeBindings accepts it, so
                // the first pass sets the listener.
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
        // Two ids are accepted: 61 for the recents view model and 24 for the filter one; any other
        // id returns false.
        if (61 == variableId) {
            setRecentsViewModel((RecentCallsViewModel) variable);
        }
        else if (24 == variableId) {
            setFilterViewModel((RecentsTabFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRecentsViewModel(@Nullable RecentCallsViewModel RecentsViewModel) {
        this.mRecentsViewModel = RecentsViewModel;
    }
    @Override
    public void setFilterViewModel(@Nullable RecentsTabFragment FilterViewModel) {
        this.mFilterViewModel = FilterViewModel;
        synchronized(this) {
            // 0x2 alone is enough to rerun the listener step in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field filterViewModelClearSearch
        RecentsItemBinding.RecentClickListener filterViewModelClearSearch = null;
        // field filterViewModel
        RecentsTabFragment filterViewModel = mFilterViewModel;
        // Example: setFilterViewModel(null) sets 0x2, the listener lookup is skipped, and the
        // button gets a null listener, which removes the earlier one.
        long filterViewModelDirty = dirtyFlags & 0x6L;

        if (filterViewModelDirty != 0 && filterViewModel != null) {
            RecentsItemBinding.RecentClickListener recentClickListener = mRecentClickListener;
            if (recentClickListener == null) {
                recentClickListener = new RecentsItemBinding.RecentClickListener();
                mRecentClickListener = recentClickListener;
            }
            // read filterViewModel::clearSearch
            filterViewModelClearSearch = recentClickListener.setValue(filterViewModel);
        }
        if (filterViewModelDirty != 0) {
            this.mCallButton.setOnClickListener(filterViewModelClearSearch);
        }
    }
    // Listener Stub Implementations
    public static class RecentClickListener implements View.OnClickListener{
        private RecentsTabFragment value;
        public RecentClickListener setValue(RecentsTabFragment value) {
            this.value = value;
            // Returns null for a null fragment, so the button is cleared rather than given a stub
            // with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.clearSearch(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): filterViewModel
        flag 2 (0x4L): invalidate all
  flag mapping end*/
}
