/*
 * Binds an ongoing-call view model to a row of call control views: it maps the layout's views,
 * watches nine observable slots on the model and, on each pass, sets enabled states, checked
 * backgrounds, icons, visibility and click listeners. A model change or an observable change only
 * sets a bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those
 * bits, re-reads just the affected values and updates only the views fed by them. Each click
 * listener is a reusable holder that forwards the click to a method on the current model.
 */
package com.mj.callapp.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import androidx.annotation.Nullable;

import app.binding.BindingAdapters;

import androidx.appcompat.content.res.AppCompatResources;

import com.ralretra.mobile.R;

public class CallControlsBinding2 extends CallFragmentBinding {

    /**
     * No included layouts are passed to mapBindings for this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives the two row layouts fixed slots, 7 and 8, in the bindings array that mapBindings
        // fills by view id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ralretra.mobile.R.id.icons_layout_row1, 7);
        sViewsWithIds.put(com.ralretra.mobile.R.id.icons_layout_row2, 8);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat rootLayout;
    /**
     * Bound at slot 6 and held here rather than in the parent. It only receives the conference
     * click and a disabled state on a full rebind.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView primaryIcon;
    // listeners
    private com.mj.callapp.databinding.CallControlsBinding2.ConferenceClickListener conferenceClickListener;
    /**
     * Each holder is created on the first pass that has a model and is then reused, being pointed
     * at the current model through setValue.
     */
    private com.mj.callapp.databinding.CallControlsBinding2.UnholdCallClickListener unholdCallClickListener;
    private com.mj.callapp.databinding.CallControlsBinding2.SpeakerClickListener speakerClickListener;
    private com.mj.callapp.databinding.CallControlsBinding2.SwapCallClickListener swapCallClickListener;
    private com.mj.callapp.databinding.CallControlsBinding2.DialPadClickListener dialPadClickListener;
    private com.mj.callapp.databinding.CallControlsBinding2.MuteClickListener muteClickListener;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * mapBindings collects the nine bound views (slots 0 to 8) from root into an array, and the
     * private constructor then hands them out.
     */
    public CallControlsBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Slots 3, 5, 7, 8, 1, 2 and 4 go to the parent's view fields in that order; slot 0 is the
     * root layout and slot 6 is primaryIcon.
     */
    private CallControlsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            );
        // Clears the tag of each view that mapBindings has already located.
        this.backIcon.setTag(null);
        this.speakerIcon.setTag(null);
        this.muteIcon.setTag(null);
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.primaryIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[6];
        this.primaryIcon.setTag(null);
        this.keypadLayout.setTag(null);
        this.addCallIcon.setTag(null);
        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Overwrites the initial -1 in mDirtyFlags with the full-rebind bit and schedules the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is the full-rebind bit. Every per-value mask in executeBindings includes
                // it, so a pass after this re-reads all values and sets up every listener and
                // registration again.
                mDirtyFlags = 0x400L;
        }
        // Only schedules executeBindings; views are not touched until that pass runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including a bare model replacement (0x200) with no observable
            // change yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 61 is the id this binding uses for its viewModel variable, the same id setViewModel
        // announces. Any other id stores nothing and returns false, so the caller can tell that
        // this layout lacks that variable.
        if (61 == variableId) {
            setViewModel((com.mj.callapp.ui.gui.call.OngoingCallViewModel) variable);
        } else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.mj.callapp.ui.gui.call.OngoingCallViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x200 is part of every per-value mask, so the next pass reads each observable from
            // the new model and moves each registration slot onto it.
            mDirtyFlags |= 0x200L;
        }
        // Tells observers of this binding that the viewModel property changed. The rebind itself
        // comes from the next line.
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, and slot n sets
        // bit 1<<n; for example, slot 8 sets 0x100. An unknown slot returns false and marks
        // nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProperty0((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelProperty1((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelProperty2((androidx.databinding.ObservableBoolean) object, fieldId);
            // Slots 3 and 5 both watch isMicMuted, and slots 4 and 7 both watch isSpeakerOn. Each
            // slot has its own bit, so the checked background and the icon of the same view are
            // refreshed by separate blocks.
            case 3 :
                return onChangeViewModelProperty3((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelProperty4((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelProperty5((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelProperty6((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelProperty7((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelProperty8((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the view dirty and returns true. Any other id is ignored and returns
     * false. The eight handlers below follow the same pattern for their own bit.
     */
    private boolean onChangeViewModelProperty0(androidx.databinding.ObservableBoolean viewModelCallConfirmed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProperty1(androidx.databinding.ObservableBoolean viewModelOnHoldCall, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProperty2(androidx.databinding.ObservableBoolean viewModelVoicemailActive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProperty3(androidx.databinding.ObservableBoolean viewModelMicMuted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProperty4(androidx.databinding.ObservableBoolean viewModelSpeakerOn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProperty5(androidx.databinding.ObservableBoolean viewModelMicMuted1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 shares mask 0x644 with the voicemail bit 0x4, so a change to either one recomputes
     * whether the hold control is shown.
     */
    private boolean onChangeViewModelProperty6(androidx.databinding.ObservableBoolean viewModelHoldActionEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProperty7(androidx.databinding.ObservableBoolean viewModelSpeakerOn1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 feeds only the add-call visibility block, mask 0x700.
     */
    private boolean onChangeViewModelProperty8(androidx.databinding.ObservableInt viewModelConfirmedCallCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock. A change that arrives during this pass then
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once so the whole pass works on one model. With a null model, every
        // value read below keeps its default (false, null or 0).
        com.mj.callapp.ui.gui.call.OngoingCallViewModel viewModel = this.viewModel;
        // A local keeps its default unless its block below runs. Each view update at the end is
        // guarded by the same mask as the block that feeds it, so a default that was never
        // computed is never applied.
        boolean viewModelCallConfirmedGet = false;
        boolean onHoldCallChecked = false;
        Drawable onHoldCallDrawable = null;
        boolean viewModelMicMutedGet = false;
        Drawable speakerOnDrawable = null;
        Drawable micMutedDrawable = null;
        boolean viewModelHoldActionEnabled = false;
        boolean viewModelSpeakerOnChecked = false;
        int addCallVisibility = 0;
        boolean viewModelEarpieceAvailable = false;
        boolean holdVisible = false;
        int holdVisibility = 0;
        boolean muteIconEnabled = false;
        ConferenceClickListener viewModelOnClickConference = null;
        UnholdCallClickListener viewModelOnClickUnholdCall = null;
        SpeakerClickListener viewModelOnClickSpeaker = null;
        SwapCallClickListener viewModelOnClickSwapCall = null;
        DialPadClickListener viewModelOnClickDialPad = null;
        MuteClickListener viewModelOnClickMute = null;

        // 0x7ff covers every bit that can be stored in mDirtyFlags (0x1 through 0x400). Higher
        // bits are only set on the local copy during this pass.
        if ((dirtyFlags & 0x7ffL) != 0) {

                // Runs for a callConfirmed change (0x1), a new model (0x200) or a full rebind
                // (0x400). The other blocks pair their own bit with the same two bits.
                if((dirtyFlags & 0x601L) != 0) {
                        ObservableBoolean viewModelCallConfirmed = null;
                        if (viewModel != null) {
                            // read viewModel.callConfirmed
                            viewModelCallConfirmed = viewModel.isCallConfirmed();
                        }
                        // Moves slot 0's observer onto the current observable, or drops it when
                        // that is null, so later changes reach onFieldChange as slot 0.
                        updateRegistration(0, viewModelCallConfirmed);

                        if (viewModelCallConfirmed != null) {
                            // read viewModel.callConfirmed.get()
                            viewModelCallConfirmedGet = viewModelCallConfirmed.get();
                        }
                }
                // The hold state picks the black paused icon when on hold and the gray one
                // otherwise, and also gives the checked flag for the same view.
                if((dirtyFlags & 0x602L) != 0) {
                        ObservableBoolean viewModelOnHoldCall = null;
                        boolean onHoldCall = false;
                        if (viewModel != null) {
                            // read viewModel.onHoldCall
                            viewModelOnHoldCall = viewModel.isOnHoldCall();
                        }
                        updateRegistration(1, viewModelOnHoldCall);

                        if (viewModelOnHoldCall != null) {
                            // read viewModel.onHoldCall.get()
                            onHoldCall = viewModelOnHoldCall.get();
                        }
                        if((dirtyFlags & 0x602L) != 0) {
                            if(onHoldCall) {
                                    dirtyFlags |= 0x400000L;
                            }
                            else {
                                    dirtyFlags |= 0x200000L;
                            }
                        }

                        // read viewModel.onHoldCall ? R.drawable.ic_phone_paused_black_24dp : R.drawable.ic_phone_paused_gray_24dp
                        onHoldCallDrawable = AppCompatResources.getDrawable(speakerIcon.getContext(), onHoldCall ? R.drawable.ic_phone_paused_black_24dp : R.drawable.ic_phone_paused_gray_24dp);
                        // Shows the hold state as checked on speakerIcon, so it is kept separate
                        // from the drawable choice above.
                        onHoldCallChecked = ViewDataBinding.safeUnbox(onHoldCall);
                }
                // Runs only for a new model or a full rebind. earpieceAvailable is a plain getter
                // with no registration, so a change to it is seen only when one of these two bits
                // is set.
                if((dirtyFlags & 0x600L) != 0) {
                        if (viewModel != null) {
                            // The holder is created once and then reused. Because this sits inside
                            // the null check, setValue returns the holder itself rather than null.
                            viewModelOnClickMute = (((muteClickListener == null) ? (muteClickListener = new MuteClickListener()) : muteClickListener).setValue(viewModel));
                            // read viewModel.earpieceAvailable
                            viewModelEarpieceAvailable = viewModel.getEarpieceAvailable();
                            viewModelOnClickSpeaker = (((speakerClickListener == null) ? (speakerClickListener = new SpeakerClickListener()) : speakerClickListener).setValue(viewModel));
                            viewModelOnClickUnholdCall = (((unholdCallClickListener == null) ? (unholdCallClickListener = new UnholdCallClickListener()) : unholdCallClickListener).setValue(viewModel));
                            viewModelOnClickDialPad = (((dialPadClickListener == null) ? (dialPadClickListener = new DialPadClickListener()) : dialPadClickListener).setValue(viewModel));
                            viewModelOnClickSwapCall = (((swapCallClickListener == null) ? (swapCallClickListener = new SwapCallClickListener()) : swapCallClickListener).setValue(viewModel));
                            viewModelOnClickConference = (((conferenceClickListener == null) ? (conferenceClickListener = new ConferenceClickListener()) : conferenceClickListener).setValue(viewModel));
                        }
                        if((dirtyFlags & 0x600L) != 0) {
                            // With no earpiece, bit 0x80000 tells the step after the main blocks
                            // to fall back to isSurveyAccess for the enabled state.
                            if(viewModelEarpieceAvailable) {
                                    dirtyFlags |= 0x100000L;
                            }
                            else {
                                    dirtyFlags |= 0x80000L;
                            }
                        }
                }
                // Slot 3 feeds only the checked background of keypadLayout.
                if((dirtyFlags & 0x608L) != 0) {
                        ObservableBoolean viewModelMicMuted = null;
                        if (viewModel != null) {
                            // read viewModel.micMuted
                            viewModelMicMuted = viewModel.isMicMuted();
                        }
                        updateRegistration(3, viewModelMicMuted);

                        if (viewModelMicMuted != null) {
                            // read viewModel.micMuted.get()
                            viewModelMicMutedGet = viewModelMicMuted.get();
                        }
                }
                // speakerOn picks the black speaker icon when true and the gray one when false;
                // the result is set on muteIcon.
                if((dirtyFlags & 0x610L) != 0) {
                        ObservableBoolean viewModelSpeakerOn = null;
                        boolean speakerOn = false;
                        if (viewModel != null) {
                            // read viewModel.speakerOn
                            viewModelSpeakerOn = viewModel.isSpeakerOn();
                        }
                        updateRegistration(4, viewModelSpeakerOn);

                        if (viewModelSpeakerOn != null) {
                            // read viewModel.speakerOn.get()
                            speakerOn = viewModelSpeakerOn.get();
                        }
                        if((dirtyFlags & 0x610L) != 0) {
                            if(speakerOn) {
                                    dirtyFlags |= 0x10000L;
                            }
                            else {
                                    dirtyFlags |= 0x8000L;
                            }
                        }

                        // read viewModel.speakerOn ? R.drawable.ic_speaker_black_24dp : R.drawable.ic_speaker_gray_24dp
                        speakerOnDrawable = AppCompatResources.getDrawable(muteIcon.getContext(), speakerOn ? R.drawable.ic_speaker_black_24dp : R.drawable.ic_speaker_gray_24dp);
                }
                // Slot 5 re-reads micMuted to pick the black or gray mic-off icon for
                // keypadLayout.
                if((dirtyFlags & 0x620L) != 0) {
                        ObservableBoolean viewModelMicMuted1 = null;
                        boolean micMuted = false;
                        if (viewModel != null) {
                            // read viewModel.micMuted
                            viewModelMicMuted1 = viewModel.isMicMuted();
                        }
                        updateRegistration(5, viewModelMicMuted1);

                        if (viewModelMicMuted1 != null) {
                            // read viewModel.micMuted.get()
                            micMuted = viewModelMicMuted1.get();
                        }
                        if((dirtyFlags & 0x620L) != 0) {
                            if(micMuted) {
                                    dirtyFlags |= 0x40000L;
                            }
                            else {
                                    dirtyFlags |= 0x20000L;
                            }
                        }

                        // read viewModel.micMuted ? R.drawable.ic_mic_off_black_24dp : R.drawable.ic_mic_off_gray_24dp
                        micMutedDrawable = AppCompatResources.getDrawable(keypadLayout.getContext(), micMuted ? R.drawable.ic_mic_off_black_24dp : R.drawable.ic_mic_off_gray_24dp);
                }
                // Runs for a hold-enabled change, a voicemail change, a new model or a full
                // rebind. When hold is enabled it sets 0x1000, and the voicemail read below
                // happens only in that case.
                if((dirtyFlags & 0x644L) != 0) {
                        ObservableBoolean viewModelHoldActionEnabledObservable = null;
                        if (viewModel != null) {
                            // read viewModel.holdActionEnabled
                            viewModelHoldActionEnabledObservable = viewModel.getHoldEnabled();
                        }
                        updateRegistration(6, viewModelHoldActionEnabledObservable);

                        // read viewModel.holdActionEnabled.get()
                        viewModelHoldActionEnabled = ViewDataBinding.safeUnbox(viewModelHoldActionEnabledObservable != null ? viewModelHoldActionEnabledObservable.get() : false);
                        if((dirtyFlags & 0x644L) != 0) {
                            if(viewModelHoldActionEnabled) {
                                    dirtyFlags |= 0x1000L;
                            }
                            else {
                                    dirtyFlags |= 0x800L;
                            }
                        }
                }
                // Slot 7 re-reads speakerOn for the checked background of muteIcon only.
                if((dirtyFlags & 0x680L) != 0) {
                        ObservableBoolean viewModelSpeakerOn1 = null;
                        if (viewModel != null) {
                            // read viewModel.speakerOn
                            viewModelSpeakerOn1 = viewModel.isSpeakerOn();
                        }
                        updateRegistration(7, viewModelSpeakerOn1);

                        // read viewModel.speakerOn.get()
                        viewModelSpeakerOnChecked = ViewDataBinding.safeUnbox(viewModelSpeakerOn1 != null ? viewModelSpeakerOn1.get() : false);
                }
                if((dirtyFlags & 0x700L) != 0) {
                        ObservableInt viewModelConfirmedCallCount = null;
                        if (viewModel != null) {
                            // read viewModel.confirmedCallCount
                            viewModelConfirmedCallCount = viewModel.getConfirmedCount();
                        }
                        updateRegistration(8, viewModelConfirmedCallCount);

                        // read ((viewModel.confirmedCallCount.get()) == (2))
                        boolean twoCallsConfirmed = ViewDataBinding.safeUnbox(viewModelConfirmedCallCount != null ? viewModelConfirmedCallCount.get() : 0) == 2;
                        if((dirtyFlags & 0x700L) != 0) {
                            if(twoCallsConfirmed) {
                                    dirtyFlags |= 0x4000L;
                            }
                            else {
                                    dirtyFlags |= 0x2000L;
                            }
                        }

                        // read ((viewModel.confirmedCallCount.get()) == (2)) ? VISIBLE : GONE
                        addCallVisibility = twoCallsConfirmed ? android.view.View.VISIBLE : android.view.View.GONE;
                }
        }
        // Set only when hold was enabled in this pass. Voicemail is read and registered in slot 2
        // just then, and holdVisible becomes its negation.
        if ((dirtyFlags & 0x1000L) != 0) {
                ObservableBoolean viewModelVoicemailActive = viewModel != null ? viewModel.isVoicemail() : null;
                updateRegistration(2, viewModelVoicemailActive);

                // read !(viewModel.voicemailActive.get())
                holdVisible = ViewDataBinding.safeUnbox(!(viewModelVoicemailActive != null ? viewModelVoicemailActive.get() : false));
        }

        // Reached only when the earpiece is absent; the enabled state then takes the survey-access
        // value.
        if ((dirtyFlags & 0x80000L) != 0 && viewModel != null) {
                // read viewModel.isSurveyAccess()
                muteIconEnabled = viewModel.isSurveyAccess();
        }

        // holdVisible ends up as holdEnabled && !voicemail. For example, enabled with voicemail
        // active gives false and so GONE, enabled without voicemail gives VISIBLE, and disabled
        // gives GONE whatever the voicemail state.
        if ((dirtyFlags & 0x644L) != 0) {
                // read viewModel.holdActionEnabled ? !viewModel.voicemailActive : false
                if (!viewModelHoldActionEnabled) {
                    holdVisible = false;
                }
                if((dirtyFlags & 0x644L) != 0) {
                    if(holdVisible) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }

                // read holdVisible ? VISIBLE : GONE
                holdVisibility = holdVisible ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // muteIconEnabled becomes earpieceAvailable || isSurveyAccess. For example, no earpiece
        // with survey access gives true through the fallback above.
        if ((dirtyFlags & 0x600L) != 0) {

                // read earpieceAvailable ? true : hasSurveyAccess
                if (viewModelEarpieceAvailable) {
                    muteIconEnabled = true;
                }
        }
        else {
                // Without a model or full-rebind bit, the value is reset, but the update on
                // muteIcon is guarded by the same 0x600 mask and does not run.
                muteIconEnabled = false;
        }
        if ((dirtyFlags & 0x601L) != 0) {

            // backIcon is enabled only while the call is confirmed.
            BindingAdapters.setEnabledState(this.backIcon, viewModelCallConfirmedGet);
        }
        if ((dirtyFlags & 0x600L) != 0) {

            // All click listeners are rebound together, and only on a new model or full rebind.
            // With a null model each one is null.
            BindingAdapters.setOnClick(this.backIcon, viewModelOnClickDialPad, true);
            // speakerIcon gets its listener directly instead of through BindingAdapters.setOnClick
            // like the other views.
            this.speakerIcon.setOnClickListener(viewModelOnClickUnholdCall);
            BindingAdapters.setEnabledState(this.muteIcon, muteIconEnabled);
            BindingAdapters.setOnClick(this.muteIcon, viewModelOnClickSpeaker, true);
            BindingAdapters.setOnClick(this.primaryIcon, viewModelOnClickConference, true);
            BindingAdapters.setOnClick(this.keypadLayout, viewModelOnClickMute, true);
            BindingAdapters.setOnClick(this.addCallIcon, viewModelOnClickSwapCall, true);
        }
        if ((dirtyFlags & 0x644L) != 0) {

            // Shares mask 0x644 with the block that computed holdVisibility.
            this.speakerIcon.setVisibility(holdVisibility);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // The checked background is applied before the drawable, and both come from the same
            // onHoldCall read.
            BindingAdapters.setCheckedBackground(this.speakerIcon, onHoldCallChecked);
            ViewBindingAdapter.setBackground(this.speakerIcon, onHoldCallDrawable);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            BindingAdapters.setCheckedBackground(this.muteIcon, viewModelSpeakerOnChecked);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            ViewBindingAdapter.setBackground(this.muteIcon, speakerOnDrawable);
        }
        if ((dirtyFlags & 0x400L) != 0) {

            // Depends only on the full-rebind bit, so setViewModel alone never changes
            // primaryIcon's enabled state.
            BindingAdapters.setEnabledState(this.primaryIcon, false);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            BindingAdapters.setCheckedBackground(this.keypadLayout, viewModelMicMutedGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            // The checked state (slot 3) and this icon (slot 5) can be refreshed in different
            // passes, since each has its own bit.
            ViewBindingAdapter.setBackground(this.keypadLayout, micMutedDrawable);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            // Updated only when the count, the model or a full rebind is dirty.
            this.addCallIcon.setVisibility(addCallVisibility);
        }
    }
    // Listener Stub Implementations
    public static class ConferenceClickListener implements android.view.View.OnClickListener{
        /**
         * Non-null whenever this holder is attached, because executeBindings calls setValue only
         * inside its viewModel != null check.
         */
        private com.mj.callapp.ui.gui.call.OngoingCallViewModel value;
        /**
         * Returns null for a null model so that nothing gets attached, and otherwise returns this
         * so the call can be chained.
         */
        public ConferenceClickListener setValue(com.mj.callapp.ui.gui.call.OngoingCallViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click and the clicked view to the model.
            this.value.onClickConference(arg0); 
        }
    }
    public static class UnholdCallClickListener implements android.view.View.OnClickListener{
        private com.mj.callapp.ui.gui.call.OngoingCallViewModel value;
        public UnholdCallClickListener setValue(com.mj.callapp.ui.gui.call.OngoingCallViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onClickUnholdCall; in executeBindings this holder is attached to
            // speakerIcon.
            this.value.onClickUnholdCall(arg0); 
        }
    }
    public static class SpeakerClickListener implements android.view.View.OnClickListener{
        private com.mj.callapp.ui.gui.call.OngoingCallViewModel value;
        public SpeakerClickListener setValue(com.mj.callapp.ui.gui.call.OngoingCallViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onClickSpeaker; in executeBindings this holder is attached to muteIcon.
            this.value.onClickSpeaker(arg0); 
        }
    }
    public static class SwapCallClickListener implements android.view.View.OnClickListener{
        private com.mj.callapp.ui.gui.call.OngoingCallViewModel value;
        public SwapCallClickListener setValue(com.mj.callapp.ui.gui.call.OngoingCallViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onClickSwapCall; in executeBindings this holder is attached to
            // addCallIcon.
            this.value.onClickSwapCall(arg0); 
        }
    }
    public static class DialPadClickListener implements android.view.View.OnClickListener{
        private com.mj.callapp.ui.gui.call.OngoingCallViewModel value;
        public DialPadClickListener setValue(com.mj.callapp.ui.gui.call.OngoingCallViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onClickDialPad; in executeBindings this holder is attached to backIcon.
            this.value.onClickDialPad(arg0); 
        }
    }
    public static class MuteClickListener implements android.view.View.OnClickListener{
        private com.mj.callapp.ui.gui.call.OngoingCallViewModel value;
        public MuteClickListener setValue(com.mj.callapp.ui.gui.call.OngoingCallViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onClickMute; in executeBindings this holder is attached to keypadLayout.
            this.value.onClickMute(arg0); 
        }
    }
}
