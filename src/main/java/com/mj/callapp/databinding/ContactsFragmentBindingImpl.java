/*
 * Binds the contacts screen's views to a ContactListViewModel and a ContactListFragment. Their
 * observable fields become view visibility, enabled, checked and text state, and user edits are
 * written back through three inverse listeners. Setting either variable, or a registered
 * observable reporting a change, ORs a bit into mDirtyFlags under a lock and requests a rebind.
 * executeBindings then snapshots and clears those bits, reads only the fields whose bits are set,
 * derives helper booleans such as whether the list may show, and touches only the views whose
 * masks match. Clicks and pull-to-refresh go to the view model or fragment through small cached
 * listener objects and the swipe-refresh callback.
 */
package com.mj.callapp.databinding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.Nullable;
import app.binding.BindingAdapters;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.ralretra.mobile.R;
import com.mj.callapp.generated.callback.SwipeRefreshCallback;
import com.mj.callapp.ui.gui.contacts.ContactListFragment;
import com.mj.callapp.ui.gui.contacts.list.ContactListViewModel;
import com.mj.callapp.ui.view.ContactSwitch;
import com.mj.callapp.ui.view.ContactSwitchLayout;
import com.mj.callapp.ui.view.EmptyRecyclerView;
import com.mj.callapp.ui.view.FastScrollerView;

/**
 * Implements SwipeRefreshCallback.RefreshHandler so that mCallback1, built with this instance as
 * its handler, ends up in refresh when the user pulls the swipe-refresh view.
 */
