/*
 * Binds a count badge: a FrameLayout root holding one AppCompatTextView whose text and visibility
 * follow the ObservableInt returned by the bound MainViewModel's isLoggingOut(). setRecentsTab
 * stores the model and sets a dirty bit, and a change to the observed int arrives through
 * onFieldChange and sets another. executeBindings later reads and clears the bits and pushes the
 * int to the view. The bits are shared between those callers and the binding pass, so every access
 * to dirtyFlags is synchronized.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import com.mj.callapp.ui.gui.main.MainViewModel;

public class BadgeCountBinding extends RecentsTabBadgeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;

    public BadgeCountBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns an array of 2 views: index 0 is the root
        // FrameLayout and index 1 is the text view. No included layouts or id-only views are
        // expected, so both static tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BadgeCountBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 is filled later by updateRegistration in
        // executeBindings.
        super(bindingComponent, root, 1);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit and lies inside the 0x7 mask that executeBindings
                // tests, so the next pass recomputes both text and visibility whatever changed.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 61, the same id setRecentsTab reports to listeners, is accepted; any other id
        // returns false.
        if (61 == variableId) {
            setRecentsTab((MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecentsTab(@Nullable MainViewModel RecentsTab) {
        this.mRecentsTab = RecentsTab;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRecentsTabIsLoggingOut((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1 and returns true, which makes the base class schedule a rebind;
     * any other field id is ignored.
     */
    private boolean onChangeRecentsTabIsLoggingOut(androidx.databinding.ObservableInt RecentsTabIsLoggingOut, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy then clear inside the lock, so a change made while the views are being updated
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.mj.callapp.ui.gui.main.MainViewModel recentsTab = mRecentsTab;
        androidx.databinding.ObservableInt recentsTabIsLoggingOut = null;
        java.lang.String javaLangObjectBuilderIntToStringRecentsTabIsLoggingOutMboundView1 = null;
        boolean recentsTabIsLoggingOutGt0 = false;

        if ((dirtyFlags & 0x7L) != 0) {
                if (recentsTab != null) {
                    recentsTabIsLoggingOut = recentsTab.isLoggingOut();
                }

                // Registering on every pass moves the listener to the current model's int, or
                // drops it when the model is null, so a replaced view model stops driving this
                // badge.
                updateRegistration(0, recentsTabIsLoggingOut);

                int javaLangObjectNullRecentsTabIsLoggingOutIntMboundView10 = 0;
                if(recentsTabIsLoggingOut != null) {
                    javaLangObjectNullRecentsTabIsLoggingOutIntMboundView10 = recentsTabIsLoggingOut.get();
                }
                // Worked example: a count of 3 gives the text "3" and a true flag; a null model or
                // a count of 0 gives "0" and false.
                javaLangObjectBuilderIntToStringRecentsTabIsLoggingOutMboundView1 = ("") + (javaLangObjectNullRecentsTabIsLoggingOutIntMboundView10);

                // the badge is shown only for a positive count
                recentsTabIsLoggingOutGt0 = (ViewDataBinding.safeUnbox(javaLangObjectNullRecentsTabIsLoggingOutIntMboundView10)) > (0);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, javaLangObjectBuilderIntToStringRecentsTabIsLoggingOutMboundView1);
            BindingAdapters.setVisibleOrGone(this.mboundView1, recentsTabIsLoggingOutGt0);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recentsTab.isLoggingOut()
        flag 1 (0x2L): recentsTab
        flag 2 (0x4L): null
    flag mapping end*/
}
