/*
 * Keeps a screen's three buttons and one message text in step with a DisabledAccountViewModel.
 * Changes to the model's observable fields arrive through onFieldChange, which only records a
 * dirty bit. setDisabledAccountViewModel and invalidateAll record wider bits, and every path then
 * asks for a rebind. executeBindings later takes and clears the bits under the object lock, reads
 * only the model values those bits cover, re-registers the observed fields and writes only the
 * view properties those values feed. Clicks go through three cached listener objects that are
 * re-pointed at the current model whenever the model or the whole binding is refreshed.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.annotation.Nullable;
import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.disabledaccount.DisabledAccountViewModel;

/**
 * Binds DisabledAccountViewModel to three buttons and the message text. mDirtyFlags bits: 0x1
 * enabledFirst changed (slot 0), 0x2 enabledSecond changed (slot 1), 0x4 view model replaced, 0x8
 * full rebind, 0x100 messageText changed (slot 2). A view property is rewritten only when one of
 * its source bits is set.
 */
public class FragmentDisabledAccountBinding extends DisabledAccountActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The three click listeners are created on first use in executeBindings and then reused, so a
     * model change only re-points them instead of allocating new ones.
     */
    private FirstClickListener mFirstClickListener;
    private SecondClickListener mSecondClickListener;
    private ThirdClickListener mThirdClickListener;
    /**
     * Starts with every bit set, so hasPendingBindings is true from the start; the constructor's
     * invalidateAll then replaces this with 0x8.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mRootLayout;
    /**
     * Message text view from bindings slot 5; it is only written in executeBindings when a bit in
     * 0x10c is set.
     */
    @NonNull
    private final TextView mboundView5;

    public FragmentDisabledAccountBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the bindings array size. Slot 0 is the root, 1 to 3 are the tagged buttons, 4 is
        // the view listed in sViewsWithIds and 5 the tagged message text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    static {
        // No included layouts are declared, so mapBindings builds no nested bindings for this
        // root.
        sIncludes = null;
        // Views found by id rather than by binding tag are listed here with their bindings slot;
        // the id below lands in slot 4, which the constructor hands to the base class as the image
        // button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.obraz, 4);
    }

    /**
     * Casts each mapped view to the type the base constructor expects; if the layout holds a
     * different view type at one of these slots, construction fails here with a
     * ClassCastException.
     */
    private FragmentDisabledAccountBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots, matching the three cases in onFieldChange and the
        // three updateRegistration calls.
        super(bindingComponent, root, 3
                , (AppCompatButton) bindings[3]
                , (AppCompatButton) bindings[1]
                , (AppCompatButton) bindings[2]
                , (AppCompatImageButton) bindings[4]
        );
        // Clearing the tags removes the markers mapBindings used to find these views, leaving each
        // view's tag free for other code.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.tertiaryButton.setTag(null);
        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Attaches this binding to the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // Runs last, after every view field is assigned, because the rebind it schedules writes to
        // all of those views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing: 0x8 falls inside every mask that executeBindings tests, so
            // any other pending bit is already covered by it.
            mDirtyFlags = 0x8L;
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
        // 61 is the only variable id this binding accepts; any other id leaves the binding
        // untouched and returns false.
        if (61 == variableId) {
            setDisabledAccountViewModel((DisabledAccountViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDisabledAccountViewModel(@Nullable DisabledAccountViewModel DisabledAccountViewModel) {
        this.disabledAccountViewModel = DisabledAccountViewModel;
        synchronized (this) {
            // 0x4 lies in every mask that executeBindings tests, so replacing the model re-reads
            // all three fields, moves the three registrations and rebuilds the listeners; a null
            // model clears all of them.
            mDirtyFlags |= 0x4L;
        }
        // Notifies callbacks registered on this binding itself that variable 61 changed, before
        // the rebind is requested.
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: slot 0 holds the field from
        // getCallVisible, slot 1 the field from getLoading and slot 2 the field from
        // getMessageText.
        switch (localFieldId) {
            case 0: {
                return onChangeModelEnabledFirst((ObservableField<Boolean>) object, fieldId);
            }
            case 1: {
                return onChangeModelEnabledSecond((ObservableField<Boolean>) object, fieldId);
            }
            case 2: {
                return onChangeModelMessageText((ObservableField<String>) object, fieldId);
            }
        }
        // Any other slot is not observed here, and false means no rebind is scheduled.
        return false;
    }

    private boolean onChangeModelEnabledFirst(ObservableField<Boolean> modelEnabledFirst, int fieldId) {
        // fieldId 0 is the id an ObservableField reports when its value is set as a whole; other
        // ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true makes the base class schedule a rebind, which later consumes this bit
            // in executeBindings.
            return true;
        }
        return false;
    }

    private boolean onChangeModelEnabledSecond(ObservableField<Boolean> modelEnabledSecond, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelMessageText(ObservableField<String> modelMessageText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a change arriving during this pass
        // sets a fresh bit and gets its own rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FirstClickListener disabledAccountViewModelOnBackClickAndroidViewViewOnClickListener = null;
        SecondClickListener disabledAccountViewModelOnCallCustomerCareClickAndroidViewViewOnClickListener = null;
        ObservableField<Boolean> disabledAccountViewModelEnabledSecond = null;
        ObservableField<Boolean> disabledAccountViewModelEnabledFirst = null;
        ThirdClickListener disabledAccountViewModelOnLogoutClickAndroidViewViewOnClickListener = null;
        // Reads the model field once so the whole pass works from one model even if
        // setDisabledAccountViewModel runs meanwhile.
        DisabledAccountViewModel disabledAccountViewModel = this.disabledAccountViewModel;
        Boolean disabledAccountViewModelEnabledFirstGet = null;
        Boolean disabledAccountViewModelEnabledSecondGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxDisabledAccountViewModelEnabledFirstGet = false;
        boolean buttonsEnabled = false;
        int primaryButtonVisibility = 0;
        int tertiaryButtonVisibility = 0;
        String disabledAccountViewModelMessageTextGet = null;

        // 0x10f is the union of all five source bits and gates the read phase; each view write
        // further down repeats the mask of the read that produced its value.
        if ((dirtyFlags & 0x10fL) != 0) {
            // Listeners depend only on the model itself, so they are rebuilt on model replacement
            // (0x4) or full rebind (0x8), not on a field change.
            if ((dirtyFlags & 0xcL) != 0) {

                // With a null model the listener locals stay null, and the write step below then
                // removes click handling from all three buttons.
                if (disabledAccountViewModel != null) {
                    // read (disabledAccountViewModel::onBackClick)
                    disabledAccountViewModelOnBackClickAndroidViewViewOnClickListener = (((mFirstClickListener == null) ? (mFirstClickListener = new FirstClickListener()) : mFirstClickListener).withViewModel(disabledAccountViewModel));
                    // read (disabledAccountViewModel::onCallCustomerCareClick)
                    disabledAccountViewModelOnCallCustomerCareClickAndroidViewViewOnClickListener = (((mSecondClickListener == null) ? (mSecondClickListener = new SecondClickListener()) : mSecondClickListener).withViewModel(disabledAccountViewModel));
                    // read (disabledAccountViewModel::onLogoutClick)
                    disabledAccountViewModelOnLogoutClickAndroidViewViewOnClickListener = (((mThirdClickListener == null) ? (mThirdClickListener = new ThirdClickListener()) : mThirdClickListener).withViewModel(disabledAccountViewModel));
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                if (disabledAccountViewModel != null) {
                    // read disabledAccountViewModel.enabledFirst
                    disabledAccountViewModelEnabledFirst = disabledAccountViewModel.getCallVisible();
                }
                // Moves slot 0 to the current field, dropping the listener on any earlier field; a
                // null field just clears the slot.
                updateRegistration(0, disabledAccountViewModelEnabledFirst);

                if (disabledAccountViewModelEnabledFirst != null) {
                    // read disabledAccountViewModel.enabledFirst.get()
                    disabledAccountViewModelEnabledFirstGet = disabledAccountViewModelEnabledFirst.get();
                }
                // safeUnbox turns a null Boolean into false, so a missing model, a missing field
                // and an unset value all count as false.
                androidxDatabindingViewDataBindingSafeUnboxDisabledAccountViewModelEnabledFirstGet = ViewDataBinding.safeUnbox(disabledAccountViewModelEnabledFirstGet);
                if (androidxDatabindingViewDataBindingSafeUnboxDisabledAccountViewModelEnabledFirstGet) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
                if (!androidxDatabindingViewDataBindingSafeUnboxDisabledAccountViewModelEnabledFirstGet) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }

                // the tertiary button replaces the primary one while enabledFirst is set
                tertiaryButtonVisibility = androidxDatabindingViewDataBindingSafeUnboxDisabledAccountViewModelEnabledFirstGet ? View.VISIBLE : View.GONE;
                // Example: getCallVisible().get() true gives tertiary VISIBLE and primary GONE;
                // false or null gives primary VISIBLE and tertiary GONE, so exactly one of the two
                // shows.
                primaryButtonVisibility = androidxDatabindingViewDataBindingSafeUnboxDisabledAccountViewModelEnabledFirstGet ? View.GONE : View.VISIBLE;
            }
            // 0xe is enabledSecond (0x2) plus model replaced and full rebind, so an enabledFirst
            // or messageText change alone never touches the enabled state.
            if ((dirtyFlags & 0xeL) != 0) {

                if (disabledAccountViewModel != null) {
                    // read disabledAccountViewModel.enabledSecond
                    disabledAccountViewModelEnabledSecond = disabledAccountViewModel.getLoading();
                }
                // Slot 1 follows the field returned by getLoading the same way slot 0 follows
                // getCallVisible.
                updateRegistration(1, disabledAccountViewModelEnabledSecond);

                if (disabledAccountViewModelEnabledSecond != null) {
                    // read disabledAccountViewModel.enabledSecond.get()
                    disabledAccountViewModelEnabledSecondGet = disabledAccountViewModelEnabledSecond.get();
                }

                // buttons are disabled while enabledSecond is set
                buttonsEnabled = !ViewDataBinding.safeUnbox(disabledAccountViewModelEnabledSecondGet);
            }
            if ((dirtyFlags & 0x10cL) != 0) {
                ObservableField<String> disabledAccountViewModelMessageText = null;
                if (disabledAccountViewModel != null) {
                    // read disabledAccountViewModel.messageText
                    disabledAccountViewModelMessageText = disabledAccountViewModel.getMessageText();
                }
                // Slot 2 follows the message field; a change there sets 0x100, which only this
                // read and the text write below test.
                updateRegistration(2, disabledAccountViewModelMessageText);

                if (disabledAccountViewModelMessageText != null) {
                    disabledAccountViewModelMessageTextGet = disabledAccountViewModelMessageText.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {
            // Example: getLoading().get() true gives buttonsEnabled false and all three buttons
            // are disabled, including whichever of primary and tertiary is hidden; null counts as
            // false and leaves them enabled.
            this.primaryButton.setEnabled(buttonsEnabled);
            this.secondaryButton.setEnabled(buttonsEnabled);
            this.tertiaryButton.setEnabled(buttonsEnabled);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // These locals are null when the model is null, which detaches any earlier listener.
            this.primaryButton.setOnClickListener(disabledAccountViewModelOnBackClickAndroidViewViewOnClickListener);
            this.secondaryButton.setOnClickListener(disabledAccountViewModelOnCallCustomerCareClickAndroidViewViewOnClickListener);
            this.tertiaryButton.setOnClickListener(disabledAccountViewModelOnLogoutClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.primaryButton.setVisibility(primaryButtonVisibility);
            this.tertiaryButton.setVisibility(tertiaryButtonVisibility);
        }
        if ((dirtyFlags & 0x10cL) != 0) {
            // TextViewBindingAdapter.setText skips the write when the text is unchanged, and a
            // null message leaves the view empty.
            TextViewBindingAdapter.setText(this.mboundView5, disabledAccountViewModelMessageTextGet);
        }
    }
    // Listener Stub Implementations
    public static class FirstClickListener implements View.OnClickListener {
        /**
         * The model that clicks are forwarded to; each call to withViewModel replaces it.
         */
        private DisabledAccountViewModel mViewModel;

        /**
         * Returns null for a null model so the caller passes null to setOnClickListener instead of
         * a listener with nothing to call; executeBindings reaches it only with a non-null model.
         */
        public FirstClickListener withViewModel(DisabledAccountViewModel viewModel) {
            this.mViewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // mViewModel is non-null here because executeBindings calls withViewModel only inside
            // its null check; the primary button carries this listener.
            this.mViewModel.onBackClick(arg0);
        }
    }
    public static class SecondClickListener implements View.OnClickListener {
        private DisabledAccountViewModel mViewModel;

        public SecondClickListener withViewModel(DisabledAccountViewModel viewModel) {
            this.mViewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to onClickCallCustomerCare; the secondary button carries
            // this listener.
            this.mViewModel.onClickCallCustomerCare(arg0);
        }
    }
    public static class ThirdClickListener implements View.OnClickListener {
        private DisabledAccountViewModel mViewModel;

        public ThirdClickListener withViewModel(DisabledAccountViewModel viewModel) {
            this.mViewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards to onClickLogout; the tertiary button carries this listener, so it is
            // reachable by touch only while that button is visible.
            this.mViewModel.onClickLogout(arg0);
        }
    }
}
