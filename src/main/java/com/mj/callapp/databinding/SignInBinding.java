/*
 * Shows the sign-in screen's progress bar only while the view model's form state equals
 * SignInState.LOADING. setViewModel and changes of the form-state ObservableField set dirty bits
 * and request a rebind. executeBindings takes the bits, re-registers slot 0 on the current
 * observable, and passes the LOADING test to BindingAdapters.setVisibleOrGone. A null view model,
 * a null observable and a null state all count as not loading.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.signin.SignInState;
import com.mj.callapp.ui.gui.signin.SignInViewModel;

public class SignInBinding extends SignInActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 2 and 3 are found by id; slot 0 (the root) and slot 1 (the progress bar) are found
        // through binding tags.
        sViewsWithIds.put(R.id.login_form, 2);
        sViewsWithIds.put(R.id.fragmentContainer, 3);
    }
    @NonNull
    private final FrameLayout mRootLayout;

    public SignInBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SignInBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One registration slot, for the form-state observable.
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[3]
                , (ScrollView) bindings[2]
                , (ContentLoadingProgressBar) bindings[1]
        );
        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-invalidation bit falls inside the 0x7 mask, so the first pass sets the
                // progress bar.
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
        // 61 is the only id this layout takes; any other id returns false.
        if (61 == variableId) {
            setViewModel((SignInViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SignInViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((ObservableField<SignInState>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelState(ObservableField<SignInState> ViewModelFormState, int fieldId) {
        // Only a whole-object change (fieldId 0) marks the form state dirty.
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
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a state change that arrives during binding schedule
            // another pass.
            mDirtyFlags = 0;
        }
        SignInViewModel viewModel = mViewModel;
        boolean viewModelStateComMjCallappUiGuiSigninSignInStateLOADING = false;
        // Any of the three bits recomputes the flag, which stays false unless the state read in
        // this pass is LOADING.
        long viewModelDirty = dirtyFlags & 0x7L;

        if (viewModelDirty != 0) {
            ObservableField<SignInState> viewModelState;
            if (viewModel != null) {
                viewModelState = viewModel.getFormState();
            } else {
                viewModelState = null;
            }
            // Passing null drops the registration that slot 0 held for a replaced view model's
            // observable.
            updateRegistration(0, viewModelState);
            // read viewModel.state.get() == SignInState.LOADING
            if ((viewModelState != null ? viewModelState.get() : null) == SignInState.LOADING) {
                // Enum values compare by identity: LOADING gives true, while any other state or
                // null keeps false.
                viewModelStateComMjCallappUiGuiSigninSignInStateLOADING = true;
            }
        }
        if (viewModelDirty != 0) {
            BindingAdapters.setVisibleOrGone(this.progressBar, viewModelStateComMjCallappUiGuiSigninSignInStateLOADING);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
  flag mapping end*/
}
