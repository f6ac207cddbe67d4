/*
 * Binds a feedback layout that holds only a root FrameLayout and a MelvaNixViewModel variable,
 * with no view property tied to that model. setFeedback only stores the model, and executeBindings
 * only clears the dirty bits, so the flags serve hasPendingBindings and the rebind scheduling
 * started by invalidateAll.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mj.callapp.ui.gui.feedback.MelvaNixViewModel;

public class FeedbackBinding extends MelvaNixActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, so a pending binding is reported until executeBindings first
     * runs.
     */
    private long mDirtyFlags = -1L;

    public FeedbackBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }

    }

    @Override
    public void setFeedback(@Nullable MelvaNixViewModel feedback) {
        this.feedback = feedback;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 61 is recognized; any other id returns false and the model is not stored.
        if (61 == variableId) {
            this.setFeedback((MelvaNixViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 is the only flag set here; any nonzero value keeps hasPendingBindings true
            // until the next pass clears it.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    private FeedbackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is registered, which is why onFieldChange
        // returns false for every input.
        super(bindingComponent, root, 0, (FrameLayout)bindings[0]);
        this.container.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
