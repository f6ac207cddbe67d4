/*
 * Binds a SendLogsViewModel to a form with a text field, send and cancel buttons and an idle and a
 * progress panel. Setters and observable-field callbacks only set bits in mDirtyFlags and request
 * a rebind; executeBindings later reads and clears those bits and updates just the views whose
 * inputs changed. The form state, issue description and error message fields are observed through
 * registration slots 0, 1 and 2. Edits in the text field flow back into the issue description
 * through editTextAttrChanged, and the button clicks are forwarded to the view model through two
 * reusable listener objects.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.Nullable;

import app.binding.BindingAdapters;

import com.google.android.material.textfield.TextInputLayout;
import com.mj.callapp.ui.gui.main.SendLogsViewModel;

/**
 * Holds the seven views taken from the root layout and keeps them in step with the view model held
 * in the inherited viewModel field.
 */
public class MessageInputBinding extends SendLogsActivityBinding {

    /**
     * No included layouts and no extra id map, so mapBindings finds the views from the layout
     * alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout rootFrame;
    @NonNull
    private final LinearLayout idleContainer;
    @NonNull
    private final TextInputLayout inputLayout;
    @NonNull
    private final EditText editText;
    @NonNull
    private final AppCompatButton sendButton;
    @NonNull
    private final AppCompatButton cancelButton;
    @NonNull
    private final LinearLayout progressContainer;
    /**
     * Created on first need and then reused, and re-pointed at each new view model rather than
     * allocated again.
     */
    private CancelClickListener cancelClickListener;
    private SendClickListener sendClickListener;
    // Writes the edited text back into the view model's issue description
    private InverseBindingListener editTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The current text is read first. If the view model or its description field is null,
            // the edit is dropped and the view model is left unchanged.
            String inComeVal = BindingAdapters.getText(editText);
            boolean viewModelJavaLangObjectNull = false;
            SendLogsViewModel viewModel = MessageInputBinding.this.viewModel;
            ObservableField<String> viewModelIssueDescription = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelIssueDescription = viewModel.getIssueDescription();

