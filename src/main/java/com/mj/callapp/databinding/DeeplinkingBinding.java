/*
 * Shows or hides the deep-linking screen's progress bar according to the activity's loadingState
 * flag. setActivity and changes of that ObservableBoolean each set a dirty bit and request a
 * rebind. executeBindings then takes the bits and re-registers slot 0 on the current loadingState.
 * It passes the flag's value to BindingAdapters.setVisibleOrGone, or false when the activity or
 * the flag is null.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import com.mj.callapp.ui.gui.main.DeeplinkingActivity;

public class DeeplinkingBinding extends ActivityDeeplinkingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mRootLayout;

    public DeeplinkingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and the progress bar at 1. With no id map, both are found
        // through binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DeeplinkingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One registration slot, used for activity.loadingState.
        super(bindingComponent, root, 1
                , (ContentLoadingProgressBar) bindings[1]
        );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit; the 0x7 mask in executeBindings accepts it, so
                // the first pass reads loadingState.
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
        // Id 1 is the only variable this layout takes; any other id returns false.
        if (1 == variableId) {
            setActivity((DeeplinkingActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable DeeplinkingActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivityFlag((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeActivityFlag(ObservableBoolean ActivityLoadingState, int fieldId) {
        // Only a whole-object change (fieldId 0) marks loadingState dirty.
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
            // Clearing under the lock means a flag change that arrives during binding schedules
            // another pass.
            mDirtyFlags = 0;
        }
        // field activityLoadingState
        ObservableBoolean activityLoadingState = null;
        // field activity
        DeeplinkingActivity activity = mActivity;
        // field activityLoadingStateGet
        boolean activityLoadingStateGet = false;
        // 0x7 covers all three bits, so any dirty bit rereads the flag. Example: setActivity(null)
        // sets 0x2, activityLoadingState stays null, slot 0 is cleared, and false goes to the
        // adapter.
        long activityDirty = dirtyFlags & 0x7L;

        if (activityDirty != 0) {
            if (activity != null) {
                // read activity.loadingState
                activityLoadingState = activity.getLoadingState();
            }
            // Called on every dirty pass, so a replaced or null activity moves or drops the slot-0
            // listener.
            updateRegistration(0, activityLoadingState);
            if (activityLoadingState != null) {
                // read activity.loadingState.get()
                activityLoadingStateGet = activityLoadingState.get();
            }
            activityLoadingStateGet = ViewDataBinding.safeUnbox(activityLoadingStateGet);
        }
        if (activityDirty != 0) {
            BindingAdapters.setVisibleOrGone(this.progressBar, activityLoadingStateGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.loadingState
        flag 1 (0x2L): activity
        flag 2 (0x4L): invalidate all
  flag mapping end*/
}
