/*
 * Binds a blocked-number list screen to its view model. It toggles two views' visibility from two
 * ObservableBoolean values and drives an included empty-state layout. The constructor maps seven
 * views from the inflated tree, caches the ones it binds and marks everything dirty. Setting the
 * view model, or a change in either observable, ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then takes the flags, re-reads only the observables whose bits are set,
 * re-registers listeners on them and applies visibility before running the included binding. Every
 * read and write of mDirtyFlags happens inside synchronized(this).
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;
import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.recenthistory.BlockListmJBActivity;
import com.mj.callapp.ui.gui.recents.BlockedNumbersViewModel2;

public class BlockedNumberListBinding extends BlockListMjbActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayoutCompat mRootLayout;
    /**
     * Slot 1 of the mapped views; its visibility follows the view model's loading flag, not the
     * empty flag.
     */
    @NonNull
    private final FrameLayout mEmptyStateContainer;
    /**
     * Binding of the included empty-state layout, held in slot 3. Invalidation, pending checks,
     * execution and the lifecycle owner are all forwarded to it.
     */
    @Nullable
    private final BlockedNumberEmptyStateBinding mBlockedNumberEmptyState;
    // Dirty bits: 1 loading, 2 list empty, 4 view model, 16 invalidate all.
    private long mDirtyFlags;

    static {
        // The one included layout sits inside view slot 2, and its binding is stored in slot 3 of
        // the seven-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(2, new String[]{"blocked_number_empty_state"}, new int[]{3}, new int[]{R.layout.blocked_number_empty_state});
        // Views found by resource id go to slots 4, 5 and 6. The constructor casts those slots to
        // Toolbar, RecyclerView and ContentLoadingProgressBar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.blockedList, 5);
        sViewsWithIds.put(R.id.progress, 6);
    }

    public BlockedNumberListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the seven views of the inflated tree into an array, then hands it to the private
        // constructor, which fills the fields by fixed slot index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private BlockedNumberListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observables this binding may register. Slot 0 is loading and slot 1
        // is list empty, matching the ids used in updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
                , (RecyclerView) bindings[5]
                , (FrameLayout) bindings[2]
                , (ContentLoadingProgressBar) bindings[6]
                , (Toolbar) bindings[4]
        );
        // Starts with every bit set; invalidateAll below then replaces this with the single
        // invalidate-all bit 16.
        this.mDirtyFlags = -1L;
        // Tags are cleared after mapping so the views do not keep the layout's binding markers.
        this.emptyView.setTag(null);
        this.mRootLayout = (LinearLayoutCompat) bindings[0];
        this.mRootLayout.setTag(null);
        this.mEmptyStateContainer = (FrameLayout) bindings[1];
        this.mEmptyStateContainer.setTag(null);
        this.mBlockedNumberEmptyState = (BlockedNumberEmptyStateBinding) bindings[3];
        // Makes the included binding route its rebind requests through this one.
        setContainedBinding(this.mBlockedNumberEmptyState);
        setRootTag(root);
        // Schedules the first full bind, so the views reflect the view model once one is set.
        invalidateAll();
    }

    /**
     * Called when the list-empty observable (local field 1) changes. fieldId 0 is the whole-value
     * notification an ObservableBoolean sends on set, and only that marks bit 2 and reports that a
     * rebind is needed.
     */
    private boolean onChangeViewModelList(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same as the list-empty handler, but for the loading observable (local field 0), marking bit
     * 1.
     */
    private boolean onChangeViewModelLoading(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits together. A change reported while the views are being
        // updated then sets a fresh bit and triggers another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BlockedNumbersViewModel2 recentsViewModel = this.recentsViewModel;
        int recentsViewModelLoadingVC = 0;
        int recentsViewModelListEmptyVC = 0;
        ObservableBoolean recentsViewModelLoading = null;
        ObservableBoolean recentsViewModelListEmpty = null;
        boolean recentsViewModelLoadingValue = false;
        boolean recentsViewModelListEmptyValue = false;

        // 0x17 is bits 1, 2, 4 and 16; with none of them set, nothing below reads the view model.
        if ((dirtyFlags & 0x17L) != 0) {

            // 0x15 is loading, view model and invalidate-all. Example: after setRecentsViewModel
            // the flags are 4, which passes this test and the 0x16 test below. After a loading
            // change alone they are 1, and 1 & 0x16 is 0, so the empty flag and emptyView are left
            // alone.
            if ((dirtyFlags & 0x15L) != 0) {

                if (recentsViewModel != null) {
                    recentsViewModelLoading = recentsViewModel.getLoading();
                }
                // Moves the slot-0 listener to the current loading observable, or drops it when
                // none is available, so later changes reach onChangeViewModelLoading.
                updateRegistration(0, recentsViewModelLoading);

                // A null view model or observable leaves the value false, which hides the
                // container.
                if (recentsViewModelLoading != null) {
                    recentsViewModelLoadingValue = recentsViewModelLoading.get();
                }
                if ((dirtyFlags & 0x15L) != 0) {
                    if (recentsViewModelLoadingValue) {
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
                }

                // 0 and 8 are View.VISIBLE and View.GONE: true shows the view, false removes it
                // from layout.
                recentsViewModelLoadingVC = ((recentsViewModelLoadingValue) ? (0) : (8));
            }

            if ((dirtyFlags & 0x16L) != 0) {

                if (recentsViewModel != null) {
                    recentsViewModelListEmpty = recentsViewModel.getEmpty();
                }
                // Same registration step for slot 1, the list-empty observable.
                updateRegistration(1, recentsViewModelListEmpty);

                if (recentsViewModelListEmpty != null) {
                    recentsViewModelListEmptyValue = recentsViewModelListEmpty.get();
                }
                if ((dirtyFlags & 0x16L) != 0) {
                    if (recentsViewModelListEmptyValue) {
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }
                }

                // An empty list shows emptyView (0); a non-empty list or a missing view model
                // gives 8 and hides it.
                recentsViewModelListEmptyVC = ((recentsViewModelListEmptyValue) ? (0) : (8));
            }
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // Applied only under the same mask that computed the value, so a view is never set
            // from the default 0 of a flag that was not read.
            this.emptyView.setVisibility(recentsViewModelListEmptyVC);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.mEmptyStateContainer.setVisibility(recentsViewModelLoadingVC);
        }
        // The included binding runs its own pending bindings on every pass, even when this binding
        // had no dirty bits.
        ViewDataBinding.executeBindingsOn(this.mBlockedNumberEmptyState);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 16 falls inside both the 0x15 and 0x16 masks, so the
            // next pass recomputes both visibilities.
            this.mDirtyFlags = 16L;
        }
        // The included layout is invalidated too, so a full rebind also refreshes the empty-state
        // view.
        this.mBlockedNumberEmptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending for this one.
        if (this.mBlockedNumberEmptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable ids 61 and 1 are accepted; any other id returns false. An object of the
        // wrong type for an accepted id fails the cast.
        if (61 == variableId) {
            setRecentsViewModel((BlockedNumbersViewModel2) variable);
        }
        else if (1 == variableId) {
            setActivity((BlockListmJBActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRecentsViewModel(@Nullable BlockedNumbersViewModel2 recentsViewModel) {
        this.recentsViewModel = recentsViewModel;
        synchronized (this) {
            // Bit 4 lies in both masks, so a new view model re-reads both observables and
            // re-registers listeners on them.
            this.mDirtyFlags |= 4;
        }
        // Notifies property 61, the same id setVariable uses for this variable, before scheduling
        // the rebind.
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public void setActivity(@Nullable BlockListmJBActivity activity) {
        // Only stores the activity. It sets no dirty bit and requests no rebind, and
        // executeBindings never reads it.
        this.activity = activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 is loading and 1 is list empty;
        // other slots are ignored.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelList((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included binding observes with the same lifecycle.
        this.mBlockedNumberEmptyState.setLifecycleOwner(lifecycleOwner);
    }
}
