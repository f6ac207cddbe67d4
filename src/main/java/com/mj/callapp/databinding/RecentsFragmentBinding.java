/*
 * Binds the recents tab's select-all check box and an included empty-state layout to two
 * variables, a RecentsTabFragment held as tabViewModel and a RecentCallsViewModel. Setters and the
 * two observed fields, selectionMode and allSelected, set bits in mDirtyFlags and request a
 * rebind; executeBindings reads only the values behind set bits, updates the box's visibility and
 * checked state, hands the variables to the included RecentEmptyStateBinding and runs that child's
 * pending bindings in the same pass. checkedListener writes user changes to the box back into
 * allSelected. The child is invalidated, checked for pending work and given the lifecycle owner
 * along with this binding.
 */
package com.mj.callapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import androidx.annotation.Nullable;
import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.recents.RecentCallsViewModel;
import com.mj.callapp.ui.gui.recents.RecentsTabFragment;

public class RecentsFragmentBinding extends RecentListTabFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Copies the box's checked state straight into tabViewModel.allSelected; nothing is written
     * when the tab view model or its field is null.
     */
    private InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean newValue = selectAllCheckBox.isChecked();
            RecentsTabFragment object = tabViewModel;
            boolean tabViewModelJavaLangObjectNull = (object) != (null);
            if (tabViewModelJavaLangObjectNull) {

                ObservableField<Boolean> allSelected = object.getAllSelected();
                boolean allSelectedJavaLangObjectNull = (allSelected) != (null);
                if (allSelectedJavaLangObjectNull) {

                    allSelected.set(newValue);
                }
            }
        }
    };
    // all bindings start out dirty
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Binding of the included empty-state layout; this binding only feeds it variables and runs
     * its bindings.
     */
    @Nullable
    private final RecentEmptyStateBinding mboundView3;

    public RecentsFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five mapped slots: 0 the root layout, 1 the check box, 2 the container, 3 the included
        // empty-state binding and 4 the list found by R.id.recents.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Bits: 0x1 selectionMode changed, 0x2 allSelected changed, 0x4 new recents list view
            // model, 0x8 new tab view model, 0x10 full invalidation. Taking and clearing them
            // under the lock keeps changes made during this pass for the next.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecentCallsViewModel recentsListViewModel = this.recentsListViewModel;
        RecentsTabFragment tabViewModel = this.tabViewModel;

        int tabViewModelSelectionModeViewGoneViewVisible = 0;
        ObservableField<Boolean> tabViewModelSelectionMode = null;
        boolean tabViewModelSelectionModeLiveDataGetValueCom = false;
        boolean androidDatabindingViewDataBindingSafeUnboxTabViewModelSelectionModeLiveDataGetValue = false;
        if ((dirtyFlags & 0x1bL) != 0) {


            // 0x19 covers selectionMode, a new tab view model or invalidation. Example: only
            // allSelected changing sets 0x2, and 0x2 & 0x19 is zero, so visibility is left alone
            // while the 0x1a branch still refreshes the checked state.
            if ((dirtyFlags & 0x19L) != 0) {
                // read tabViewModel.selectionMode

                tabViewModelSelectionMode = ((tabViewModel) != (null)) ? tabViewModel.getSelectionMode() : null;
                // Observing slot 0 sends this field's changes to onChangeEmptyObservable, which
                // sets 0x1.
                updateRegistration(0, tabViewModelSelectionMode);
                androidDatabindingViewDataBindingSafeUnboxTabViewModelSelectionModeLiveDataGetValue = ViewDataBinding.safeUnbox(tabViewModelSelectionMode != null ? tabViewModelSelectionMode.get() : null);
                if ((dirtyFlags & 0x19L) != 0) {
                    if (androidDatabindingViewDataBindingSafeUnboxTabViewModelSelectionModeLiveDataGetValue) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }


                // read ViewDataBinding.safeUnbox(tabViewModel.selectionMode.get())
                // read ViewDataBinding.safeUnbox(tabViewModel.selectionMode.get()) ? View.VISIBLE : View.GONE
                tabViewModelSelectionModeViewGoneViewVisible = (androidDatabindingViewDataBindingSafeUnboxTabViewModelSelectionModeLiveDataGetValue) ? (View.VISIBLE) : (View.GONE);
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                // read tabViewModel.allSelected
                ObservableField<Boolean> tabViewModelAllSelected = ((tabViewModel) != (null)) ? tabViewModel.getAllSelected() : null;
                // Slot 1 sends allSelected changes to onChangeLoadingObservable, which sets 0x2.
                updateRegistration(1, tabViewModelAllSelected);


                // read ViewDataBinding.safeUnbox(tabViewModel.allSelected.get())
                tabViewModelSelectionModeLiveDataGetValueCom = ViewDataBinding.safeUnbox(tabViewModelAllSelected != null ? tabViewModelAllSelected.get() : null);
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectAllCheckBox, tabViewModelSelectionModeLiveDataGetValueCom);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.selectAllCheckBox.setVisibility(tabViewModelSelectionModeViewGoneViewVisible);
        }
        // Only invalidateAll sets 0x10, so the inverse listener is installed once.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.selectAllCheckBox, (null), checkedListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.mboundView3.setFilterViewModel(tabViewModel);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.mboundView3.setRecentsViewModel(recentsListViewModel);
        }
        // Runs the child's pending bindings now, after it has received the new variables above.
        ViewDataBinding.executeBindingsOn(mboundView3);
    }

    @Override
    public void setTabViewModel(@Nullable RecentsTabFragment TabViewModel) {
        this.tabViewModel = TabViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setRecentsListViewModel(@Nullable RecentCallsViewModel RecentsListViewModel) {
        this.recentsListViewModel = RecentsListViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The included binding gets the same owner, so both share one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        // Set LifecycleOwner to the data bindings
        mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 61 and 24 are the ones the setters pass to notifyPropertyChanged; any other id is
        // reported as not set.
        if (61 == variableId) {
            setRecentsListViewModel((RecentCallsViewModel) variable);
        } else if (24 == variableId) {
            setTabViewModel((RecentsTabFragment) variable);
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
        // Pending work in the included binding counts too, since executeBindings here runs it.
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is inside every mask tested in executeBindings, so one pass refreshes every
            // view and re-passes both variables to the child.
            mDirtyFlags = 0x10L;
        }
        mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateRegistration calls: 0 is selectionMode and 1 is
        // allSelected.
        switch (localFieldId) {
            case 0:
                return onChangeEmptyObservable((ObservableField<Boolean>) object, fieldId);
            case 1:
                return onChangeLoadingObservable((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEmptyObservable(ObservableField<Boolean> EmptyObservable, int fieldId) {
        switch (fieldId) {
            // 0 means any property of the observable changed
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeLoadingObservable(ObservableField<Boolean> LoadingObservable, int fieldId) {
        switch (fieldId) {
            // 0 means any property of the observable changed
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private RecentsFragmentBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Local field count 2 matches the two observed slots.
        super(bindingComponent, root, 2
                , (android.widget.CheckBox) bindings[1]
                , (android.widget.FrameLayout) bindings[2]
                , (com.mj.callapp.ui.view.EmptyRecyclerView) bindings[4]
        );
        this.selectAllCheckBox.setTag(null);
        this.container.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView3 = (RecentEmptyStateBinding) bindings[3];
        setContainedBinding(this.mboundView3);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        // The recent_empty_state layout is included inside the view at index 2, and its binding is
        // stored at index 3.
        sIncludes.setIncludes(2, new String[]{"recent_empty_state"},
                new int[]{3},
                new int[]{R.layout.recent_empty_state});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recents, 4);
    }

}
