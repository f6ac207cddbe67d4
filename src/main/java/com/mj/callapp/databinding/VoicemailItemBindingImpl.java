/*
 * Binds one voicemail row to plain variables and to observable state on a
 * VoicemailPlayerViewModel. The row is a swipeable layout with an avatar, text fields, playback
 * controls and action icons. Each setter and each observable change sets a bit in one shared dirty
 * mask and asks for a rebind. executeBindings later takes and clears that mask under the object
 * lock, and writes only the views whose bits are set. invalidateAll sets the full-rebind bit,
 * which every view-writing mask includes, so the first pass after construction writes every view.
 * Clicks reach the view model through cached listener stubs, or reach the item and contact
 * listeners through handleClick.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.BindingAdapters;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.ralretra.mobile.R;
import com.mj.callapp.generated.callback.ClickCallback;
import com.mj.callapp.ui.gui.voicemail.VoicemailClickListener;
import com.mj.callapp.ui.gui.voicemail.VoicemailItemClickListener;
import com.mj.callapp.ui.gui.voicemail.VoicemailPlayerViewModel;
import com.mj.callapp.ui.model.VoicemailUiModel;
import com.mj.callapp.ui.view.AvatarImageView;

import ru.rambler.libs.swipe_layout.SwipeLayout;

/**
 * Also acts as the ClickHandler for its own ClickCallback objects: each click arrives at
 * handleClick with the id that callback was built with.
 */
