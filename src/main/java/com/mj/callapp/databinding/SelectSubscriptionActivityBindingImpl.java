/*
 * Drives one view from a SelectSubscriptionViewModel: the progress bar is VISIBLE while the
 * model's loading flag is true and GONE otherwise. The public constructor maps six views from the
 * inflated root and pairs them by index with the base class fields, then calls invalidateAll to
 * schedule a first pass. setViewModel and onFieldChange only set dirty bits and ask for a rebind.
 * executeBindings later reads and clears those bits under the object lock and does the actual
 * work.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ObservableBoolean;

import com.mj.callapp.ui.gui.selectsubscription.SelectSubscriptionViewModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the subscription screen: the progress bar shows while viewModel.loadingFlag is set.
 * Slot 0 observes that field. Dirty bits: 0x1 the field, 0x2 the view model, 0x4 full rebind.
 */
public class SelectSubscriptionActivityBindingImpl extends SelectSubscriptionActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayoutCompat rootLayout;
    /**
     * Starts with every bit set, so hasPendingBindings is true from the moment the object exists;
     * invalidateAll in the constructor then replaces the value with 0x4.
     */
    private long mDirtyFlags = -1L;

    public SelectSubscriptionActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SelectSubscriptionActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class to keep one observable slot, the one that
        // updateRegistration(0, ...) fills. bindings[0] is the root layout, which is taken
        // separately below.
        super(bindingComponent, root, 1
                , (AppCompatImageView) bindings[1]
                , (FrameLayout) bindings[2]
                , (AppCompatTextView) bindings[3]
                , (ContentLoadingProgressBar) bindings[4]
                , (AppCompatButton) bindings[5]
        );
        this.iconView.setTag(null);
        this.container.setTag(null);
        this.messageText.setTag(null);
        this.progressBar.setTag(null);
        this.actionButton.setTag(null);
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs a first binding even if no view model is ever set, and that pass hides the progress
        // bar because the loading flag is then null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        if (61 == variableId) {
            // A value of any other type throws ClassCastException here, because the cast happens
            // before setViewModel runs.
            setViewModel((SelectSubscriptionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SelectSubscriptionViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class the change matters, so it schedules a rebind;
        // changes from any other slot or field id are ignored.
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
            // Copying and zeroing under the lock means a change that lands during this pass sets
            // fresh bits and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelectSubscriptionViewModel viewModel = mViewModel;
        // Example: setViewModel on a fresh binding leaves 0x4 | 0x2 = 0x6, and 0x6 & 0x7 is
        // nonzero, so the block runs. A flag change alone gives 0x1 and takes the same path.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableBoolean field = viewModel != null ? viewModel.getLoadingFlag() : null;
            // Registering null drops the listener of an earlier view model.
            updateRegistration(0, field);
            this.progressBar.setVisibility(field != null && field.get() ? View.VISIBLE : View.GONE);
        }
    }
}
