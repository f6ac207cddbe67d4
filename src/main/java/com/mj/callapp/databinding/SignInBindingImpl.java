/*
 * Binds a sign-in form to a SignInViewModel. executeBindings reads the model's email, password,
 * two error resources, subtitle resource and form state into the views, and two inverse listeners
 * copy what the user types back into the model's observable fields. Each of the six observables is
 * registered in its own slot through updateRegistration, and a change in any of them sets that
 * slot's dirty bit through onFieldChange. setSignIn sets bit 0x40 and invalidateAll sets bit 0x80.
 * Both bits are in every group mask except the text-watcher one, which tests 0x80 alone, so a new
 * model refreshes all the bound values. Three reusable listener stubs forward the button clicks to
 * the model.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.BindingAdapters;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralretra.mobile.R;

public class SignInBindingImpl extends SignInFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The dontHaveAccountText view is the only one without a binding tag, so it alone is
        // mapped by id, to slot 9.
        sViewsWithIds.put(R.id.dontHaveAccountText, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout mRootLayout;
    // listeners
    private SecondaryClickListener mSigninSecondaryclickListenerOnClickAndroidViewViewOnClickListener;
    /**
     * The stubs are created lazily in executeBindings and then reused; init swaps in the current
     * model on each rebind.
     */
    private PrimaryClickListener mSigninPrimaryclickListenerOnClickAndroidViewViewOnClickListener;
    private TertiaryClickListener mSigninTertiaryclickListenerOnClickAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener EmailInputDataBindingComponentAndroidComponentsMainBindingBindingAdaptersgetText = new InverseBindingListener() {
        // Runs on each text change in the email input, through the watcher attached on a full
        // rebind. With no model, or a model whose email field is null, the typed text is dropped.
        @Override
        public void onChange() {
            // writes the typed e-mail back to data.email
            java.lang.String callbackArg0 = BindingAdapters.getText(emailInput);
            com.mj.callapp.ui.gui.signin.SignInViewModel data = mSignIn;
            if (data != null) {
                ObservableField<java.lang.String> dataEmail = data.getLoginEmail();
                if (dataEmail != null) {
                    // Setting the field fires onChangeViewModelEmail, which schedules a rebind;
                    // TextViewBindingAdapter.setText then finds the same text and leaves the view
                    // alone, so the edit does not loop.
                    dataEmail.set(callbackArg0);
                }
            }
        }
    };
    private InverseBindingListener PasswordInputDataBindingComponentAndroidComponentsMainBindingBindingAdaptersgetText = new InverseBindingListener() {
        // Follows the same path as the email listener, through slot 3 and bit 0x8.
        @Override
        public void onChange() {
            // writes the typed password back to data.password
            java.lang.String callbackArg0 = BindingAdapters.getText(passwordInput);
            com.mj.callapp.ui.gui.signin.SignInViewModel data = mSignIn;
            if (data != null) {
                ObservableField<java.lang.String> dataPassword = data.getPassword();
                if (dataPassword != null) {
                    dataPassword.set(callbackArg0);
                }
            }
        }
    };

    public SignInBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root, eight tagged views and the id-mapped text in slot 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SignInBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots, matching the localFieldId cases handled in
        // onFieldChange.
        super(bindingComponent, root, 6
            , (AppCompatTextView) bindings[9]
            , (TextInputEditText) bindings[3]
            , (AppCompatTextView) bindings[1]
            , (AppCompatButton) bindings[7]
            , (TextInputLayout) bindings[2]
            , (TextInputEditText) bindings[5]
            , (TextInputLayout) bindings[4]
            , (AppCompatButton) bindings[6]
            , (AppCompatButton) bindings[8]
            );
        // The two inputs receive fixed string tags, while the other tagged views have their
        // binding tags cleared.
        this.emailInput.setTag("email_input");
        this.subtitle.setTag(null);
        this.signInButton.setTag(null);
        this.emailLayout.setTag(null);
        // The root layout has no field in the base class, so this class keeps its own reference.
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.passwordInput.setTag("password_input");
        this.passwordLayout.setTag(null);
        this.cancelButton.setTag(null);
        this.forgotButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning bit 0x80 replaces any pending bits; that bit alone satisfies every
                // mask, including the one that attaches the text watchers.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 61 is the only variable id this layout accepts; any other id returns false and changes
        // nothing.
        if (61 == variableId) {
            setSignIn((com.mj.callapp.ui.gui.signin.SignInViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSignIn(@Nullable com.mj.callapp.ui.gui.signin.SignInViewModel SignIn) {
        this.mSignIn = SignIn;
        synchronized(this) {
            // Bit 0x40 makes the next pass fetch every observable from the new model and
            // re-register it, which releases the old model's slots. A null model unregisters them
            // all and clears the button listeners.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings. Each
        // handler marks that slot's bit and returns true, which makes the base class schedule a
        // rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmailErrorRes((ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelPasswordErrorRes((ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelEmail((ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelPassword((ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelState((ObservableField<com.mj.callapp.ui.gui.signin.SignInState>) object, fieldId);
            case 5 :
                return onChangeViewModelSubtitleRes((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmailErrorRes(ObservableInt ViewModelEmailErrorRes, int fieldId) {
        // fieldId 0 means the observable's own value changed; any other property id is ignored and
        // returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 1, the password error resource, maps to bit 0x2.
     */
    private boolean onChangeViewModelPasswordErrorRes(ObservableInt ViewModelPasswordErrorRes, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slots 2 and 3, the email and password fields, map to bits 0x4 and 0x8.
     */
    private boolean onChangeViewModelEmail(ObservableField<java.lang.String> ViewModelEmail, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPassword(ObservableField<java.lang.String> ViewModelPassword, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 4, the form state, maps to bit 0x10, which controls the enabled state of the inputs and
     * buttons.
     */
    private boolean onChangeViewModelState(ObservableField<com.mj.callapp.ui.gui.signin.SignInState> ViewModelState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 5, the general error shown as the subtitle, maps to bit 0x20.
     */
    private boolean onChangeViewModelSubtitleRes(ObservableInt ViewModelSubtitleRes, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are read and cleared together under the lock, so a change that lands during
            // this pass sets its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mj.callapp.ui.gui.signin.SignInViewModel data = mSignIn;
        SecondaryClickListener signInClickListener;
        PrimaryClickListener forgotPasswordClickListener;
        TertiaryClickListener backClickListener;
        int dataEmailErrorResGet;
        java.lang.String dataEmailGet;
        java.lang.String dataPasswordGet;
        int dataSubtitleResGet;
        int dataPasswordErrorResGet;
        // inputs and buttons are disabled while signing in
        boolean dataStateNotLoading;

        // 0xff covers all eight bits. When none is set, the else branch fills defaults that no
        // apply block below uses.
        if ((dirtyFlags & 0xffL) != 0) {
            // The stubs are built only when a model is present; with a null model all three
            // listeners are null and the buttons lose their click handlers.
            if ((dirtyFlags & 0xc0L) != 0 && data != null) {
                if (mSigninSecondaryclickListenerOnClickAndroidViewViewOnClickListener == null) {
                    mSigninSecondaryclickListenerOnClickAndroidViewViewOnClickListener = new SecondaryClickListener();
                }
                signInClickListener = mSigninSecondaryclickListenerOnClickAndroidViewViewOnClickListener.init(data);
                if (mSigninPrimaryclickListenerOnClickAndroidViewViewOnClickListener == null) {
                    mSigninPrimaryclickListenerOnClickAndroidViewViewOnClickListener = new PrimaryClickListener();
                }
                forgotPasswordClickListener = mSigninPrimaryclickListenerOnClickAndroidViewViewOnClickListener.init(data);
                if (mSigninTertiaryclickListenerOnClickAndroidViewViewOnClickListener == null) {
                    mSigninTertiaryclickListenerOnClickAndroidViewViewOnClickListener = new TertiaryClickListener();
                }
                backClickListener = mSigninTertiaryclickListenerOnClickAndroidViewViewOnClickListener.init(data);
            }
            else {
                signInClickListener = null;
                forgotPasswordClickListener = null;
                backClickListener = null;
            }
            // Each group reloads when its own bit, the model bit 0x40 or the full bit 0x80 is set;
            // for example, 0xc1 covers the email error.
            if ((dirtyFlags & 0xc1L) != 0) {
                ObservableInt dataEmailErrorRes;
                if (data != null) {
                    dataEmailErrorRes = data.getEmailError();
                }
                else {
                    dataEmailErrorRes = null;
                }
                // Registration runs even when the observable is null, which releases whatever slot
                // 0 was watching before.
                updateRegistration(0, dataEmailErrorRes);
                if (dataEmailErrorRes != null) {
                    dataEmailErrorResGet = dataEmailErrorRes.get();
                }
                else {
                    // A missing model or observable yields resource id 0.
                    dataEmailErrorResGet = 0;
                }
            }
            else {
                dataEmailErrorResGet = 0;
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                ObservableInt dataPasswordErrorRes;
                if (data != null) {
                    dataPasswordErrorRes = data.getPasswordError();
                }
                else {
                    dataPasswordErrorRes = null;
                }
                updateRegistration(1, dataPasswordErrorRes);
                if (dataPasswordErrorRes != null) {
                    dataPasswordErrorResGet = dataPasswordErrorRes.get();
                }
                else {
                    dataPasswordErrorResGet = 0;
                }
            }
            else {
                dataPasswordErrorResGet = 0;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                ObservableField<java.lang.String> dataEmail;
                if (data != null) {
                    dataEmail = data.getLoginEmail();
                }
                else {
                    dataEmail = null;
                }
                updateRegistration(2, dataEmail);
                if (dataEmail != null) {
                    dataEmailGet = dataEmail.get();
                }
                else {
                    dataEmailGet = null;
                }
            }
            else {
                dataEmailGet = null;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                ObservableField<java.lang.String> dataPassword;
                if (data != null) {
                    dataPassword = data.getPassword();
                }
                else {
                    dataPassword = null;
                }
                updateRegistration(3, dataPassword);
                if (dataPassword != null) {
                    dataPasswordGet = dataPassword.get();
                }
                else {
                    dataPasswordGet = null;
                }
            }
            else {
                dataPasswordGet = null;
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                ObservableField<com.mj.callapp.ui.gui.signin.SignInState> dataState;
                if (data != null) {
                    dataState = data.getFormState();
                }
                else {
                    dataState = null;
                }
                updateRegistration(4, dataState);
                // Example: LOADING gives false and disables the form; any other state, a null
                // state or a missing model gives true.
                dataStateNotLoading = (dataState != null ? (com.mj.callapp.ui.gui.signin.SignInState) dataState.get() : null)
                        != com.mj.callapp.ui.gui.signin.SignInState.LOADING;
            }
            else {
                dataStateNotLoading = false;
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                ObservableInt dataSubtitleRes;
                if (data != null) {
                    dataSubtitleRes = data.getGeneralError();
                }
                else {
                    dataSubtitleRes = null;
                }
                updateRegistration(5, dataSubtitleRes);
                if (dataSubtitleRes != null) {
                    dataSubtitleResGet = dataSubtitleRes.get();
                }
                else {
                    dataSubtitleResGet = 0;
                }
            }
            else {
                dataSubtitleResGet = 0;
            }
        }
        else {
            dataSubtitleResGet = 0;
            signInClickListener = null;
            forgotPasswordClickListener = null;
            dataPasswordErrorResGet = 0;
            dataStateNotLoading = false;
            backClickListener = null;
            dataEmailGet = null;
            dataPasswordGet = null;
            dataEmailErrorResGet = 0;
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // Applied only under mask 0xd0, so a state change leaves the texts and error views
            // untouched.
            this.emailInput.setEnabled(dataStateNotLoading);
            this.signInButton.setEnabled(dataStateNotLoading);
            this.passwordInput.setEnabled(dataStateNotLoading);
            this.cancelButton.setEnabled(dataStateNotLoading);
            this.forgotButton.setEnabled(dataStateNotLoading);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            TextViewBindingAdapter.setText(this.emailInput, dataEmailGet);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // The watchers are attached only on a full rebind and are not replaced when the model
            // changes; each one looks up mSignIn when the text changes.
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, EmailInputDataBindingComponentAndroidComponentsMainBindingBindingAdaptersgetText);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, PasswordInputDataBindingComponentAndroidComponentsMainBindingBindingAdaptersgetText);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // Passes an int, so the subtitle shows the string resource with that id.
            this.subtitle.setText(dataSubtitleResGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            this.signInButton.setOnClickListener(signInClickListener);
            this.cancelButton.setOnClickListener(backClickListener);
            this.forgotButton.setOnClickListener(forgotPasswordClickListener);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // BindingAdapters.setErrorRes receives the raw resource id, which is 0 when there is
            // no model or observable.
            BindingAdapters.setErrorRes(this.emailLayout, dataEmailErrorResGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(this.passwordInput, dataPasswordGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            BindingAdapters.setErrorRes(this.passwordLayout, dataPasswordErrorResGet);
        }
    }
    // Listener Stub Implementations
    public static class PrimaryClickListener implements android.view.View.OnClickListener{
        private com.mj.callapp.ui.gui.signin.SignInViewModel value;
        /**
         * Returns null for a null model, so the result can go straight to setOnClickListener to
         * clear it; otherwise returns this same instance holding the new model.
         */
        public PrimaryClickListener init(com.mj.callapp.ui.gui.signin.SignInViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Uses the model stored by the last init; the stub is attached only when that model
            // was non-null.
            this.value.onForgotPasswordClick(arg0); 
        }
    }
    /**
     * Handles the sign-in button; it is built and attached the same way as PrimaryClickListener.
     */
    public static class SecondaryClickListener implements android.view.View.OnClickListener{
        private com.mj.callapp.ui.gui.signin.SignInViewModel value;
        public SecondaryClickListener init(com.mj.callapp.ui.gui.signin.SignInViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSignInClick(arg0); 
        }
    }
    /**
     * Handles the cancel button, which calls onBackClick on the model.
     */
    public static class TertiaryClickListener implements android.view.View.OnClickListener{
        private com.mj.callapp.ui.gui.signin.SignInViewModel value;
        public TertiaryClickListener init(com.mj.callapp.ui.gui.signin.SignInViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBackClick(arg0); 
        }
    }
    // dirty flag; 0x80 requests a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