public class VoicemailItemBindingImpl extends VoicemailListItemBinding implements ClickCallback.ClickHandler {
    /**
     * Null because the layout pulls in no included bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 18 to 26 of the bindings array, so mapBindings can find those views
     * by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Listener stubs are created lazily in executeBindings and kept for the life of the binding.
     * Each rebind with a view model points the same instance at that model.
     */
    private PlayClickListener mPlayClickListener;
    private ToggleClickListener mToggleClickListener;
    private TranscriptionClickListener mTranscriptionClickListener;
    private CallBackClickListener mCallBackClickListener;
    private PauseClickListener mPauseClickListener;
    /**
     * Bits 0x1 to 0x40 are the seven observable slots, and 0x80 to 0x80000 are the thirteen
     * settable variables in setter order. Bit 0x100000 forces a full rebind. The starting value -1
     * has every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    /**
     * These views sit at indices 11, 12, 13 and 17 and are held here rather than passed to the
     * super constructor. The private constructor pulls them out of the bindings array itself.
     */
    @NonNull
    private final AppCompatImageView mboundView11;
    @NonNull
    private final AppCompatImageView mboundView12;
    @NonNull
    private final AppCompatImageView mboundView13;
    @NonNull
    private final LinearLayout mboundView17;
    /**
     * Built once in the constructor and final. Ids 1, 2 and 3 select the branch in handleClick.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback12;
    @Nullable
    private final View.OnClickListener mCallback13;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintlayout, 18);
        sViewsWithIds.put(R.id.contactNames, 19);
        sViewsWithIds.put(R.id.times, 20);
        sViewsWithIds.put(com.appsflyer.R.id.info, 21);
        sViewsWithIds.put(R.id.play_button_layout, 22);
        sViewsWithIds.put(com.appsflyer.R.id.actions, 23);
        sViewsWithIds.put(R.id.progress_layout, 24);
        sViewsWithIds.put(R.id.action_strip, 25);
        sViewsWithIds.put(R.id.view, 26);
    }

    /**
     * mapBindings walks the root view and fills a 27-slot array, indices 0 to 26, which the
     * private constructor then casts into typed views.
     */
    public VoicemailItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    /**
     * The 7 passed to super is the number of observable slots, matching cases 0 to 6 in
     * onFieldChange and the updateRegistration calls in executeBindings. Each cast assumes the
     * layout puts that view type at that index; a mismatch throws ClassCastException here.
     */
    private VoicemailItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
            , (LinearLayout) bindings[25]
            , (RelativeLayout) bindings[23]
            , (AvatarImageView) bindings[2]
            , (ConstraintLayout) bindings[18]
            , (AppCompatTextView) bindings[3]
            , (LinearLayoutCompat) bindings[19]
            , (RelativeLayout) bindings[1]
            , (AppCompatImageView) bindings[14]
            , (AppCompatTextView) bindings[6]
            , (AvatarImageView) bindings[21]
            , (ProgressBar) bindings[10]
            , (AppCompatImageView) bindings[8]
            , (AppCompatImageView) bindings[7]
            , (RelativeLayout) bindings[22]
            , (AppCompatTextView) bindings[15]
            , (LinearLayout) bindings[24]
            , (CircularProgressView) bindings[9]
            , (AppCompatTextView) bindings[16]
            , (AppCompatTextView) bindings[4]
            , (SwipeLayout) bindings[0]
            , (AppCompatTextView) bindings[5]
            , (LinearLayoutCompat) bindings[20]
            , (View) bindings[26]
            );
        // Clearing each bound view's tag removes the marker mapBindings used to locate it, leaving
        // the tag free for other use.
        this.avatar.setTag(null);
        this.date.setTag(null);
        this.iconContainer.setTag(null);
        this.icon.setTag(null);
        this.name.setTag(null);
        this.mboundView11 = (AppCompatImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (AppCompatImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (AppCompatImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView17 = (LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.loadingBar.setTag(null);
        this.actionPlay.setTag(null);
        this.statusIcon.setTag(null);
        this.phoneNumber.setTag(null);
        this.loadingProgress.setTag(null);
        this.duration.setTag(null);
        this.statusText.setTag(null);
        this.swipeLayout.setTag(null);
        this.voicemailText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback1 = new ClickCallback(this, 1);
        mCallback12 = new ClickCallback(this, 2);
        mCallback13 = new ClickCallback(this, 3);
        // Schedules the first full pass only after every view field and callback above has been
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x100000 alone is enough because every mask tested in
                // executeBindings contains it, which makes any other pending bits redundant.
                mDirtyFlags = 0x100000L;
        }
        // Schedules executeBindings for later instead of binding now, so several calls before the
        // next frame share one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit counts as pending, including the bits for voicemail, contact and status, which
        // no view write depends on.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by variable id and returns false for an unknown id, so a caller can tell the
     * variable is not part of this layout. Ids 27, 16 and 15 unbox their value, so they need a
     * non-null Boolean or Integer.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (14 == variableId) {
                setPhoneNumber((String) variable);
            }
            else if (61 == variableId) {
                setActions((VoicemailPlayerViewModel) variable);
            }
            else if (27 == variableId) {
                setSelected((Boolean) variable);
            }
            else if (16 == variableId) {
                setIndex((Integer) variable);
            }
            else if (9 == variableId) {
                setVoicemail((VoicemailItemClickListener) variable);
            }
            else if (20 == variableId) {
                setContact((VoicemailClickListener) variable);
            }
            else if (15 == variableId) {
                setDuration((int) variable);
            }
            else if (12 == variableId) {
                setName((String) variable);
            }
            else if (13 == variableId) {
                setDate((String) variable);
            }
            else if (51 == variableId) {
                setStatus((String) variable);
            }
            else if (21 == variableId) {
                setSubtitle((String) variable);
            }
            else if (18 == variableId) {
                setTranscript((String) variable);
            }
            else if (57 == variableId) {
                setLabel((String) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Every setter follows the same order: store the field, OR its bit under the lock, notify
     * property observers, then schedule a rebind. The phone number only feeds
     * avatar.setAvatarInitials. Its bit 0x80 is outside the view-model mask 0x10017f, so it causes
     * no view-model values to be recomputed.
     */
    @Override
    public void setPhoneNumber(@Nullable String PhoneNumber) {
        this.mPhoneNumber = PhoneNumber;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    /**
     * Bit 0x100 is in every view-model mask, so the next pass re-reads the model's observables and
     * re-registers slots 0 to 2 and 4 to 6 onto the new model's fields. Slot 3 is re-registered
     * only when the new model can toggle.
     */
    @Override
    public void setActions(@Nullable VoicemailPlayerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    /**
     * Drives only avatar.setAvatarIndicator, under mask 0x100200.
     */
    @Override
    public void setSelected(boolean IsSelected) {
        this.mIsSelected = IsSelected;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    /**
     * Passed to avatar.setAvatarInitialsBgColorRes under mask 0x100400.
     */
    @Override
    public void setIndex(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    /**
     * No mask in executeBindings tests 0x800. handleClick reads mVoicemail when a click arrives,
     * so a new value takes effect on the next click without any view write.
     */
    @Override
    public void setVoicemail(@Nullable VoicemailItemClickListener Voicemail) {
        this.mVoicemail = Voicemail;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    /**
     * Like the voicemail listener, mContact is read only in handleClick, where it serves both
     * callback ids 2 and 3.
     */
    @Override
    public void setContact(@Nullable VoicemailClickListener Contact) {
        this.mContact = Contact;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    /**
     * Passed to avatar.setAvatarInitialsBgAlpha under mask 0x102000.
     */
    @Override
    public void setDuration(int Duration) {
        this.mDuration = Duration;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    /**
     * Passed to avatar.setAvatarUri under mask 0x104000.
     */
    @Override
    public void setName(@Nullable String ContactName) {
        this.mContactName = ContactName;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    /**
     * The date string drives more than its own text view. Whether it is empty, and whether it
     * matches the text_anonymous resource ignoring case, set the visibility of three views in
     * executeBindings.
     */
    @Override
    public void setDate(@Nullable String Date) {
        this.mDate = Date;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    /**
     * Never written to a view. handleClick passes it to onItemClick for callback id 1.
     */
    @Override
    public void setStatus(@Nullable String Status) {
        this.mStatus = Status;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    /**
     * Written into the name text view under mask 0x120000.
     */
    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    /**
     * Written into statusText, whose visibility also depends on whether this string is empty.
     */
    @Override
    public void setTranscript(@Nullable String Transcript) {
        this.mTranscript = Transcript;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    /**
     * Written into voicemailText under mask 0x180000.
     */
    @Override
    public void setLabel(@Nullable String Label) {
        this.mLabel = Label;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    /**
     * Called when an observable registered through updateRegistration reports a change.
     * localFieldId is the slot index given at registration, and a true return makes the binding
     * schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRemainingTime((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelPlaying((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelElapsedTime((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelToggled((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelProgress((ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelBusy((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the id these observable types report when their value is set. Only that id
     * marks slot 0 (bit 0x1) dirty; any other id is ignored and returns false.
     */
    private boolean onChangeViewModelRemainingTime(ObservableField<String> ViewModelRemainingTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2. The playing state decides which of actionPlay and statusIcon is visible.
     */
    private boolean onChangeViewModelPlaying(ObservableBoolean ViewModelPlaying, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4. This text is shown in the phoneNumber text view.
     */
    private boolean onChangeViewModelElapsedTime(ObservableField<String> ViewModelElapsedTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8. Loudspeaker state, registered only while the view model reports active
     * playback.
     */
    private boolean onChangeViewModelToggled(ObservableBoolean ViewModelToggled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10. Feeds loadingBar's progress.
     */
    private boolean onChangeViewModelProgress(ObservableInt ViewModelProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20. Headset state; while it is true, icon and mboundView17 are disabled.
     */
    private boolean onChangeViewModelBusy(ObservableBoolean ViewModelBusy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40. Loading state, which drives the spinner and enables or disables the two
     * play controls.
     */
    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Computes values in blocks, each guarded by the mask of the bits it depends on, then writes
     * views behind the same masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear happen together under the lock. A setter or observable that fires
        // during this pass therefore sets fresh bits for the next pass, instead of having them
        // wiped by a later clear.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so the rest of the pass works from these values.
        String phoneNumber = mPhoneNumber;
        VoicemailPlayerViewModel viewModel = mViewModel;
        boolean isSelected = mIsSelected;
        int position = mPosition;
        int duration = mDuration;
        String contactName = mContactName;
        String date = mDate;
        String subtitle = mSubtitle;
        String transcript = mTranscript;
        String label = mLabel;
        // 8 is View.GONE. In the assignments below, 0 is VISIBLE and 4 is INVISIBLE.
        int gone = 8;
        boolean contactEnabled;
        int loadingVisibility;
        CallBackClickListener callBackListener;
        int playVisibility;
        int pauseVisibility;
        String elapsedTime;
        String remainingTime;
        PlayClickListener playListener;
        boolean toggleUnavailable;
        TranscriptionClickListener transcriptionListener;
        PauseClickListener pauseListener;
        int progress;
        boolean hasTranscription;
        ToggleClickListener toggleListener;
        boolean canToggle;
        boolean controlsEnabled;
        // 0x10017f is the full bit, the view-model bit and the seven observable slots. When none
        // is set, every value derived from the view model takes the defaults at the end of this
        // block. Those defaults are never written, because each later view write tests a mask that
        // was also clear.
        if ((dirtyFlags & 0x10017fL) != 0) {
            // Remaining-time text comes from getDurationText and is shown in the duration text
            // view. Registering slot 0 even with null drops any listener left on a previous
            // model's field.
            if ((dirtyFlags & 0x100101L) != 0) {
                ObservableField<String> viewModelRemainingTime;
                if (viewModel != null) {
                    viewModelRemainingTime = viewModel.getDurationText();
                } else {
                    viewModelRemainingTime = null;
                }
                updateRegistration(0, viewModelRemainingTime);
                if (viewModelRemainingTime != null) {
                    remainingTime = viewModelRemainingTime.get();
                } else {
                    remainingTime = null;
                }
            } else {
                remainingTime = null;
            }
            // Listeners and the voicemail's transcription depend on no observable slot, so only a
            // new view model or a full rebind rebuilds them.
            if ((dirtyFlags & 0x100100L) != 0) {
                VoicemailUiModel viewModelVoicemail;
                if (viewModel != null) {
                    // Each stub is created on first need and afterwards only pointed at the
                    // current model, so the same listener object stays on its view across rebinds.
                    PlayClickListener playClickListener = this.mPlayClickListener;
                    if (playClickListener == null) {
                        playClickListener = new PlayClickListener();
                        this.mPlayClickListener = playClickListener;
                    }
                    playListener = playClickListener.setValue(viewModel);
                    viewModelVoicemail = viewModel.getVoicemail();
                    ToggleClickListener toggleClickListener = this.mToggleClickListener;
                    if (toggleClickListener == null) {
                        toggleClickListener = new ToggleClickListener();
                        this.mToggleClickListener = toggleClickListener;
                    }
                    toggleListener = toggleClickListener.setValue(viewModel);
                    TranscriptionClickListener transcriptionClickListener = this.mTranscriptionClickListener;
                    if (transcriptionClickListener == null) {
                        transcriptionClickListener = new TranscriptionClickListener();
                        this.mTranscriptionClickListener = transcriptionClickListener;
                    }
                    transcriptionListener = transcriptionClickListener.setValue(viewModel);
                    CallBackClickListener callBackClickListener = this.mCallBackClickListener;
                    if (callBackClickListener == null) {
                        callBackClickListener = new CallBackClickListener();
                        this.mCallBackClickListener = callBackClickListener;
                    }
                    callBackListener = callBackClickListener.setValue(viewModel);
                    PauseClickListener pauseClickListener = this.mPauseClickListener;
                    if (pauseClickListener == null) {
                        pauseClickListener = new PauseClickListener();
                        this.mPauseClickListener = pauseClickListener;
                    }
                    pauseListener = pauseClickListener.setValue(viewModel);
                } else {
                    toggleListener = null;
                    pauseListener = null;
                    playListener = null;
                    viewModelVoicemail = null;
                    transcriptionListener = null;
                    callBackListener = null;
                }
                String transcription;
                if (viewModelVoicemail != null) {
                    transcription = viewModelVoicemail.getTranscription();
                } else {
                    transcription = null;
                }
                // Only an empty transcription hides the icon. "" gives isEmpty true and
                // hasTranscription false, while null or any text gives true.
                hasTranscription = !(transcription != null ? transcription.isEmpty() : false);
            } else {
                toggleListener = null;
                pauseListener = null;
                playListener = null;
                hasTranscription = false;
                transcriptionListener = null;
                callBackListener = null;
            }
            // 0x100108 = full | view model | toggled (0x8). The outcome bit records whether the
            // state must be forced or read from getLoudspeaker.
            long toggleFlags = dirtyFlags & 0x100108L;
            // isPlaybackActive is not observable and is read only when mask 0x100108 is dirty. It
            // both enables mboundView11 and decides whether the loudspeaker field is consulted at
            // all.
            if (toggleFlags != 0) {
                if (viewModel != null) {
                    canToggle = viewModel.isPlaybackActive();
                } else {
                    canToggle = false;
                }
                toggleUnavailable = !canToggle;
                if (toggleFlags != 0) {
                    if (toggleUnavailable) {
                        dirtyFlags |= 0x1000000000L;
                    } else {
                        dirtyFlags |= 0x800000000L;
                    }
                }
            } else {
                canToggle = false;
                toggleUnavailable = false;
            }
            // Example: playing true gives pauseVisibility 0 and playVisibility 8, so actionPlay
            // shows and statusIcon is gone; false swaps them. With no view model, playing reads as
            // false.
            long playingFlags = dirtyFlags & 0x100102L;
            if (playingFlags != 0) {
                ObservableBoolean viewModelPlaying;
                if (viewModel != null) {
                    viewModelPlaying = viewModel.getPlayingState();
                } else {
                    viewModelPlaying = null;
                }
                updateRegistration(1, viewModelPlaying);
                boolean playing = ViewDataBinding.safeUnbox(viewModelPlaying != null ? viewModelPlaying.get() : false);
                if (playingFlags != 0) {
                    // Bits above 0x100000 ORed into the local copy here and in later steps record
                    // which branch was taken. They never reach mDirtyFlags, and only the toggle
                    // bit 0x800000000 is tested afterwards.
                    dirtyFlags |= playing ? 16777216L : 8388608L;
                }
                if (playing) {
                    pauseVisibility = 0;
                } else {
                    pauseVisibility = 8;
                }
                boolean notPlaying = !playing;
                if ((dirtyFlags & 0x100102L) != 0) {
                    dirtyFlags |= notPlaying ? 4194304L : 2097152L;
                }
                if (notPlaying) {
                    playVisibility = 0;
                } else {
                    playVisibility = 8;
                }
            } else {
                playVisibility = 0;
                pauseVisibility = 0;
            }
            // Elapsed text from getProgressText goes to the phoneNumber text view.
            if ((dirtyFlags & 0x100104L) != 0) {
                ObservableField<String> viewModelElapsedTime;
                if (viewModel != null) {
                    viewModelElapsedTime = viewModel.getProgressText();
                } else {
                    viewModelElapsedTime = null;
                }
                updateRegistration(2, viewModelElapsedTime);
                if (viewModelElapsedTime != null) {
                    elapsedTime = viewModelElapsedTime.get();
                } else {
                    elapsedTime = null;
                }
            } else {
                elapsedTime = null;
            }
            // Progress for loadingBar; it is 0 when the view model or its field is null.
            if ((dirtyFlags & 0x100110L) != 0) {
                ObservableInt viewModelProgress;
                if (viewModel != null) {
                    viewModelProgress = viewModel.getProgressValue();
                } else {
                    viewModelProgress = null;
                }
                updateRegistration(4, viewModelProgress);
                if (viewModelProgress != null) {
                    progress = viewModelProgress.get();
                } else {
                    progress = 0;
                }
            } else {
                progress = 0;
            }
            // getHeadsetState true makes contactEnabled false. That disables icon and
            // mboundView17, the two views whose callbacks call the contact listener.
            if ((dirtyFlags & 0x100120L) != 0) {
                ObservableBoolean viewModelBusy;
                if (viewModel != null) {
                    viewModelBusy = viewModel.getHeadsetState();
                } else {
                    viewModelBusy = null;
                }
                updateRegistration(5, viewModelBusy);
                contactEnabled = !(viewModelBusy != null ? viewModelBusy.get() : false);
            } else {
                contactEnabled = false;
            }
            // Example: loading true gives loadingVisibility 0 (spinner shown) and controlsEnabled
            // false. Loading false gives 4, invisible but still taking space, and enables
            // actionPlay and statusIcon.
            long loadingFlags = dirtyFlags & 0x100140L;
            if (loadingFlags != 0) {
                ObservableBoolean viewModelLoading;
                if (viewModel != null) {
                    viewModelLoading = viewModel.getLoadingState();
                } else {
                    viewModelLoading = null;
                }
                updateRegistration(6, viewModelLoading);
                boolean loading = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.get() : false);
                if (loadingFlags != 0) {
                    dirtyFlags |= loading ? 67108864L : 33554432L;
                }
                loadingVisibility = loading ? 0 : 4;
                controlsEnabled = !loading;
            } else {
                controlsEnabled = false;
                loadingVisibility = 0;
            }
        } else {
            contactEnabled = false;
            toggleListener = null;
            canToggle = false;
            hasTranscription = false;
            controlsEnabled = false;
            progress = 0;
            playListener = null;
            pauseListener = null;
            transcriptionListener = null;
            toggleUnavailable = false;
            playVisibility = 0;
            elapsedTime = null;
            loadingVisibility = 0;
            pauseVisibility = 0;
            remainingTime = null;
            callBackListener = null;
        }
        // Recomputed when the date bit or the full bit is dirty. Example: date "" hides the date
        // view with 8. A date equal to text_anonymous, ignoring case, hides mboundView12 and
        // mboundView13. Null leaves all three visible.
        long dateFlags = dirtyFlags & 0x108000L;
        int callBackVisibility;
        int transcriptionVisibility;
        int callerNameVisibility;
        if (dateFlags != 0) {
            boolean dateEmpty;
            boolean transcriptionAnonymous;
            boolean callBackAnonymous;
            if (date != null) {
                dateEmpty = date.isEmpty();
                // Both checks compare against the same string resource, each read through a
                // different view's resources.
                callBackAnonymous = date.equalsIgnoreCase(mboundView13.getResources().getString(R.string.text_anonymous));
                transcriptionAnonymous = date.equalsIgnoreCase(mboundView12.getResources().getString(R.string.text_anonymous));
            } else {
                transcriptionAnonymous = false;
                callBackAnonymous = false;
                dateEmpty = false;
            }
            if (dateFlags != 0) {
                dirtyFlags |= dateEmpty ? 1073741824L : 536870912L;
            }
            callerNameVisibility = dateEmpty ? 8 : 0;
            boolean callBackHidden = ViewDataBinding.safeUnbox(callBackAnonymous);
            boolean transcriptionHidden = ViewDataBinding.safeUnbox(transcriptionAnonymous);
            if ((dirtyFlags & 0x108000L) != 0) {
                dirtyFlags |= callBackHidden ? 17179869184L : 8589934592L;
            }
            if ((dirtyFlags & 0x108000L) != 0) {
                dirtyFlags |= transcriptionHidden ? 4294967296L : 2147483648L;
            }
            callBackVisibility = callBackHidden ? 8 : 0;
            transcriptionVisibility = transcriptionHidden ? 8 : 0;
        } else {
            transcriptionVisibility = 0;
            callerNameVisibility = 0;
            callBackVisibility = 0;
        }
        // Example: transcript "" hides statusText with gone, while null or non-empty text leaves
        // it visible.
        long transcriptFlags = dirtyFlags & 0x140000L;
        int transcriptVisibility;
        if (transcriptFlags != 0) {
            boolean transcriptEmpty;
            if (transcript != null) {
                transcriptEmpty = transcript.isEmpty();
            } else {
                transcriptEmpty = false;
            }
            if (transcriptFlags != 0) {
                dirtyFlags |= transcriptEmpty ? 268435456L : 134217728L;
            }
            transcriptVisibility = !transcriptEmpty ? 0 : gone;
        } else {
            transcriptVisibility = 0;
        }
        // The label depends only on its own bit and the full bit.
        long labelFlags = dirtyFlags & 0x180000L;
        boolean toggled;
        // Bit 0x800000000 exists only in this local copy and is set above only when the toggle
        // mask was dirty and canToggle was true. So getLoudspeaker is registered in slot 3 and read
        // only for a view model that can toggle; otherwise toggled starts as false.
        if ((dirtyFlags & 0x800000000L) != 0) {
            ObservableBoolean viewModelToggled;
            if (viewModel != null) {
                viewModelToggled = viewModel.getLoudspeaker();
            } else {
                viewModelToggled = null;
            }
            updateRegistration(3, viewModelToggled);
            if (viewModelToggled != null) {
                toggled = viewModelToggled.get();
            } else {
                toggled = false;
            }
        } else {
            toggled = false;
        }
        // Uses the same mask as the earlier toggle step. When it is clear, toggled is reset to
        // false but never written, since the background write tests this same value.
        long toggleStateFlags = dirtyFlags & 0x100108L;
        if (toggleStateFlags != 0) {
            // without toggle support the state is always shown as set
            if (toggleUnavailable) {
                toggled = true;
            }
        } else {
            toggled = false;
        }
        // Each avatar call depends on exactly one variable bit plus the full bit, so changing one
        // avatar input does not resend the others.
        if ((dirtyFlags & 0x100200L) != 0) {
            this.avatar.setAvatarIndicator(isSelected);
        }
        if ((dirtyFlags & 0x100080L) != 0) {
            this.avatar.setAvatarInitials(phoneNumber);
        }
        if ((dirtyFlags & 0x102000L) != 0) {
            this.avatar.setAvatarInitialsBgAlpha(duration);
        }
        if ((dirtyFlags & 0x100400L) != 0) {
            this.avatar.setAvatarInitialsBgColorRes(position);
        }
        if ((dirtyFlags & 0x104000L) != 0) {
            this.avatar.setAvatarUri(contactName);
        }
        // The date text and the three date-driven visibilities are written together.
        if ((dirtyFlags & 0x108000L) != 0) {
            TextViewBindingAdapter.setText(this.date, date);
            this.date.setVisibility(callerNameVisibility);
            this.mboundView12.setVisibility(transcriptionVisibility);
            this.mboundView13.setVisibility(callBackVisibility);
        }
        // The final callbacks are attached only on a full rebind and need no re-attaching later,
        // because each one reads the current listener field when clicked.
        if ((dirtyFlags & 0x100000L) != 0) {
            this.iconContainer.setOnClickListener(mCallback1);
            this.icon.setOnClickListener(mCallback12);
            this.mboundView17.setOnClickListener(this.mCallback13);
        }
        // Both views that call the contact listener share one enabled state.
        if ((dirtyFlags & 0x100120L) != 0) {
            this.icon.setEnabled(contactEnabled);
            this.mboundView17.setEnabled(contactEnabled);
        }
        if ((dirtyFlags & 0x120000L) != 0) {
            TextViewBindingAdapter.setText(this.name, subtitle);
        }
        // All view-model listeners are rewritten together. When the view model is missing, each
        // one is null and clears its view's handler. mboundView11 is enabled only while playback
        // is active.
        if ((dirtyFlags & 0x100100L) != 0) {
            this.mboundView11.setEnabled(canToggle);
            this.mboundView11.setOnClickListener(toggleListener);
            BindingAdapters.setVisibleOrGone(this.mboundView12, hasTranscription);
            BindingAdapters.setOnClick(this.mboundView12, transcriptionListener, true);
            this.mboundView13.setOnClickListener(callBackListener);
            this.actionPlay.setOnClickListener(pauseListener);
            this.statusIcon.setOnClickListener(playListener);
        }
        // toggled comes from getLoudspeaker, or is forced true while playback is inactive, and
        // sets mboundView11's checked background.
        if (toggleStateFlags != 0) {
            BindingAdapters.setCheckedBackground(this.mboundView11, toggled);
        }
        if ((dirtyFlags & 0x100110L) != 0) {
            this.loadingBar.setProgress(progress);
        }
        // While loading, both play controls are disabled and the spinner is visible.
        if ((dirtyFlags & 0x100140L) != 0) {
            this.actionPlay.setEnabled(controlsEnabled);
            this.statusIcon.setEnabled(controlsEnabled);
            this.loadingProgress.setVisibility(loadingVisibility);
        }
        // Exactly one of the two controls is visible for a given playing state.
        if ((dirtyFlags & 0x100102L) != 0) {
            this.actionPlay.setVisibility(pauseVisibility);
            this.statusIcon.setVisibility(playVisibility);
        }
        if ((dirtyFlags & 0x100104L) != 0) {
            // The elapsed-time text goes into the phoneNumber view, not into any text named for
            // time.
            TextViewBindingAdapter.setText(this.phoneNumber, elapsedTime);
        }
        if ((dirtyFlags & 0x100101L) != 0) {
            TextViewBindingAdapter.setText(this.duration, remainingTime);
        }
        if ((dirtyFlags & 0x140000L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, transcript);
            this.statusText.setVisibility(transcriptVisibility);
        }
        if (labelFlags != 0) {
            TextViewBindingAdapter.setText(this.voicemailText, label);
        }
    }

    // Listener Stub Implementations
    public static class PauseClickListener implements View.OnClickListener {
        /**
         * The view model this stub forwards to. setValue is called from executeBindings only with
         * a non-null model, so once set it stays non-null.
         */
        private VoicemailPlayerViewModel value;

        /**
         * Returns this only for a non-null model; otherwise it returns null, so no view is given a
         * stub without a target.
         */
        public PauseClickListener setValue(VoicemailPlayerViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Calls onStopClick. The stub is set on actionPlay, which is visible while playing.
            this.value.onStopClick(arg0);
        }
    }
    public static class CallBackClickListener implements View.OnClickListener {
        private VoicemailPlayerViewModel value;

        /**
         * Same pattern as the other stubs; this one is set on mboundView13, which is hidden when
         * the date matches text_anonymous.
         */
        public CallBackClickListener setValue(VoicemailPlayerViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Calls onClickMakeCall on the current view model.
            this.value.onClickMakeCall(arg0);
        }
    }
    public static class TranscriptionClickListener implements View.OnClickListener {
        private VoicemailPlayerViewModel value;

        /**
         * Set on mboundView12 through BindingAdapters.setOnClick. That view is gone when the
         * transcription is empty or the date matches text_anonymous.
         */
        public TranscriptionClickListener setValue(VoicemailPlayerViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Calls openMessages on the current view model.
            this.value.openMessages(arg0);
        }
    }
    public static class ToggleClickListener implements View.OnClickListener {
        private VoicemailPlayerViewModel value;

        /**
         * Set on mboundView11, which is enabled only while the view model reports active playback.
         */
        public ToggleClickListener setValue(VoicemailPlayerViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Calls onToggleClick on the current view model.
            this.value.onToggleClick(arg0);
        }
    }
    public static class PlayClickListener implements View.OnClickListener {
        private VoicemailPlayerViewModel value;

        /**
         * Set on statusIcon, which is visible while not playing.
         */
        public PlayClickListener setValue(VoicemailPlayerViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Calls onClickPlay on the current view model.
            this.value.onClickPlay(arg0);
        }
    }

    // callback impls
    @Override
    public final void handleClick(int __internalId, View __view) {
        // Routes the three callback ids. Listener fields are read at click time, so the latest
        // setter value applies without a rebind, and a null listener makes the click do nothing.
        switch(__internalId) {
            case 1:
                {
                    // Id 1 comes from iconContainer and passes the current status string along
                    // with the clicked view.
                    VoicemailItemClickListener voicemail = mVoicemail;
                    String status = mStatus;
                    if (voicemail != null) {
                        voicemail.onItemClick(__view, status);
                    }
                    break;
                }
            case 2:
                {
                    // Id 2 from icon and id 3 from mboundView17 call the same contact listener.
                    // Both views are disabled while the headset state is true.
                    VoicemailClickListener contact = mContact;
                    if (contact != null) {
                        contact.onClick(__view);
                    }
                    break;
                }
            case 3:
                {
                    VoicemailClickListener contact = mContact;
                    if (contact != null) {
                        contact.onClick(__view);
                    }
                    break;
                }
        }
    }
}