                boolean viewModelIssueDescriptionJavaLangObjectNull = false;
                viewModelIssueDescriptionJavaLangObjectNull = (viewModelIssueDescription) != (null);
                if (viewModelIssueDescriptionJavaLangObjectNull) {

                    viewModelIssueDescription.set(((String) (inComeVal)));
                }
            }
        }
    };
    /**
     * Bits: 0x1 form state changed, 0x2 issue description changed, 0x4 error message changed, 0x8
     * view model replaced, 0x10 full refresh. Starting at -1 keeps hasPendingBindings true until
     * the constructor's invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1;

    public MessageInputBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of 7 views, read by index 0 to 6 in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MessageInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 matches the three registration slots, 0 to 2, that executeBindings passes to
        // updateRegistration.
        super(bindingComponent, root, 3
        );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        // Each view's tag is cleared once the view has been captured into its field.
        this.rootFrame.setTag(null);
        this.idleContainer = (android.widget.LinearLayout) bindings[1];
        this.idleContainer.setTag(null);
        this.inputLayout = (com.google.android.material.textfield.TextInputLayout) bindings[2];
        this.inputLayout.setTag(null);
        this.editText = (android.widget.EditText) bindings[3];
        this.editText.setTag(null);
        this.sendButton = (androidx.appcompat.widget.AppCompatButton) bindings[4];
        this.sendButton.setTag(null);
        this.cancelButton = (androidx.appcompat.widget.AppCompatButton) bindings[5];
        this.cancelButton.setTag(null);
        this.progressContainer = (android.widget.LinearLayout) bindings[6];
        this.progressContainer.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, so every view is set even before a view model is
        // supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is covered by every mask in executeBindings, so a full refresh recomputes every
            // view and also installs the text watcher.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 61 is accepted. Any other id returns false and changes nothing.
        if (61 == variableId) {
            setViewModel((com.mj.callapp.ui.gui.main.SendLogsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.mj.callapp.ui.gui.main.SendLogsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Marks a view model swap. Bit 0x8 is in every mask except the text-watcher one, so
            // all values and both click listeners are recomputed.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by registration slot: 0 is the form state, 1 is the issue description and 2
        // is the error message. An unknown slot returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStatus((androidx.databinding.ObservableField<com.mj.callapp.ui.gui.main.SendLogsState>) object, fieldId);
            case 1 :
                return onChangeViewModelInputText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelErrorText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelStatus(androidx.databinding.ObservableField<com.mj.callapp.ui.gui.main.SendLogsState> ViewModelStatus, int fieldId) {
        // Only field id 0 marks the state as dirty. Other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelInputText(androidx.databinding.ObservableField<java.lang.String> ViewModelInputText, int fieldId) {
        // The same rule applies to the issue-description slot, which sets bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelErrorText(androidx.databinding.ObservableField<java.lang.String> ViewModelErrorText, int fieldId) {
        // The same rule applies to the error-message slot, which sets bit 0x4.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives while views are
        // updating sets fresh bits and gets its own later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelStatusGetValueSENDING = false;
        boolean androidDatabindingViewBindingAdaptersBooleanBooleanViewModelStatusGetValueSENDING = false;
        com.mj.callapp.ui.gui.main.SendLogsState viewModelStatusGetValue = null;
        androidx.databinding.ObservableField<com.mj.callapp.ui.gui.main.SendLogsState> viewModelStatus = null;
        com.mj.callapp.ui.gui.main.SendLogsViewModel viewModel = this.viewModel;
        boolean viewModelStatusGetValueERROR = false;
        java.lang.String viewModelInputTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelInputText = null;
        java.lang.String viewModelErrorTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelErrorText = null;
        CancelClickListener viewModelCancelClickListener = null;
        SendClickListener viewModelSendClickListener = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 covers form-state change, view model swap or full refresh. For example, after
            // only a state change the flags are 0x1: this block runs, but the 0x18 listener block
            // is skipped.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    viewModelStatus = viewModel.getFormState();
                }
                // Re-registers slot 0 against the current state field, so later changes to it
                // reach onFieldChange as localFieldId 0.
                updateRegistration(0, viewModelStatus);

                if (viewModelStatus != null) {
                    viewModelStatusGetValue = viewModelStatus.get();
                }

                // With a null view model or a null state, both comparisons are false. The idle
                // panel is then enabled, the progress panel disabled and the error display turned
                // off.
                viewModelStatusGetValueSENDING = (viewModelStatusGetValue) == (com.mj.callapp.ui.gui.main.SendLogsState.SENDING);
                androidDatabindingViewBindingAdaptersBooleanBooleanViewModelStatusGetValueSENDING = !viewModelStatusGetValueSENDING;

                viewModelStatusGetValueERROR = (viewModelStatusGetValue) == (com.mj.callapp.ui.gui.main.SendLogsState.ERROR);
            }
            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    // The listeners are built only for a non-null view model. Otherwise both stay
                    // null and the buttons get null click listeners.
                    if (cancelClickListener == null) {
                        cancelClickListener = new CancelClickListener();
                    }
                    // setValue returns the listener itself when given a non-null view model, and
                    // null otherwise.
                    viewModelCancelClickListener = cancelClickListener.setValue(viewModel);
                    if (sendClickListener == null) {
                        sendClickListener = new SendClickListener();
                    }
                    viewModelSendClickListener = sendClickListener.setValue(viewModel);
                }
            }
            // 0x1a covers description change, swap or full refresh. The same getIssueDescription
            // field is also written back by editTextAttrChanged.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    viewModelInputText = viewModel.getIssueDescription();
                }
                updateRegistration(1, viewModelInputText);

                if (viewModelInputText != null) {
                    viewModelInputTextGet = viewModelInputText.get();
                }
            }
            // 0x1c covers error-message change, swap or full refresh. A null field leaves the text
            // passed on as null.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    viewModelErrorText = viewModel.getErrorMessage();
                }
                updateRegistration(2, viewModelErrorText);

                if (viewModelErrorText != null) {
                    viewModelErrorTextGet = viewModelErrorText.get();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The panels get opposite values. For example, the SENDING state gives the idle
            // container false and the progress container true.
            app.binding.BindingAdapters.setEnabledState(this.idleContainer, androidDatabindingViewBindingAdaptersBooleanBooleanViewModelStatusGetValueSENDING);
            // The error display is on only in the ERROR state, so leaving that state turns it off
            // even if error text remains.
            this.inputLayout.setErrorEnabled(viewModelStatusGetValueERROR);
            app.binding.BindingAdapters.setEnabledState(this.progressContainer, viewModelStatusGetValueSENDING);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            app.binding.BindingAdapters.setErrorText(this.inputLayout, viewModelErrorTextGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, viewModelInputTextGet);
        }
        // The watcher is installed only on a full refresh, not on each view model swap, because it
        // reads this.viewModel at the moment of each edit.
        if ((dirtyFlags & 0x10L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextAttrChanged);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // These may be null when no view model is set, which leaves the buttons without a
            // click handler.
            this.sendButton.setOnClickListener(viewModelSendClickListener);
            this.cancelButton.setOnClickListener(viewModelCancelClickListener);
        }
    }

    // Listener Stub Implementations
    public static class CancelClickListener implements android.view.View.OnClickListener{
        private com.mj.callapp.ui.gui.main.SendLogsViewModel value;
        /**
         * Stores the target and returns this only when the target is non-null, so callers get null
         * when there is nothing to forward to.
         */
        public CancelClickListener setValue(com.mj.callapp.ui.gui.main.SendLogsViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Delegates the click, passing the clicked view, to the view model's cancel handler.
            this.value.onCancelClicked(arg0);
        }
    }
    public static class SendClickListener implements android.view.View.OnClickListener{
        private com.mj.callapp.ui.gui.main.SendLogsViewModel value;
        /**
         * Works like CancelClickListener.setValue: null in gives null out.
         */
        public SendClickListener setValue(com.mj.callapp.ui.gui.main.SendLogsViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Delegates the click to the view model's send handler with the clicked view.
            this.value.onClickSendButton(arg0);
        }
    }

}