public class ContactsFragmentBindingImpl extends ContactsFragmentBinding implements SwipeRefreshCallback.RefreshHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 23 to match the slot count passed to mapBindings in the public constructor; slots
        // 0 to 22 are the entries the private constructor casts out of the bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        // The view in slot 8 (mboundView8) hosts contact_empty_state, whose binding is stored in
        // slot 18 and becomes mboundView181.
        sIncludes.setIncludes(
            8, new String[] {"contact_empty_state"},
            new int[] {18},
            new int[] {R.layout.contact_empty_state});
        // Likewise the view in slot 9 (mboundView9) hosts contact_search_no_results_state, bound
        // into slot 19 as mboundView191.
        sIncludes.setIncludes(
            9, new String[] {"contact_search_no_results_state"},
            new int[] {19},
            new int[] {R.layout.contact_search_no_results_state});
        // These views are located by id rather than by binding tag. Their slots 20 to 22 are how
        // the private constructor finds the toolbar, the horizontal line and the fast scroller,
        // none of which executeBindings ever touches.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 20);
        sViewsWithIds.put(R.id.horizontal_line, 21);
        sViewsWithIds.put(R.id.fastScroller, 22);
    }
    // views
    @NonNull
    private final CoordinatorLayout mboundView0;
    /**
     * Shown only when contentShown comes out true in executeBindings: no fetch with the mjOnly
     * filter is running, the fragment's has-contacts value is false and mjOnlyChecked is false.
     */
    @NonNull
    private final RelativeLayout mboundView11;
    /**
     * Its click goes to the fragment's onClickFabAddDeviceContact through SaveClickListener.
     */
    @NonNull
    private final FloatingActionButton mboundView15;
    /**
     * Its click goes to the fragment's onClickAddContact through CancelClickListener; it is
     * disabled while the view model's remoteFetching field is true.
     */
    @NonNull
    private final FloatingActionButton mboundView16;
    /**
     * Receives setMiniMode with the view model's searchVisible value whenever bit 0x1000, 0x4000
     * or 0x10000 is dirty.
     */
    @NonNull
    private final ContactSwitchLayout mboundView3;
    /**
     * Two-way bound to viewModel.getMjOnly(): executeBindings pushes the value in and
     * mSwitchCallback writes user changes back. Its visibility and enabled state are derived
     * separately from remoteEmpty, refreshing and the loading counter.
     */
    @NonNull
    private final ContactSwitch mboundView6;
    /**
     * Visible only while the fragment's getHasContactsState() value is true; it is updated under
     * the same mask as the app bar expansion.
     */
    @NonNull
    private final NestedScrollView mboundView7;
    @NonNull
    private final LinearLayoutCompat mboundView8;
    /**
     * Included bindings. The constructor hands them to setContainedBinding, and invalidateAll,
     * hasPendingBindings, setLifecycleOwner and executeBindings each forward to them as well.
     */
    @Nullable
    private final ContactEmptyStateBinding mboundView181;
    /**
     * Shown only when mjOnlyChecked is true and the fragment's has-contacts value is false.
     */
    @NonNull
    private final ConstraintLayout mboundView9;
    @Nullable
    private final ContactSearchNoResultsStateBinding mboundView191;
    // variables
    @Nullable
    private final SwipeRefreshLayout.OnRefreshListener mCallback1;
    /**
     * These listener objects are created lazily the first time executeBindings needs them and are
     * then reused; each pass only re-points them at the current view model or fragment.
     */
    private ContactsFragmentBindingImpl.ListItemClickListener mListItemClickListener;
    private ContactsFragmentBindingImpl.CancelClickListener mCancelClickListener;
    private ContactsFragmentBindingImpl.SaveClickListener mSaveClickListener;
    private ContactsFragmentBindingImpl.FilterClickListener mFilterClickListener;
    /**
     * Write-back for the select-all check box. When its checked state changes, the new state is
     * stored in fragment.getSelectAllState(). Nothing happens if the fragment or that field is
     * null, so the box can change without any model behind it.
     */
    private InverseBindingListener mCheckedCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of: fragment.getSelectAllState().set(selectAllCheckBox)
            boolean selectAllCheckBoxChecked =
                ContactsFragmentBindingImpl.this.selectAllCheckBox.isChecked();
            ContactListFragment fragment = ContactsFragmentBindingImpl.this.mFragment;
            boolean fragmentJavaLangObjectNull = false;
            fragmentJavaLangObjectNull = (fragment) != null;
            if (fragmentJavaLangObjectNull) {
                ObservableField<Boolean> selectAllStateData =
                    fragment.getSelectAllState();
                boolean selectAllStateDataJavaLangObjectNull = false;
                selectAllStateDataJavaLangObjectNull = (selectAllStateData) != null;
                if (selectAllStateDataJavaLangObjectNull) {
                    // fragment.getSelectAllState()
                    selectAllStateData.set((selectAllCheckBoxChecked));
                }
            }
        }
    };
    /**
     * Write-back for the search field: the text read through BindingAdapters.getText is stored in
     * viewModel.getSearchText(). It is skipped silently when the view model or its searchText
     * field is null.
     */
    private InverseBindingListener mTextCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textJavaLangString = BindingAdapters.getText(ContactsFragmentBindingImpl.this.searchEditText);
            ContactListViewModel viewModel = ContactsFragmentBindingImpl.this.mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != null;
            if (viewModelJavaLangObjectNull) {
                ObservableField<String> searchText =
                    viewModel.getSearchText();
                boolean searchTextJavaLangObjectNull = false;
                searchTextJavaLangObjectNull = (searchText) != null;
                if (searchTextJavaLangObjectNull) {
                    // viewModel.getSearchText()
                    searchText.set((textJavaLangString));
                }
            }
        }
    };
    /**
     * Write-back for the mboundView6 switch into viewModel.getMjOnly(). It is guarded the same way
     * against a null view model or field.
     */
    private InverseBindingListener mSwitchCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of: viewModel.getMjOnly().set(mboundView6)
            boolean mjOnlyCheck =
                BindingAdapters.getChecked(ContactsFragmentBindingImpl.this.mboundView6);
            ContactListViewModel viewModel = ContactsFragmentBindingImpl.this.mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != null;
            if (viewModelJavaLangObjectNull) {
                ObservableField<Boolean> mjOnly =
                    viewModel.getMjOnly();
                boolean mjOnlyJavaLangObjectNull = false;
                mjOnlyJavaLangObjectNull = (mjOnly) != null;
                if (mjOnlyJavaLangObjectNull) {
                    // viewModel.getMjOnly()
                    mjOnly.set((mjOnlyCheck));
                }
            }
        }
    };

    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Public entry point. mapBindings walks root and fills a 23-slot array using sIncludes and
     * sViewsWithIds, then the private constructor takes each view out by its slot.
     */
    public ContactsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ContactsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 14 is the number of observable slots. It matches cases 0 to 13 in onFieldChange and the
        // first argument of every updateRegistration call in executeBindings.
        super(bindingComponent, root, 14
            , (AppBarLayout) bindings[1]
            , (CheckBox) bindings[17]
            , (AppCompatImageButton) bindings[5]
            , (FastScrollerView) bindings[22]
            , (EmptyRecyclerView) bindings[13]
            , (View) bindings[21]
            , (AppCompatEditText) bindings[4]
            , (ProgressBar) bindings[10]
            , (FloatingActionsMenu) bindings[14]
            , (AppCompatImageView) bindings[2]
            , (SwipeRefreshLayout) bindings[12]
            , (Toolbar) bindings[20]
            );
        // Clears the tags data binding used to find these views during mapBindings; each bound
        // view below gets the same treatment.
        this.appBarLayout.setTag(null);
        this.selectAllCheckBox.setTag(null);
        this.searchButton.setTag(null);
        this.contactsList.setTag(null);
        this.searchEditText.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (RelativeLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView15 = (FloatingActionButton) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (FloatingActionButton) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView3 = (ContactSwitchLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (ContactSwitch) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (NestedScrollView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (LinearLayoutCompat) bindings[8];
        this.mboundView8.setTag(null);
        // An included layout has no tag to clear; setContainedBinding attaches it to this binding
        // as its containing binding instead.
        this.mboundView181 = (ContactEmptyStateBinding) bindings[18];
        setContainedBinding(this.mboundView181);
        this.mboundView9 = (ConstraintLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView191 = (ContactSearchNoResultsStateBinding) bindings[19];
        setContainedBinding(this.mboundView191);
        this.progressBar.setTag(null);
        this.actionsMenu.setTag(null);
        this.addImageView.setTag(null);
        this.swipeRefresh.setTag(null);
        // Stores this binding on the root view so that later lookups from the root find this
        // instance.
        setRootTag(root);
        // Source id 1 is handed back to refresh, which ignores it.
        this.mCallback1 = new SwipeRefreshCallback(this, 1);
        // mDirtyFlags starts at -1L, but this call replaces it with 0x10000, so the first
        // executeBindings fills every view and attaches the write-back listeners.
        invalidateAll();
    }

    /**
     * Each onChange method below handles only fieldId 0. It sets its own dirty bit under the lock
     * and returns true so the base class schedules a rebind; any other field id returns false and
     * marks nothing. Slot 0 (local permission) maps to bit 0x1.
     */
    private boolean onChangeViewModelLocalPermissionGranted(ObservableBoolean localPermissionGranted, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 1, the fragment's loading counter, maps to bit 0x2. That bit feeds the progress bar,
     * the contacts list visibility and the switch's enabled state.
     */
    private boolean onChangeFragmentLoadingCounter(ObservableField<Integer> loadingCounter, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 2 maps to bit 0x4, which feeds the no-results and content layout visibility.
     */
    private boolean onChangeViewModelMjOnlyChecked(ObservableField<Boolean> mjOnlyChecked, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 3 maps to bit 0x8, which only affects select-all and actions-menu visibility.
     */
    private boolean onChangeFragmentActionModeActive(ObservableField<Boolean> actionModeActive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 4 maps to bit 0x10, for the switch's visibility and enabled state.
     */
    private boolean onChangeViewModelRemoteEmpty(ObservableField<Boolean> remoteEmpty, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 5 maps to bit 0x20; the observed object is the fragment's getHasContactsState() field.
     */
    private boolean onChangeFragmentListEmpty(ObservableField<Boolean> listEmpty, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 6 maps to bit 0x40, which only re-sets the search text.
     */
    private boolean onChangeViewModelSearchText(ObservableField<String> searchText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 7 maps to bit 0x80; the observed object is viewModel.getContactsPermissionGranted(),
     * which drives the swipe-refresh enabled state.
     */
    private boolean onChangeViewModelRefreshEnabled(ObservableField<Boolean> refreshEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 8 maps to bit 0x100, the view model's remoteFetching field.
     */
    private boolean onChangeViewModelRemoteFetching(ObservableField<Boolean> remoteFetching, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 9 maps to bit 0x200, the view model's mjOnly field.
     */
    private boolean onChangeViewModelMjOnly(ObservableField<Boolean> mjOnly, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 10 maps to bit 0x400, the view model's refreshing field.
     */
    private boolean onChangeViewModelRefreshing(ObservableField<Boolean> refreshing, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 11 maps to bit 0x800. executeBindings registers the same getHasContactsState() field
     * here as in slot 5, so one change to it sets both 0x20 and 0x800.
     */
    private boolean onChangeFragmentListEmptyForNoResults(ObservableField<Boolean> listEmpty, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 12 maps to bit 0x1000, the search-visible state.
     */
    private boolean onChangeViewModelSearchVisible(ObservableBoolean searchVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 13 maps to bit 0x2000, which only re-checks the select-all box.
     */
    private boolean onChangeFragmentSelectAllState(ObservableField<Boolean> selectAllState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * localFieldId is the slot number given to updateRegistration in executeBindings. The cases must stay in
     * step with those slots and with dirty bits 0x1 to 0x2000.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The unchecked casts rely on each slot being registered only with the type its case
        // expects. An unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLocalPermissionGranted((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeFragmentLoadingCounter((ObservableField<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelMjOnlyChecked((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onChangeFragmentActionModeActive((ObservableField<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelRemoteEmpty((ObservableField<Boolean>) object, fieldId);
            case 5 :
                return onChangeFragmentListEmpty((ObservableField<Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelSearchText((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeViewModelRefreshEnabled((ObservableField<Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelRemoteFetching((ObservableField<Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelMjOnly((ObservableField<Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelRefreshing((ObservableField<Boolean>) object, fieldId);
            case 11 :
                return onChangeFragmentListEmptyForNoResults((ObservableField<Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelSearchVisible((ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeFragmentSelectAllState((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags under the lock means a change that arrives during this pass
        // sets fresh bits and triggers another rebind instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // localize variables for thread safety
        ContactListViewModel viewModel = mViewModel;
        ContactListFragment fragment = mFragment;
        ObservableField<Boolean> remoteFetchingField;
        ObservableField<Boolean> mjOnlyField;
        Boolean remoteEmptyValue;
        boolean permissionGranted;
        Boolean mjOnlyCheckedValue;
        Boolean remoteFetchingValue;
        FilterClickListener filterClickListener;
        boolean mjOnlyChecked;
        boolean remoteFetching;
        ObservableField<Boolean> remoteEmptyField;
        TextWatcher searchTextWatcher;
        boolean refreshEnabled;
        boolean searchVisible;
        String searchText;
        boolean notRemoteFetching;
        boolean refreshing;
        ListItemClickListener listItemClickListener;
        boolean switchVisible;
        Boolean mjOnlyValue;
        ObservableField<Boolean> mjOnlyCheckedField;
        boolean notRefreshing;
        // 0x1dff7 covers every view-model field bit plus 0x4000, 0x8000 and 0x10000; only 0x8 and
        // 0x2000, which concern fragment fields alone, are left out. When none of these bits is
        // set, every view-model derived value keeps its default.
        if ((0x1dff7L & dirtyFlags) != 0L) {
            // 0x1c327 is 0x10000|0x8000|0x4000|0x200|0x100|0x20|0x4|0x2|0x1. These are all the
            // inputs to the chain that decides whether the contacts list, content layout and
            // actions menu may show, and that chain starts from the permission flag.
            long permissionFlags = dirtyFlags & 0x1c327L;
            if (permissionFlags != 0L) {
                ObservableBoolean localPermissionGranted;
                if (viewModel != null) {
                    // read viewModel.localPermissionGranted
                    localPermissionGranted = viewModel.getLocalPermissionGranted();
                } else {
                    localPermissionGranted = null;
                }
                updateRegistration(0, localPermissionGranted);
                // A null view model or field yields false here.
                permissionGranted = ViewDataBinding.safeUnbox(
                        localPermissionGranted != null ? localPermissionGranted.get() : false);
                if (permissionFlags != 0L) {
                    // Of the two branch bits, only 0x40000 is tested later. It makes the pass
                    // reread remoteFetching after this block even if that field's own block was
                    // skipped; when permission is false, remoteFetching is forced false anyway.
                    if (permissionGranted) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
            } else {
                permissionGranted = false;
            }
            // 0x1c804 is bits 0x4 and 0x800 plus the two variable bits and the full-rebind bit;
            // mjOnlyChecked gates the no-results layout.
            long mjOnlyCheckedFlags = dirtyFlags & 0x1c804L;
            if (mjOnlyCheckedFlags != 0L) {
                if (viewModel != null) {
                    mjOnlyCheckedField = viewModel.getMjOnlyChecked();
                } else {
                    mjOnlyCheckedField = null;
                }
                updateRegistration(2, mjOnlyCheckedField);
                if (mjOnlyCheckedField != null) {
                    mjOnlyCheckedValue = mjOnlyCheckedField.get();
                } else {
                    mjOnlyCheckedValue = null;
                }
                mjOnlyChecked = ViewDataBinding.safeUnbox(mjOnlyCheckedValue);
                // When mjOnlyChecked is true, the bit set here (0x4000000000) makes the no-results
                // branch read the has-contacts field. When it is false, that layout is hidden
                // without the read.
                if (mjOnlyCheckedFlags != 0L) {
                    if (mjOnlyChecked) {
                        dirtyFlags |= 0x4000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000L;
                    }
                }
            } else {
                mjOnlyCheckedField = null;
                mjOnlyCheckedValue = null;
                mjOnlyChecked = false;
            }
            // 0x14000 is set only by a new view model or a full rebind, so the listeners and the
            // text watcher are re-pointed then and not on every field change. A null view model
            // leaves all three null, which clears the click listeners when they are applied.
            if ((dirtyFlags & 0x14000L) != 0L && viewModel != null) {
                ListItemClickListener listItemClickListenerValue = mListItemClickListener;
                if (listItemClickListenerValue == null) {
                    listItemClickListenerValue = new ListItemClickListener();
                    mListItemClickListener = listItemClickListenerValue;
                }
                // setViewModel returns null for a null model, so a view never gets a listener
                // whose target is null.
                listItemClickListener = listItemClickListenerValue.setViewModel(viewModel);
                FilterClickListener filterClickListenerValue = mFilterClickListener;
                if (filterClickListenerValue == null) {
                    filterClickListenerValue = new FilterClickListener();
                    mFilterClickListener = filterClickListenerValue;
                }
                filterClickListener = filterClickListenerValue.setViewModel(viewModel);
                // read viewModel.searchTextWatcher
                searchTextWatcher = viewModel.getSearchTextWatcher2();
            } else {
                listItemClickListener = null;
                filterClickListener = null;
                searchTextWatcher = null;
            }
            if ((dirtyFlags & 0x14010L) != 0L) {
                if (viewModel != null) {
                    // read viewModel.remoteEmpty
                    remoteEmptyField = viewModel.getRemoteEmpty();
                } else {
                    remoteEmptyField = null;
                }
                updateRegistration(4, remoteEmptyField);
                if (remoteEmptyField != null) {
                    remoteEmptyValue = remoteEmptyField.get();
                } else {
                    remoteEmptyValue = null;
                }
                // The switch is visible exactly when remoteEmpty is not true. A null field or
                // value unboxes to false, so the switch shows.
                switchVisible = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(remoteEmptyValue));
            } else {
                remoteEmptyField = null;
                remoteEmptyValue = null;
                switchVisible = false;
            }
            if ((dirtyFlags & 0x14040L) != 0L) {
                ObservableField<String> searchTextField;
                if (viewModel != null) {
                    // read viewModel.searchText
                    searchTextField = viewModel.getSearchText();
                } else {
                    searchTextField = null;
                }
                updateRegistration(6, searchTextField);
                if (searchTextField != null) {
                    searchText = searchTextField.get();
                } else {
                    searchText = null;
                }
            } else {
                searchText = null;
            }
            if ((0x14080L & dirtyFlags) != 0L) {
                ObservableField<Boolean> refreshEnabledField;
                if (viewModel != null) {
                    // The value named refreshEnabled comes from getContactsPermissionGranted and
                    // only drives the swipe-refresh enabled state.
                    refreshEnabledField = viewModel.getContactsPermissionGranted();
                } else {
                    refreshEnabledField = null;
                }
                updateRegistration(7, refreshEnabledField);
                refreshEnabled = ViewDataBinding.safeUnbox(
                        refreshEnabledField != null ? refreshEnabledField.get() : null);
            } else {
                refreshEnabled = false;
            }
            if ((0x14100L & dirtyFlags) != 0L) {
                if (viewModel != null) {
                    // read viewModel.remoteFetching
                    remoteFetchingField = viewModel.getRemoteFetching();
                } else {
                    remoteFetchingField = null;
                }
                updateRegistration(8, remoteFetchingField);
                if (remoteFetchingField != null) {
                    remoteFetchingValue = remoteFetchingField.get();
                } else {
                    remoteFetchingValue = null;
                }
                remoteFetching = ViewDataBinding.safeUnbox(remoteFetchingValue);
                // notRemoteFetching uses the raw field without the permission gate and only
                // enables mboundView16.
                notRemoteFetching = !remoteFetching;
            } else {
                remoteFetchingField = null;
                remoteFetchingValue = null;
                remoteFetching = false;
                notRemoteFetching = false;
            }
            if ((dirtyFlags & 0x14200L) != 0L) {
                if (viewModel != null) {
                    // read viewModel.mjOnly
                    mjOnlyField = viewModel.getMjOnly();
                } else {
                    mjOnlyField = null;
                }
                updateRegistration(9, mjOnlyField);
                if (mjOnlyField != null) {
                    mjOnlyValue = mjOnlyField.get();
                } else {
                    mjOnlyValue = null;
                }
            } else {
                mjOnlyField = null;
                mjOnlyValue = null;
            }
            // 0x1c412 is 0x10000|0x8000|0x4000|0x400|0x10|0x2: refreshing, remoteEmpty and the
            // loading counter, the three inputs to the switch's enabled state.
            long refreshingFlags = dirtyFlags & 0x1c412L;
            if (refreshingFlags != 0L) {
                ObservableField<Boolean> refreshingField;
                if (viewModel != null) {
                    // read viewModel.refreshing
                    refreshingField = viewModel.getRefreshing();
                } else {
                    refreshingField = null;
                }
                updateRegistration(10, refreshingField);
                refreshing = ViewDataBinding.safeUnbox(refreshingField != null ? refreshingField.get() : null);
                notRefreshing = !refreshing;
                if (refreshingFlags != 0L) {
                    // Only the not-refreshing case sets 0x100000000, which makes remoteEmpty be
                    // reread before switchAllowed is computed. While refreshing, switchAllowed is
                    // false whatever remoteEmpty says.
                    if (notRefreshing) {
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
            } else {
                refreshing = false;
                notRefreshing = false;
            }
            // 0x15000 is the search-visible bit 0x1000 plus 0x4000 and 0x10000; a null field gives
            // false.
            if ((dirtyFlags & 0x15000L) != 0L) {
                ObservableBoolean searchVisibleField;
                if (viewModel != null) {
                    // read viewModel.searchVisible
                    searchVisibleField = viewModel.getSearchVisible();
                } else {
                    searchVisibleField = null;
                }
                updateRegistration(12, searchVisibleField);
                if (searchVisibleField != null) {
                    searchVisible = searchVisibleField.get();
                } else {
                    searchVisible = false;
                }
            } else {
                searchVisible = false;
            }
        } else {
            searchVisible = false;
            refreshing = false;
            refreshEnabled = false;
            notRefreshing = false;
            permissionGranted = false;
            listItemClickListener = null;
            searchText = null;
            searchTextWatcher = null;
            notRemoteFetching = false;
            mjOnlyCheckedField = null;
            filterClickListener = null;
            remoteEmptyField = null;
            remoteFetchingValue = null;
            remoteFetching = false;
            mjOnlyCheckedValue = null;
            mjOnlyChecked = false;
            switchVisible = false;
            remoteFetchingField = null;
            mjOnlyField = null;
            mjOnlyValue = null;
            remoteEmptyValue = null;
        }
        Integer loadingCounterValue;
        boolean loading;
        CancelClickListener cancelClickListener;
        boolean appBarExpanded;
        boolean selectAllChecked;
        int listVisibility;
        int actionsVisibility;
        SaveClickListener saveClickListener;
        Boolean listEmptyValue;
        int selectAllVisibility;
        ObservableField<Integer> loadingCounterField;
        ObservableField<Boolean> listEmptyField;
        // 0x1a02a collects the fragment field bits 0x2, 0x8, 0x20 and 0x2000 together with 0x8000
        // and 0x10000.
        if ((dirtyFlags & 0x1a02aL) != 0L) {
            if ((dirtyFlags & 0x18002L) != 0L) {
                if (fragment != null) {
                    // read fragment.loadingCounter
                    loadingCounterField = fragment.getLoadingCounter();
                } else {
                    loadingCounterField = null;
                }
                updateRegistration(1, loadingCounterField);
                if (loadingCounterField != null) {
                    loadingCounterValue = loadingCounterField.get();
                } else {
                    loadingCounterValue = null;
                }
                // A null counter unboxes to 0. For example, a counter of 3 makes loading true and
                // shows the progress bar, while 0 or null hides it.
                if (ViewDataBinding.safeUnbox(loadingCounterValue) != 0) {
                    loading = true;
                } else {
                    loading = false;
                }
            } else {
                loadingCounterValue = null;
                loadingCounterField = null;
                loading = false;
            }
            // 0x18000 means a new fragment or a full rebind; the save and cancel listeners are
            // re-pointed only then.
            if ((dirtyFlags & 0x18000L) != 0L && fragment != null) {
                CancelClickListener cancelClickListenerValue = mCancelClickListener;
                if (cancelClickListenerValue == null) {
                    cancelClickListenerValue = new CancelClickListener();
                    mCancelClickListener = cancelClickListenerValue;
                }
                cancelClickListener = cancelClickListenerValue.setFragment(fragment);
                SaveClickListener saveClickListenerValue = mSaveClickListener;
                if (saveClickListenerValue == null) {
                    saveClickListenerValue = new SaveClickListener();
                    mSaveClickListener = saveClickListenerValue;
                }
                saveClickListener = saveClickListenerValue.setFragment(fragment);
            } else {
                saveClickListener = null;
                cancelClickListener = null;
            }
            long actionModeFlags = dirtyFlags & 0x18008L;
            if (actionModeFlags != 0L) {
                ObservableField<Boolean> actionModeActiveField;
                if (fragment != null) {
                    // read fragment.actionModeActive
                    actionModeActiveField = fragment.getActionModeActive();
                } else {
                    actionModeActiveField = null;
                }
                updateRegistration(3, actionModeActiveField);
                boolean actionModeActive = ViewDataBinding.safeUnbox(
                        actionModeActiveField != null ? actionModeActiveField.get() : null);
                if (actionModeFlags != 0L) {
                    long setFlags;
                    long extraFlags;
                    if (actionModeActive) {
                        setFlags = dirtyFlags | 0x100000L;
                        extraFlags = 4398046511104L;
                    } else {
                        setFlags = dirtyFlags | 0x80000L;
                        extraFlags = 2199023255552L;
                    }
                    dirtyFlags = setFlags | extraFlags;
                }
                // Action mode swaps the two controls: when it is active, actionsMenu gets 8
                // (View.GONE) and selectAllCheckBox gets 0 (View.VISIBLE), and when it is inactive
                // they swap.
                if (actionModeActive) {
                    actionsVisibility = 8;
                } else {
                    actionsVisibility = 0;
                }
                if (actionModeActive) {
                    selectAllVisibility = 0;
                } else {
                    selectAllVisibility = 8;
                }
            } else {
                selectAllVisibility = 0;
                actionsVisibility = 0;
            }
            // listEmpty holds getHasContactsState(): true makes mboundView7 visible (0), false
            // hides it (8).
            long listEmptyFlags = dirtyFlags & 0x18020L;
            if (listEmptyFlags != 0L) {
                if (fragment != null) {
                    listEmptyField = fragment.getHasContactsState();
                } else {
                    listEmptyField = null;
                }
                updateRegistration(5, listEmptyField);
                if (listEmptyField != null) {
                    listEmptyValue = listEmptyField.get();
                } else {
                    listEmptyValue = null;
                }
                boolean listEmpty = ViewDataBinding.safeUnbox(listEmptyValue);
                if (listEmptyFlags != 0L) {
                    long setFlags;
                    long extraFlags;
                    if (listEmpty) {
                        setFlags = dirtyFlags | 0x40000000L;
                        extraFlags = 17592186044416L;
                    } else {
                        setFlags = dirtyFlags | 0x20000000L;
                        extraFlags = 8796093022208L;
                    }
                    dirtyFlags = setFlags | extraFlags;
                }
                listVisibility = listEmpty ? 0 : 8;
                // Whenever this branch runs the app bar is expanded. setExpanded is called only
                // under the same 0x18020 mask, so it always receives true.
                appBarExpanded = true;
            } else {
                listEmptyField = null;
                listEmptyValue = null;
                appBarExpanded = false;
                listVisibility = 0;
            }
            // 0x1a000 is the select-all bit 0x2000 plus 0x8000 and 0x10000; a null field unchecks
            // the box.
            if ((dirtyFlags & 0x1a000L) != 0L) {
                ObservableField<Boolean> selectAllState;
                if (fragment != null) {
                    // read fragment.selectAllState
                    selectAllState = fragment.getSelectAllState();
                } else {
                    selectAllState = null;
                }
                updateRegistration(13, selectAllState);
                selectAllChecked = ViewDataBinding.safeUnbox(selectAllState != null ? selectAllState.get() : null);
            } else {
                selectAllChecked = false;
            }
        } else {
            appBarExpanded = false;
            selectAllChecked = false;
            listVisibility = 0;
            actionsVisibility = 0;
            selectAllVisibility = 0;
            listEmptyField = null;
            loadingCounterValue = null;
            listEmptyValue = null;
            loadingCounterField = null;
            saveClickListener = null;
            loading = false;
            cancelClickListener = null;
        }
        // Reached only when not refreshing. For example, if only the loading counter (0x2)
        // changed, the remoteEmpty block was skipped and switchVisible was false; this reread
        // restores its real value before switchAllowed uses it.
        if ((dirtyFlags & 0x100000000L) != 0L) {
            ObservableField<Boolean> remoteEmptyFieldValue = viewModel != null ? viewModel.getRemoteEmpty() : remoteEmptyField;
            updateRegistration(4, remoteEmptyFieldValue);
            switchVisible = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(
                    remoteEmptyFieldValue != null ? remoteEmptyFieldValue.get() : remoteEmptyValue));
        }
        // 0x40000 means permission is granted, so remoteFetching is read here even when its own
        // block did not run this pass.
        if ((dirtyFlags & 0x40000L) != 0L) {
            ObservableField<Boolean> remoteFetchingFieldValue = viewModel != null ? viewModel.getRemoteFetching() : remoteFetchingField;
            updateRegistration(8, remoteFetchingFieldValue);
            remoteFetching = ViewDataBinding.safeUnbox(
                    remoteFetchingFieldValue != null ? remoteFetchingFieldValue.get() : remoteFetchingValue);
        }
        // After this step remoteFetching means permission granted and fetching; with permission
        // false it is forced false whatever the field holds.
        long fetchingFlags = dirtyFlags & 0x1c327L;
        if (fetchingFlags != 0L) {
            if (!permissionGranted) {
                remoteFetching = false;
            }
            if (fetchingFlags != 0L) {
                dirtyFlags |= remoteFetching ? 68719476736L : 34359738368L;
            }
        } else {
            remoteFetching = false;
        }
        // switchAllowed is true only when not refreshing and remoteEmpty is not true.
        long switchFlags = dirtyFlags & 0x1c412L;
        boolean switchAllowed;
        if (switchFlags != 0L) {
            if (notRefreshing) {
                switchAllowed = switchVisible;
            } else {
                switchAllowed = false;
            }
            if (switchFlags != 0L) {
                dirtyFlags |= switchAllowed ? 268435456L : 134217728L;
            }
        } else {
            switchAllowed = false;
        }
        boolean mjOnly;
        // mjOnly only matters while the gated fetching value is true, because notMjOnlyFetching
        // below ignores it otherwise.
        if ((dirtyFlags & 0x1000000000L) != 0L) {
            ObservableField<Boolean> mjOnlyFieldValue = viewModel != null ? viewModel.getMjOnly() : mjOnlyField;
            updateRegistration(9, mjOnlyFieldValue);
            if (mjOnlyFieldValue != null) {
                mjOnlyValue = mjOnlyFieldValue.get();
            }
            mjOnly = ViewDataBinding.safeUnbox(mjOnlyValue);
        } else {
            mjOnly = false;
        }
        boolean switchEnabled;
        // The switch can be enabled only while the loading counter is 0; a counter of 2, for
        // example, disables it.
        if ((dirtyFlags & 0x10000000L) != 0L) {
            if (fragment != null) {
                loadingCounterField = fragment.getLoadingCounter();
            }
            updateRegistration(1, loadingCounterField);
            if (loadingCounterField != null) {
                loadingCounterValue = loadingCounterField.get();
            }
            switchEnabled = ViewDataBinding.safeUnbox(ViewDataBinding.safeUnbox(loadingCounterValue) == 0);
        } else {
            switchEnabled = false;
        }
        // Forced false whenever switchAllowed is false. So mboundView6 is enabled only when not
        // refreshing, remoteEmpty is not true and the loading counter is 0.
        if ((dirtyFlags & 0x1c412L) == 0L || !switchAllowed) {
            switchEnabled = false;
        }
        boolean notMjOnlyFetching;
        if ((dirtyFlags & 0x1c327L) != 0L) {
            // notMjOnlyFetching is false only while permission is granted, remoteFetching is true
            // and mjOnly is true. With mjOnly false it stays true even during a fetch. It gates
            // the list, the content layout and the actions menu.
            notMjOnlyFetching = !(remoteFetching ? mjOnly : false);
            if ((dirtyFlags & 0x1c325L) != 0L) {
                dirtyFlags |= notMjOnlyFetching ? 16777216L : 8388608L;
            }
            if ((dirtyFlags & 0x1c321L) != 0L) {
                dirtyFlags |= notMjOnlyFetching ? 67108864L : 33554432L;
            }
            if ((dirtyFlags & 0x1c303L) != 0L) {
                dirtyFlags |= notMjOnlyFetching ? 17179869184L : 8589934592L;
            }
        } else {
            notMjOnlyFetching = false;
        }
        boolean notLoading;
        boolean notListEmpty;
        boolean showActions;
        // Reads the loading counter and the has-contacts value only when the branch bits set just
        // above ask for them; each value defaults to false otherwise.
        if ((dirtyFlags & 0x405000000L) != 0L) {
            if ((dirtyFlags & 0x400000000L) != 0L) {
                ObservableField<Integer> loadingCounterFieldValue = fragment != null ? fragment.getLoadingCounter() : loadingCounterField;
                updateRegistration(1, loadingCounterFieldValue);
                notLoading = !ViewDataBinding.safeUnbox(ViewDataBinding.safeUnbox(
                        loadingCounterFieldValue != null ? loadingCounterFieldValue.get() : loadingCounterValue) != 0);
            } else {
                notLoading = false;
            }
            if ((dirtyFlags & 0x5000000L) != 0L) {
                if (fragment != null) {
                    listEmptyField = fragment.getHasContactsState();
                }
                updateRegistration(5, listEmptyField);
                if (listEmptyField != null) {
                    listEmptyValue = listEmptyField.get();
                }
                if ((0x1000000L & dirtyFlags) != 0L) {
                    notListEmpty = !ViewDataBinding.safeUnbox(listEmptyValue);
                } else {
                    notListEmpty = false;
                }
                if ((dirtyFlags & 0x4000000L) != 0L) {
                    boolean listEmpty = ViewDataBinding.safeUnbox(listEmptyValue);
                    if ((dirtyFlags & 0x18020L) != 0L) {
                        long setFlags;
                        long extraFlags;
                        if (listEmpty) {
                            setFlags = dirtyFlags | 0x40000000L;
                            extraFlags = 17592186044416L;
                        } else {
                            setFlags = dirtyFlags | 0x20000000L;
                            extraFlags = 8796093022208L;
                        }
                        dirtyFlags = setFlags | extraFlags;
                    }
                    // showActions starts as the inverse of the has-contacts value, before the
                    // notMjOnlyFetching gate below is applied.
                    showActions = !listEmpty;
                } else {
                    showActions = false;
                }
            } else {
                notListEmpty = false;
                showActions = false;
            }
        } else {
            notListEmpty = false;
            showActions = false;
            notLoading = false;
        }
        // 0x1c325 is the chain mask for mboundView11; it differs from 0x1c327 only by leaving out
        // the loading counter bit 0x2.
        long contentFlags = dirtyFlags & 0x1c325L;
        if (contentFlags != 0L) {
            // notListEmpty ends up true only when notMjOnlyFetching is true and the has-contacts
            // value is false.
            if (!notMjOnlyFetching) {
                notListEmpty = false;
            }
            if (contentFlags != 0L) {
                dirtyFlags |= notListEmpty ? 1099511627776L : 549755813888L;
            }
        } else {
            notListEmpty = false;
        }
        // The actions menu is therefore shown by this path only when notMjOnlyFetching is true and
        // the has-contacts value is false.
        if ((dirtyFlags & 0x1c321L) == 0L || !notMjOnlyFetching) {
            showActions = false;
        }
        // The list is visible only when notMjOnlyFetching and notLoading are both true, so a
        // non-zero loading counter or a fetch with the mjOnly filter hides it.
        boolean listShown = (dirtyFlags & 0x1c303L) != 0L ? !notMjOnlyFetching ? false : notLoading : false;
        boolean contentShown;
        if ((dirtyFlags & 0x10000000000L) != 0L) {
            if (viewModel != null) {
                mjOnlyCheckedField = viewModel.getMjOnlyChecked();
            }
            updateRegistration(2, mjOnlyCheckedField);
            mjOnlyChecked = ViewDataBinding.safeUnbox(
                    mjOnlyCheckedField != null ? mjOnlyCheckedField.get() : mjOnlyCheckedValue);
            if ((dirtyFlags & 0x1c804L) != 0L) {
                if (mjOnlyChecked) {
                    dirtyFlags |= 0x4000000000L;
                } else {
                    dirtyFlags |= 0x2000000000L;
                }
            }
            // contentShown is !mjOnlyChecked before the gate below. For example, permission
            // granted, not fetching, has-contacts false and mjOnlyChecked false give
            // notMjOnlyFetching true, notListEmpty true and contentShown true.
            contentShown = !mjOnlyChecked;
        } else {
            contentShown = false;
        }
        if ((dirtyFlags & 0x1c325L) == 0L || !notListEmpty) {
            contentShown = false;
        }
        boolean noResultsVisible;
        // Reads getHasContactsState() under slot 11. The no-results layout shows (0) only when
        // mjOnlyChecked is true and that value is false; otherwise it gets 8.
        if ((dirtyFlags & 0x4000000000L) != 0L) {
            ObservableField<Boolean> listEmptyFieldValue;
            if (fragment != null) {
                listEmptyFieldValue = fragment.getHasContactsState();
            } else {
                listEmptyFieldValue = null;
            }
            updateRegistration(11, listEmptyFieldValue);
            noResultsVisible = !ViewDataBinding.safeUnbox(listEmptyFieldValue != null ? listEmptyFieldValue.get() : null);
        } else {
            noResultsVisible = false;
        }
        long noResultsFlags = dirtyFlags & 0x1c804L;
        int noResultsVisibility;
        if (noResultsFlags != 0L) {
            if (!mjOnlyChecked) {
                noResultsVisible = false;
            }
            if (noResultsFlags != 0L) {
                dirtyFlags |= noResultsVisible ? 4194304L : 2097152L;
            }
            noResultsVisibility = noResultsVisible ? 0 : 8;
        } else {
            noResultsVisibility = 0;
        }
        // batch finished

        if ((dirtyFlags & 0x18020L) != 0L) {
            // setExpanded runs under the same mask as the list container's visibility, so they
            // always change together.
            this.appBarLayout.setExpanded(appBarExpanded);
            this.mboundView7.setVisibility(listVisibility);
        }
        // On the first pass this push into the check box happens before the full-rebind block
        // attaches mCheckedCallback, so it is not written back.
        if ((0x1a000L & dirtyFlags) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.selectAllCheckBox, selectAllChecked);
        }
        // When both this block and the 0x1c321 block below run, actionsMenu's visibility is
        // written twice, and the later setVisibleOrGone call runs last.
        if ((dirtyFlags & 0x18008L) != 0L) {
            this.selectAllCheckBox.setVisibility(selectAllVisibility);
            this.actionsMenu.setVisibility(actionsVisibility);
        }
        // 0x10000 comes only from invalidateAll or the initial all-ones value. The write-back listeners and
        // the refresh callback are therefore attached on a full rebind, not on every change.
        if ((0x10000L & dirtyFlags) != 0L) {
            CompoundButtonBindingAdapter.setListeners(this.selectAllCheckBox, null, mCheckedCallback);
            // The three null arguments leave the before, on and after hooks unset; mTextCallback
            // runs as the text-changed inverse listener, so each edit writes through to
            // searchText.
            TextViewBindingAdapter.setTextWatcher(this.searchEditText, null, null, null, mTextCallback);
            BindingAdapters.setCheckedAttrChanged(this.mboundView6, mSwitchCallback);
            this.swipeRefresh.setOnRefreshListener(this.mCallback1);
        }
        // The included bindings receive the view model here through setContactItem and
        // setContactList, and the fragment below through setContactSection.
        if ((0x14000L & dirtyFlags) != 0L) {
            this.searchButton.setOnClickListener(filterClickListener);
            BindingAdapters.addTextWatcher(this.searchEditText, searchTextWatcher);
            this.mboundView181.setContactItem(viewModel);
            this.mboundView191.setContactList(viewModel);
            this.addImageView.setOnClickListener(listItemClickListener);
        }
        if ((dirtyFlags & 0x1c303L) != 0L) {
            BindingAdapters.setVisibleOrGone(this.contactsList, listShown);
        }
        // While refreshing, the search field and actions menu are disabled and the refresh spinner
        // shows; 0x14400 adds the refreshing bit 0x400 to 0x14000.
        if ((0x14400L & dirtyFlags) != 0L) {
            this.searchEditText.setEnabled(notRefreshing);
            this.actionsMenu.setEnabled(notRefreshing);
            this.swipeRefresh.setRefreshing(refreshing);
        }
        if ((0x14040L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.searchEditText, searchText);
        }
        if ((dirtyFlags & 0x1c325L) != 0L) {
            BindingAdapters.setVisibleOrGone(this.mboundView11, contentShown);
        }
        if ((dirtyFlags & 0x18000L) != 0L) {
            this.mboundView15.setOnClickListener(saveClickListener);
            this.mboundView16.setOnClickListener(cancelClickListener);
            this.mboundView181.setContactSection(fragment);
        }
        if ((0x14100L & dirtyFlags) != 0L) {
            this.mboundView16.setEnabled(notRemoteFetching);
        }
        if ((0x15000L & dirtyFlags) != 0L) {
            this.mboundView3.setMiniMode(searchVisible);
        }
        // mjOnlyValue may have been reread in the mjOnly branch above, and then that newer value
        // is the one pushed.
        if ((0x14200L & dirtyFlags) != 0L) {
            BindingAdapters.setChecked(this.mboundView6, mjOnlyValue);
        }
        if ((dirtyFlags & 0x1c412L) != 0L) {
            this.mboundView6.setEnabled(switchEnabled);
        }
        // Visibility follows switchVisible alone, while the enabled state above also needs not
        // refreshing and a zero loading counter.
        if ((0x14010L & dirtyFlags) != 0L) {
            BindingAdapters.setVisibleOrGone(this.mboundView6, switchVisible);
        }
        if ((dirtyFlags & 0x1c804L) != 0L) {
            this.mboundView9.setVisibility(noResultsVisibility);
        }
        // progressBar shows whenever the fragment's loading counter is non-zero.
        if ((dirtyFlags & 0x18002L) != 0L) {
            BindingAdapters.setVisibleOrGone(this.progressBar, loading);
        }
        if ((dirtyFlags & 0x1c321L) != 0L) {
            BindingAdapters.setVisibleOrGone(this.actionsMenu, showActions);
        }
        // Uses the value read from getContactsPermissionGranted.
        if ((dirtyFlags & 0x14080L) != 0L) {
            BindingAdapters.setEnabledState(this.swipeRefresh, refreshEnabled);
        }

        // Runs the included bindings now, so the values just set on them reach their views in this
        // pass instead of waiting for their own rebind.
        ViewDataBinding.executeBindingsOn(this.mboundView181);
        ViewDataBinding.executeBindingsOn(this.mboundView191);
    }

    /** reset. */
    @Override
    public void invalidateAll() {
        // Assigns rather than ORs. Pending bits collapse to 0x10000, which every mask in executeBindings
        // includes, so the next pass recomputes every view and reattaches listeners.
        synchronized(this) {
                mDirtyFlags = 0x10000L;
        }
        // The included bindings are invalidated too, so a full rebind rebuilds both the
        // empty-state and the no-results layouts.
        this.mboundView181.invalidateAll();
        this.mboundView191.invalidateAll();
        requestRebind();
    }

    /** @return true if any binding is pending. */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts as pending for this binding.
        if (this.mboundView181.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView191.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /** Sets and notifies. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 61 selects the ContactListViewModel and 25 the ContactListFragment; a wrong object type
        // for either id throws ClassCastException. Any other id returns false and changes nothing.
        boolean variableSet = true;
            if (61 == variableId) {

                setListViewModel((ContactListViewModel) variable);
            }
            else if (25 == variableId) {

                setViewModel((ContactListFragment) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Stores the fragment in mFragment and marks bit 0x8000, which every fragment-derived mask
     * such as 0x18000, 0x18008, 0x18020 and 0x1a000 includes. Id 25 matches the one handled in
     * setVariable.
     */
    @Override
    public void setViewModel(@Nullable ContactListFragment fragment) {
        this.mFragment = fragment;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    /**
     * Stores the view model under bit 0x4000, which every view-model mask such as 0x14000 and
     * 0x1c327 includes. Id 61 matches setVariable.
     */
    @Override
    public void setListViewModel(@Nullable ContactListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    /**
     * Forwarded so the included bindings observe with the same lifecycle owner as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView181.setLifecycleOwner(lifecycleOwner);
        this.mboundView191.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called through mCallback1 on pull-to-refresh; sourceId is not used. Without a view model the
     * gesture is dropped; otherwise onRefresh receives the root view's context.
     */
    @Override
    public final void refresh(int sourceId) {
        // localize variables for thread safety
        // contactListViewModel
        ContactListViewModel contactListViewModel = mViewModel;
        // contactListViewModel != null
        boolean contactListViewModelJavaLangObjectNull = false;


        contactListViewModelJavaLangObjectNull = (contactListViewModel) != null;
        if (contactListViewModelJavaLangObjectNull) {



            contactListViewModel.onRefresh(getRoot().getContext());
        }
    }

    /**
     * Attached to searchButton; calls onSearchMagnifierClick on the stored view model.
     */
    public static class FilterClickListener implements View.OnClickListener {
        private ContactListViewModel value;

        /**
         * Returns null for a null model so that executeBindings installs no listener. onClick
         * needs value to be set, and it can only be reached through an instance returned here.
         */
        public FilterClickListener setViewModel(ContactListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onSearchMagnifierClick(view);
        }
    }

    /**
     * Attached to mboundView15; forwards the click to the fragment's onClickFabAddDeviceContact.
     */
    public static class SaveClickListener implements View.OnClickListener {
        private ContactListFragment value;

        /**
         * Same null rule as FilterClickListener.setViewModel: a null fragment yields no listener.
         */
        public SaveClickListener setFragment(ContactListFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onClickFabAddDeviceContact(view);
        }
    }

    /**
     * Attached to mboundView16; forwards the click to the fragment's onClickAddContact. That
     * button is disabled while remoteFetching is true.
     */
    public static class CancelClickListener implements View.OnClickListener {
        private ContactListFragment value;

        public CancelClickListener setFragment(ContactListFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onClickAddContact(view);
        }
    }

    /**
     * Attached to addImageView; calls onSearchMagnifier on the stored view model.
     */
    public static class ListItemClickListener implements View.OnClickListener {
        private ContactListViewModel value;

        /**
         * A null model returns null, so addImageView's click listener is cleared rather than left
         * pointing at nothing.
         */
        public ListItemClickListener setViewModel(ContactListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onSearchMagnifier(view);
        }
    }
}
