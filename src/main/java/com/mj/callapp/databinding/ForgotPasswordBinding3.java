/*
 * Keeps a forgot-password screen in step with its view model: three view-model observables are
 * registered by slot, and each change marks a dirty bit that executeBindings turns into view
 * updates. The email field is two-way: a text watcher attached once writes typed text into the
 * email observable, and that observable's change notification comes back through the same
 * dirty-bit path. The submit button gets a reusable listener that forwards taps to the current
 * view model. With no view model set, the inputs stay enabled, the status text shows and the
 * button has no click handler.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.annotation.Nullable;
import app.binding.BindingAdapters;
import com.mj.callapp.ui.gui.forgot.FormState;
import com.mj.callapp.ui.gui.forgot.ForgotPasswordViewModel;

/**
 * Binds the forgot-password form to ForgotPasswordViewModel. The state, email and emailValid
 * observables drive the input, button and status text, and typing in the email field writes back
 * into the view model.
 */
public class ForgotPasswordBinding3 extends ForgotPasswordFragmentBinding  {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    
    @NonNull
    private final LinearLayoutCompat rootLayout;
    @NonNull
    private final AppCompatTextView statusText;
    /**
     * Cached across rebinds and pointed at the current view model instead of being recreated.
     */
    private ForgotPasswordClickListener clickListener;
    // Writes the edited text back into viewModel.email
    private InverseBindingListener emailCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field through the project's adapter and skips the write when there is no
            // view model or no email observable.
            String email = BindingAdapters.getText(emailInput);
            ForgotPasswordViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelEmail = viewModel.getEmail();
                if (viewModelEmail != null) {
                    viewModelEmail.set(email);
                }
            }
        }
    };
    @NonNull
    private final AppCompatEditText emailInput;
    
    // Bits 0-2: state, email, emailValid changed; bit 3: viewModel set; bit 4: full rebind
    private long dirtyFlags = -1;

    public ForgotPasswordBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // All four views are mapped from the layout's binding tags, since sViewsWithIds is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ForgotPasswordBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots used with updateRegistration: 0 state, 1 email, 2
        // emailValid.
        super(bindingComponent, root, 3
            , (AppCompatButton) bindings[3]
            );
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText = (AppCompatTextView) bindings[1];
        this.statusText.setTag(null);
        this.emailInput = (AppCompatEditText) bindings[2];
        // Unlike the other views, the email input keeps a fixed string tag instead of having its
        // tag cleared.
        this.emailInput.setTag("email_input");
        this.button.setTag(null);
        setRootTag(root);
        // Sets only bit 0x10 (full rebind), which every mask in executeBindings includes, so the
        // first pass fills every view and attaches the watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 61 is accepted; any other id returns false.
        if (61 == variableId) {
            setViewModel((ForgotPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ForgotPasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 3 is part of every view-model mask, so a new view model recomputes all bindings
            // and registers its observables.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, so these casts rely on that slot
        // order.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((ObservableField<FormState>) object, fieldId);
            case 1 :
                return onChangeViewModelEmail((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelEmailValid((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(ObservableField<FormState> ViewModelState, int fieldId) {
        // Only a whole-value notification (field id 0) marks the bit; any other id returns false
        // and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmail(ObservableField<String> ViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailValid(ObservableField<Boolean> ViewModelEmailValid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ForgotPasswordViewModel viewModel = mViewModel;
        boolean stateLOADING1 = false;
        String viewModelEmailGet = null;
        ForgotPasswordClickListener viewModelScomMjCallappUiGuiForgotForgotPasswordFragmentForgotPasswordClickListenerAndroidViewViewOnClickListener = null;
        int viewModelEmailValidViewINVISIBLEViewVISIBLE = 0;

        // 0x1f means any of the five bits is set; each inner block then tests its own subset.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 means the state changed, the view model was set, or a full rebind is due.
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<FormState> viewModelState = null;
                if (viewModel != null) {
                    viewModelState = viewModel.getState();
                }
                // Registering slot 0 here is what makes later state changes call onFieldChange.
                updateRegistration(0, viewModelState);
                FormState stateGet = null;
                if (viewModelState != null) {
                    stateGet = viewModelState.get();
                }
                // Inputs stay enabled unless a request is loading
                stateLOADING1 = stateGet != FormState.LOADING;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableField<String> viewModelEmail = null;
                if (viewModel != null) {
                    viewModelEmail = viewModel.getEmail();
                }
                updateRegistration(1, viewModelEmail);
                if (viewModelEmail != null) {
                    viewModelEmailGet = viewModelEmail.get();
                }
            }
            // Needs a non-null view model; otherwise the local stays null and the button's
            // listener is cleared further down.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                ForgotPasswordClickListener listener = clickListener;
                if (listener == null) {
                    listener = new ForgotPasswordClickListener();
                    clickListener = listener;
                }
                viewModelScomMjCallappUiGuiForgotForgotPasswordFragmentForgotPasswordClickListenerAndroidViewViewOnClickListener = listener.setValue(viewModel);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableField<Boolean> viewModelEmailValid = null;
                if (viewModel != null) {
                    viewModelEmailValid = viewModel.getEmailValid();
                }
                updateRegistration(2, viewModelEmailValid);
                Boolean viewModelEmailValidGet = null;
                if (viewModelEmailValid != null) {
                    viewModelEmailValidGet = viewModelEmailValid.get();
                }
                // A missing observable or a null value counts as invalid.
                boolean viewModelEmailValidGet1 = viewModelEmailValidGet != null ? viewModelEmailValidGet : false;
                if ((dirtyFlags & 0x1cL) != 0) {
                    dirtyFlags |= viewModelEmailValidGet1 ? 0x40L : 0x20L;
                }
                // Example: emailValid true hides the status text with INVISIBLE, which keeps its
                // space; false or null shows it.
                viewModelEmailValidViewINVISIBLEViewVISIBLE = viewModelEmailValidGet1 ? View.INVISIBLE : View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.statusText.setVisibility(viewModelEmailValidViewINVISIBLEViewVISIBLE);
        }
        // Example: state LOADING gives false and disables both input and button; any other state,
        // or null when there is no view model, enables them.
        if ((dirtyFlags & 0x19L) != 0) {
                this.emailInput.setEnabled(stateLOADING1);
                this.button.setEnabled(stateLOADING1);
        }
        // Runs when the email observable changes, including after the watcher's own write-back.
        if ((dirtyFlags & 0x1aL) != 0) {
                TextViewBindingAdapter.setText(this.emailInput, viewModelEmailGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {
                // Attached only on full rebind, so one watcher stays on the input and calls
                // emailCallback after each text change.
                TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, emailCallback);
        }
        if ((dirtyFlags & 0x18L) != 0) {
                // Receives null when the view model is null, which leaves the button without a
                // click handler.
                this.button.setOnClickListener(viewModelScomMjCallappUiGuiForgotForgotPasswordFragmentForgotPasswordClickListenerAndroidViewViewOnClickListener);
        }
    }

/**
 * setValue returns this only for a non-null view model, so its result can go straight to
 * setOnClickListener.
 */
public static class ForgotPasswordClickListener implements View.OnClickListener {
        private ForgotPasswordViewModel value;
        public ForgotPasswordClickListener setValue(ForgotPasswordViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Delegates to whichever view model setValue last stored.
            this.value.requestNewPassword(arg0);
        }
    }
}
