/*
 * Binds a call-settings screen to a CallSettingsViewModel: switches, text fields, progress bars,
 * enabled states and error display follow fourteen observable fields of the view model, and user
 * edits to switches and text fields are written back into those same fields. A change to an
 * observable only sets a bit in mDirtyFlags and schedules a rebind. executeBindings later takes
 * and clears those bits, rereads just the affected fields, re-registers for their changes and
 * pushes the new values into the views. Click and editor-action handlers are small cached adapters
 * that forward to view-model methods. Until a view model is set, every bound value falls back to
 * false, zero or null.
 */
package com.mj.callapp.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.google.android.material.textfield.TextInputLayout;
import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.settings.CallSettingsViewModel;
import app.binding.BindingAdapters;

/**
 * The parent class holds most of the view fields and mViewModel. This class adds the remaining
 * views, the dirty-bit bookkeeping that decides what to refresh, and the code that moves values
 * between the view model and the views.
 */
public class SettingsBindingImpl extends CustomPreferenceBinding  {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression are mapped to fixed slots of the
        // bindings array: the header goes to slot 21 and the cnam text to slot 22, and the
        // constructor later passes both slots to the parent.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.drawer_call_handling_header, 21);
        sViewsWithIds.put(R.id.cnam_text, 22);
    }

    /**
     * Listener adapters, one per view-model method reference. executeBindings creates each one the
     * first time it is needed and afterwards only retargets it with setValue, so binding a new
     * view model does not allocate new listeners.
     */
    private OnClickListenerShowCallerIdDialogIntegerCallerId mViewModelShowCallerIdDialogIntegerCallerIdAndroidViewViewOnClickListener;
    private OnClickListenerPickDndFromTimeIntegerCallerId mViewModelPickDndFromTimeIntegerCallerIdAndroidViewViewOnClickListener;
    private OnClickListenerShowCallForwardingDialogIntegerCallerId mViewModelShowCallForwardingDialogIntegerCallerIdAndroidViewViewOnClickListener;
    private OnClickListenerOnCallerIdClickIntegerCallerId mViewModelOnCallerIdClickIntegerCallerIdAndroidViewViewOnClickListener;
    private OnClickListenerOnCallForwardingClickIntegerCallerId mViewModelOnCallForwardingClickIntegerCallerIdAndroidViewViewOnClickListener;
    private OnClickListenerPickDndToTimeIntegerCallerId mViewModelPickDndToTimeIntegerCallerIdAndroidViewViewOnClickListener;
    private OnClickListenerOnDndClickIntegerCallerId mViewModelOnDndClickIntegerCallerIdAndroidViewViewOnClickListener;
    private OnClickListenerOnDndScheduleClickIntegerCallerId mViewModelOnDndScheduleClickIntegerCallerIdAndroidViewViewOnClickListener;
    private OnEditorActionListenerOnEditorActionAndroidWidgetTextViewTextViewIntIntegerAndroidViewKeyEventKeyEvent mViewModelOnEditorActionAndroidWidgetTextViewTextViewIntIntegerAndroidViewKeyEventKeyEventAndroidWidgetTextViewOnEditorActionListener;

    // Inverse binding: firstSwitch -> viewModel.anonymousCallBlockActive
    private InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs when firstSwitch changes its checked state, through the listener that is
            // installed on the invalidate-all pass. If there is no view model or no field, the
            // edit is dropped. Writing the field fires its change callback, which sets bit 0x2 and
            // schedules a rebind; setChecked then finds the switch already in that state, so the
            // update does not bounce back.
            boolean checked = firstSwitch.isChecked();
            CallSettingsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableBoolean viewModelAnonymousCallBlockActive = viewModel.getAnonymousCallBlockActive();
                if (viewModelAnonymousCallBlockActive != null) {
                    viewModelAnonymousCallBlockActive.set(checked);
                }
            }
        }
    };
    // Inverse binding: inputText -> viewModel.cfaNumber
    private InverseBindingListener textListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // BindingAdapters.getText reads inputText's current text. Storing it in cfaNumber sets
            // bit 0x40, so the next pass refreshes both inputText and statusText and recomputes
            // the inputText background.
            String text = BindingAdapters.getText(inputText);
            CallSettingsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelCfaNumber = viewModel.getCfaNumber();
                if (viewModelCfaNumber != null) {
                    viewModelCfaNumber.set(text);
                }
            }
        }
    };
    // Inverse binding: secondSwitch -> viewModel.cfaActive
    private InverseBindingListener secondCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = secondSwitch.isChecked();
            CallSettingsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableBoolean viewModelCfaActive = viewModel.getCfaActive();
                if (viewModelCfaActive != null) {
                    viewModelCfaActive.set(checked);
                }
            }
        }
    };
    // Inverse binding: thirdLabel -> viewModel.callerIdValue
    private InverseBindingListener secondTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // thirdLabel is a TextView that shows callerIdValue, and any change to its text is
            // copied back into callerIdValue, which sets bit 0x800 through onFieldChange.
            String text = TextViewBindingAdapter.getTextString(thirdLabel);
            CallSettingsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelCallerIdValue = viewModel.getCallerIdValue();
                if (viewModelCallerIdValue != null) {
                    viewModelCallerIdValue.set(text);
                }
            }
        }
    };
    // Inverse binding: firstEdit -> viewModel.dndStartTime
    private InverseBindingListener thirdTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // firstEdit holds the do-not-disturb start time. A click on it goes to
            // pickDndFromTime, and whatever text ends up in it is stored in dndStartTime (bit
            // 0x200).
            String text = BindingAdapters.getText(firstEdit);
            CallSettingsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelDndStartTime = viewModel.getDndStartTime();
                if (viewModelDndStartTime != null) {
                    viewModelDndStartTime.set(text);
                }
            }
        }
    };
    // Inverse binding: thirdSwitch -> viewModel.dndScheduleActive
    private InverseBindingListener thirdCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Storing the thirdSwitch state in dndScheduleActive sets bit 0x20, which lies inside
            // mask 0xf020, so the enabled state of the four time views is recomputed on the next
            // pass.
            boolean checked = thirdSwitch.isChecked();
            CallSettingsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableBoolean viewModelDndScheduleActive = viewModel.getDndScheduleActive();
                if (viewModelDndScheduleActive != null) {
                    viewModelDndScheduleActive.set(checked);
                }
            }
        }
    };
    // Inverse binding: fourthSwitch -> viewModel.dndActive
    private InverseBindingListener fourthCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Storing the fourthSwitch state in dndActive sets bit 0x1000, which feeds
            // scheduleEnabled (mask 0xf000) and the time-field enabled state (mask 0xf020).
            boolean checked = fourthSwitch.isChecked();
            CallSettingsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableBoolean viewModelDndActive = viewModel.getDndActive();
                if (viewModelDndActive != null) {
                    viewModelDndActive.set(checked);
                }
            }
        }
    };
    // Inverse binding: secondEdit -> viewModel.dndEndTime
    private InverseBindingListener fourthTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // secondEdit holds the end time. Its text is stored in dndEndTime (bit 0x10),
            // mirroring the way firstEdit is stored in dndStartTime.
            String text = BindingAdapters.getText(secondEdit);
            CallSettingsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelDndEndTime = viewModel.getDndEndTime();
                if (viewModelDndEndTime != null) {
                    viewModelDndEndTime.set(text);
                }
            }
        }
    };
    // Inverse binding: statusText -> viewModel.cfaNumber
    private InverseBindingListener fifthTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // statusText writes the same cfaNumber field as inputText, so whichever of the two
            // views changed last decides the stored number.
            String text = TextViewBindingAdapter.getTextString(statusText);
            CallSettingsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelCfaNumber = viewModel.getCfaNumber();
                if (viewModelCfaNumber != null) {
                    viewModelCfaNumber.set(text);
                }
            }
        }
    };

    /**
     * These views are held only by this binding and are taken from the bindings array in the
     * constructor: slots 1, 3 and 20 are progress bars, 11 and 18 are clickable rows, 16 is the
     * text-input layout and 5 is a subtitle.
     */
    @NonNull
    private final ProgressBar secondProgressBar;
    @NonNull
    private final LinearLayout secondResponse;
    @NonNull
    private final TextInputLayout statusLayout;
    @NonNull
    private final LinearLayout thirdResponse;
    @NonNull
    private final ProgressBar thirdProgressBar;
    @NonNull
    private final ProgressBar fifthProgressBar;
    @NonNull
    private final TextView fifthSubtitle;

    public SettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree into an array of 23 slots. Tagged views fill
        // their own slots, and the two id-only views go to slots 21 and 22 as listed in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 14 passed on is the number of observable fields this binding can watch, matching
        // local ids 0 to 13 in onFieldChange. Each cast must match the view type actually found at
        // that slot, or construction fails with a ClassCastException.
        super(bindingComponent, root, 14
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (androidx.appcompat.widget.SwitchCompat) bindings[14]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (android.widget.EditText) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.TextView) bindings[12]
            );
        // mapBindings has already located each bound view, so the layout tags are no longer needed
        // and are cleared.
        this.firstSwitch.setTag(null);
        this.inputText.setTag(null);
        this.firstLabel.setTag(null);
        this.secondSwitch.setTag(null);
        this.thirdLabel.setTag(null);
        this.firstEdit.setTag(null);
        this.fourthLabel.setTag(null);
        this.thirdSwitch.setTag(null);
        this.fourthSwitch.setTag(null);
        this.secondEdit.setTag(null);
        this.fifthLabel.setTag(null);
        this.container.setTag(null);
        // These fields are final, so each one must be assigned here from its slot before the first
        // binding pass uses it.
        this.secondProgressBar = (android.widget.ProgressBar) bindings[1];
        this.secondProgressBar.setTag(null);
        this.secondResponse = (android.widget.LinearLayout) bindings[11];
        this.secondResponse.setTag(null);
        this.statusLayout = (com.google.android.material.textfield.TextInputLayout) bindings[16];
        this.statusLayout.setTag(null);
        this.thirdResponse = (android.widget.LinearLayout) bindings[18];
        this.thirdResponse.setTag(null);
        this.thirdProgressBar = (android.widget.ProgressBar) bindings[20];
        this.thirdProgressBar.setTag(null);
        this.fifthProgressBar = (android.widget.ProgressBar) bindings[3];
        this.fifthProgressBar.setTag(null);
        this.fifthSubtitle = (android.widget.TextView) bindings[5];
        this.fifthSubtitle.setTag(null);
        this.progressBar.setTag(null);
        this.statusText.setTag(null);
        // Attaches this binding to the root view so that the binding can later be looked up from
        // that view.
        setRootTag(root);
        // Sets only the invalidate-all bit and schedules the first pass. Every mask that reads a
        // field includes 0x8000, so that first pass reads all fields and also installs the inverse
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than ORed because 0x8000 alone already triggers
                // every block, so any pending per-field bits add nothing. The lock guards
                // mDirtyFlags against change callbacks arriving on other threads.
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit means a pass is still owed. The check reads under the same lock that
            // the change handlers use when they set bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 61 is the variable id this layout uses for the view model, and setViewModel reports
        // changes under the same id. Any other id is ignored, and false tells the caller that the
        // variable does not belong to this binding.
        if (61 == variableId) {
            setViewModel((CallSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CallSettingsViewModel viewModel) {
        // The reference is stored before bit 0x4000 is set, so the pass triggered by that bit
        // reads the new view model. Every mask that reads a field includes 0x4000, so all fields
        // are reread and updateRegistration moves each registration off the previous view model's
        // observables.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        // Observers of this binding object are told that its view-model variable changed, using
        // the same id that setVariable accepts.
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id is the one passed to updateRegistration for the observable that changed.
        // Each case casts to the type registered under that id and sets that field's bit.
        // Returning false for an unknown id means no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCfaActive((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelAnonymousCallBlockActive((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelCfaError((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelCallerIdFetched((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelDndEndTime((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelDndScheduleActive((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelCfaNumber((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeViewModelCfaErrorText((ObservableInt) object, fieldId);
            case 8 :
                return onChangeViewModelCnamLoading((ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeViewModelDndStartTime((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeViewModelLoadingSettings((ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeViewModelCallerIdValue((ObservableField<String>) object, fieldId);
            case 12 :
                return onChangeViewModelDndActive((ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeViewModelDndLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAnonymousCallBlockActive(ObservableBoolean ViewModelAnonymousCallBlockActive, int fieldId) {
        // A fieldId of 0 is the whole-value change id these observables report. Other property ids
        // are ignored and return false, so they cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCfaActive(ObservableBoolean ViewModelCfaActive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 refreshes only secondSwitch's checked state, through mask 0xc001.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCfaError(ObservableBoolean ViewModelCfaError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 reaches the statusLayout error flag (mask 0xc004) and, through mask
                    // 0xc144, the choice of inputText background.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCallerIdFetched(ObservableBoolean ViewModelCallerIdFetched, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 rebinds the two dialog handlers and decides whether secondResponse
                    // and thirdResponse are clickable.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDndEndTime(ObservableField<String> ViewModelDndEndTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x10 updates only secondEdit's text.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDndScheduleActive(ObservableBoolean ViewModelDndScheduleActive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x20 updates thirdSwitch and also lies inside mask 0xf020, so the
                    // enabled state of the time views is recomputed.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCfaNumber(ObservableField<String> ViewModelCfaNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x40 refreshes the text of both inputText and statusText and, because it
                    // lies in mask 0xc144, the inputText background.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCfaErrorText(ObservableInt ViewModelCfaErrorText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x80 reapplies the error message resource on statusLayout.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCnamLoading(ObservableBoolean ViewModelCnamLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x100 only matters through mask 0xc144, where a loading cnam value
                    // forces the underline background.
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDndStartTime(ObservableField<String> ViewModelDndStartTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x200 updates only firstEdit's text.
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingSettings(ObservableBoolean ViewModelLoadingSettings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x400 sets the visibility of all four progress bars together.
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCallerIdValue(ObservableField<String> ViewModelCallerIdValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x800 updates thirdLabel's text.
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDndActive(ObservableBoolean ViewModelDndActive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1000 updates fourthSwitch and feeds scheduleEnabled (mask 0xf000) and
                    // the time-field enabled state (mask 0xf020).
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDndLoading(ObservableBoolean ViewModelDndLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2000 changes the enabled state of inputText, firstLabel and
                    // statusLayout (mask 0xe000) and, through masks 0xf000 and 0xf020, the
                    // schedule controls.
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The bits are taken and cleared atomically, so a change that arrives while this pass
            // runs sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local, so one pass works against a single view model
        // even if setViewModel runs meanwhile; that call sets 0x4000 again and schedules another
        // pass.
        final CallSettingsViewModel viewModel = mViewModel;
        OnClickListenerPickDndFromTimeIntegerCallerId viewModelPickDndFromTime;
        ObservableBoolean viewModelDndScheduleActiveField;
        ObservableField<String> viewModelCfaNumberField;
        OnClickListenerShowCallerIdDialogIntegerCallerId viewModelShowCallerIdDialog;
        OnEditorActionListenerOnEditorActionAndroidWidgetTextViewTextViewIntIntegerAndroidViewKeyEventKeyEvent viewModelOnEditorAction;
        OnClickListenerShowCallForwardingDialogIntegerCallerId viewModelShowCallForwardingDialog;
        OnClickListenerOnDndClickIntegerCallerId viewModelOnDndClick;
        boolean viewModelAnonymousCallBlockActive;
        OnClickListenerOnDndScheduleClickIntegerCallerId viewModelOnDndScheduleClick;
        OnClickListenerOnCallForwardingClickIntegerCallerId viewModelOnCallForwardingClick;
        int viewModelCfaErrorText;
        OnClickListenerOnCallerIdClickIntegerCallerId viewModelOnCallerIdClick;
        String viewModelDndStartTime;
        String viewModelDndEndTime;
        boolean viewModelCfaActive;
        String viewModelCallerIdValue;
        ObservableBoolean viewModelDndActiveField;
        boolean viewModelDndActive;
        OnClickListenerPickDndToTimeIntegerCallerId viewModelPickDndToTime;
        boolean viewModelDndScheduleActive;
        String viewModelCfaNumber;
        boolean viewModelCfaError;
        boolean notDndLoading;
        int loadingSettingsVisibility;
        boolean viewModelCallerIdFetched;

        // Only bits below 0x10000 can arrive from mDirtyFlags. Higher bits are added to the local
        // copy during this pass to record which side of a condition was taken, and later blocks
        // test them to decide what else to read.
        if ((dirtyFlags & 0xffffL) != 0) {
            // Each field block tests its own bit together with 0x4000 (new view model) and 0x8000
            // (invalidate all); for example 0xc001 is cfaActive plus those two.
            if ((dirtyFlags & 0xc001L) != 0) {
                    // read viewModel.cfaActive
                    ObservableBoolean viewModelCfaActiveField = viewModel != null ? viewModel.getCfaActive() : null;
                    // Registers under local id 0 on the current observable and drops any
                    // registration on a previous one, so later set() calls on cfaActive arrive in
                    // onFieldChange case 0.
                    updateRegistration(0, viewModelCfaActiveField);
                    viewModelCfaActive = viewModelCfaActiveField != null ? viewModelCfaActiveField.get() : false;
            } else {
                    // This default is never shown, because secondSwitch is only updated under the
                    // same mask.
                    viewModelCfaActive = false;
            }
            if ((dirtyFlags & 0xc002L) != 0) {
                    // read viewModel.anonymousCallBlockActive
                    ObservableBoolean viewModelAnonymousCallBlockActiveField = viewModel != null ? viewModel.getAnonymousCallBlockActive() : null;
                    updateRegistration(1, viewModelAnonymousCallBlockActiveField);
                    viewModelAnonymousCallBlockActive = viewModelAnonymousCallBlockActiveField != null ? viewModelAnonymousCallBlockActiveField.get() : false;
            } else {
                    viewModelAnonymousCallBlockActive = false;
            }
            // 0xc144 = cfaError (0x4) | cfaNumber (0x40) | cnamLoading (0x100) | view model |
            // invalidate. The inputText background depends on all three fields, so a change to any
            // of them recomputes it.
            long cfaErrorDirtyFlags = dirtyFlags & 0xc144L;
            if (cfaErrorDirtyFlags != 0) {
                    // read viewModel.cfaError
                    ObservableBoolean viewModelCfaErrorField = viewModel != null ? viewModel.getCfaError() : null;
                    updateRegistration(2, viewModelCfaErrorField);
                    viewModelCfaError = viewModelCfaErrorField != null ? viewModelCfaErrorField.get() : false;
                    if (cfaErrorDirtyFlags != 0) {
                        // Records the outcome of cfaError: 0x200000 for true, 0x100000 for false.
                        // Only the false side goes on to read cnamLoading and the emptiness of
                        // cfaNumber, so the background choice short-circuits on an error.
                        if (viewModelCfaError) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }
            } else {
                    viewModelCfaError = false;
            }
            if ((dirtyFlags & 0xc008L) != 0) {
                    ObservableBoolean viewModelCallerIdFetchedField;
                    // Both dialog handlers and the callerIdFetched flag come from the view model.
                    // Without one they stay null and false, which removes the row click listeners
                    // and makes the rows non-clickable.
                    if (viewModel != null) {
                        // read viewModel::showCallerIdDialog
                        viewModelShowCallerIdDialog = (((mViewModelShowCallerIdDialogIntegerCallerIdAndroidViewViewOnClickListener == null) ? (mViewModelShowCallerIdDialogIntegerCallerIdAndroidViewViewOnClickListener = new OnClickListenerShowCallerIdDialogIntegerCallerId()) : mViewModelShowCallerIdDialogIntegerCallerIdAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel.callerIdFetched
                        viewModelCallerIdFetchedField = viewModel.getCallerIdFetched();
                        // read viewModel::showCallForwardingDialog
                        viewModelShowCallForwardingDialog = (((mViewModelShowCallForwardingDialogIntegerCallerIdAndroidViewViewOnClickListener == null) ? (mViewModelShowCallForwardingDialogIntegerCallerIdAndroidViewViewOnClickListener = new OnClickListenerShowCallForwardingDialogIntegerCallerId()) : mViewModelShowCallForwardingDialogIntegerCallerIdAndroidViewViewOnClickListener).setValue(viewModel));
                    } else {
                        viewModelShowCallForwardingDialog = null;
                        viewModelCallerIdFetchedField = null;
                        viewModelShowCallerIdDialog = null;
                    }
                    updateRegistration(3, viewModelCallerIdFetchedField);
                    viewModelCallerIdFetched = viewModelCallerIdFetchedField != null ? viewModelCallerIdFetchedField.get() : false;
            } else {
                    viewModelShowCallForwardingDialog = null;
                    viewModelCallerIdFetched = false;
                    viewModelShowCallerIdDialog = null;
            }
            // Method-reference handlers depend only on which view model is bound, so only bits
            // 0x4000 and 0x8000 rebuild them. Without a view model, all seven are null and the
            // views lose their previous handlers.
            if ((dirtyFlags & 0xc000L) != 0 && viewModel != null) {
                        // read viewModel::pickDndFromTime
                        viewModelPickDndFromTime = (((mViewModelPickDndFromTimeIntegerCallerIdAndroidViewViewOnClickListener == null) ? (mViewModelPickDndFromTimeIntegerCallerIdAndroidViewViewOnClickListener = new OnClickListenerPickDndFromTimeIntegerCallerId()) : mViewModelPickDndFromTimeIntegerCallerIdAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::onAnonymousCallBlockClick
                        viewModelOnCallerIdClick = (((mViewModelOnCallerIdClickIntegerCallerIdAndroidViewViewOnClickListener == null) ? (mViewModelOnCallerIdClickIntegerCallerIdAndroidViewViewOnClickListener = new OnClickListenerOnCallerIdClickIntegerCallerId()) : mViewModelOnCallerIdClickIntegerCallerIdAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::onCallForwardingClick
                        viewModelOnCallForwardingClick = (((mViewModelOnCallForwardingClickIntegerCallerIdAndroidViewViewOnClickListener == null) ? (mViewModelOnCallForwardingClickIntegerCallerIdAndroidViewViewOnClickListener = new OnClickListenerOnCallForwardingClickIntegerCallerId()) : mViewModelOnCallForwardingClickIntegerCallerIdAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::pickDndToTime
                        viewModelPickDndToTime = (((mViewModelPickDndToTimeIntegerCallerIdAndroidViewViewOnClickListener == null) ? (mViewModelPickDndToTimeIntegerCallerIdAndroidViewViewOnClickListener = new OnClickListenerPickDndToTimeIntegerCallerId()) : mViewModelPickDndToTimeIntegerCallerIdAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::onDndClick
                        viewModelOnDndClick = (((mViewModelOnDndClickIntegerCallerIdAndroidViewViewOnClickListener == null) ? (mViewModelOnDndClickIntegerCallerIdAndroidViewViewOnClickListener = new OnClickListenerOnDndClickIntegerCallerId()) : mViewModelOnDndClickIntegerCallerIdAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::onDndScheduleClick
                        viewModelOnDndScheduleClick = (((mViewModelOnDndScheduleClickIntegerCallerIdAndroidViewViewOnClickListener == null) ? (mViewModelOnDndScheduleClickIntegerCallerIdAndroidViewViewOnClickListener = new OnClickListenerOnDndScheduleClickIntegerCallerId()) : mViewModelOnDndScheduleClickIntegerCallerIdAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::onEditorAction
                        viewModelOnEditorAction = (((mViewModelOnEditorActionAndroidWidgetTextViewTextViewIntIntegerAndroidViewKeyEventKeyEventAndroidWidgetTextViewOnEditorActionListener == null) ? (mViewModelOnEditorActionAndroidWidgetTextViewTextViewIntIntegerAndroidViewKeyEventKeyEventAndroidWidgetTextViewOnEditorActionListener = new OnEditorActionListenerOnEditorActionAndroidWidgetTextViewTextViewIntIntegerAndroidViewKeyEventKeyEvent()) : mViewModelOnEditorActionAndroidWidgetTextViewTextViewIntIntegerAndroidViewKeyEventKeyEventAndroidWidgetTextViewOnEditorActionListener).setValue(viewModel));
            } else {
                        viewModelPickDndToTime = null;
                        viewModelOnEditorAction = null;
                        viewModelOnDndClick = null;
                        viewModelPickDndFromTime = null;
                        viewModelOnCallerIdClick = null;
                        viewModelOnCallForwardingClick = null;
                        viewModelOnDndScheduleClick = null;
            }
            if ((dirtyFlags & 0xc010L) != 0) {
                    // read viewModel.dndEndTime
                    ObservableField<String> viewModelDndEndTimeField = viewModel != null ? viewModel.getDndEndTime() : null;
                    updateRegistration(4, viewModelDndEndTimeField);
                    viewModelDndEndTime = viewModelDndEndTimeField != null ? viewModelDndEndTimeField.get() : null;
            } else {
                    viewModelDndEndTime = null;
            }
            if ((dirtyFlags & 0xc020L) != 0) {
                    // read viewModel.dndScheduleActive
                    viewModelDndScheduleActiveField = viewModel != null ? viewModel.getDndScheduleActive() : null;
                    updateRegistration(5, viewModelDndScheduleActiveField);
                    viewModelDndScheduleActive = viewModelDndScheduleActiveField != null ? viewModelDndScheduleActiveField.get() : false;
            } else {
                    viewModelDndScheduleActive = false;
                    viewModelDndScheduleActiveField = null;
            }
            if ((dirtyFlags & 0xc040L) != 0) {
                    // read viewModel.cfaNumber
                    viewModelCfaNumberField = viewModel != null ? viewModel.getCfaNumber() : null;
                    updateRegistration(6, viewModelCfaNumberField);
                    viewModelCfaNumber = viewModelCfaNumberField != null ? viewModelCfaNumberField.get() : null;
            } else {
                    viewModelCfaNumberField = null;
                    viewModelCfaNumber = null;
            }
            if ((dirtyFlags & 0xc080L) != 0) {
                    // read viewModel.cfaErrorText
                    ObservableInt viewModelCfaErrorTextField = viewModel != null ? viewModel.getCfaErrorText() : null;
                    updateRegistration(7, viewModelCfaErrorTextField);
                    // Without a view model or field the resource id is 0, and that 0 is what
                    // reaches setErrorRes.
                    viewModelCfaErrorText = viewModelCfaErrorTextField != null ? viewModelCfaErrorTextField.get() : 0;
            } else {
                    viewModelCfaErrorText = 0;
            }
            if ((dirtyFlags & 0xc200L) != 0) {
                    // read viewModel.dndStartTime
                    ObservableField<String> viewModelDndStartTimeField = viewModel != null ? viewModel.getDndStartTime() : null;
                    updateRegistration(9, viewModelDndStartTimeField);
                    viewModelDndStartTime = viewModelDndStartTimeField != null ? viewModelDndStartTimeField.get() : null;
            } else {
                    viewModelDndStartTime = null;
            }
            long loadingSettingsDirtyFlags = dirtyFlags & 0xc400L;
            if (loadingSettingsDirtyFlags != 0) {
                    // read viewModel.loadingSettings
                    ObservableBoolean viewModelLoadingSettingsField = viewModel != null ? viewModel.isLoadingSettings() : null;
                    updateRegistration(10, viewModelLoadingSettingsField);
                    boolean viewModelLoadingSettings = ViewDataBinding.safeUnbox(viewModelLoadingSettingsField != null ? viewModelLoadingSettingsField.get() : false);
                    if (loadingSettingsDirtyFlags != 0) {
                        dirtyFlags |= viewModelLoadingSettings ? 0x800000L : 0x400000L;
                    }
                    // read viewModel.loadingSettings.get() ? View.VISIBLE : View.GONE
                    loadingSettingsVisibility = viewModelLoadingSettings ? View.VISIBLE : View.GONE;
            } else {
                    loadingSettingsVisibility = 0;
            }
            if ((dirtyFlags & 0xc800L) != 0) {
                    // read viewModel.callerIdValue
                    ObservableField<String> viewModelCallerIdValueField = viewModel != null ? viewModel.getCallerIdValue() : null;
                    updateRegistration(11, viewModelCallerIdValueField);
                    viewModelCallerIdValue = viewModelCallerIdValueField != null ? viewModelCallerIdValueField.get() : null;
            } else {
                    viewModelCallerIdValue = null;
            }
            if ((dirtyFlags & 0xd000L) != 0) {
                    // read viewModel.dndActive
                    viewModelDndActiveField = viewModel != null ? viewModel.getDndActive() : null;
                    updateRegistration(12, viewModelDndActiveField);
                    viewModelDndActive = viewModelDndActiveField != null ? viewModelDndActiveField.get() : false;
            } else {
                    viewModelDndActive = false;
                    viewModelDndActiveField = null;
            }
            // Mask 0xf020 covers dndLoading, dndActive and dndScheduleActive, because the time
            // views' enabled state depends on all three, so dndLoading is reread whenever any of
            // them changes.
            long dndLoadingDirtyFlags = dirtyFlags & 0xf020L;
            if (dndLoadingDirtyFlags != 0) {
                    // read viewModel.dndLoading
                    ObservableBoolean viewModelDndLoadingField = viewModel != null ? viewModel.getDndLoading() : null;
                    updateRegistration(13, viewModelDndLoadingField);
                    // read !viewModel.dndLoading.get()
                    notDndLoading = !(viewModelDndLoadingField != null ? viewModelDndLoadingField.get() : false);
                    if (dndLoadingDirtyFlags != 0) {
                        // 0x8000000 marks that do-not-disturb is not loading, which lets dndActive
                        // be consulted below. 0x4000000 marks loading, where the result is false
                        // without reading dndActive.
                        if (notDndLoading) {
                                dirtyFlags |= 0x8000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000L;
                        }
                    }
            } else {
                    notDndLoading = false;
            }
        } else {
            // Nothing was dirty, so every value takes its default. No block below applies these
            // defaults, because their masks are clear as well.
            notDndLoading = false;
            viewModelPickDndToTime = null;
            viewModelOnCallForwardingClick = null;
            viewModelOnDndScheduleClick = null;
            viewModelOnDndClick = null;
            viewModelOnCallerIdClick = null;
            viewModelCfaError = false;
            viewModelOnEditorAction = null;
            viewModelCallerIdValue = null;
            viewModelPickDndFromTime = null;
            viewModelCfaActive = false;
            viewModelAnonymousCallBlockActive = false;
            viewModelDndActiveField = null;
            viewModelCfaErrorText = 0;
            viewModelShowCallForwardingDialog = null;
            viewModelCallerIdFetched = false;
            viewModelDndScheduleActive = false;
            viewModelDndScheduleActiveField = null;
            viewModelCfaNumberField = null;
            viewModelCfaNumber = null;
            loadingSettingsVisibility = 0;
            viewModelDndEndTime = null;
            viewModelDndStartTime = null;
            viewModelDndActive = false;
            viewModelShowCallerIdDialog = null;
        }

        boolean viewModelCnamLoading;
        // 0x8100000 joins two branch bits: 0x100000 (cfaError false) needs cnamLoading for the
        // background, and 0x8000000 (not loading) needs dndActive for scheduleEnabled.
        if ((dirtyFlags & 0x8100000L) != 0) {
            long cnamLoadingDirtyFlags = dirtyFlags & 0x100000L;
            if (cnamLoadingDirtyFlags != 0) {
                    // read viewModel.cnamLoading
                    ObservableBoolean viewModelCnamLoadingField = viewModel != null ? viewModel.getCnamLoading() : null;
                    updateRegistration(8, viewModelCnamLoadingField);
                    viewModelCnamLoading = viewModelCnamLoadingField != null ? viewModelCnamLoadingField.get() : false;
                    if (cnamLoadingDirtyFlags != 0) {
                        // 0x80000 marks cnamLoading true, which alone decides the background.
                        // 0x40000 marks false and lets the emptiness check on cfaNumber run.
                        if (viewModelCnamLoading) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }
            } else {
                    viewModelCnamLoading = false;
            }
            if ((dirtyFlags & 0x8000000L) != 0) {
                    // read viewModel.dndActive
                    if (viewModel != null) {
                        // Without a view model, the field left from the earlier block is kept,
                        // possibly null, and a null field leaves viewModelDndActive unchanged.
                        viewModelDndActiveField = viewModel.getDndActive();
                    }
                    updateRegistration(12, viewModelDndActiveField);
                    if (viewModelDndActiveField != null) {
                        viewModelDndActive = viewModelDndActiveField.get();
                    }
            }
        } else {
            viewModelCnamLoading = false;
        }

        // read !viewModel.dndLoading.get() ? viewModel.dndActive.get() : false
        long scheduleEnabledDirtyFlags = dirtyFlags & 0xf020L;
        boolean scheduleEnabled;
        if (scheduleEnabledDirtyFlags != 0) {
            // scheduleEnabled is true only when do-not-disturb is not loading and dndActive is
            // true. For example, loading false and active true gives true, while loading true
            // gives false whatever dndActive holds.
            scheduleEnabled = notDndLoading ? viewModelDndActive : false;
            if (scheduleEnabledDirtyFlags != 0) {
                // 0x2000000 on the true side makes dndScheduleActive be reread below. 0x1000000
                // marks the false side, where no reread is needed.
                if (scheduleEnabled) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
        } else {
            scheduleEnabled = false;
        }
        if ((dirtyFlags & 0x2000000L) != 0) {
                // read viewModel.dndScheduleActive
                ObservableBoolean viewModelDndScheduleActiveField1 = viewModel != null ? viewModel.getDndScheduleActive() : viewModelDndScheduleActiveField;
                updateRegistration(5, viewModelDndScheduleActiveField1);
                if (viewModelDndScheduleActiveField1 != null) {
                    viewModelDndScheduleActive = viewModelDndScheduleActiveField1.get();
                }
        }
        boolean viewModelCfaNumberIsEmpty;
        if ((dirtyFlags & 0x40000L) != 0) {
                // read viewModel.cfaNumber.get().isEmpty()
                ObservableField<String> viewModelCfaNumberField1 = viewModel != null ? viewModel.getCfaNumber() : viewModelCfaNumberField;
                updateRegistration(6, viewModelCfaNumberField1);
                if (viewModelCfaNumberField1 != null) {
                    viewModelCfaNumber = viewModelCfaNumberField1.get();
                }
                viewModelCfaNumberIsEmpty = viewModelCfaNumber != null ? viewModelCfaNumber.isEmpty() : false;
        } else {
                viewModelCfaNumberIsEmpty = false;
        }
        // read viewModel.cnamLoading.get() || viewModel.cfaNumber.get().isEmpty() ? edit_text_underline : empty
        long cfaBackgroundDirtyFlags = dirtyFlags & 0x100000L;
        Drawable cfaNumberBackground;
        if (cfaBackgroundDirtyFlags != 0) {
            // A loading cnam value forces the underline whatever the number is. Worked cases:
            // loading gives the underline; not loading with "" gives the underline; not loading
            // with "555" gives the empty drawable.
            if (viewModelCnamLoading) {
                viewModelCfaNumberIsEmpty = true;
            }
            if (cfaBackgroundDirtyFlags != 0) {
                dirtyFlags |= viewModelCfaNumberIsEmpty ? 0x20000L : 0x10000L;
            }
            Context context;
            int drawableRes;
            if (viewModelCfaNumberIsEmpty) {
                context = inputText.getContext();
                drawableRes = R.drawable.edit_text_underline;
            } else {
                context = inputText.getContext();
                drawableRes = R.drawable.empty;
            }
            // The drawable is loaded through AppCompatResources with inputText's context, so it
            // resolves against that view's theme.
            cfaNumberBackground = AppCompatResources.getDrawable(context, drawableRes);
        } else {
            cfaNumberBackground = null;
        }
        // read !viewModel.dndLoading.get() && viewModel.dndActive.get() ? viewModel.dndScheduleActive.get() : false
        long timeFieldsDirtyFlags = dirtyFlags & 0xf020L;
        boolean timeFieldsEnabled;
        if (timeFieldsDirtyFlags != 0) {
            // dndScheduleActive is applied on top of scheduleEnabled. For example, not loading,
            // dndActive true and schedule off gives false, so the four time views stay disabled
            // until the schedule switch is on.
            timeFieldsEnabled = scheduleEnabled ? viewModelDndScheduleActive : false;
        } else {
            timeFieldsEnabled = false;
        }
        // read viewModel.cfaError.get() ? edit_text_alert_border : the background above
        long cfaErrorDirtyFlags = dirtyFlags & 0xc144L;
        if (cfaErrorDirtyFlags != 0) {
            // An error overrides both other backgrounds. When cfaError is true the 0x100000 block
            // was skipped, so cfaNumberBackground was null until this line.
            if (viewModelCfaError) {
                cfaNumberBackground = AppCompatResources.getDrawable(inputText.getContext(), R.drawable.edit_text_alert_border);
            }
        } else {
            cfaNumberBackground = null;
        }

        if ((dirtyFlags & 0xc002L) != 0) {
                // setChecked only touches the switch when its state differs, so reapplying the
                // value does not fire the inverse listener again.
                CompoundButtonBindingAdapter.setChecked(this.firstSwitch, viewModelAnonymousCallBlockActive);
        }
        if ((dirtyFlags & 0xc000L) != 0) {
            // Handlers are assigned under 0xc000 only. A null view model passes nulls here, so the
            // views stop calling into the previous view model.
            this.firstSwitch.setOnClickListener(viewModelOnCallerIdClick);
            BindingAdapters.setOnEditorAction(this.inputText, viewModelOnEditorAction);
            this.secondSwitch.setOnClickListener(viewModelOnCallForwardingClick);
            this.firstEdit.setOnClickListener(viewModelPickDndFromTime);
            this.thirdSwitch.setOnClickListener(viewModelOnDndScheduleClick);
            this.fourthSwitch.setOnClickListener(viewModelOnDndClick);
            this.secondEdit.setOnClickListener(viewModelPickDndToTime);
        }
        if ((dirtyFlags & 0x8000L) != 0) {
            // Inverse listeners are installed only on the invalidate-all pass. They read
            // mViewModel at the time of each event, so binding a new view model never needs them
            // reinstalled.
            CompoundButtonBindingAdapter.setListeners(this.firstSwitch, null, checkedListener);
            TextViewBindingAdapter.setTextWatcher(this.inputText, null, null, null, textListener);
            CompoundButtonBindingAdapter.setListeners(this.secondSwitch, null, secondCheckedListener);
            TextViewBindingAdapter.setTextWatcher(this.thirdLabel, null, null, null, secondTextListener);
            TextViewBindingAdapter.setTextWatcher(this.firstEdit, null, null, null, thirdTextListener);
            CompoundButtonBindingAdapter.setListeners(this.thirdSwitch, null, thirdCheckedListener);
            CompoundButtonBindingAdapter.setListeners(this.fourthSwitch, null, fourthCheckedListener);
            TextViewBindingAdapter.setTextWatcher(this.secondEdit, null, null, null, fourthTextListener);
            TextViewBindingAdapter.setTextWatcher(this.statusText, null, null, null, fifthTextListener);
        }
        if (cfaErrorDirtyFlags != 0) {
            // The mask is the same as the one that chose the background, so the drawable picked
            // above is always the one applied.
            ViewBindingAdapter.setBackground(this.inputText, cfaNumberBackground);
        }
        // inputText and statusText both show cfaNumber. An edit in either writes cfaNumber back
        // (textListener, fifthTextListener), so the other is updated on the next pass.
        if ((dirtyFlags & 0xc040L) != 0) {
            TextViewBindingAdapter.setText(this.inputText, viewModelCfaNumber);
            TextViewBindingAdapter.setText(this.statusText, viewModelCfaNumber);
        }
        if ((dirtyFlags & 0xe000L) != 0) {
            // While do-not-disturb settings load (notDndLoading false), inputText, firstLabel and
            // statusLayout are disabled along with the schedule controls.
            BindingAdapters.setEnabledState(this.inputText, notDndLoading);
            BindingAdapters.setEnabledState(this.firstLabel, notDndLoading);
            BindingAdapters.setEnabledState(this.statusLayout, notDndLoading);
        }
        if ((dirtyFlags & 0xc001L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.secondSwitch, viewModelCfaActive);
        }
        if ((dirtyFlags & 0xc800L) != 0) {
            TextViewBindingAdapter.setText(this.thirdLabel, viewModelCallerIdValue);
        }
        if ((dirtyFlags & 0xc200L) != 0) {
            TextViewBindingAdapter.setText(this.firstEdit, viewModelDndStartTime);
        }
        if (timeFieldsDirtyFlags != 0) {
            // The start and end time fields and their two labels are enabled together, only when
            // scheduleEnabled and dndScheduleActive are both true.
            BindingAdapters.setEnabledState(this.firstEdit, timeFieldsEnabled);
            BindingAdapters.setEnabledState(this.fourthLabel, timeFieldsEnabled);
            BindingAdapters.setEnabledState(this.secondEdit, timeFieldsEnabled);
            BindingAdapters.setEnabledState(this.fifthLabel, timeFieldsEnabled);
        }
        if ((dirtyFlags & 0xc020L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.thirdSwitch, viewModelDndScheduleActive);
        }
        if ((dirtyFlags & 0xf000L) != 0) {
            // Mask 0xf000 leaves out the dndScheduleActive bit, because thirdSwitch's enabled
            // state depends only on loading and dndActive.
            BindingAdapters.setEnabledState(this.thirdSwitch, scheduleEnabled);
            BindingAdapters.setEnabledState(this.fifthSubtitle, scheduleEnabled);
        }
        if ((dirtyFlags & 0xd000L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.fourthSwitch, viewModelDndActive);
        }
        if ((dirtyFlags & 0xc010L) != 0) {
            TextViewBindingAdapter.setText(this.secondEdit, viewModelDndEndTime);
        }
        if ((dirtyFlags & 0xc400L) != 0) {
            // All four bars follow the single loadingSettings flag.
            this.secondProgressBar.setVisibility(loadingSettingsVisibility);
            this.thirdProgressBar.setVisibility(loadingSettingsVisibility);
            this.fifthProgressBar.setVisibility(loadingSettingsVisibility);
            this.progressBar.setVisibility(loadingSettingsVisibility);
        }
        if ((dirtyFlags & 0xc008L) != 0) {
            // ViewBindingAdapter.setOnClick sets both the listener and clickability. Both rows
            // therefore accept clicks only after callerIdFetched is true, even though
            // secondResponse opens the call-forwarding dialog.
            ViewBindingAdapter.setOnClick(this.secondResponse, viewModelShowCallForwardingDialog, viewModelCallerIdFetched);
            ViewBindingAdapter.setOnClick(this.thirdResponse, viewModelShowCallerIdDialog, viewModelCallerIdFetched);
        }
        if ((dirtyFlags & 0xc004L) != 0) {
            // The error flag follows cfaError, while the message comes separately from the
            // cfaErrorText resource id below.
            this.statusLayout.setErrorEnabled(viewModelCfaError);
        }
        if ((dirtyFlags & 0xc080L) != 0) {
            BindingAdapters.setErrorRes(this.statusLayout, viewModelCfaErrorText);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerShowCallerIdDialogIntegerCallerId implements android.view.View.OnClickListener{
        /**
         * setValue retargets this adapter and returns it, or null for a null view model so that
         * the caller installs no listener. onClick forwards the clicked view to
         * showCallerIdDialog, which is installed on thirdResponse.
         */
        private com.mj.callapp.ui.gui.settings.CallSettingsViewModel value;
        public OnClickListenerShowCallerIdDialogIntegerCallerId setValue(com.mj.callapp.ui.gui.settings.CallSettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.showCallerIdDialog(arg0);
        }
    }
    /**
     * Forwards a click to showCallForwardingDialog and is installed on secondResponse, whose
     * clickability follows callerIdFetched.
     */
    public static class OnClickListenerShowCallForwardingDialogIntegerCallerId implements android.view.View.OnClickListener{
        private com.mj.callapp.ui.gui.settings.CallSettingsViewModel value;
        public OnClickListenerShowCallForwardingDialogIntegerCallerId setValue(com.mj.callapp.ui.gui.settings.CallSettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.showCallForwardingDialog(arg0);
        }
    }
    /**
     * Forwards a click on firstSwitch to onAnonymousCallBlockClick. The checked state itself is
     * written back separately by checkedListener.
     */
    public static class OnClickListenerOnCallerIdClickIntegerCallerId implements android.view.View.OnClickListener{
        private com.mj.callapp.ui.gui.settings.CallSettingsViewModel value;
        public OnClickListenerOnCallerIdClickIntegerCallerId setValue(com.mj.callapp.ui.gui.settings.CallSettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onAnonymousCallBlockClick(arg0);
        }
    }
    /**
     * Forwards a click on thirdSwitch to onDndScheduleClick, alongside thirdCheckedListener, which
     * stores the checked state.
     */
    public static class OnClickListenerOnDndScheduleClickIntegerCallerId implements android.view.View.OnClickListener{
        private com.mj.callapp.ui.gui.settings.CallSettingsViewModel value;
        public OnClickListenerOnDndScheduleClickIntegerCallerId setValue(com.mj.callapp.ui.gui.settings.CallSettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onDndScheduleClick(arg0);
        }
    }
    /**
     * Forwards a click on secondEdit to pickDndToTime, and the resulting text flows back through
     * fourthTextListener.
     */
    public static class OnClickListenerPickDndToTimeIntegerCallerId implements android.view.View.OnClickListener{
        private com.mj.callapp.ui.gui.settings.CallSettingsViewModel value;
        public OnClickListenerPickDndToTimeIntegerCallerId setValue(com.mj.callapp.ui.gui.settings.CallSettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.pickDndToTime(arg0);
        }
    }
    /**
     * Forwards a click on secondSwitch to onCallForwardingClick, while secondCheckedListener
     * stores the checked state in cfaActive.
     */
    public static class OnClickListenerOnCallForwardingClickIntegerCallerId implements android.view.View.OnClickListener{
        private com.mj.callapp.ui.gui.settings.CallSettingsViewModel value;
        public OnClickListenerOnCallForwardingClickIntegerCallerId setValue(com.mj.callapp.ui.gui.settings.CallSettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onCallForwardingClick(arg0);
        }
    }
    /**
     * Forwards a click on firstEdit to pickDndFromTime, and the resulting text flows back through
     * thirdTextListener.
     */
    public static class OnClickListenerPickDndFromTimeIntegerCallerId implements android.view.View.OnClickListener{
        private com.mj.callapp.ui.gui.settings.CallSettingsViewModel value;
        public OnClickListenerPickDndFromTimeIntegerCallerId setValue(com.mj.callapp.ui.gui.settings.CallSettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.pickDndFromTime(arg0);
        }
    }
    /**
     * Forwards a click on fourthSwitch to onDndClick, while fourthCheckedListener stores the
     * checked state in dndActive.
     */
    public static class OnClickListenerOnDndClickIntegerCallerId implements android.view.View.OnClickListener{
        private com.mj.callapp.ui.gui.settings.CallSettingsViewModel value;
        public OnClickListenerOnDndClickIntegerCallerId setValue(com.mj.callapp.ui.gui.settings.CallSettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onDndClick(arg0);
        }
    }
    /**
     * Installed on inputText through BindingAdapters.setOnEditorAction. It returns the view
     * model's onEditorAction result, which tells the TextView whether the editor action was
     * handled.
     */
    public static class OnEditorActionListenerOnEditorActionAndroidWidgetTextViewTextViewIntIntegerAndroidViewKeyEventKeyEvent implements android.widget.TextView.OnEditorActionListener{
        private com.mj.callapp.ui.gui.settings.CallSettingsViewModel value;
        public OnEditorActionListenerOnEditorActionAndroidWidgetTextViewTextViewIntIntegerAndroidViewKeyEventKeyEvent setValue(com.mj.callapp.ui.gui.settings.CallSettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public boolean onEditorAction(android.widget.TextView arg0, int arg1, android.view.KeyEvent arg2) {
            return this.value.onEditorAction(arg0, arg1, arg2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
