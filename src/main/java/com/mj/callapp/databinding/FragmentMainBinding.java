/*
 * Keeps a screen's drawer card, menu container, six text views and nine clickable views in step
 * with a MainViewModel. Eight observable values from the model are watched in slots 0 to 7; a
 * change in one only sets its own dirty bit in onFieldChange. Replacing the model sets 0x100 and
 * invalidateAll sets 0x200, and both fall in every mask. executeBindings takes and clears the bits
 * under the lock, reads just the values behind the set bits, re-registers those slots and then
 * writes only the matching view properties. Nine cached listener objects forward clicks to model
 * methods and are re-pointed when the model or the whole binding is refreshed.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.annotation.Nullable;
import app.binding.BindingAdapters;
import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.main.MainViewModel;

/**
 * mDirtyFlags bits: 0x1 slot 0 (accountDataEvent), 0x2 slot 1 (isSwitchChecked), 0x4 slot 2
 * (subscriptionTypeObs), 0x8 slot 3 (smsToggleEvent), 0x10 slot 4 (sipRegistrationState), 0x20
 * slot 5 (isNavDrawerVisible), 0x40 slot 6 (titleObs), 0x80 slot 7 (versionObs), 0x100 model
 * replaced, 0x200 full rebind. Each view write tests its own bit plus 0x300.
 */
