/*
 * Binds the blocked-numbers screen layout to a BlockedNumbersViewModel, showing or hiding two
 * containers from the model's two ObservableBoolean states and driving an included empty-state
 * binding. The constructor maps seven views, wires the include and calls invalidateAll, so the
 * first executeBindings pass reads everything. Setters and observable callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and updates only the views whose bits are set. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each also forward to the included binding, so the two stay
 * in step.
 */
package com.mj.callapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

public class BlockListActivityBindingImpl extends com.mj.callapp.databinding.BlockListActivityBinding  {

    /**
     * Tells mapBindings about the one include in this layout; its size of 7 matches the seven
     * slots of the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views located by resource ID rather than by binding tag; each value is the slot the private
     * constructor reads back and casts.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // the container at index 2 includes the empty state layout bound at index 3
        sIncludes.setIncludes(2, 
            new String[] {"blocked_number_empty_state"},
            new int[] {3},
            new int[] {com.ralretra.mobile.R.layout.blocked_number_empty_state});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ralretra.mobile.R.id.toolbar, 4);
        sViewsWithIds.put(com.ralretra.mobile.R.id.blockedList, 5);
        sViewsWithIds.put(com.ralretra.mobile.R.id.progress, 6);
    }
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat rootLayout;
    @NonNull
    private final android.widget.FrameLayout emptyContainer;
    @Nullable
    private final com.mj.callapp.databinding.BlockedNumberEmptyStateBinding emptyStateBinding;

    /**
     * mapBindings walks the view tree from root and fills a seven-element array using the tags and
     * both tables above, then hands it to the private constructor.
     */
    public BlockListActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BlockListActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots this binding registers (0 and 1 in
        // executeBindings); the slots cast here (5, 2, 6, 4) must stay in step with the tables
        // above or the casts fail.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        // The tags mapBindings used to find these views are no longer needed once the references
        // are held, so they are cleared.
        this.container.setTag(null);
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyContainer = (android.widget.FrameLayout) bindings[1];
        this.emptyContainer.setTag(null);
        this.emptyStateBinding = (com.mj.callapp.databinding.BlockedNumberEmptyStateBinding) bindings[3];
        // Registers the include as a child of this binding in the base class.
        setContainedBinding(this.emptyStateBinding);
        // Tags the root with this instance so a later lookup from the view returns this binding.
        setRootTag(root);
        // Schedules the first full bind; without it the views keep their inflated visibility until
        // a setter or observable fires.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        emptyStateBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emptyStateBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (61 == variableId) {
            setRecentsViewModel((com.mj.callapp.ui.gui.recents.BlockedNumbersViewModel) variable);
        }
        else if (1 == variableId) {
            setActivity((com.mj.callapp.ui.gui.recenthistory.BlockListActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecentsViewModel(@Nullable com.mj.callapp.ui.gui.recents.BlockedNumbersViewModel RecentsViewModel) {
        this.mRecentsViewModel = RecentsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.mj.callapp.ui.gui.recenthistory.BlockListActivity Activity) {
        this.mActivity = Activity;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        emptyStateBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRecentsViewModelEmpty((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeRecentsViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Handles slot 0, the getLoadingState observable; bit 0x1 is in 0x15 only. Only fieldId 0, a
     * change of the whole value, marks the binding dirty; other field IDs return false.
     */
    private boolean onChangeRecentsViewModelEmpty(androidx.databinding.ObservableBoolean RecentsViewModelEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 1, the getEmptyState observable; bit 0x2 is in 0x16 only, so just the container
     * visibility is recomputed.
     */
    private boolean onChangeRecentsViewModelLoading(androidx.databinding.ObservableBoolean RecentsViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits in one locked step, so a change arriving mid-pass sets fresh
        // bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean recentsViewModelEmpty = null;
        int recentsViewModelEmptyViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean recentsViewModelLoading = null;
        int recentsViewModelLoadingViewVISIBLEViewGONE = 0;
        com.mj.callapp.ui.gui.recents.BlockedNumbersViewModel recentsViewModel = mRecentsViewModel;

        // 0x17 is the union of the two masks below; the whole block is skipped when neither
        // observable, the model nor a full invalidation is pending.
        if ((dirtyFlags & 0x17L) != 0) {


            // Example: the loading observable fires, leaving 0x1; 0x1 & 0x15 is nonzero but 0x1 &
            // 0x16 is zero, so only this branch and only emptyContainer's visibility run.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (recentsViewModel != null) {
                        // read recentsViewModel.loading
                        recentsViewModelLoading = recentsViewModel.getLoadingState();
                    }
                    // Registering a null observable moves slot 0 off any previous object, so a
                    // replaced or cleared model stops triggering rebinds.
                    updateRegistration(0, recentsViewModelLoading);
                    // A null model or null observable unboxes to false, which yields GONE.
                    boolean recentsViewModelLoadingGet = androidx.databinding.ViewDataBinding.safeUnbox(recentsViewModelLoading != null ? recentsViewModelLoading.get() : null);
                if((dirtyFlags & 0x15L) != 0) {
                    if(recentsViewModelLoadingGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    recentsViewModelLoadingViewVISIBLEViewGONE = (recentsViewModelLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            if ((dirtyFlags & 0x16L) != 0) {

                    if (recentsViewModel != null) {
                        // read recentsViewModel.isEmpty
                        recentsViewModelEmpty = recentsViewModel.getEmptyState();
                    }
                    // Same pattern for slot 1; a null model again ends in false and GONE.
                    updateRegistration(1, recentsViewModelEmpty);
                    boolean recentsViewModelEmptyGet = androidx.databinding.ViewDataBinding.safeUnbox(recentsViewModelEmpty != null ? recentsViewModelEmpty.get() : null);
                if((dirtyFlags & 0x16L) != 0) {
                    if(recentsViewModelEmptyGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    recentsViewModelEmptyViewVISIBLEViewGONE = (recentsViewModelEmptyGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
        }
        // The container holding the empty-state include is VISIBLE exactly when getEmptyState
        // reads true, otherwise GONE.
        if ((dirtyFlags & 0x16L) != 0) {

            this.container.setVisibility(recentsViewModelEmptyViewVISIBLEViewGONE);
        }
        // emptyContainer follows the loading state instead: VISIBLE while it reads true, otherwise
        // GONE.
        if ((dirtyFlags & 0x15L) != 0) {

            this.emptyContainer.setVisibility(recentsViewModelLoadingViewVISIBLEViewGONE);
        }
        // The include applies its own pending bits after this layout's views, within the same
        // pass.
        executeBindingsOn(emptyStateBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
