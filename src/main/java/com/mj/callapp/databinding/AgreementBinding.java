/*
 * Shows either the agreement content or a loading layout, depending on whether the view model's
 * observable state equals AgreementState.LOADING. Setting a view model, a change in the observed
 * state, or invalidateAll each set a bit in mDirtyFlags and ask for a rebind. executeBindings
 * takes and clears those bits under the lock. It then reads the state, registers the observable so
 * later changes return through onFieldChange, and applies both visibilities.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;

import com.mj.callapp.ui.gui.agreement.AgreementState;
import com.mj.callapp.ui.gui.agreement.AgreementViewModel;

public class AgreementBinding extends AgreementActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final FrameLayout frameLayout;

    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat linearLayout;

    /**
     * Bit 0x1 marks a state change, 0x2 a new view model and 0x4 a full invalidation. Starting at
     * -1 sets every bit, so hasPendingBindings reports true before the first pass.
     */
    private long mDirtyFlags = -1L;

    public AgreementBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three view slots are mapped, and with both static tables null only the tagged views are
        // found.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AgreementBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 goes to the superclass. The local field count of 1 matches the single observable
        // registered at index 0.
        super(bindingComponent, root, 1, (FrameLayout) bindings[1]);

        rootView.setTag(null);
        frameLayout = (FrameLayout) bindings[0];
        frameLayout.setTag(null);
        linearLayout = (LinearLayoutCompat) bindings[2];
        linearLayout.setTag(null);
        // The mapped views have their tags cleared and the root is tagged with this binding.
        // invalidateAll comes last so the first pass treats every input as changed.
        setRootTag(root);
        invalidateAll();
    }

    private boolean onStateChanged(ObservableField<AgreementState> state, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // OR-ing in only 0x1 keeps any pending view model bit. Returning true tells
                    // the caller a rebind is needed.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            default:
                break;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock means a change arriving mid-pass sets a fresh bit
            // for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean stateNot = false;
        boolean stateEquals = false;
        ObservableField<AgreementState> mutableState = null;
        AgreementState state = null;
        AgreementViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {


            // With no view model, mutableState and state stay null, so stateNot ends up true and
            // stateEquals false.
            if (viewModel != null) {
                // read viewModel.mutableState
                mutableState = viewModel.getState();
            }

            // A null argument drops any earlier registration. A non-null field is observed at
            // local id 0, so its changes reach onStateChanged.
            updateRegistration(0, mutableState);


            if (mutableState != null) {
                // read viewModel.mutableState.get()
                state = mutableState.get();
            }


            // read viewModel.mutableState.get() != AgreementState.LOADING
            stateNot = state != com.mj.callapp.ui.gui.agreement.AgreementState.LOADING;
            // read viewModel.mutableState.get() == AgreementState.LOADING
            stateEquals = state == com.mj.callapp.ui.gui.agreement.AgreementState.LOADING;
        }
        // Example: LOADING passes false for the root view and true for the linear layout. Any
        // other state, or null, passes the reverse.
        if ((dirtyFlags & 0x7L) != 0) {

            BindingAdapters.setVisibleOrGone(this.rootView, stateNot);
            BindingAdapters.setVisibleOrGone(this.linearLayout, stateEquals);

        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment replaces any pending bits with 0x4, which still passes the 0x7 mask
            // in executeBindings.
            mDirtyFlags = 4;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 61 is the variable id of viewModel
        if (61 == variableId) {
            setViewModel((AgreementViewModel) variable);
        } else {
            // Any other id leaves the binding unchanged and returns false, so the caller knows
            // this layout has no such variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AgreementViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // requestRebind schedules executeBindings, which reads the state from the new view model.
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local id 0 is the only one registered, so any other id returns false without
                // marking anything dirty.
                return onStateChanged((ObservableField<AgreementState>) object, fieldId);
        }
        return false;
    }
}
