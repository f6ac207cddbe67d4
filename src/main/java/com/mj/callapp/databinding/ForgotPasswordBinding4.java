/*
 * Binds a forgot-password summary layout to a view model. The model's observable form state
 * disables both buttons while it is LOADING, and its handlers receive the buttons' clicks.
 * setForgotState and state-change callbacks OR bits into mDirtyFlags (0x2 for the variable, 0x1
 * for the state field, 0x4 for a full invalidate) and request a rebind. executeBindings snapshots
 * and clears those bits, then updates only what they affect: the enabled state on any of them, and
 * the listeners only on 0x2 or 0x4.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.ralretra.mobile.R;

public class ForgotPasswordBinding4  extends ForgotPasswordSummaryFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views without binding expressions, placed in slots 3 and 4 for the base class.
        sViewsWithIds.put(R.id.envelopContainer, 3);
        sViewsWithIds.put(R.id.envelop, 4);
    }
    // views
    @NonNull
    private final LinearLayoutCompat rootLayout;
    @NonNull
    private final AppCompatButton sendButton;
    // listeners
    private ForgotPrimaryListener mPrimaryListener;
    private ForgotSecondaryListener mSecondaryListener;
    /**
     * All bits are set until the constructor's invalidateAll resets them to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ForgotPasswordBinding4(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ForgotPasswordBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, for the state field registered as 0.
        super(bindingComponent, root, 1
            , (AppCompatImageView) bindings[4]
            , (FrameLayout) bindings[3]
            , (AppCompatButton) bindings[2]
            );
        this.actionButton.setTag(null);
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.sendButton = (AppCompatButton) bindings[1];
        this.sendButton.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 61 is the generated id of this layout's only variable; any other id returns false.
        if (61== variableId) {
            setForgotState((com.mj.callapp.ui.gui.forgot.ForgotPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setForgotState(@Nullable com.mj.callapp.ui.gui.forgot.ForgotPasswordViewModel ForgotState) {
        this.mForgotState = ForgotState;
        synchronized(this) {
            // Bit 0x2 rebinds both the enabled state and the click listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and reset under the lock, so changes made during binding trigger another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        com.mj.callapp.ui.gui.forgot.ForgotPasswordViewModel forgotState = mForgotState;
        boolean notLoading = false;
        ForgotPrimaryListener primaryListener = null;
        long stateFlags = 0x7L & dirtyFlags;
        ForgotSecondaryListener secondaryListener;
        if (stateFlags != 0L) {
            ObservableField<com.mj.callapp.ui.gui.forgot.FormState> state;
            if (forgotState != null) {
                state = forgotState.getState();
            } else {
                state = null;
            }
            // Registers slot 0 so state changes return through onFieldChange as bit 0x1.
            updateRegistration(0, state);
            // A null model, field or value compares unequal to LOADING, so the buttons stay
            // enabled; only LOADING disables them.
            if ((state != null ? state.get() : null) != com.mj.callapp.ui.gui.forgot.FormState.LOADING) {
                notLoading = true;
            }
            // Listeners depend only on the model reference, so a state change alone (0x1) leaves
            // them untouched.
            if ((dirtyFlags & 0x6L) != 0L && forgotState != null) {
                ForgotPrimaryListener primary = mPrimaryListener;
                if (primary == null) {
                    primary = new ForgotPrimaryListener();
                    mPrimaryListener = primary;
                }
                primaryListener = primary.bind(forgotState);
                ForgotSecondaryListener secondary = mSecondaryListener;
                if (secondary == null) {
                    secondary = new ForgotSecondaryListener();
                    mSecondaryListener = secondary;
                }
                secondaryListener = secondary.bind(forgotState);
            } else {
                secondaryListener = null;
            }
        } else {
            secondaryListener = null;
        }
        if (stateFlags != 0L) {
            // Both buttons follow the same flag. For example, state LOADING gives
            // setEnabled(false) on each.
            this.actionButton.setEnabled(notLoading);
            this.sendButton.setEnabled(notLoading);
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            // actionButton returns to the form and sendButton finishes through onClickDone. With a
            // null model both get null listeners.
            this.actionButton.setOnClickListener(primaryListener);
            this.sendButton.setOnClickListener(secondaryListener);
        }
    }
    // Listener Stub Implementations

    public static class ForgotPrimaryListener implements android.view.View.OnClickListener {

        private com.mj.callapp.ui.gui.forgot.ForgotPasswordViewModel mViewModel;

        public ForgotPrimaryListener bind(com.mj.callapp.ui.gui.forgot.ForgotPasswordViewModel viewModel) {
            this.mViewModel = viewModel;
            // Returns null for a null model, so the button gets no listener.
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {

            mViewModel.onClickBackToForm(arg0);

        }
    }
    public static class ForgotSecondaryListener implements android.view.View.OnClickListener {

        private com.mj.callapp.ui.gui.forgot.ForgotPasswordViewModel mViewModel;

        public ForgotSecondaryListener bind(com.mj.callapp.ui.gui.forgot.ForgotPasswordViewModel viewModel) {
            this.mViewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {

            mViewModel.onClickDone(arg0);

        }
    }
    private boolean onChangeForgotState(ObservableField<com.mj.callapp.ui.gui.forgot.FormState> FormState, int fieldId) {
        // Only fieldId 0 sets bit 0x1; other ids report no change.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; other slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeForgotState((ObservableField<com.mj.callapp.ui.gui.forgot.FormState>) object, fieldId);
        }
        return false;
    }

}
