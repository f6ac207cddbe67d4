/*
 * Shows the forgot-password screen's progress bar only while the view model's state field holds
 * FormState.LOADING. setViewModel and changes to that field each raise a dirty bit and request a
 * rebind. executeBindings then re-registers the field on slot 0 and recomputes the visibility.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ObservableField;

import com.mj.callapp.ui.gui.forgot.FormState;
import com.mj.callapp.ui.gui.forgot.ForgotPasswordViewModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the forgot-password screen: the progress bar shows while viewModel.state is LOADING.
 * Slot 0 observes that field. Dirty bits: 0x1 the field, 0x2 the view model, 0x4 full rebind.
 */
public class ForgotPasswordActivityBindingImpl extends ForgotPasswordActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayoutCompat rootLayout;
    /**
     * Starts with every bit set until the constructor's invalidateAll sets it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ForgotPasswordActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root at index 0, and the three views the superclass holds at indices 1 to
        // 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ForgotPasswordActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the single observable slot, which holds the state field.
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[1]
                , (ScrollView) bindings[2]
                , (ContentLoadingProgressBar) bindings[3]
        );
        this.container.setTag(null);
        this.scrollView.setTag(null);
        this.progressBar.setTag(null);
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is inside the 0x7 mask, so the first pass after this always sets the progress
            // bar's visibility.
            mDirtyFlags = 0x4L;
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
        // Only variable id 61, the view model, is known here; any other id returns false.
        if (61 == variableId) {
            setViewModel((ForgotPasswordViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ForgotPasswordViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change (fieldId 0) on slot 0 counts, and it marks bit 0x1.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared together under the lock, so a change that lands
            // during the pass raises a new bit and another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ForgotPasswordViewModel viewModel = mViewModel;
        // 0x7 covers all three bits, so any dirty bit leads to the same full recompute.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<FormState> field = viewModel != null ? viewModel.getState() : null;
            // Registering null drops the listener of an earlier view model.
            updateRegistration(0, field);
            // Example: a null view model or null state gives GONE, LOADING gives VISIBLE, and any
            // other FormState gives GONE.
            this.progressBar.setVisibility(field != null && field.get() == FormState.LOADING ? View.VISIBLE : View.GONE);
        }
    }
}
