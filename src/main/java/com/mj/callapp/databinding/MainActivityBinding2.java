/*
 * Binds a MainViewModel's observable state to the main screen's views: a top layout, an SMS
 * switch, a subtitle text and two text views. Setting the view model, or a change in any of its
 * seven observed fields, sets a bit in mDirtyFlags and asks for a rebind. executeBindings later
 * takes and clears those bits and refreshes only the views whose masks match. Every mask includes
 * 0x200 (full invalidation) and 0x80 (new view model), so either one refreshes every view. The two
 * nested listener classes wrap the view model so click handlers can be reused across rebinds.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;

import com.google.android.material.tabs.TabLayout;
import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.chats.ChatListTabFragment;
import com.mj.callapp.ui.gui.main.MainViewModel;
import com.mj.callapp.ui.view.BlockingViewPager;

public class MainActivityBinding2 extends MainContentBinding  {

    /**
     * There are no included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slots 6 to 10 are views found by id; slots 0
     * to 5 are views found by their binding tags and read in the private constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_layout, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.enable_sms_text, 8);
        sViewsWithIds.put(R.id.main_activity_tab_layout, 9);
        sViewsWithIds.put(R.id.main_activity_pager, 10);
    }
    // views
    @NonNull
    private final CoordinatorLayout mCoordinatorLayout;
    @NonNull
    private final AppCompatTextView mFirstTextView;
    @NonNull
    private final AppCompatTextView mSecondTextView;
    // listeners
    private FirstClickListener mFirstClickListener;
    private SecondClickListener mSecondClickListener;
    // state
    private long mDirtyFlags = -1L;


    public MainActivityBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 11-slot array, one slot per view this binding touches, indexed by
        // the numbers in sViewsWithIds and by the tag numbers. The private constructor casts each
        // slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MainActivityBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable field slots. It matches the cases 0 to 6 in onFieldChange
        // and the ids passed to updateRegistration.
        super(bindingComponent, root, 7
            , (AppCompatTextView) bindings[8]
            , (LinearLayoutCompat) bindings[2]
            , (BlockingViewPager) bindings[10]
            , (TabLayout) bindings[9]
            , (LinearLayoutCompat) bindings[6]
            , (SwitchCompat) bindings[3]
            , (AppCompatTextView) bindings[1]
            , (Toolbar) bindings[7]
            );
        // The tags that let mapBindings find these views are cleared once each view has been
        // captured.
        this.topLayout.setTag(null);
        this.mCoordinatorLayout = (CoordinatorLayout) bindings[0];
        this.mCoordinatorLayout.setTag(null);
        this.mFirstTextView = (AppCompatTextView) bindings[4];
        this.mFirstTextView.setTag(null);
        this.mSecondTextView = (AppCompatTextView) bindings[5];
        this.mSecondTextView.setTag(null);
        this.switchView.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings, so the views are bound
        // even before setMainViewModel is called. With a null model every value falls back to
        // false or null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR. 0x200 alone is enough because every
                // mask in executeBindings includes it, so any older bits would add nothing.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, including one set after a pass has started,
            // because executeBindings clears the field before it reads the model.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The two ids route to the typed setters. Any other id returns false, telling the caller
        // this binding has no such variable.
        if (36 == variableId) {
            setMainViewModel((MainViewModel) variable);
        }
        else if (24 == variableId) {
            setChatsViewModel((ChatListTabFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainViewModel(@Nullable MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            // 0x80 is part of every mask, so a new view model causes the next pass to re-read all
            // its fields and re-register each observable through updateRegistration.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setChatsViewModel(@Nullable ChatListTabFragment ChatsViewModel) {
        // The value is only stored: no dirty bit is set, no rebind is requested, and
        // executeBindings never reads this field, so changing it alters no view.
        this.mChatsViewModel = ChatsViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0
        // isRefreshing, 1 isTopLayoutHidden, 2 addressErrorEvent, 3 iapEnabled, 4 isExpired, 5
        // showStandaloneExpiredBanner, 6 isSmsToggleOn. Returning true makes the base class
        // schedule a rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeField0((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeField1((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeField2((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeField3((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeField4((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeField5((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeField6((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeField0(ObservableBoolean Field, int fieldId) {
        // fieldId 0 is the whole-value notification that ObservableBoolean and ObservableField
        // send from set(); any other id is ignored. Each handler ORs in 0x1 shifted left by its
        // slot number, so slot 4 gives 0x10.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField1(ObservableBoolean Field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField2(ObservableBoolean Field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField3(ObservableField<String> Field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField4(ObservableBoolean Field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField5(ObservableBoolean Field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField6(ObservableField<Boolean> Field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a change that arrives during this
            // pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsRefreshingJBoolean0 = false;
        boolean viewModelIsTopLayoutHiddenInv = false;
        FirstClickListener mainViewModelOnClickSmsToggleAndroidViewViewOnClickListener = null;
        SecondClickListener mainViewModelOnClickStandaloneExpiredBannerAndroidViewViewOnClickListener = null;
        boolean viewModelAddressErrorEventJBoolean0 = false;
        String viewModelIapEnabledJGetT = null;
        ObservableBoolean viewModelIsTopLayout = null;
        boolean viewModelIsExpiredJBoolean0 = false;
        MainViewModel viewModel = mMainViewModel;
        boolean viewModelShowStandaloneExpiredBannerJBoolean0 = false;
        boolean viewModelIsTopLayoutHidden = false;
        boolean viewModelIsSmsToggleOnBoolean0 = false;
        ObservableBoolean viewModelIsRefreshing = null;
        ObservableBoolean viewModelAddressErrorEvent = null;
        ObservableField<String> viewModelIapEnabled = null;
        ObservableBoolean viewModelIsExpired = null;
        ObservableBoolean viewModelShowStandaloneExpiredBanner = null;
        ObservableField<Boolean> viewModelIsSmsToggleOn = null;
        Boolean viewModelIsSmsToggleOnGet = null;

        // 0x2ff covers bits 0x1 to 0x80 and 0x200. When none of them is set, no read below runs,
        // because the 0x800 bit is only set inside this block.
        if ((dirtyFlags & 0x2ffL) != 0) {


            if ((dirtyFlags & 0x281L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isRefreshing
                        viewModelIsRefreshing = viewModel.isRefreshing();
                    }
                    // updateRegistration moves the slot 0 listener to the current observable, or
                    // drops it when the model or field is null, so later set() calls reach
                    // onChangeField0.
                    updateRegistration(0, viewModelIsRefreshing);

                if (viewModelIsRefreshing != null) {
                    // read viewModel.isRefreshing.get()
                    viewModelIsRefreshingJBoolean0 = viewModelIsRefreshing.get();
                }
            }
            if ((dirtyFlags & 0x280L) != 0) {

                if (viewModel != null) {
                    // read viewModel::onClickSmsToggle
                    mainViewModelOnClickSmsToggleAndroidViewViewOnClickListener = (((mFirstClickListener == null) ? (mFirstClickListener = new FirstClickListener()) : mFirstClickListener).setValue(viewModel));
                    // read viewModel::onClickStandaloneExpiredBanner
                    mainViewModelOnClickStandaloneExpiredBannerAndroidViewViewOnClickListener = (((mSecondClickListener == null) ? (mSecondClickListener = new SecondClickListener()) : mSecondClickListener).setValue(viewModel));
                }
            }
            if ((dirtyFlags & 0x284L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.addressErrorEvent
                        viewModelAddressErrorEvent = viewModel.addressErrorEvent();
                    }
                    updateRegistration(2, viewModelAddressErrorEvent);

                if (viewModelAddressErrorEvent != null) {
                    // read viewModel.addressErrorEvent.get()
                    viewModelAddressErrorEventJBoolean0 = viewModelAddressErrorEvent.get();
                }
            }
            if ((dirtyFlags & 0x288L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.iapEnabled
                        viewModelIapEnabled = viewModel.iapEnabled();
                    }
                    updateRegistration(3, viewModelIapEnabled);

                if (viewModelIapEnabled != null) {
                    // read viewModel.iapEnabled.get()
                    viewModelIapEnabledJGetT = viewModelIapEnabled.get();
                }
            }
            // 0x292 combines isExpired (0x10) and isTopLayoutHidden (0x2) because the top layout's
            // visibility needs both values. A change to either one re-reads isExpired here.
            if ((dirtyFlags & 0x292L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isExpired
                        viewModelIsExpired = viewModel.isExpired();
                    }
                    updateRegistration(4, viewModelIsExpired);

                if (viewModelIsExpired != null) {
                    // read viewModel.isExpired.get()
                    viewModelIsExpiredJBoolean0 = viewModelIsExpired.get();
                }
        // Chooses a branch bit in the local copy only: 0x800 when expired, 0x400 otherwise. Only
        // 0x800 is tested later, so isTopLayoutHidden is read and registered only when isExpired
        // is true.
        if((dirtyFlags & 0x292L) != 0) {
            if(viewModelIsExpiredJBoolean0) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
        }
            }
            if ((dirtyFlags & 0x2a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showStandaloneExpiredBanner
                        viewModelShowStandaloneExpiredBanner = viewModel.showStandaloneExpiredBanner();
                    }
                    updateRegistration(5, viewModelShowStandaloneExpiredBanner);

                if (viewModelShowStandaloneExpiredBanner != null) {
                    // read viewModel.showStandaloneExpiredBanner.get()
                    viewModelShowStandaloneExpiredBannerJBoolean0 = viewModelShowStandaloneExpiredBanner.get();
                }
            }
            if ((dirtyFlags & 0x2c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSmsToggleOn
                        viewModelIsSmsToggleOn = viewModel.isSmsToggleOn();
                    }
                    updateRegistration(6, viewModelIsSmsToggleOn);

                if (viewModelIsSmsToggleOn != null) {
                    // read viewModel.isSmsToggleOn.get()
                    viewModelIsSmsToggleOnGet = viewModelIsSmsToggleOn.get();
                }
                // a missing value counts as unchecked
                viewModelIsSmsToggleOnBoolean0 = ViewDataBinding.safeUnbox(viewModelIsSmsToggleOnGet);
            }
        }

        // Example: isExpired true and isTopLayoutHidden false sets 0x800 and gives an inverse of
        // true, so topLayout is visible. If isExpired is false, this block is skipped, slot 1 is
        // not re-registered in that pass, and the visibility computed below is false.
        if ((dirtyFlags & 0x800L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isTopLayoutHidden
                    viewModelIsTopLayout = viewModel.isTopLayoutHidden();
                }
                updateRegistration(1, viewModelIsTopLayout);

            if (viewModelIsTopLayout != null) {
                // read viewModel.isTopLayoutHidden.get()
                viewModelIsTopLayoutHidden = viewModelIsTopLayout.get();
            }
            // read !viewModel.isTopLayoutHidden.get()
            viewModelIsTopLayoutHiddenInv = !viewModelIsTopLayoutHidden;
        }

        boolean viewVisibleViewModelIsExpiredJBoolean0ViewModelIsTopLayoutHiddenInv = false;
        if((dirtyFlags & 0x292L) != 0) {
            // read viewModel.isExpired.get() ? !viewModel.isTopLayoutHidden.get() : false
            viewVisibleViewModelIsExpiredJBoolean0ViewModelIsTopLayoutHiddenInv = (viewModelIsExpiredJBoolean0) ? (viewModelIsTopLayoutHiddenInv) : false;
        }
        // batch finished
        if ((dirtyFlags & 0x292L) != 0) {
            BindingAdapters.setVisibleOrGone(this.topLayout, viewVisibleViewModelIsExpiredJBoolean0ViewModelIsTopLayoutHiddenInv);
        }
        if ((dirtyFlags & 0x280L) != 0) {

            // mFirstTextView gets the expired-banner click handler, while its visibility below
            // follows addressErrorEvent. With a null model both listener locals stay null, which
            // clears any handler set in an earlier pass.
            this.mFirstTextView.setOnClickListener(mainViewModelOnClickStandaloneExpiredBannerAndroidViewViewOnClickListener);
            this.switchView.setOnClickListener(mainViewModelOnClickSmsToggleAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x284L) != 0) {
            BindingAdapters.setVisibleOrGone(this.mFirstTextView, viewModelAddressErrorEventJBoolean0);
        }
        if ((dirtyFlags & 0x2a0L) != 0) {
            BindingAdapters.setVisibleOrGone(this.mSecondTextView, viewModelShowStandaloneExpiredBannerJBoolean0);
        }
        if ((dirtyFlags & 0x2c0L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchView, viewModelIsSmsToggleOnBoolean0);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            // The switch is enabled while isRefreshing is true and disabled otherwise, including
            // when the model or the field is null.
            this.switchView.setEnabled(viewModelIsRefreshingJBoolean0);
        }
        if ((dirtyFlags & 0x288L) != 0) {
            // A null model or a null iapEnabled value passes null to the adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelIapEnabledJGetT);
        }
    }
    // Listener Stub Implementations
    public static class FirstClickListener implements android.view.View.OnClickListener{
        private MainViewModel value;
        public FirstClickListener setValue(MainViewModel value) {
            this.value = value;
            // Returning null for a null model makes the caller pass null to setOnClickListener, so
            // the view ends up with no click handler.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // In this code value is non-null whenever this listener is attached, because
            // executeBindings calls setValue only with a non-null model.
            value.onClickSmsToggle(arg0);
        }
    }
    /**
     * Follows the same pattern, forwarding clicks to onClickStandaloneExpiredBanner.
     * executeBindings attaches it to mFirstTextView.
     */
    public static class SecondClickListener implements android.view.View.OnClickListener{
        private MainViewModel value;
        public SecondClickListener setValue(MainViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClickStandaloneExpiredBanner(arg0);
        }
    }
}
