/*
 * Binds an incoming-call layout to an IncomingCallViewModel and an IncomingCallActivity. It pushes
 * observable values into text, avatar and frame views and wires four click handlers. Setters and
 * observable callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * snapshots those bits, re-reads and re-registers only the dirty sources, and updates the matching
 * views. Bits 0x1 to 0x400 stand for the eleven observable slots, 0x800 for the view model, 0x1000
 * for the activity and 0x2000 for a full refresh. The four nested listeners are created once per
 * binding and retargeted to the current view model on later passes.
 */
package com.mj.callapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;
import app.binding.BindingAdapters;
import com.ralretra.mobile.R;

public class IncomingCallBinding extends IncomingCallActivityBinding  {

    /**
     * No included layouts are used, so sIncludes stays null; sViewsWithIds maps view ids to
     * binding slots for views located by id instead of by tag.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // horizontal_line is found by id and placed in slot 13, the last of the 14 slots passed to
        // mapBindings; the remaining slots come from tagged views.
        sViewsWithIds.put(R.id.horizontal_line, 13);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mRootLayout;
    /**
     * Receives the negated activity screen state through setVisibleOrGone, the opposite value to
     * mSecondaryFrame and mTertiaryFrame.
     */
    @NonNull
    private final android.widget.FrameLayout mPrimaryFrame;
    @NonNull
    private final android.widget.FrameLayout mSecondaryFrame;
    /**
     * Gets the reject listener, so a tap calls onClickRejectIncomingCall on the current view
     * model.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageButton mCloseButton;
    @NonNull
    private final android.widget.FrameLayout mTertiaryFrame;
    // variables
    private AcceptClickListener mAcceptListener;
    /**
     * Each listener field stays null until the first pass that has a non-null view model, then the
     * same instance is reused and retargeted by setValue on every later pass.
     */
    private RejectAndAcceptNextClickListener mRejectAndAcceptNextListener;
    private RejectClickListener mRejectListener;
    private HoldAndAcceptNextClickListener mHoldAndAcceptNextListener;
    // dirty flags, all set until the first binding pass
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and returns a 14-entry array of views, which the private constructor
     * casts by index, so the slot numbers must match the layout.
     */
    public IncomingCallBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private IncomingCallBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the observable slot count and matches localFieldId 0 to 10 in onFieldChange; the
        // typed views are passed to the superclass fields in its parameter order.
        super(bindingComponent, root, 11
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (com.mj.callapp.ui.view.AvatarImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.view.View) bindings[13]
            );
        // The tags held the binding markers that mapBindings used to place each view; they are
        // cleared once the view is assigned.
        this.backgroundImage.setTag(null);
        this.iconImage.setTag(null);
        this.endCallButton.setTag(null);
        this.nameText.setTag(null);
        this.avatarImage.setTag(null);
        this.numberText.setTag(null);
        this.statusText.setTag(null);
        this.durationText.setTag(null);
        this.mRootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mRootLayout.setTag(null);
        this.mPrimaryFrame = (android.widget.FrameLayout) bindings[11];
        this.mPrimaryFrame.setTag(null);
        this.mSecondaryFrame = (android.widget.FrameLayout) bindings[6];
        this.mSecondaryFrame.setTag(null);
        this.mCloseButton = (androidx.appcompat.widget.AppCompatImageButton) bindings[8];
        this.mCloseButton.setTag(null);
        this.mTertiaryFrame = (android.widget.FrameLayout) bindings[9];
        this.mTertiaryFrame.setTag(null);
        // invalidateAll comes last so the first pass sees every field assigned; it replaces the
        // initial -1 flags with 0x2000, which every mask in executeBindings contains.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough: each branch mask includes 0x2000, so any bits that
                // were already set would add nothing.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a setter, an observable callback or invalidateAll, means a
            // pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stays true for the two known ids and becomes false for any other id, so the caller can
        // tell that the variable does not belong to this layout.
        boolean variableSet = true;
        // 61: incomingCallViewModel, 1: activity
        if (61 == variableId) {
            setIncomingCallViewModel((com.mj.callapp.ui.gui.call.incoming.IncomingCallViewModel) variable);
        }
        else if (1 == variableId) {
            setActivity((com.mj.callapp.ui.gui.call.incoming.IncomingCallActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIncomingCallViewModel(@Nullable com.mj.callapp.ui.gui.call.incoming.IncomingCallViewModel IncomingCallViewModel) {
        // Bit 0x800 is part of every view-model mask, so the next pass re-reads all view-model
        // fields and rebuilds the click listeners, even when the same instance is set again.
        this.mIncomingCallViewModel = IncomingCallViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public void setActivity(@Nullable com.mj.callapp.ui.gui.call.incoming.IncomingCallActivity Activity) {
        // Bit 0x1000 appears only in mask 0x3100, so a new activity refreshes the three
        // screen-state frames and nothing else.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, and slot N sets
        // dirty bit 1 << N; for example, slot 5 (subtitleResId) sets 0x20. Slot 8 is the
        // activity's screenState, the only slot that is not read from the view model.
        switch (localFieldId) {
            case 0 :
                return onChangeFlag1((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeStringField2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeUriField((androidx.databinding.ObservableField<android.net.Uri>) object, fieldId);
            case 3 :
                return onChangeStringField8((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeStringField16((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeIntField32((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeIntField64((androidx.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeIntField128((androidx.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onChangeFlag256((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeFlag512((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeStringField1024((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // A slot outside 0 to 10 reports no change.
        return false;
    }
    /**
     * This pattern holds for every onChange method below: only fieldId 0 sets the slot bit and
     * returns true, and any other id returns false and leaves the flags untouched.
     */
    private boolean onChangeFlag1(androidx.databinding.ObservableBoolean ObservableBool, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStringField2(androidx.databinding.ObservableField<java.lang.String> ObservableString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUriField(androidx.databinding.ObservableField<android.net.Uri> ObservableUri, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStringField8(androidx.databinding.ObservableField<java.lang.String> ObservableString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStringField16(androidx.databinding.ObservableField<java.lang.String> ObservableString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIntField32(androidx.databinding.ObservableInt ObservableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIntField64(androidx.databinding.ObservableInt ObservableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIntField128(androidx.databinding.ObservableInt ObservableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlag256(androidx.databinding.ObservableBoolean ObservableBool, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlag512(androidx.databinding.ObservableBoolean ObservableBool, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStringField1024(androidx.databinding.ObservableField<java.lang.String> ObservableString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean activityScreenState = null;
        com.mj.callapp.ui.gui.call.incoming.IncomingCallViewModel incomingCallViewModel = mIncomingCallViewModel;
        boolean incomingCallViewModelIsRemoteGet = false;
        android.net.Uri incomingCallViewModelAvatarUriGet = null;
        com.mj.callapp.ui.gui.call.incoming.IncomingCallActivity activity = mActivity;
        boolean activityScreenStateGet = false;
        boolean notActivityScreenStateGet = false;
        java.lang.String incomingCallViewModelOrganizationNameGet = null;
        java.lang.String incomingCallViewModelDisplayName2Get = null;
        int incomingCallViewModelCallerInfoVisibleViewVISIBLEViewGONE = 0;
        java.lang.String incomingCallViewModelSubtitleGet = null;
        boolean incomingCallViewModelCallerInfoVisible = false;
        int incomingCallViewModelTitleResIdGet = 0;
        java.lang.String incomingCallViewModelFormattedNumberGet = null;
        int incomingCallViewModelBackgroundColorGet = 0;
        int androidxDatabindingViewDataBindingSafeUnboxIncomingCallViewModelSubtitleResIdGet = 0;
        AcceptClickListener incomingCallViewModelOnClickAcceptIncomingCallListener = null;
        RejectAndAcceptNextClickListener incomingCallViewModelOnClickRejectAndAcceptNextIncomingCallListener = null;
        RejectClickListener incomingCallViewModelOnClickRejectIncomingCallListener = null;
        HoldAndAcceptNextClickListener incomingCallViewModelOnClickHoldAndAcceptNextIncomingCallListener = null;

        // Mask 0x2eff covers the full-refresh bit, the view-model bit and every view-model slot
        // (0x1 to 0x80, 0x200, 0x400) but not 0x100, so a screen-state change on its own skips all
        // view-model reads.
        if ((dirtyFlags & 0x2effL) != 0) {


            // Worked case: after callerInfoVisible changes, the flags are 0x1; 0x1 & 0x2801 is
            // nonzero, so this block runs, while blocks such as 0x2802 are skipped.
            if ((dirtyFlags & 0x2801L) != 0) {
                    // read incomingCallViewModel.callerInfoVisible.get()
                    androidx.databinding.ObservableBoolean incomingCallViewModelCallerInfoVisibleField = (incomingCallViewModel != null) ? incomingCallViewModel.getCallerInfoVisible() : null;
                    // Re-registering slot 0 attaches the listener to whatever observable the
                    // current view model returns, so its later changes arrive through
                    // onChangeFlag1.
                    updateRegistration(0, incomingCallViewModelCallerInfoVisibleField);
                    // A null view model or null field reads as false, which makes durationText
                    // GONE below.
                    incomingCallViewModelCallerInfoVisible = (incomingCallViewModelCallerInfoVisibleField != null) ? incomingCallViewModelCallerInfoVisibleField.get() : false;
                if((dirtyFlags & 0x2801L) != 0) {
                    if(incomingCallViewModelCallerInfoVisible) {
                            // Bits 0x8000 and 0x4000 only record which branch was taken in the
                            // local copy; nothing later in this method reads them.
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // read incomingCallViewModel.callerInfoVisible.get() ? View.VISIBLE : View.GONE
                incomingCallViewModelCallerInfoVisibleViewVISIBLEViewGONE = ((incomingCallViewModelCallerInfoVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x2802L) != 0) {
                    // read incomingCallViewModel.displayName2.get()
                    androidx.databinding.ObservableField<java.lang.String> incomingCallViewModelDisplayName2 = (incomingCallViewModel != null) ? incomingCallViewModel.getDisplayName2() : null;
                    updateRegistration(1, incomingCallViewModelDisplayName2);
                    incomingCallViewModelDisplayName2Get = (incomingCallViewModelDisplayName2 != null) ? incomingCallViewModelDisplayName2.get() : null;
            }
            if ((dirtyFlags & 0x2804L) != 0) {
                    // read incomingCallViewModel.avatarUri.get()
                    androidx.databinding.ObservableField<android.net.Uri> incomingCallViewModelAvatarUri = (incomingCallViewModel != null) ? incomingCallViewModel.getAvatarUri() : null;
                    updateRegistration(2, incomingCallViewModelAvatarUri);
                    incomingCallViewModelAvatarUriGet = (incomingCallViewModelAvatarUri != null) ? incomingCallViewModelAvatarUri.get() : null;
            }
            if ((dirtyFlags & 0x2808L) != 0) {
                    // read incomingCallViewModel.organizationName.get()
                    androidx.databinding.ObservableField<java.lang.String> incomingCallViewModelOrganizationName = (incomingCallViewModel != null) ? incomingCallViewModel.getOrganizationName() : null;
                    updateRegistration(3, incomingCallViewModelOrganizationName);
                    incomingCallViewModelOrganizationNameGet = (incomingCallViewModelOrganizationName != null) ? incomingCallViewModelOrganizationName.get() : null;
            }
            if ((dirtyFlags & 0x2810L) != 0) {
                    // read incomingCallViewModel.formattedNumber.get()
                    androidx.databinding.ObservableField<java.lang.String> incomingCallViewModelFormattedNumber = (incomingCallViewModel != null) ? incomingCallViewModel.getFormattedNumber() : null;
                    updateRegistration(4, incomingCallViewModelFormattedNumber);
                    incomingCallViewModelFormattedNumberGet = (incomingCallViewModelFormattedNumber != null) ? incomingCallViewModelFormattedNumber.get() : null;
            }
            if ((dirtyFlags & 0x2820L) != 0) {
                    // read safeUnbox(incomingCallViewModel.subtitleResId.get())
                    androidx.databinding.ObservableInt incomingCallViewModelSubtitleResId = (incomingCallViewModel != null) ? incomingCallViewModel.getSubtitleResId() : null;
                    updateRegistration(5, incomingCallViewModelSubtitleResId);
                    // A missing view model or field gives 0, and that int is later passed to
                    // nameText.setText.
                    androidxDatabindingViewDataBindingSafeUnboxIncomingCallViewModelSubtitleResIdGet = androidx.databinding.ViewDataBinding.safeUnbox((incomingCallViewModelSubtitleResId != null) ? incomingCallViewModelSubtitleResId.get() : 0);
            }
            // Mask 0x2800 contains no slot bit, because the listeners depend only on the
            // view-model reference; they are rebuilt only when that reference is set or on a full
            // refresh.
            if ((dirtyFlags & 0x2800L) != 0) {

                    // With a null view model all four listener locals stay null, so every
                    // setOnClick call below receives null.
                    if (incomingCallViewModel != null) {
                        // read (IncomingCallViewModel::onClickAcceptIncomingCall)
                        incomingCallViewModelOnClickAcceptIncomingCallListener = (((mAcceptListener == null) ? (mAcceptListener = new AcceptClickListener()) : mAcceptListener).setValue(incomingCallViewModel));
                        // read (IncomingCallViewModel::onClickRejectAndAcceptNextIncomingCall)
                        incomingCallViewModelOnClickRejectAndAcceptNextIncomingCallListener = (((mRejectAndAcceptNextListener == null) ? (mRejectAndAcceptNextListener = new RejectAndAcceptNextClickListener()) : mRejectAndAcceptNextListener).setValue(incomingCallViewModel));
                        // read (IncomingCallViewModel::onClickRejectIncomingCall)
                        incomingCallViewModelOnClickRejectIncomingCallListener = (((mRejectListener == null) ? (mRejectListener = new RejectClickListener()) : mRejectListener).setValue(incomingCallViewModel));
                        // read (IncomingCallViewModel::onClickHoldAndAcceptNextIncomingCall)
                        incomingCallViewModelOnClickHoldAndAcceptNextIncomingCallListener = (((mHoldAndAcceptNextListener == null) ? (mHoldAndAcceptNextListener = new HoldAndAcceptNextClickListener()) : mHoldAndAcceptNextListener).setValue(incomingCallViewModel));
                    }
            }
            if ((dirtyFlags & 0x2840L) != 0) {
                    // read incomingCallViewModel.titleResId.get()
                    androidx.databinding.ObservableInt incomingCallViewModelTitleResId = (incomingCallViewModel != null) ? incomingCallViewModel.getTitleResId() : null;
                    updateRegistration(6, incomingCallViewModelTitleResId);
                    // A null view model or field falls back to 0, which is then handed to
                    // setAvatarInitialsBgAlpha.
                    incomingCallViewModelTitleResIdGet = (incomingCallViewModelTitleResId != null) ? incomingCallViewModelTitleResId.get() : 0;
            }
            if ((dirtyFlags & 0x2880L) != 0) {
                    // read incomingCallViewModel.backgroundColor.get()
                    androidx.databinding.ObservableInt incomingCallViewModelBackgroundColor = (incomingCallViewModel != null) ? incomingCallViewModel.getBackgroundColor() : null;
                    updateRegistration(7, incomingCallViewModelBackgroundColor);
                    incomingCallViewModelBackgroundColorGet = (incomingCallViewModelBackgroundColor != null) ? incomingCallViewModelBackgroundColor.get() : 0;
            }
            if ((dirtyFlags & 0x2a00L) != 0) {
                    // read incomingCallViewModel.isRemote.get()
                    androidx.databinding.ObservableBoolean incomingCallViewModelIsRemote = (incomingCallViewModel != null) ? incomingCallViewModel.isRemote() : null;
                    updateRegistration(9, incomingCallViewModelIsRemote);
                    incomingCallViewModelIsRemoteGet = (incomingCallViewModelIsRemote != null) ? incomingCallViewModelIsRemote.get() : false;
            }
            if ((dirtyFlags & 0x2c00L) != 0) {
                    // read incomingCallViewModel.subtitle.get()
                    androidx.databinding.ObservableField<java.lang.String> incomingCallViewModelSubtitle = (incomingCallViewModel != null) ? incomingCallViewModel.getSubtitle() : null;
                    updateRegistration(10, incomingCallViewModelSubtitle);
                    incomingCallViewModelSubtitleGet = (incomingCallViewModelSubtitle != null) ? incomingCallViewModelSubtitle.get() : null;
            }
        }
        // Runs for a new activity (0x1000), a screenState change (0x100) or a full refresh; the
        // first two bits lie outside 0x2eff, which is why this block sits outside the view-model
        // block.
        if ((dirtyFlags & 0x3100L) != 0) {

                    // read Activity.screenState
                    activityScreenState = (activity != null) ? activity.getScreenState() : null;
            // Slot 8 is registered on the activity's own observable, so its changes come back
            // through onChangeFlag256.
            updateRegistration(8, activityScreenState);
                    activityScreenStateGet = (activityScreenState != null) ? activityScreenState.get() : false;
                    // A null activity or null field reads as false, so the primary frame receives
                    // true and the other two frames receive false.
                    notActivityScreenStateGet = !activityScreenStateGet;
        }

        // backgroundImage gets hold-and-accept-next, iconImage gets reject-and-accept-next,
        // endCallButton gets accept and mCloseButton gets reject.
        if ((dirtyFlags & 0x2800L) != 0) {

            BindingAdapters.setOnClick(this.backgroundImage, incomingCallViewModelOnClickHoldAndAcceptNextIncomingCallListener, true);
            BindingAdapters.setOnClick(this.iconImage, incomingCallViewModelOnClickRejectAndAcceptNextIncomingCallListener, true);
            BindingAdapters.setOnClick(this.endCallButton, incomingCallViewModelOnClickAcceptIncomingCallListener, true);
            BindingAdapters.setOnClick(this.mCloseButton, incomingCallViewModelOnClickRejectIncomingCallListener, true);
        }
        if ((dirtyFlags & 0x2820L) != 0) {

            // nameText takes the subtitleResId int through TextView.setText(int), while the string
            // fields below go through TextViewBindingAdapter.
            this.nameText.setText(androidxDatabindingViewDataBindingSafeUnboxIncomingCallViewModelSubtitleResIdGet);
        }
        if ((dirtyFlags & 0x2a00L) != 0) {

            // Each avatar setter runs only when its own slot bit, the view model or a full refresh
            // is dirty.
            this.avatarImage.setAvatarIndicator(incomingCallViewModelIsRemoteGet);
        }
        if ((dirtyFlags & 0x2810L) != 0) {

            this.avatarImage.setAvatarInitials(incomingCallViewModelFormattedNumberGet);
        }
        if ((dirtyFlags & 0x2840L) != 0) {

            this.avatarImage.setAvatarInitialsBgAlpha(incomingCallViewModelTitleResIdGet);
        }
        // For example, a backgroundColor change (0x80) reaches only this setter, because 0x80
        // matches 0x2880 and none of the other avatar masks.
        if ((dirtyFlags & 0x2880L) != 0) {

            this.avatarImage.setAvatarInitialsBgColorRes(incomingCallViewModelBackgroundColorGet);
        }
        if ((dirtyFlags & 0x2804L) != 0) {

            this.avatarImage.setAvatarUri(incomingCallViewModelAvatarUriGet);
        }
        if ((dirtyFlags & 0x2802L) != 0) {

            // numberText shows displayName2, statusText shows organizationName and durationText
            // shows subtitle.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numberText, incomingCallViewModelDisplayName2Get);
        }
        if ((dirtyFlags & 0x2808L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, incomingCallViewModelOrganizationNameGet);
        }
        if ((dirtyFlags & 0x2c00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, incomingCallViewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x2801L) != 0) {

            // durationText is VISIBLE when callerInfoVisible is true, and GONE when it is false or
            // when the view model is null.
            this.durationText.setVisibility(incomingCallViewModelCallerInfoVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            // The primary frame always receives the opposite boolean to the secondary and tertiary
            // frames, so a single screenState value drives all three.
            BindingAdapters.setVisibleOrGone(this.mPrimaryFrame, notActivityScreenStateGet);
            BindingAdapters.setVisibleOrGone(this.mSecondaryFrame, activityScreenStateGet);
            BindingAdapters.setVisibleOrGone(this.mTertiaryFrame, activityScreenStateGet);
        }
    }
    /**
     * Turns a view click into onClickHoldAndAcceptNextIncomingCall on the stored view model; it is
     * installed on backgroundImage.
     */
    public static class HoldAndAcceptNextClickListener implements android.view.View.OnClickListener{
        private com.mj.callapp.ui.gui.call.incoming.IncomingCallViewModel value;
        /**
         * Returns null for a null value and this otherwise, so the caller can assign the result
         * straight to a listener local.
         */
        public HoldAndAcceptNextClickListener setValue(com.mj.callapp.ui.gui.call.incoming.IncomingCallViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to whichever view model the last setValue call stored.
            this.value.onClickHoldAndAcceptNextIncomingCall(arg0); 
        }
    }
    /**
     * Same shape as HoldAndAcceptNextClickListener, but it forwards to onClickRejectIncomingCall
     * and is installed on mCloseButton.
     */
    public static class RejectClickListener implements android.view.View.OnClickListener{
        private com.mj.callapp.ui.gui.call.incoming.IncomingCallViewModel value;
        public RejectClickListener setValue(com.mj.callapp.ui.gui.call.incoming.IncomingCallViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickRejectIncomingCall(arg0); 
        }
    }
    /**
     * Same shape as the other listeners, but it forwards to onClickRejectAndAcceptNextIncomingCall
     * and is installed on iconImage.
     */
    public static class RejectAndAcceptNextClickListener implements android.view.View.OnClickListener{
        private com.mj.callapp.ui.gui.call.incoming.IncomingCallViewModel value;
        public RejectAndAcceptNextClickListener setValue(com.mj.callapp.ui.gui.call.incoming.IncomingCallViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickRejectAndAcceptNextIncomingCall(arg0); 
        }
    }
    /**
     * Same shape as the other listeners, but it forwards to onClickAcceptIncomingCall and is
     * installed on endCallButton.
     */
    public static class AcceptClickListener implements android.view.View.OnClickListener{
        private com.mj.callapp.ui.gui.call.incoming.IncomingCallViewModel value;
        public AcceptClickListener setValue(com.mj.callapp.ui.gui.call.incoming.IncomingCallViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickAcceptIncomingCall(arg0); 
        }
    }
}
