/*
 * Keeps the call-forwarding dialog in step with CallSettingsViewModel. Setting the view model, or
 * a change in one of its three observables, raises a dirty bit and asks for a rebind.
 * executeBindings then takes the bits and re-registers each observable in its slot, so later
 * changes come back through onFieldChange. It rewrites only the views those bits cover. Typing in
 * the input runs the inverse listener, which writes the text into cfaNumber, and that change flows
 * back through slot 0.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mj.callapp.ui.gui.settings.CallSettingsViewModel;

import app.binding.BindingAdapters;

/**
 * Binds the call-forwarding dialog: the number field edits viewModel.cfaNumber both ways, and the
 * error text shows viewModel.cfaErrorText while viewModel.cfaError is set. Slots: 0 cfaNumber,
 * 1 cfaError, 2 cfaErrorText. Dirty bits: 0x1-0x4 those fields, 0x8 view model, 0x10 full rebind.
 */
public class CallForwardingDialogBindingImpl extends CallForwardingDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayoutCompat rootLayout;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;

    /**
     * Hooked to the input only through the text watcher set on a full rebind. With no view model,
     * or a null cfaNumber field, the typed text is not stored anywhere.
     */
    private InverseBindingListener inputTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.cfaNumber.get()
            java.lang.String callbackArg_0 = BindingAdapters.getText(input);
            CallSettingsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<java.lang.String> viewModelCfaNumber = viewModel.getCfaNumber();
                if (viewModelCfaNumber != null) {
                    viewModelCfaNumber.set(callbackArg_0);
                }
            }
        }
    };

    public CallForwardingDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the slot array, one entry per tagged view, indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private CallForwardingDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of observable slots, matching the three slots onFieldChange accepts.
        super(bindingComponent, root, 3
                , (ProgressBar) bindings[1]
                , (AppCompatEditText) bindings[2]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[7]
        );
        this.progressBar.setTag(null);
        this.input.setTag(null);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        this.statusText.setTag(null);
        this.errorText.setTag(null);
        this.actionText.setTag(null);
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 lies in each of the masks 0x19, 0x1a and 0x1c, so the next pass rewrites every
            // view and also reattaches the text watcher.
            mDirtyFlags = 0x10L;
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
        // 61 is the view model's variable id; any other id returns false, telling the caller this
        // layout has no such variable.
        if (61 == variableId) {
            setViewModel((CallSettingsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CallSettingsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x8 is in all three value masks but not in 0x10, so a new view model refreshes the
            // views without reinstalling the text watcher.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // fieldId 0 means the whole observable changed. Slots 0-2 map to bit 1 << slot, so a
        // cfaError change on slot 1 gives 0x2, which only the 0x1a mask picks up.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CallSettingsViewModel viewModel = mViewModel;
        java.lang.String cfaNumber = null;
        boolean cfaError = false;
        int cfaErrorText = 0;

        if ((dirtyFlags & 0x19L) != 0) {
            ObservableField<java.lang.String> viewModelCfaNumber = viewModel != null ? viewModel.getCfaNumber() : null;
            updateRegistration(0, viewModelCfaNumber);
            cfaNumber = viewModelCfaNumber != null ? viewModelCfaNumber.get() : null;
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ObservableBoolean viewModelCfaError = viewModel != null ? viewModel.getCfaError() : null;
            updateRegistration(1, viewModelCfaError);
            cfaError = viewModelCfaError != null && viewModelCfaError.get();
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ObservableInt viewModelCfaErrorText = viewModel != null ? viewModel.getCfaErrorText() : null;
            updateRegistration(2, viewModelCfaErrorText);
            cfaErrorText = viewModelCfaErrorText != null ? viewModelCfaErrorText.get() : 0;
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // TextViewBindingAdapter.setText skips text equal to what the view already shows.
            // Writing back the value the inverse listener just stored therefore does not move the
            // cursor or start a loop.
            TextViewBindingAdapter.setText(this.input, cfaNumber);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.input, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, inputTextAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.errorText.setVisibility(cfaError ? View.VISIBLE : View.GONE);
        }
        // 0 is the value used when there is no text resource, and setText(int) with 0 would throw,
        // so in that case the view keeps its previous text.
        if ((dirtyFlags & 0x1cL) != 0 && cfaErrorText != 0) {
            this.errorText.setText(cfaErrorText);
        }
    }
}
