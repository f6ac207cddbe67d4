/*
 * Drives the in-call DTMF keypad: twelve key views each pass a tap to the call view model as one
 * digit or symbol, and numberInput shows and edits the view model's dtmfSequence in both
 * directions. Three dirty bits are set by setCallViewModel, by the observed sequence and by
 * invalidateAll. executeBindings turns them into a text update and, on a full rebind, installs the
 * text watcher and the click listeners. Text typed into numberInput flows back through
 * numberTextWatcher into the same ObservableField, which marks the binding dirty again.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.gridlayout.widget.GridLayout;

import androidx.annotation.Nullable;

import app.binding.BindingAdapters;
import com.autofit.et.lib.AutoFitEditText;
import com.ralretra.mobile.R;
import com.mj.callapp.generated.callback.ClickCallback;
import com.mj.callapp.ui.gui.call.OngoingCallViewModel;
import com.mj.callapp.ui.view.SquareLinearLayout;

public class DialpadBinding extends DtmfCallFragmentBinding implements ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {

        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with no binding expression get slots 14 to 17 of the 18-slot array; slot 0 is the
        // root, slot 1 is numberInput and slots 2 to 13 are the key views.
        sViewsWithIds.put(R.id.GridLayout1, 14);
        sViewsWithIds.put(R.id.textView2, 15);
        sViewsWithIds.put(R.id.textView, 16);
        sViewsWithIds.put(R.id.textView3, 17);
    }

    /**
     * Installed on numberInput during a full rebind; it runs on each text change and pushes the
     * current text into dtmfSequence.
     */
    private InverseBindingListener numberTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.dtmfSequence
            String callbackArg_0 = BindingAdapters.getText(numberInput);
            // localize variables for thread safety
            // viewModel.getDtmfSequence()
            ObservableField<String> viewModelDtmfSequence = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getDtmfSequence() != null
            boolean viewModelDtmfSequenceJavaLangObjectNull = false;
            // viewModel
            OngoingCallViewModel viewModel = callViewModel;


            // When no view model or no sequence is set, the typed text is dropped and nothing is
            // written.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // The field is fetched fresh on every change, so the edit goes to whatever field
                // the view model returns at that moment.
                viewModelDtmfSequence = viewModel.getDtmfSequence();

                viewModelDtmfSequenceJavaLangObjectNull = (viewModelDtmfSequence) != (null);
                if (viewModelDtmfSequenceJavaLangObjectNull) {




                    // Writing the field fires the observer registered in executeBindings, so the
                    // binding turns dirty and rebinds; TextViewBindingAdapter.setText then sees
                    // unchanged text and leaves the view alone, which keeps the edit from looping.
                    viewModelDtmfSequence.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    @NonNull
    private final LinearLayoutCompat rootLayout;
    @NonNull
    private final SquareLinearLayout keyLayout10;
    @NonNull
    private final SquareLinearLayout keyLayout11;
    @NonNull
    private final SquareLinearLayout keyLayout12;
    @NonNull
    private final SquareLinearLayout keyLayout13;
    @NonNull
    private final SquareLinearLayout keyLayout2;
    @NonNull
    private final SquareLinearLayout keyLayout3;
    @NonNull
    private final SquareLinearLayout keyLayout4;
    @NonNull
    private final SquareLinearLayout keyLayout5;
    @NonNull
    private final SquareLinearLayout keyLayout6;
    @NonNull
    private final SquareLinearLayout keyLayout7;
    @NonNull
    private final SquareLinearLayout keyLayout8;
    @NonNull
    private final SquareLinearLayout keyLayout9;
    /**
     * One ClickCallback per key, numbered 1 to 12; handleClick maps the number to the symbol sent,
     * and executeBindings decides which key view gets which callback.
     */
    @Nullable
    private final View.OnClickListener mboundView10Handler;
    @Nullable
    private final View.OnClickListener mboundView8Handler;
    @Nullable
    private final View.OnClickListener mboundView6Handler;
    @Nullable
    private final View.OnClickListener mboundView4Handler;
    @Nullable
    private final View.OnClickListener mboundView3Handler;
    @Nullable
    private final View.OnClickListener mboundView11Handler;
    @Nullable
    private final View.OnClickListener mboundView1Handler;
    @Nullable
    private final View.OnClickListener mboundView9Handler;
    @Nullable
    private final View.OnClickListener mboundView7Handler;
    @Nullable
    private final View.OnClickListener mboundView5Handler;
    @Nullable
    private final View.OnClickListener mboundView2Handler;
    @Nullable
    private final View.OnClickListener mboundView12Handler;

    // Control
    private long mDirtyFlags = -1L;

    public DialpadBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private DialpadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives the single observable slot 0, which updateRegistration
        // and onFieldChange use for dtmfSequence.
        super(bindingComponent, root, 1
                , (GridLayout) bindings[14]
                , (AutoFitEditText) bindings[1]
                , (TextView) bindings[16]
                , (TextView) bindings[15]
                , (TextView) bindings[17]
        );
        // Tags are cleared once the views are mapped, and setRootTag then tags only the root.
        this.numberInput.setTag(null);
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.keyLayout10 = (SquareLinearLayout) bindings[10];
        this.keyLayout10.setTag(null);
        this.keyLayout11 = (SquareLinearLayout) bindings[11];
        this.keyLayout11.setTag(null);
        this.keyLayout12 = (SquareLinearLayout) bindings[12];
        this.keyLayout12.setTag(null);
        this.keyLayout13 = (SquareLinearLayout) bindings[13];
        this.keyLayout13.setTag(null);
        this.keyLayout2 = (SquareLinearLayout) bindings[2];
        this.keyLayout2.setTag(null);
        this.keyLayout3 = (SquareLinearLayout) bindings[3];
        this.keyLayout3.setTag(null);
        this.keyLayout4 = (SquareLinearLayout) bindings[4];
        this.keyLayout4.setTag(null);
        this.keyLayout5 = (SquareLinearLayout) bindings[5];
        this.keyLayout5.setTag(null);
        this.keyLayout6 = (SquareLinearLayout) bindings[6];
        this.keyLayout6.setTag(null);
        this.keyLayout7 = (SquareLinearLayout) bindings[7];
        this.keyLayout7.setTag(null);
        this.keyLayout8 = (SquareLinearLayout) bindings[8];
        this.keyLayout8.setTag(null);
        this.keyLayout9 = (SquareLinearLayout) bindings[9];
        this.keyLayout9.setTag(null);
        setRootTag(root);
        // listeners
        mboundView10Handler = new ClickCallback(this, 10);
        mboundView8Handler = new ClickCallback(this, 8);
        mboundView6Handler = new ClickCallback(this, 6);
        mboundView4Handler = new ClickCallback(this, 4);
        mboundView3Handler = new ClickCallback(this, 3);
        mboundView11Handler = new ClickCallback(this, 11);
        mboundView1Handler = new ClickCallback(this, 1);
        mboundView9Handler = new ClickCallback(this, 9);
        mboundView7Handler = new ClickCallback(this, 7);
        mboundView5Handler = new ClickCallback(this, 5);
        mboundView2Handler = new ClickCallback(this, 2);
        mboundView12Handler = new ClickCallback(this, 12);
        // Sets bit 0x4 so the first executeBindings attaches the text watcher and all twelve key
        // listeners.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; a notification from any other slot returns
        // false and is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelNumber((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelNumber(ObservableField<String> ViewModelNumber, int fieldId) {
        // fieldId 0 is the whole-object change an ObservableField sends on set; only that sets bit
        // 0x1 and returns true, which asks the library to schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setCallViewModel(@Nullable OngoingCallViewModel callViewModel) {
        // The model is stored before the bit is set, so the scheduled executeBindings reads the
        // new one.
        this.callViewModel = callViewModel;
        synchronized (this) {
            // Bit 0x2 is ORed in so that a pending 0x1 or 0x4 is kept; notifyPropertyChanged uses
            // id 61, the same id setVariable accepts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        boolean variableSet = true;
        if (61 == variableId) {
            setCallViewModel((OngoingCallViewModel) variableValue);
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
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 0x4, which covers everything 0x1 and 0x2 trigger plus the
            // listener setup.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change during this pass sets a new
            // bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        OngoingCallViewModel viewModel = callViewModel;
        // 0x1: dtmfSequence changed, 0x2: viewModel changed, 0x4: full rebind
        long dirtyFlags_0x7 = (dirtyFlags & 0x7L);
        // viewModel.dtmfSequence.get()
        String viewModelNumberNumber = null;

        // Any of the three bits re-reads the sequence; switching view models moves the observer to
        // the new field, or drops it when the new field is null.
        if (dirtyFlags_0x7 != 0) {
            // viewModel.dtmfSequence
            ObservableField<String> viewModelNumber = null;
            if (viewModel != null) {
                viewModelNumber = viewModel.getDtmfSequence();
            }
            // observe the sequence so edits trigger a rebind
            updateRegistration(0, viewModelNumber);
            // A missing view model or field leaves the text null, so the input is cleared.
            if (viewModelNumber != null) {
                viewModelNumberNumber = viewModelNumber.get();
            }
        }
        if (dirtyFlags_0x7 != 0) {
            // Runs on every dirty pass, after the registration, so the shown text matches the
            // field just observed.
            TextViewBindingAdapter.setText(this.numberInput, viewModelNumberNumber);
        }
        // Listeners depend on no variable, so they are attached only on a full rebind; the view
        // model is read at tap time in handleClick.
        if ((dirtyFlags & 0x4L) != 0) {
            // This is the inverse half of the two-way binding; only the change listener is
            // supplied, and the before, on and after hooks stay null.
            TextViewBindingAdapter.setTextWatcher(this.numberInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, numberTextWatcher);
            // Each key view N gets callback N-1: keyLayout2 sends 1 through case 1, keyLayout11
            // sends * (case 10), keyLayout12 sends 0 (case 11) and keyLayout13 sends # (case 12).
            this.keyLayout10.setOnClickListener(this.mboundView9Handler);
            this.keyLayout11.setOnClickListener(this.mboundView10Handler);
            this.keyLayout12.setOnClickListener(this.mboundView11Handler);
            this.keyLayout13.setOnClickListener(this.mboundView12Handler);
            this.keyLayout2.setOnClickListener(this.mboundView1Handler);
            this.keyLayout3.setOnClickListener(this.mboundView2Handler);
            this.keyLayout4.setOnClickListener(this.mboundView3Handler);
            this.keyLayout5.setOnClickListener(this.mboundView4Handler);
            this.keyLayout6.setOnClickListener(this.mboundView5Handler);
            this.keyLayout7.setOnClickListener(this.mboundView6Handler);
            this.keyLayout8.setOnClickListener(this.mboundView7Handler);
            this.keyLayout9.setOnClickListener(this.mboundView8Handler);
        }
    }

    @Override
    public final void handleClick(int callbackId, View callbackArg_0) {
        // Callback ids 1 to 9 send the matching digit, 10 sends *, 11 sends 0 and 12 sends #; each
        // case reads callViewModel at tap time and ignores the tap when it is null.
        switch (callbackId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                OngoingCallViewModel viewModel = callViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // The tapped key view is passed along with the symbol.
                    viewModel.onClickDtmf(callbackArg_0, "1");
                }
                break;
            }
            // Id 10 is wired to keyLayout11 and sends the star symbol.
            case 10: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                OngoingCallViewModel viewModel = callViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickDtmf(callbackArg_0, "*");
                }
                break;
            }
            // Id 11 is wired to keyLayout12 and sends 0.
            case 11: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                OngoingCallViewModel viewModel = callViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickDtmf(callbackArg_0, "0");
                }
                break;
            }
            // Id 12 is wired to keyLayout13 and sends #.
            case 12: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                OngoingCallViewModel viewModel = callViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickDtmf(callbackArg_0, "#");
                }
                break;
            }
            // Id 2 comes from keyLayout3; ids 2 to 9 follow the same pattern, each on the key view
            // numbered one higher.
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                OngoingCallViewModel viewModel = callViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickDtmf(callbackArg_0, "2");
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                OngoingCallViewModel viewModel = callViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickDtmf(callbackArg_0, "3");
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                OngoingCallViewModel viewModel = callViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickDtmf(callbackArg_0, "4");
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                OngoingCallViewModel viewModel = callViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickDtmf(callbackArg_0, "5");
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                OngoingCallViewModel viewModel = callViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickDtmf(callbackArg_0, "6");
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                OngoingCallViewModel viewModel = callViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickDtmf(callbackArg_0, "7");
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                OngoingCallViewModel viewModel = callViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickDtmf(callbackArg_0, "8");
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                OngoingCallViewModel viewModel = callViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickDtmf(callbackArg_0, "9");
                }
                break;
            }
        }
    }
}