public class FragmentMainBinding extends MainNavDrawerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Each field holds the listener type it is declared with, whatever its name; mListenerLogout,
     * for example, holds a SupportClickListener, which calls onClickRenewSubscription. All nine
     * are created on first use in executeBindings and reused afterwards.
     */
    private SupportSectionClickListener mListenerSipSupport;
    private AccountClickListener mListenerAccount;
    private DrawerItemClickListener mListenerDrawerItem;
    private DrawerSectionClickListener mListenerDrawerSupport;
    private PhoneClickListener mListenerDrawerDevelopment;
    private SipAliasClickListener mListenerSipAlias;
    private SupportHeaderClickListener mListenerSipState;
    private DevelopmentClickListener mListenerSipError;
    private SupportClickListener mListenerLogout;
    /**
     * Starts with every bit set, so hasPendingBindings is true at once; the constructor's
     * invalidateAll replaces this with 0x200.
     */
    private long mDirtyFlags = -1L;
    /**
     * Root view from bindings slot 0; nothing in executeBindings writes to it.
     */
    @NonNull
    private final NestedScrollView mScrollRoot;
    /**
     * mSupportText carries the onClickNavDrawerSupport listener and is written only when the model
     * is replaced or fully rebound.
     */
    @NonNull
    private final TextView mSupportText;
    /**
     * mDevelopmentText carries the onClickSendLogs listener.
     */
    @NonNull
    private final TextView mDevelopmentText;
    /**
     * mPhoneText shows the value of smsToggleEvent (slot 3, bit 0x8).
     */
    @NonNull
    private final TextView mPhoneText;
    /**
     * mSipAliasText shows the value of accountDataEvent (slot 0, bit 0x1).
     */
    @NonNull
    private final TextView mSipAliasText;
    /**
     * mSipStateText shows the value of sipRegistrationState (slot 4, bit 0x10).
     */
    @NonNull
    private final TextView mSipStateText;
    /**
     * mLogoutButton carries the onClickLogout listener.
     */
    @NonNull
    private final AppCompatButton mLogoutButton;
    /**
     * mTitleText shows the value of titleObs (slot 6, bit 0x40).
     */
    @NonNull
    private final TextView mTitleText;
    /**
     * mSupportingText both shows subscriptionTypeObs (slot 2, bit 0x4) and carries the
     * onClickCopyNumber listener, so it is written under two different masks.
     */
    @NonNull
    private final TextView mSupportingText;
    /**
     * mSipErrorText carries the onClickSettings listener.
     */
    @NonNull
    private final AppCompatTextView mSipErrorText;
    /**
     * mVersionText shows the drawer_version string formatted with versionObs (slot 7, bit 0x80).
     */
    @NonNull
    private final TextView mVersionText;
    /**
     * mDrawerSectionText carries the onClickNavDrawerFaq listener.
     */
    @NonNull
    private final TextView mDrawerSectionText;


    public FragmentMainBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 bindings slots: 0 to 16 are views found by binding tag, and 17 to 27 are the views
        // listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    static {
        // No included layouts are declared, so mapBindings builds no nested bindings for this
        // root.
        sIncludes = null;
        // These eleven views are found by id and all go to the base class; they carry no binding
        // tag, so the constructor clears none of their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 17);
        sViewsWithIds.put(R.id.title_text, 18);
        sViewsWithIds.put(R.id.supporting_text, 19);
        sViewsWithIds.put(R.id.drawer_section_phone, 20);
        sViewsWithIds.put(R.id.drawer_section_support, 21);
        sViewsWithIds.put(R.id.drawer_support_header, 22);
        sViewsWithIds.put(R.id.drawer_development_header, 23);
        sViewsWithIds.put(R.id.drawer_sip_alias, 24);
        sViewsWithIds.put(R.id.drawer_sip_state, 25);
        sViewsWithIds.put(R.id.drawer_sip_error, 26);
        sViewsWithIds.put(R.id.drawer_section_logout, 27);
    }

    private FragmentMainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observable slots, matching the eight cases in onFieldChange and the
        // eight updateRegistration calls; each cast fails with a ClassCastException if the layout
        // holds a different view type at that slot.
        super(bindingComponent, root, 8
                , (CardView) bindings[3]
                , (AppCompatImageView) bindings[1]
                , (AppCompatButton) bindings[4]
                , (TextView) bindings[23]
                , (LinearLayoutCompat) bindings[12]
                , (LinearLayoutCompat) bindings[27]
                , (LinearLayoutCompat) bindings[20]
                , (LinearLayoutCompat) bindings[21]
                , (TextView) bindings[24]
                , (TextView) bindings[26]
                , (TextView) bindings[25]
                , (AppCompatTextView) bindings[22]
                , (Guideline) bindings[17]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[19]
                , (AppCompatTextView) bindings[18]
        );
        // Only the five base-class views that came from binding tags (slots 1, 3, 4, 5 and 12)
        // have a tag to clear.
        this.drawerCard.setTag(null);
        this.profileImage.setTag(null);
        this.actionButton.setTag(null);
        this.menuContainer.setTag(null);
        this.headerLabel.setTag(null);
        this.mScrollRoot = (NestedScrollView) bindings[0];
        this.mScrollRoot.setTag(null);
        this.mSupportText = (TextView) bindings[10];
        this.mSupportText.setTag(null);
        this.mDevelopmentText = (TextView) bindings[11];
        this.mDevelopmentText.setTag(null);
        this.mPhoneText = (TextView) bindings[13];
        this.mPhoneText.setTag(null);
        this.mSipAliasText = (TextView) bindings[14];
        this.mSipAliasText.setTag(null);
        this.mSipStateText = (TextView) bindings[15];
        this.mSipStateText.setTag(null);
        this.mLogoutButton = (AppCompatButton) bindings[16];
        this.mLogoutButton.setTag(null);
        this.mTitleText = (TextView) bindings[2];
        this.mTitleText.setTag(null);
        this.mSupportingText = (TextView) bindings[6];
        this.mSupportingText.setTag(null);
        this.mSipErrorText = (AppCompatTextView) bindings[7];
        this.mSipErrorText.setTag(null);
        this.mVersionText = (TextView) bindings[8];
        this.mVersionText.setTag(null);
        this.mDrawerSectionText = (TextView) bindings[9];
        this.mDrawerSectionText.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs after every view field is assigned, because the full rebind it schedules writes to
        // those views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing: 0x200 falls inside every mask executeBindings tests, so
            // any other pending bit is already covered.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means some view property still waits for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 36 is the only variable id this binding accepts; any other id leaves the binding
        // untouched and returns false.
        if (36 == variableId) {
            setMainViewModel((MainViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMainViewModel(@Nullable MainViewModel MainViewModel) {
        this.mainViewModel = MainViewModel;
        synchronized (this) {
            // 0x100 lies in every mask, so a new model re-reads all eight values, moves all eight
            // registrations and re-points all nine listeners.
            mDirtyFlags |= 0x100L;
        }
        // Notifies callbacks registered on this binding itself that variable 36 changed, before
        // the rebind is requested.
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; each case casts to the type that
        // slot was registered with, and slot 5 is the only ObservableBoolean.
        switch (localFieldId) {
            case 0: {
                return onChangeModelProfileName((ObservableField<String>) object, fieldId);
            }
            case 1: {
                return onChangeModelSwitch((ObservableField<Boolean>) object, fieldId);
            }
            case 2: {
                return onChangeModelSipAlias((ObservableField<String>) object, fieldId);
            }
            case 3: {
                return onChangeModelSipState((ObservableField<String>) object, fieldId);
            }
            case 4: {
                return onChangeModelSipError((ObservableField<String>) object, fieldId);
            }
            case 5: {
                return onChangeModelVisible((ObservableBoolean) object, fieldId);
            }
            case 6: {
                return onChangeModelHeader((ObservableField<String>) object, fieldId);
            }
            case 7: {
                return onChangeModelVersion((ObservableField<String>) object, fieldId);
            }
        }
        // Unknown slots are not observed here, and false means no rebind is scheduled.
        return false;
    }

    private boolean onChangeModelProfileName(ObservableField<String> modelProfileName, int fieldId) {
        // fieldId 0 is the id an ObservableField reports when its value is set; other ids are
        // ignored and return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true makes the base class schedule a rebind, which consumes this bit in
            // executeBindings.
            return true;
        }
        return false;
    }

    private boolean onChangeModelSwitch(ObservableField<Boolean> modelSwitch, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelSipAlias(ObservableField<String> modelSipAlias, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelSipState(ObservableField<String> modelSipState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelSipError(ObservableField<String> modelSipError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelVisible(ObservableBoolean modelVisible, int fieldId) {
        // ObservableBoolean reports a set value with the same id 0, so the drawer flag is handled
        // like the other fields.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelHeader(ObservableField<String> modelHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelVersion(ObservableField<String> modelVersion, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a change arriving during this pass
        // sets a fresh bit and gets its own rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String mainViewModelSubscriptionTypeGet = null;
        String mainViewModelTitleObsGet = null;
        Boolean mainViewModelSwitchGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxMainViewModelSwitchGet = false;
        String mainViewModelVersionObsGet = null;
        String mainViewModelSipStateGet = null;
        // Reads the model field once so the whole pass works from one model even if
        // setMainViewModel runs meanwhile.
        MainViewModel mainViewModel = this.mainViewModel;
        SupportSectionClickListener mainViewModelOnClickCancelRemoveAndroidViewViewOnClickListener = null;
        int mainViewModelIsNavDrawerVisibleGetViewVISIBLEViewGONE = 0;
        AccountClickListener mainViewModelOnClickLearnMoreAndroidViewViewOnClickListener = null;
        String mainViewModelSmsToggleEventGet = null;
        boolean mainViewModelIsNavDrawerVisibleGet = false;
        SupportClickListener mainViewModelOnClickRenewSubscriptionAndroidViewViewOnClickListener = null;
        ObservableField<Boolean> mainViewModelSwitch = null;
        ObservableField<String> mainViewModelSubscriptionType = null;
        ObservableField<String> mainViewModelSipState = null;
        ObservableBoolean mainViewModelIsNavDrawerVisible = null;
        ObservableField<String> mainViewModelTitleObs = null;
        ObservableField<String> mainViewModelVersionObs = null;
        String mainViewModelSipErrorviewgetContextGetResourcesGetStringR_String_drawer_version_subscription_type = null;
        DrawerItemClickListener mainViewModelOnClickCopyNumberAndroidViewViewOnClickListener = null;
        DrawerSectionClickListener mainViewModelOnClickLogoutAndroidViewViewOnClickListener = null;
        PhoneClickListener mainViewModelOnClickNavDrawerFaqAndroidViewViewOnClickListener = null;
        SipAliasClickListener mainViewModelOnClickSendLogsAndroidViewViewOnClickListener = null;
        ObservableField<String> mainViewModelSmsToggleEvent = null;
        ObservableField<String> mainViewModelAccountDataSubscribeType = null;
        SupportHeaderClickListener mainViewModelOnClickSettingsAndroidViewViewOnClickListener = null;
        DevelopmentClickListener mainViewModelOnClickNavDrawerSupportAndroidViewViewOnClickListener = null;
        String mainViewModelAccountDataSubscribeTypeGet = null;

        // 0x3ff is the union of all ten bits and gates the read phase; each write after it repeats
        // the mask of the read that produced its value.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // 0x380 is versionObs (0x80) plus model replaced and full rebind.
            if ((dirtyFlags & 0x380L) != 0) {

                if (mainViewModel != null) {
                    // read mainViewModel.versionObs()
                    mainViewModelVersionObs = mainViewModel.versionObs();
                }
                // Moves slot 7 to the current field, dropping the listener on any earlier field; a
                // null field just clears the slot.
                updateRegistration(7, mainViewModelVersionObs);


                if (mainViewModelVersionObs != null) {
                    // read mainViewModel.versionObs().get()
                    mainViewModelVersionObsGet = mainViewModelVersionObs.get();
                }


                // read context.getResources().getString(R.string.drawer_version, mainViewModel.versionObs().get())
                mainViewModelSipErrorviewgetContextGetResourcesGetStringR_String_drawer_version_subscription_type = mVersionText.getResources().getString(R.string.drawer_version, mainViewModelVersionObsGet);
            }
            // Listeners depend only on the model, so they are rebuilt on 0x100 or 0x200 and never
            // on a field change.
            if ((dirtyFlags & 0x300L) != 0) {

                // With a null model all nine listener locals stay null, and the write step removes
                // click handling from all nine views.
                if (mainViewModel != null) {
                    // read (mainViewModel::onClickCancelRemove)
                    mainViewModelOnClickCancelRemoveAndroidViewViewOnClickListener = (((mListenerSipSupport == null) ? (mListenerSipSupport = new SupportSectionClickListener()) : mListenerSipSupport).withViewModel(mainViewModel));
                    // read (mainViewModel::onClickLearnMore)
                    mainViewModelOnClickLearnMoreAndroidViewViewOnClickListener = (((mListenerAccount == null) ? (mListenerAccount = new AccountClickListener()) : mListenerAccount).withViewModel(mainViewModel));
                    // read (mainViewModel::onClickCopyNumber)
                    mainViewModelOnClickCopyNumberAndroidViewViewOnClickListener = (((mListenerDrawerItem == null) ? (mListenerDrawerItem = new DrawerItemClickListener()) : mListenerDrawerItem).withViewModel(mainViewModel));
                    // read (mainViewModel::onClickLogout)
                    mainViewModelOnClickLogoutAndroidViewViewOnClickListener = (((mListenerDrawerSupport == null) ? (mListenerDrawerSupport = new DrawerSectionClickListener()) : mListenerDrawerSupport).withViewModel(mainViewModel));
                    // read (mainViewModel::onClickNavDrawerFaq)
                    mainViewModelOnClickNavDrawerFaqAndroidViewViewOnClickListener = (((mListenerDrawerDevelopment == null) ? (mListenerDrawerDevelopment = new PhoneClickListener()) : mListenerDrawerDevelopment).withViewModel(mainViewModel));
                    // read (mainViewModel::onClickSendLogs)
                    mainViewModelOnClickSendLogsAndroidViewViewOnClickListener = (((mListenerSipAlias == null) ? (mListenerSipAlias = new SipAliasClickListener()) : mListenerSipAlias).withViewModel(mainViewModel));
                    // read (mainViewModel::onClickSettings)
                    mainViewModelOnClickSettingsAndroidViewViewOnClickListener = (((mListenerSipState == null) ? (mListenerSipState = new SupportHeaderClickListener()) : mListenerSipState).withViewModel(mainViewModel));
                    // read (mainViewModel::onClickNavDrawerSupport)
                    mainViewModelOnClickNavDrawerSupportAndroidViewViewOnClickListener = (((mListenerSipError == null) ? (mListenerSipError = new DevelopmentClickListener()) : mListenerSipError).withViewModel(mainViewModel));
                    // read (mainViewModel::onClickRenewSubscription)
                    mainViewModelOnClickRenewSubscriptionAndroidViewViewOnClickListener = (((mListenerLogout == null) ? (mListenerLogout = new SupportClickListener()) : mListenerLogout).withViewModel(mainViewModel));
                }
            }
            // 0x301: slot 0 (accountDataEvent) feeds mSipAliasText.
            if ((dirtyFlags & 0x301L) != 0) {

                if (mainViewModel != null) {
                    // read mainViewModel.accountDataEvent()
                    mainViewModelAccountDataSubscribeType = mainViewModel.accountDataEvent();
                }
                updateRegistration(0, mainViewModelAccountDataSubscribeType);


                if (mainViewModelAccountDataSubscribeType != null) {
                    // read mainViewModel.accountDataEvent().get()
                    mainViewModelAccountDataSubscribeTypeGet = mainViewModelAccountDataSubscribeType.get();
                }
            }
            // 0x308: slot 3 (smsToggleEvent) feeds mPhoneText.
            if ((dirtyFlags & 0x308L) != 0) {

                if (mainViewModel != null) {
                    // read mainViewModel.smsToggleEvent()
                    mainViewModelSmsToggleEvent = mainViewModel.smsToggleEvent();
                }
                updateRegistration(3, mainViewModelSmsToggleEvent);


                if (mainViewModelSmsToggleEvent != null) {
                    // read mainViewModel.smsToggleEvent().get()
                    mainViewModelSmsToggleEventGet = mainViewModelSmsToggleEvent.get();
                }
            }
            // 0x310: slot 4 (sipRegistrationState) feeds mSipStateText.
            if ((dirtyFlags & 0x310L) != 0) {

                if (mainViewModel != null) {
                    // read mainViewModel.sipRegistrationState()
                    mainViewModelSipState = mainViewModel.sipRegistrationState();
                }
                updateRegistration(4, mainViewModelSipState);


                if (mainViewModelSipState != null) {
                    // read mainViewModel.sipRegistrationState().get()
                    mainViewModelSipStateGet = mainViewModelSipState.get();
                }
            }
            // 0x302: slot 1 (isSwitchChecked) feeds the menu container's enabled state.
            if ((dirtyFlags & 0x302L) != 0) {

                if (mainViewModel != null) {
                    // read mainViewModel.isSwitchChecked()
                    mainViewModelSwitch = mainViewModel.isSwitchChecked();
                }
                updateRegistration(1, mainViewModelSwitch);


                if (mainViewModelSwitch != null) {
                    // read mainViewModel.isSwitchChecked().get()
                    mainViewModelSwitchGet = mainViewModelSwitch.get();
                }
                // safeUnbox turns a null Boolean into false, so a missing model, field or value
                // all give false.
                androidxDatabindingViewDataBindingSafeUnboxMainViewModelSwitchGet = ViewDataBinding.safeUnbox(mainViewModelSwitchGet);
            }
            // 0x304: slot 2 (subscriptionTypeObs) feeds mSupportingText's text.
            if ((dirtyFlags & 0x304L) != 0) {

                if (mainViewModel != null) {
                    // read mainViewModel.subscriptionTypeObs()
                    mainViewModelSubscriptionType = mainViewModel.subscriptionTypeObs();
                }
                updateRegistration(2, mainViewModelSubscriptionType);


                if (mainViewModelSubscriptionType != null) {
                    // read mainViewModel.subscriptionTypeObs().get()
                    mainViewModelSubscriptionTypeGet = mainViewModelSubscriptionType.get();
                }
            }
            // 0x320: slot 5 (isNavDrawerVisible) feeds the drawer card's visibility.
            if ((dirtyFlags & 0x320L) != 0) {

                if (mainViewModel != null) {
                    // read mainViewModel.isNavDrawerVisible()
                    mainViewModelIsNavDrawerVisible = mainViewModel.isNavDrawerVisible();
                }
                updateRegistration(5, mainViewModelIsNavDrawerVisible);


                // read mainViewModel.isNavDrawerVisible().get()
                mainViewModelIsNavDrawerVisibleGet = ViewDataBinding.safeUnbox(mainViewModelIsNavDrawerVisible != null ? mainViewModelIsNavDrawerVisible.get() : false);
                if(mainViewModelIsNavDrawerVisibleGet) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }

                // Example: isNavDrawerVisible().get() true gives VISIBLE; false or no model gives
                // GONE, which also removes the card from layout.
                mainViewModelIsNavDrawerVisibleGetViewVISIBLEViewGONE = mainViewModelIsNavDrawerVisibleGet ? View.VISIBLE : View.GONE;
            }
            // 0x340: slot 6 (titleObs) feeds mTitleText.
            if ((dirtyFlags & 0x340L) != 0) {

                if (mainViewModel != null) {
                    // read mainViewModel.titleObs()
                    mainViewModelTitleObs = mainViewModel.titleObs();
                }
                updateRegistration(6, mainViewModelTitleObs);


                if (mainViewModelTitleObs != null) {
                    // read mainViewModel.titleObs().get()
                    mainViewModelTitleObsGet = mainViewModelTitleObs.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x320L) != 0) {
            this.drawerCard.setVisibility(mainViewModelIsNavDrawerVisibleGetViewVISIBLEViewGONE);
        }
        // Written only on model replacement or full rebind; a field change never touches these
        // nine listeners.
        if ((dirtyFlags & 0x300L) != 0) {
            this.profileImage.setOnClickListener(mainViewModelOnClickCancelRemoveAndroidViewViewOnClickListener);
            this.actionButton.setOnClickListener(mainViewModelOnClickRenewSubscriptionAndroidViewViewOnClickListener);
            this.headerLabel.setOnClickListener(mainViewModelOnClickLearnMoreAndroidViewViewOnClickListener);
            this.mSupportText.setOnClickListener(mainViewModelOnClickNavDrawerSupportAndroidViewViewOnClickListener);
            this.mDevelopmentText.setOnClickListener(mainViewModelOnClickSendLogsAndroidViewViewOnClickListener);
            this.mLogoutButton.setOnClickListener(mainViewModelOnClickLogoutAndroidViewViewOnClickListener);
            this.mSupportingText.setOnClickListener(mainViewModelOnClickCopyNumberAndroidViewViewOnClickListener);
            this.mSipErrorText.setOnClickListener(mainViewModelOnClickSettingsAndroidViewViewOnClickListener);
            this.mDrawerSectionText.setOnClickListener(mainViewModelOnClickNavDrawerFaqAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // Receives false whenever the model, the field or its value is null.
            BindingAdapters.setEnabledState(this.menuContainer, androidxDatabindingViewDataBindingSafeUnboxMainViewModelSwitchGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            // Example: setting smsToggleEvent sets only 0x8, which of the write masks here only
            // 0x308 contains, so mPhoneText is the only view rewritten.
            TextViewBindingAdapter.setText(this.mPhoneText, mainViewModelSmsToggleEventGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the text is unchanged; a null
            // value leaves the view empty.
            TextViewBindingAdapter.setText(this.mSipAliasText, mainViewModelAccountDataSubscribeTypeGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            TextViewBindingAdapter.setText(this.mSipStateText, mainViewModelSipStateGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            TextViewBindingAdapter.setText(this.mTitleText, mainViewModelTitleObsGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            TextViewBindingAdapter.setText(this.mSupportingText, mainViewModelSubscriptionTypeGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            // Rewritten when versionObs changes as well as on model replacement or full rebind.
            TextViewBindingAdapter.setText(this.mVersionText, mainViewModelSipErrorviewgetContextGetResourcesGetStringR_String_drawer_version_subscription_type);
        }
    }
    // Listener Stub Implementations
    public static class SupportSectionClickListener implements android.view.View.OnClickListener {
        /**
         * The model that clicks are forwarded to; each call to withViewModel replaces it.
         */
        private MainViewModel mViewModel;

        public SupportSectionClickListener withViewModel(MainViewModel viewModel) {
            this.mViewModel = viewModel;
            // Returns null for a null model so setOnClickListener gets null instead of a listener
            // with nothing to call; executeBindings reaches it only with a non-null model.
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards to onClickCancelRemove; executeBindings attaches this listener to
            // profileImage.
            this.mViewModel.onClickCancelRemove(arg0);
        }
    }
    public static class AccountClickListener implements android.view.View.OnClickListener {
        private MainViewModel mViewModel;

        public AccountClickListener withViewModel(MainViewModel viewModel) {
            this.mViewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards to onClickLearnMore; attached to headerLabel.
            this.mViewModel.onClickLearnMore(arg0);
        }
    }
    public static class DrawerItemClickListener implements android.view.View.OnClickListener {
        private MainViewModel mViewModel;

        public DrawerItemClickListener withViewModel(MainViewModel viewModel) {
            this.mViewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards to onClickCopyNumber; attached to mSupportingText.
            this.mViewModel.onClickCopyNumber(arg0);
        }
    }
    public static class DrawerSectionClickListener implements android.view.View.OnClickListener {
        private MainViewModel mViewModel;

        public DrawerSectionClickListener withViewModel(MainViewModel viewModel) {
            this.mViewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards to onClickLogout; attached to mLogoutButton.
            this.mViewModel.onClickLogout(arg0);
        }
    }
    public static class PhoneClickListener implements android.view.View.OnClickListener {
        private MainViewModel mViewModel;

        public PhoneClickListener withViewModel(MainViewModel viewModel) {
            this.mViewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards to onClickNavDrawerFaq; attached to mDrawerSectionText.
            this.mViewModel.onClickNavDrawerFaq(arg0);
        }
    }
    public static class SipAliasClickListener implements android.view.View.OnClickListener {
        private MainViewModel mViewModel;

        public SipAliasClickListener withViewModel(MainViewModel viewModel) {
            this.mViewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards to onClickSendLogs; attached to mDevelopmentText.
            this.mViewModel.onClickSendLogs(arg0);
        }
    }
    public static class SupportHeaderClickListener implements android.view.View.OnClickListener {
        private MainViewModel mViewModel;

        public SupportHeaderClickListener withViewModel(MainViewModel viewModel) {
            this.mViewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards to onClickSettings; attached to mSipErrorText.
            this.mViewModel.onClickSettings(arg0);
        }
    }
    public static class DevelopmentClickListener implements android.view.View.OnClickListener {
        private MainViewModel mViewModel;

        public DevelopmentClickListener withViewModel(MainViewModel viewModel) {
            this.mViewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards to onClickNavDrawerSupport; attached to mSupportText.
            this.mViewModel.onClickNavDrawerSupport(arg0);
        }
    }
    public static class SupportClickListener implements android.view.View.OnClickListener {
        private MainViewModel mViewModel;

        public SupportClickListener withViewModel(MainViewModel viewModel) {
            this.mViewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards to onClickRenewSubscription; attached to actionButton.
            this.mViewModel.onClickRenewSubscription(arg0);
        }
    }
}
