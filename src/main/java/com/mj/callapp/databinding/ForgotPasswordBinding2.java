/*
 * Shows an error message from a ForgotPasswordViewModel and routes the retry button's clicks to
 * the view model's onClickOhNoHelp. The errorMessage field is observed under registration 0. Its
 * changes, a new view model or a full invalidate set bits in mDirtyFlags, and executeBindings then
 * refreshes the message text, the click listener, or both.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mj.callapp.ui.gui.forgot.ForgotPasswordViewModel;

public class ForgotPasswordBinding2 extends com.mj.callapp.databinding.ForgotPasswordErrorFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Created on first use and kept, so each rebind only re-points it at the current view model.
     */
    private ForgotClickListener clickListener;
    /**
     * Bit 0x1 marks errorMessage, 0x2 a new view model and 0x4 a full invalidate.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayoutCompat rootLayout;
    static {
        sIncludes = null;
        // With no id map, all three slots of the bindings array are filled from the bound views: 0
        // the root, 1 messageText and 2 retryButton.
        sViewsWithIds = null;
    }

    public ForgotPasswordBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ForgotPasswordBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable registrations, covering only id 0 for errorMessage.
        super(bindingComponent, root, 1
                , (AppCompatTextView) bindings[1]
                , (AppCompatButton) bindings[2]
                );
        this.messageText.setTag(null);
        this.retryButton.setTag(null);
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Only variable id 61 is routed to setViewModel; any other id returns false.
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
            // Bit 0x2 is in both the 0x7 and 0x6 masks, so the message and the button listener are
            // both refreshed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<java.lang.String> ViewModelErrorMessage, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing together under the lock keeps a change that arrives during
            // binding for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelErrorMessageJavaLangStringNull = null;
        ForgotPasswordViewModel viewModel = mViewModel;
        ObservableField<java.lang.String> viewModelErrorMessage = null;

        View.OnClickListener viewModelProviderImpossibleRetryAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                        // read viewModel.errorMessage
                        viewModelErrorMessage = viewModel.getErrorMessage();
                }
                // The observer follows the current errorMessage field; a null field removes the
                // registration and leaves the text null.
                updateRegistration(0, viewModelErrorMessage);


                if (viewModelErrorMessage != null) {
                        // read viewModel.errorMessage.get()
                        viewModelErrorMessageJavaLangStringNull = viewModelErrorMessage.get();
                }
        }

        // 0x6 excludes the errorMessage bit, so a message change alone does not touch the button
        // listener.
        if ((dirtyFlags & 0x6L) != 0) {


                if (viewModel != null) {
                        // read viewModel::onClickOhNoHelp
                        viewModelProviderImpossibleRetryAndroidViewViewOnClickListener = (((clickListener == null) ? (clickListener = new ForgotClickListener()) : clickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.messageText, viewModelErrorMessageJavaLangStringNull);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.retryButton.setOnClickListener(viewModelProviderImpossibleRetryAndroidViewViewOnClickListener);
        }
    }
    /**
     * Passes retry-button clicks to onClickOhNoHelp of the view model last given to setValue.
     */
    public static class ForgotClickListener implements View.OnClickListener{
        private ForgotPasswordViewModel value;
        @Override
        public void onClick(View arg0) {
            this.value.onClickOhNoHelp(arg0) ; 
        }
        public ForgotClickListener setValue(ForgotPasswordViewModel value) {
            this.value = value;
            // Returns null when the view model is null, so the button's listener is cleared rather
            // than left pointing at nothing.
            return value == null ? null : this;
        }
    }
}
