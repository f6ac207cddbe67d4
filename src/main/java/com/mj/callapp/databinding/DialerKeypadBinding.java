/*
 * Binds the dialer keypad layout to a DialerViewModel and keeps the two in step. The constructor
 * finds each view in the inflated layout and creates one click callback per key. setViewModel or
 * invalidateAll sets dirty bits and asks for a rebind, and executeBindings then reads the model's
 * observables and pushes text, visibility, enabled state and listeners onto the views. Five model
 * observables are watched, and a change in one sets only its own dirty bit, so the next pass
 * recomputes just what depends on it. Key presses return through handleClick, and text typed into
 * the keypad is written back into the model's search text.
 */
package com.mj.callapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.BindingAdapters;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.dialer.DialerViewModel;

/**
 * keypad, contactSpinner, imageButton, leftSquareLayout, rightSquareLayout and mViewModel are not
 * declared here and are reached through the superclass. Implementing ClickHandler lets each
 * ClickCallback call back into handleClick with its own id.
 */
public class DialerKeypadBinding extends com.mj.callapp.databinding.DialpadFragmentBinding implements com.mj.callapp.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps ids of views that have no binding expression to their slot in the bindings array,
        // so mapBindings can place them by id. For example, R.id.dial_pad_action_layout goes to
        // slot 19, which the constructor then casts to a RelativeLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dial_pad_action_layout, 19);
        sViewsWithIds.put(R.id.GridLayout1, 20);
        sViewsWithIds.put(R.id.textView2, 21);
        sViewsWithIds.put(R.id.textView, 22);
        sViewsWithIds.put(R.id.textView3, 23);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mLinearLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mTitleText;
    /**
     * The twelve key views fill bindings slots 6 to 17, and each one gets its ClickCallback
     * attached during a full rebind (bit 0x40).
     */
    @NonNull
    private final com.mj.callapp.ui.view.SquareLinearLayout mKeyFive;
    @NonNull
    private final com.mj.callapp.ui.view.SquareLinearLayout mKeySix;
    @NonNull
    private final com.mj.callapp.ui.view.SquareLinearLayout mKeySeven;
    @NonNull
    private final com.mj.callapp.ui.view.SquareLinearLayout mKeyEight;
    @NonNull
    private final com.mj.callapp.ui.view.SquareLinearLayout mKeyNine;
    @NonNull
    private final com.mj.callapp.ui.view.SquareLinearLayout mKeyStar;
    @NonNull
    private final com.mj.callapp.ui.view.SquareLinearLayout mKeyZero;
    @NonNull
    private final com.mj.callapp.ui.view.SquareLinearLayout mKeyPound;
    @NonNull
    private final com.mj.callapp.ui.view.SquareLinearLayout mKeyOne;
    @NonNull
    private final com.mj.callapp.ui.view.SquareLinearLayout mKeyTwo;
    @NonNull
    private final com.mj.callapp.ui.view.SquareLinearLayout mKeyThree;
    @NonNull
    private final com.mj.callapp.ui.view.SquareLinearLayout mKeyFour;
    // variables
    private com.mj.callapp.databinding.DialerKeypadBinding.SecondaryLongClickListener mSecondaryLongClick;
    /**
     * Created lazily on the first pass that has a model, then reused on later passes, with only
     * the model reference rebound through withViewModel.
     */
    private com.mj.callapp.databinding.DialerKeypadBinding.PrimaryLongClickListener mPrimaryLongClick;
    private com.mj.callapp.databinding.DialerKeypadBinding.SecondaryClickListener mSecondaryClick;
    private com.mj.callapp.databinding.DialerKeypadBinding.PrimaryClickListener mPrimaryClick;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mKeyOneListener;
    @Nullable
    private final android.view.View.OnClickListener mKeyNineListener;
    @Nullable
    private final android.view.View.OnClickListener mKeyFourListener;
    @Nullable
    private final android.view.View.OnClickListener mKeyTwoListener;
    @Nullable
    private final android.view.View.OnClickListener mKeyStarListener;
    @Nullable
    private final android.view.View.OnClickListener mKeySixListener;
    @Nullable
    private final android.view.View.OnClickListener mKeyFiveListener;
    @Nullable
    private final android.view.View.OnClickListener mKeyZeroListener;
    @Nullable
    private final android.view.View.OnClickListener mKeySevenListener;
    @Nullable
    private final android.view.View.OnClickListener mKeyThreeListener;
    @Nullable
    private final android.view.View.OnClickListener mKeyPoundListener;
    /**
     * Callback id 1, attached to rightSquareLayout, which handleClick turns into onDeleteDigit.
     */
    @Nullable
    private final android.view.View.OnClickListener mBackspaceListener;
    @Nullable
    private final android.view.View.OnClickListener mKeyEightListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener mInverseBindingListener = new InverseBindingListener() {
        // Runs on every text change in keypad and copies the current text into the model's search
        // text field, making the text binding two-way.
        @Override
        public void onChange() {
            // Inverse of viewModel.getSearchText()
            //         is viewModel.getSearchText().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = BindingAdapters.getText(keypad);
            // localize variables for thread safety
            com.mj.callapp.ui.gui.dialer.DialerViewModel viewModel = mViewModel;
            // With no model, or a model whose search text field is null, the typed text is
            // dropped.
            if ((viewModel) != (null)) {
                // read viewModel.getSearchText()
                androidx.databinding.ObservableField<java.lang.String> viewModelSearchText = viewModel.getSearchText();
                if ((viewModelSearchText) != (null)) {
                    // Setting the field notifies onChangeNumberText, which sets bit 0x4 and
                    // schedules a pass that writes the text back into keypad.
                    viewModelSearchText.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Bits 0x1 getDialEnabled, 0x2 voicemail selected, 0x4 search text, 0x8 call active, 0x10
     * making call, 0x20 model replaced, 0x40 full rebind. Bits 0x80 to 0x1000 live only inside
     * executeBindings to carry branch results. The all-ones start value is replaced by
     * invalidateAll at the end of the constructor.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills a 24-slot array, placing tagged views by tag and
     * the others through sViewsWithIds.
     */
    public DialerKeypadBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private DialerKeypadBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observables this binding can listen to, matching local field ids
        // 0 to 4 in onFieldChange. The views pulled from fixed slots are handed to the superclass
        // fields.
        super(bindingComponent, root, 5
            , (com.mj.callapp.ui.gui.dialer.list.ContactSpinner) bindings[2]
            , (androidx.gridlayout.widget.GridLayout) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[18]
            , (android.widget.RelativeLayout) bindings[19]
            , (com.mj.callapp.ui.view.SquareLinearLayout) bindings[3]
            , (com.mj.callapp.ui.view.SquareLinearLayout) bindings[4]
            , (com.mj.callapp.ui.utils.KeypadlessKeypad) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            );
        // Clears the layout tags that mapBindings used to find each view, so those tags no longer
        // sit on the views.
        this.contactSpinner.setTag(null);
        this.imageButton.setTag(null);
        this.leftSquareLayout.setTag(null);
        this.rightSquareLayout.setTag(null);
        this.mLinearLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mLinearLayout.setTag(null);
        this.mTitleText = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mTitleText.setTag(null);
        this.mKeyFive = (com.mj.callapp.ui.view.SquareLinearLayout) bindings[10];
        this.mKeyFive.setTag(null);
        this.mKeySix = (com.mj.callapp.ui.view.SquareLinearLayout) bindings[11];
        this.mKeySix.setTag(null);
        this.mKeySeven = (com.mj.callapp.ui.view.SquareLinearLayout) bindings[12];
        this.mKeySeven.setTag(null);
        this.mKeyEight = (com.mj.callapp.ui.view.SquareLinearLayout) bindings[13];
        this.mKeyEight.setTag(null);
        this.mKeyNine = (com.mj.callapp.ui.view.SquareLinearLayout) bindings[14];
        this.mKeyNine.setTag(null);
        this.mKeyStar = (com.mj.callapp.ui.view.SquareLinearLayout) bindings[15];
        this.mKeyStar.setTag(null);
        this.mKeyZero = (com.mj.callapp.ui.view.SquareLinearLayout) bindings[16];
        this.mKeyZero.setTag(null);
        this.mKeyPound = (com.mj.callapp.ui.view.SquareLinearLayout) bindings[17];
        this.mKeyPound.setTag(null);
        this.mKeyOne = (com.mj.callapp.ui.view.SquareLinearLayout) bindings[6];
        this.mKeyOne.setTag(null);
        this.mKeyTwo = (com.mj.callapp.ui.view.SquareLinearLayout) bindings[7];
        this.mKeyTwo.setTag(null);
        this.mKeyThree = (com.mj.callapp.ui.view.SquareLinearLayout) bindings[8];
        this.mKeyThree.setTag(null);
        this.mKeyFour = (com.mj.callapp.ui.view.SquareLinearLayout) bindings[9];
        this.mKeyFour.setTag(null);
        this.keypad.setTag(null);
        // Associates this binding with the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mKeyOneListener = new com.mj.callapp.generated.callback.ClickCallback(this, 2);
        mKeyNineListener = new com.mj.callapp.generated.callback.ClickCallback(this, 10);
        mKeyFourListener = new com.mj.callapp.generated.callback.ClickCallback(this, 5);
        mKeyTwoListener = new com.mj.callapp.generated.callback.ClickCallback(this, 3);
        mKeyStarListener = new com.mj.callapp.generated.callback.ClickCallback(this, 11);
        mKeySixListener = new com.mj.callapp.generated.callback.ClickCallback(this, 7);
        mKeyFiveListener = new com.mj.callapp.generated.callback.ClickCallback(this, 6);
        mKeyZeroListener = new com.mj.callapp.generated.callback.ClickCallback(this, 12);
        mKeySevenListener = new com.mj.callapp.generated.callback.ClickCallback(this, 8);
        mKeyThreeListener = new com.mj.callapp.generated.callback.ClickCallback(this, 4);
        mKeyPoundListener = new com.mj.callapp.generated.callback.ClickCallback(this, 13);
        mBackspaceListener = new com.mj.callapp.generated.callback.ClickCallback(this, 1);
        mKeyEightListener = new com.mj.callapp.generated.callback.ClickCallback(this, 9);
        // Forces a first full pass, so the key listeners and text watcher are attached even before
        // any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x40. That bit is in every mask tested in
                // executeBindings, so the next pass recomputes and reapplies everything.
                mDirtyFlags = 0x40L;
        }
        // Schedules executeBindings instead of running it now, so several changes made in a row
        // share one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x40 left by the constructor before the
            // first pass runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 61 is the only one handled, and it routes to setViewModel. Any other id
        // returns false so the caller knows it was ignored.
        if (61 == variableId) {
            setViewModel((com.mj.callapp.ui.gui.dialer.DialerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.mj.callapp.ui.gui.dialer.DialerViewModel ViewModel) {
        // The model is stored before the bit is set, so the pass triggered by 0x20 reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 appears in masks 0x60, 0x64, 0x66, 0x68, 0x6d, 0x6f and 0x70, so every
            // model-derived value is recomputed. The fixed key listeners, guarded by 0x40 alone,
            // are not reattached.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0
        // getDialEnabled, 1 getVoicemailNumberSelected, 2 getSearchText, 3 getCallActive, 4
        // getMakingCall. Returning true tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePrimaryState((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeQuaternaryState((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeNumberText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeTertiaryState((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeSecondaryState((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNumberText(androidx.databinding.ObservableField<java.lang.String> NumberText, int fieldId) {
        // fieldId 0 is the whole-object change that set() on an ObservableField or
        // ObservableBoolean reports. Any other id is ignored and no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 (making call) maps to bit 0x10, which drives only the imageButton enabled state.
     */
    private boolean onChangeSecondaryState(androidx.databinding.ObservableBoolean SecondaryState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 0 (getDialEnabled) maps to bit 0x1, which feeds only the contact spinner decision.
     */
    private boolean onChangePrimaryState(androidx.databinding.ObservableBoolean PrimaryState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 (call active) maps to bit 0x8, which feeds the title visibility and the spinner
     * enabled state.
     */
    private boolean onChangeTertiaryState(androidx.databinding.ObservableBoolean TertiaryState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 (voicemail selected) maps to bit 0x2, which feeds only the add-contact visibility.
     */
    private boolean onChangeQuaternaryState(androidx.databinding.ObservableBoolean QuaternaryState, int fieldId) {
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
        // The snapshot is taken and the field zeroed under one lock, so a bit set by another
        // thread during this pass starts a new pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copy, so the whole pass works on one model even if setViewModel runs meanwhile.
        DialerViewModel viewModel = mViewModel;
        SecondaryLongClickListener secondaryLongClickListener;
        PrimaryLongClickListener primaryLongClickListener;
        SecondaryClickListener secondaryClickListener;
        PrimaryClickListener primaryClickListener;
        java.lang.String viewModelSearchTextGet;
        boolean searchTextNotEmpty;
        boolean searchTextNotEmptyForAddContact;
        boolean viewModelCallActiveGet;
        boolean callActive;
        boolean notMakingCall;
        ObservableBoolean viewModelCallActive;

        // 0x7f covers all seven input bits. In the else branch every derived value falls back to a
        // default that no later guarded step applies.
        if ((dirtyFlags & 0x7fL) != 0) {
            // Listeners are rebuilt when the model changes or on a full rebind. With no model all
            // four stay null, and the calls at the 0x60 step then clear the listeners on their
            // views.
            if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
                // listener objects are created once and reused
                secondaryLongClickListener = (((mSecondaryLongClick == null) ? (mSecondaryLongClick = new SecondaryLongClickListener()) : mSecondaryLongClick).withViewModel(viewModel));
                primaryLongClickListener = (((mPrimaryLongClick == null) ? (mPrimaryLongClick = new PrimaryLongClickListener()) : mPrimaryLongClick).withViewModel(viewModel));
                secondaryClickListener = (((mSecondaryClick == null) ? (mSecondaryClick = new SecondaryClickListener()) : mSecondaryClick).withViewModel(viewModel));
                primaryClickListener = (((mPrimaryClick == null) ? (mPrimaryClick = new PrimaryClickListener()) : mPrimaryClick).withViewModel(viewModel));
            }
            else {
                secondaryLongClickListener = null;
                primaryLongClickListener = null;
                primaryClickListener = null;
                secondaryClickListener = null;
            }

            // 0x6f is every input bit except making call (0x10), because the search text also
            // feeds the spinner and add-contact decisions that bits 0x1, 0x2 and 0x8 affect.
            if ((dirtyFlags & 0x6fL) != 0) {
                ObservableField<java.lang.String> viewModelSearchText;
                if (viewModel != null) {
                    // read viewModel.getSearchText()
                    viewModelSearchText = viewModel.getSearchText();
                }
                else {
                    viewModelSearchText = null;
                }
                // Moves slot 2's listener to the current search text observable. Passing null
                // stops listening to the old one.
                updateRegistration(2, viewModelSearchText);
                if (viewModelSearchText != null) {
                    viewModelSearchTextGet = viewModelSearchText.get();
                }
                else {
                    viewModelSearchTextGet = null;
                }
                boolean searchTextEmpty;
                // A null text leaves searchTextEmpty false, so null counts as not empty in both
                // checks below.
                if (viewModelSearchTextGet != null) {
                    searchTextEmpty = viewModelSearchTextGet.isEmpty();
                }
                else {
                    searchTextEmpty = false;
                }
                // 0x6d is bits 0x1, 0x4, 0x8, 0x20 and 0x40, the inputs of the contact spinner.
                // For text "12", bit 0x100 is set and getDialEnabled is read later; for "", bit
                // 0x80 is set and that read is skipped.
                long contactSpinnerDirty = dirtyFlags & 0x6dL;
                if (contactSpinnerDirty != 0) {
                    searchTextNotEmpty = !ViewDataBinding.safeUnbox(searchTextEmpty);
                    if (contactSpinnerDirty != 0) {
                        if (searchTextNotEmpty) {
                            dirtyFlags |= 0x100L;
                        }
                        else {
                            dirtyFlags |= 0x80L;
                        }
                    }
                }
                else {
                    searchTextNotEmpty = false;
                }
                // 0x66 is bits 0x2, 0x4, 0x20 and 0x40, the inputs of the add-contact button. A
                // non-empty text sets 0x400, which triggers the voicemail read below.
                long addContactDirty = dirtyFlags & 0x66L;
                if (addContactDirty != 0) {
                    searchTextNotEmptyForAddContact = !searchTextEmpty;
                    if (addContactDirty != 0) {
                        if (searchTextNotEmptyForAddContact) {
                            dirtyFlags |= 0x400L;
                        }
                        else {
                            dirtyFlags |= 0x200L;
                        }
                    }
                }
                else {
                    searchTextNotEmptyForAddContact = false;
                }
            }
            else {
                viewModelSearchTextGet = null;
                searchTextNotEmptyForAddContact = false;
                searchTextNotEmpty = false;
            }

            // 0x68 is bits 0x8, 0x20 and 0x40, so call active is reread when it changes, when the
            // model changes or on a full rebind.
            if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getCallActive()
                    viewModelCallActive = viewModel.getCallActive();
                }
                else {
                    viewModelCallActive = null;
                }
                updateRegistration(3, viewModelCallActive);
                if (viewModelCallActive != null) {
                    viewModelCallActiveGet = viewModelCallActive.get();
                }
                else {
                    viewModelCallActiveGet = false;
                }
                // safeUnbox of a primitive boolean returns the same value.
                callActive = ViewDataBinding.safeUnbox(viewModelCallActiveGet);
            }
            else {
                viewModelCallActive = null;
                viewModelCallActiveGet = false;
                callActive = false;
            }

            // 0x70 is bits 0x10, 0x20 and 0x40. With no model, the null observable reads as false,
            // so notMakingCall is true and imageButton stays enabled.
            if ((dirtyFlags & 0x70L) != 0) {
                ObservableBoolean viewModelMakingCall;
                if (viewModel != null) {
                    // read viewModel.getMakingCall()
                    viewModelMakingCall = viewModel.getMakingCall();
                }
                else {
                    viewModelMakingCall = null;
                }
                updateRegistration(4, viewModelMakingCall);
                notMakingCall = !(viewModelMakingCall != null ? viewModelMakingCall.get() : false);
            }
            else {
                notMakingCall = false;
            }
        }
        else {
            notMakingCall = false;
            callActive = false;
            secondaryLongClickListener = null;
            primaryLongClickListener = null;
            primaryClickListener = null;
            secondaryClickListener = null;
            viewModelCallActive = null;
            viewModelCallActiveGet = false;
            viewModelSearchTextGet = null;
            searchTextNotEmptyForAddContact = false;
            searchTextNotEmpty = false;
        }

        boolean showContactSpinner;
        // Runs only when the search text is non-empty. Then the spinner is shown exactly when
        // getDialEnabled is false.
        if ((dirtyFlags & 0x100L) != 0) {
            ObservableBoolean viewModelContactSpinnerHidden;
            if (viewModel != null) {
                viewModelContactSpinnerHidden = viewModel.getDialEnabled();
            }
            else {
                viewModelContactSpinnerHidden = null;
            }
            updateRegistration(0, viewModelContactSpinnerHidden);
            showContactSpinner = !ViewDataBinding.safeUnbox(viewModelContactSpinnerHidden != null ? viewModelContactSpinnerHidden.get() : false);
        }
        else {
            showContactSpinner = false;
        }

        boolean showAddContact;
        // Runs only when the search text is non-empty. Add contact is then shown exactly when no
        // voicemail number is selected.
        if ((dirtyFlags & 0x400L) != 0) {
            ObservableBoolean viewModelVoicemailNumberSelected;
            if (viewModel != null) {
                // read viewModel.getVoicemailNumberSelected()
                viewModelVoicemailNumberSelected = viewModel.getVoicemailNumberSelected();
            }
            else {
                viewModelVoicemailNumberSelected = null;
            }
            updateRegistration(1, viewModelVoicemailNumberSelected);
            showAddContact = !(viewModelVoicemailNumberSelected != null ? viewModelVoicemailNumberSelected.get() : false);
        }
        else {
            showAddContact = false;
        }

        long contactSpinnerFlags = dirtyFlags & 0x6dL;
        // An empty text forces the spinner off. When it stays on, bit 0x1000 requests the
        // call-active read that decides whether it is enabled.
        if (contactSpinnerFlags != 0) {
            if (!searchTextNotEmpty) {
                showContactSpinner = false;
            }
            if (contactSpinnerFlags != 0) {
                if (showContactSpinner) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
        }
        else {
            showContactSpinner = false;
        }

        long addContactFlags = dirtyFlags & 0x66L;
        // showAddContact survives only when add-contact inputs changed and the text is non-empty.
        if (addContactFlags == 0 || !searchTextNotEmptyForAddContact) {
            showAddContact = false;
        }

        boolean contactSpinnerEnabled;
        if ((dirtyFlags & 0x1000L) != 0) {
            if (viewModel != null) {
                viewModelCallActive = viewModel.getCallActive();
            }
            updateRegistration(3, viewModelCallActive);
            // If the observable is null, this falls back to the value read at the 0x68 step. Slot
            // 3 is registered again to the same call-active observable.
            contactSpinnerEnabled = ViewDataBinding.safeUnbox(!(viewModelCallActive != null ? viewModelCallActive.get() : viewModelCallActiveGet));
        }
        else {
            contactSpinnerEnabled = false;
        }

        long contactSpinnerBindFlags = dirtyFlags & 0x6dL;
        // Worked case: text "555", getDialEnabled false and call not active gives enabled true.
        // Any active call, dial enabled, or empty text gives false.
        if (contactSpinnerBindFlags == 0 || !showContactSpinner) {
            contactSpinnerEnabled = false;
        }
        // Applied only when a spinner input changed, so an unrelated change such as making call
        // (0x10) leaves the spinner as it was.
        if (contactSpinnerBindFlags != 0) {
            BindingAdapters.setEnabledState(this.contactSpinner, contactSpinnerEnabled);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // imageButton is disabled while the model reports a call being made.
            this.imageButton.setEnabled(notMakingCall);
        }
        // imageButton click goes to onClickMakeCall and leftSquareLayout click to onAddContact. A
        // long press on rightSquareLayout goes to onClickClearSelected, and one on key zero to
        // onLongClickPlus.
        if ((dirtyFlags & 0x60L) != 0) {
            this.imageButton.setOnClickListener(primaryClickListener);
            this.leftSquareLayout.setOnClickListener(secondaryClickListener);
            BindingAdapters.setOnLongClick(this.rightSquareLayout, primaryLongClickListener);
            BindingAdapters.setOnLongClick(this.mKeyZero, secondaryLongClickListener);
        }
        if (addContactFlags != 0) {
            // leftSquareLayout is visible only while the search text is non-empty and no voicemail
            // number is selected. Otherwise it is gone.
            BindingAdapters.setVisibleOrGone(this.leftSquareLayout, showAddContact);
        }
        // Guarded by 0x40 alone, because these callbacks read mViewModel at click time and do not
        // need reattaching when the model changes.
        if ((dirtyFlags & 0x40L) != 0) {
            this.rightSquareLayout.setOnClickListener(this.mBackspaceListener);
            this.mKeyFive.setOnClickListener(this.mKeyFiveListener);
            this.mKeySix.setOnClickListener(this.mKeySixListener);
            this.mKeySeven.setOnClickListener(this.mKeySevenListener);
            this.mKeyEight.setOnClickListener(this.mKeyEightListener);
            this.mKeyNine.setOnClickListener(this.mKeyNineListener);
            this.mKeyStar.setOnClickListener(this.mKeyStarListener);
            this.mKeyZero.setOnClickListener(this.mKeyZeroListener);
            this.mKeyPound.setOnClickListener(this.mKeyPoundListener);
            this.mKeyOne.setOnClickListener(this.mKeyOneListener);
            this.mKeyTwo.setOnClickListener(this.mKeyTwoListener);
            this.mKeyThree.setOnClickListener(this.mKeyThreeListener);
            this.mKeyFour.setOnClickListener(this.mKeyFourListener);
            // Only the inverse listener is set, so each text change in keypad runs
            // mInverseBindingListener.onChange.
            TextViewBindingAdapter.setTextWatcher(this.keypad, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mInverseBindingListener);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // The title text is shown only during an active call. Otherwise it is gone.
            BindingAdapters.setVisibleOrGone(this.mTitleText, callActive);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // 0x64 is bits 0x4, 0x20 and 0x40, so the model's search text is pushed into keypad
            // when it changes, when the model changes or on a full rebind.
            TextViewBindingAdapter.setText(this.keypad, viewModelSearchTextGet);
        }
    }
    // callback impls
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.mj.callapp.ui.gui.dialer.DialerViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // The model is read at click time, and a click with no model set does nothing. For
        // example, id 2 sends "1" and id 12 sends "0".
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSignSelected("1");
                }
                break;
            }
            case 10: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSignSelected("9");
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSignSelected("4");
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSignSelected("2");
                }
                break;
            }
            case 11: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSignSelected("*");
                }
                break;
            }
            case 7: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSignSelected("6");
                }
                break;
            }
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSignSelected("5");
                }
                break;
            }
            case 12: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSignSelected("0");
                }
                break;
            }
            case 8: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSignSelected("7");
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSignSelected("3");
                }
                break;
            }
            case 13: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSignSelected("#");
                }
                break;
            }
            // Backspace (rightSquareLayout) deletes a digit instead of adding a sign.
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onDeleteDigit();
                }
                break;
            }
            case 9: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSignSelected("8");
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class PrimaryClickListener implements android.view.View.OnClickListener{
        private com.mj.callapp.ui.gui.dialer.DialerViewModel mDialer;

        /**
         * Returns null for a null model, so setOnClickListener(null) removes the click handler.
         * Otherwise the same instance is returned, now pointing at the new model.
         */
        public PrimaryClickListener withViewModel(com.mj.callapp.ui.gui.dialer.DialerViewModel value) {
            this.mDialer = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Set on imageButton, so tapping it goes to onClickMakeCall with the tapped view.
            this.mDialer.onClickMakeCall(arg0);
        }
    }
    /**
     * Attached to rightSquareLayout. The boolean from onClickClearSelected is returned as the
     * long-click consumed result.
     */
    public static class PrimaryLongClickListener implements android.view.View.OnLongClickListener{
        private com.mj.callapp.ui.gui.dialer.DialerViewModel mDialer;

        public PrimaryLongClickListener withViewModel(com.mj.callapp.ui.gui.dialer.DialerViewModel value) {
            this.mDialer = value;
            return (value == null) ? null : this;
        }
        @Override
        public boolean onLongClick(android.view.View arg0) {
            return this.mDialer.onClickClearSelected(arg0);
        }
    }
    /**
     * Attached to leftSquareLayout, which is visible only under the add-contact rule. A tap goes
     * to onAddContact.
     */
    public static class SecondaryClickListener implements android.view.View.OnClickListener{
        private com.mj.callapp.ui.gui.dialer.DialerViewModel mDialer;

        public SecondaryClickListener withViewModel(com.mj.callapp.ui.gui.dialer.DialerViewModel value) {
            this.mDialer = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.mDialer.onAddContact(arg0);
        }
    }
    /**
     * Attached to key zero, so a long press there goes to onLongClickPlus while a short press
     * still sends "0" through handleClick.
     */
    public static class SecondaryLongClickListener implements android.view.View.OnLongClickListener{
        private com.mj.callapp.ui.gui.dialer.DialerViewModel mDialer;

        public SecondaryLongClickListener withViewModel(com.mj.callapp.ui.gui.dialer.DialerViewModel value) {
            this.mDialer = value;
            return (value == null) ? null : this;
        }
        @Override
        public boolean onLongClick(android.view.View arg0) {
            return this.mDialer.onLongClickPlus(arg0);
        }
    }
}
