package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.BindingAdapters;
import com.mj.callapp.ui.gui.main.MainViewModel;

/**
 * Binds badgeText to viewModel.isAttached(). The value is shown as text, and the view is visible
 * only when the value is above zero.
 */
public class BadgeCountBinding2 extends ChatBadgeTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 means isAttached changed, 0x2 means the view model was replaced, and 0x4 requests a
     * full rebind. Any set bit means executeBindings has work to do.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final FrameLayout badgeFrame;

    public BadgeCountBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    /**
     * Only field id 0, the isAttached slot, sets a dirty bit. Other ids return false and change
     * nothing.
     */
    private boolean onFieldChange(ObservableInt observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing happen under the lock. A bit set from another thread while executeBindings runs
        // is then kept for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        int state = 0;
        int unboxedState = 0;
        com.mj.callapp.ui.gui.main.MainViewModel viewModel = mViewModel;
        ObservableInt isAttached = null;
        boolean val = false;
        java.lang.String concat = null;
        boolean result = false;

        // Any of the three bits recomputes both outputs, because text and visibility come from the
        // same value.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                isAttached = viewModel.isAttached();
            }
            // Re-registers slot 0 on every pass so the current ObservableInt reports changes. With
            // a null view model, null is registered and no change reaches onFieldChange.
            updateRegistration(0, isAttached);


            if (isAttached != null) {
                state = isAttached.get();
            }


            unboxedState = ViewDataBinding.safeUnbox(state);
            // For example, state 3 gives text "3" and a visible badge. State 0 or a missing view
            // model gives "0" and a hidden badge.
            concat = "" + state;

            val = unboxedState > 0;
            result = val ? true : false;

        }
        if ((dirtyFlags & 0x7) != 0) {

            TextViewBindingAdapter.setText(this.badgeText, concat);
            BindingAdapters.setVisibleOrGone(this.badgeText, result);

        }
    }

    @Override
    public void setViewModel(@Nullable MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // Sets bit 0x2 under the same lock executeBindings uses to read and clear the flags.
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts only the id that setViewModel also passes to notifyPropertyChanged. Any other id returns false, so
        // the caller can tell the variable was not set.
        if (61 == variableId) {
            setViewModel((com.mj.callapp.ui.gui.main.MainViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, leaving only the full-rebind bit, which still falls inside executeBindings'
        // 0x7 mask.
        synchronized (this) {
            dirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int value0) {
        switch (localFieldId) {
            case 0 :
                return onFieldChange((ObservableInt) object, value0);
        }
        return false;
    }






    private BadgeCountBinding2(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        // Local field count 1 matches the single slot used by updateRegistration(0, ...). The 2
        // given to mapBindings yields the frame at index 0 and badgeText at index 1.
        super(bindingComponent, root, 1
, (androidx.appcompat.widget.AppCompatTextView) bindings[1]);
        this.badgeFrame = (android.widget.FrameLayout) bindings[0];
        // Clears the tags mapBindings used to locate these views.
        this.badgeFrame.setTag(null);
        this.badgeText.setTag(null);
        setRootTag(root);
        // Runs last, after both views and the root are set, so the first rebind already has
        // badgeText to write to.
        invalidateAll();
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.isAttached
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
