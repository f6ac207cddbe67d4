/*
 * Wraps an inflated layout whose root is a LinearLayoutCompat and whose two id-tagged children, a
 * RelativeLayout and an image view, are handed to the superclass. Its only variable, a
 * CanadianSmsPurchaseViewModel, is stored but never read here, so a rebind only clears the dirty
 * flags. The constructor ends with invalidateAll, which sets flag 0x2 and requests that rebind.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.Nullable;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.chats.CanadianSmsPurchaseViewModel;

public class ChatBackgroundBinding extends ChatsSearchNoResultsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {

        sIncludes = null;
        // Maps view ids to slots in the array that mapBindings fills: R.id.paint goes to slot 1
        // and R.id.cloud to slot 2, matching the casts in the private constructor; slot 0 is the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.paint, 1);
        sViewsWithIds.put(R.id.cloud, 2);
    }

    @NonNull
    private final LinearLayoutCompat rootLayout;
    // Control
    private long mDirtyFlags = -1L;

    public ChatBackgroundBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ChatBackgroundBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[2]
                , (RelativeLayout) bindings[1]
        );
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setSearchResult(@Nullable CanadianSmsPurchaseViewModel searchResult) {
        // Only stores the value: no dirty bit is set and no rebind is requested, so changing it
        // alone never re-runs executeBindings.
        this.searchResult = searchResult;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        boolean variableSet = true;
        // Id 61 is the only id accepted; any other id returns false and leaves the binding
        // unchanged.
        if (61 == variableId) {
            setSearchResult((CanadianSmsPurchaseViewModel) variableValue);
        } else {
            variableSet = false;
        }
        return variableSet;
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // nothing is bound in this layout; only the dirty flags are cleared
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
