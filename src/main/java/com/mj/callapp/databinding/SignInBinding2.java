/*
 * Binds a sign-in error screen. The title shows the view model's errorMessage field, and three
 * buttons forward clicks to onTryAgainClick, onSendReportClick and onOhNoHelpClick of a
 * SignInViewModel. Bits are 0x1 for an errorMessage change, 0x2 for a new view model and 0x4 for a
 * full refresh. executeBindings refreshes the title on any bit but rebinds the buttons only on 0x2
 * or 0x4. Each listener object is created once per binding and then pointed at each new view
 * model.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.annotation.Nullable;
import com.mj.callapp.ui.gui.signin.SignInViewModel;

public class SignInBinding2 extends SignInErrorFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayoutCompat rootLayout;
    /**
     * Listener instances are created on first use in executeBindings and then reused, so a rebind
     * only swaps the view model held inside them.
     */
    private HelpClickListener helpClickListener;
    private ForgotPasswordClickListener forgotPasswordClickListener;
    private CreateAccountClickListener createAccountClickListener;
    private long mDirtyFlags = -1L;

    public SignInBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SignInBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the errorMessage field.
        super(bindingComponent, root, 1, (AppCompatTextView) bindings[1],
                (AppCompatButton) bindings[3], (AppCompatButton) bindings[4],
                (AppCompatButton) bindings[2]);
        this.titleText.setTag(null);
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.tertiaryButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String viewModelErrorMessageGet = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SignInViewModel viewModel = mViewModel;
        ObservableField<String> viewModelErrorMessage = null;
        ForgotPasswordClickListener viewModelOnTryAgainClickAndroidViewViewOnClickListener = null;
        CreateAccountClickListener viewModelOnOhNoHelpClickAndroidViewViewOnClickListener = null;
        HelpClickListener viewModelOnSendReportClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // Example: an errorMessage change alone gives flags 0x1; 0x1 & 0x6 is 0, so the
            // listeners are left alone, while 0x1 & 0x7 still refreshes the title.
            if ((dirtyFlags & 0x6L) != 0) {
                // With a null view model the listener locals stay null, so the buttons below get
                // null listeners and stop handling clicks.
                if (viewModel != null) {

                    ForgotPasswordClickListener viewModelOnTryAgainClickAndroidViewViewOnClickListenerTemp = this.forgotPasswordClickListener;
                    viewModelOnTryAgainClickAndroidViewViewOnClickListener = (viewModelOnTryAgainClickAndroidViewViewOnClickListenerTemp == null) ? (this.forgotPasswordClickListener = new ForgotPasswordClickListener()) : viewModelOnTryAgainClickAndroidViewViewOnClickListenerTemp;

                    // bind returns this same instance, now holding the view model.
                    viewModelOnTryAgainClickAndroidViewViewOnClickListener = viewModelOnTryAgainClickAndroidViewViewOnClickListener.bind(viewModel);

                    CreateAccountClickListener viewModelOnOhNoHelpClickAndroidViewViewOnClickListenerTemp = this.createAccountClickListener;
                    viewModelOnOhNoHelpClickAndroidViewViewOnClickListener = (viewModelOnOhNoHelpClickAndroidViewViewOnClickListenerTemp == null) ? (this.createAccountClickListener = new CreateAccountClickListener()) : viewModelOnOhNoHelpClickAndroidViewViewOnClickListenerTemp;

                    viewModelOnOhNoHelpClickAndroidViewViewOnClickListener = viewModelOnOhNoHelpClickAndroidViewViewOnClickListener.bind(viewModel);

                    HelpClickListener viewModelOnSendReportClickAndroidViewViewOnClickListenerTemp = this.helpClickListener;
                    viewModelOnSendReportClickAndroidViewViewOnClickListener = (viewModelOnSendReportClickAndroidViewViewOnClickListenerTemp == null) ? (this.helpClickListener = new HelpClickListener()) : viewModelOnSendReportClickAndroidViewViewOnClickListenerTemp;

                    viewModelOnSendReportClickAndroidViewViewOnClickListener = viewModelOnSendReportClickAndroidViewViewOnClickListener.bind(viewModel);
                }
            }
            if (viewModel != null) {
                // read viewModel.errorMessage
                viewModelErrorMessage = viewModel.getErrorMessage();
            }
            // Registering the current field each pass keeps title updates tied to the current view
            // model's errorMessage.
            updateRegistration(0, viewModelErrorMessage);


            if (viewModelErrorMessage != null) {
                // read viewModel.errorMessage.get()
                viewModelErrorMessageGet = viewModelErrorMessage.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Gets null text when the view model or its field is missing.
            TextViewBindingAdapter.setText(this.titleText, viewModelErrorMessageGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Primary button goes to onTryAgainClick, secondary to onSendReportClick, tertiary to
            // onOhNoHelpClick.
            this.primaryButton.setOnClickListener(viewModelOnTryAgainClickAndroidViewViewOnClickListener);
            this.secondaryButton.setOnClickListener(viewModelOnSendReportClickAndroidViewViewOnClickListener);
            this.tertiaryButton.setOnClickListener(viewModelOnOhNoHelpClickAndroidViewViewOnClickListener);
        }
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 61 is accepted; other ids return false.
        if (61 == variableId) {
            setViewModel((SignInViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local id 0 is the errorMessage field registered in executeBindings.
                return onChangeTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<String> viewModelErrorMessage, int fieldId) {
        // Field id 0 is the whole-value change ObservableField sends; it marks only the title
        // dirty.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SignInViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    /**
     * Forwards a click to onTryAgainClick of the view model stored by the last bind.
     */
    public static class ForgotPasswordClickListener implements android.view.View.OnClickListener {

        private SignInViewModel value;

        public ForgotPasswordClickListener bind(SignInViewModel value) {
            this.value = value;
            // Returning null for a null view model lets the caller clear the button's listener
            // instead of attaching one with no target.
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            value.onTryAgainClick(arg0);
        }
    }

    /**
     * Forwards a click to onOhNoHelpClick of the view model stored by the last bind.
     */
    public static class CreateAccountClickListener implements android.view.View.OnClickListener {

        private SignInViewModel value;

        public CreateAccountClickListener bind(SignInViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            value.onOhNoHelpClick(arg0);
        }
    }

    /**
     * Forwards a click to onSendReportClick of the view model stored by the last bind.
     */
    public static class HelpClickListener implements android.view.View.OnClickListener {

        private SignInViewModel value;

        public HelpClickListener bind(SignInViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            value.onSendReportClick(arg0);
        }
    }
}
