/*
 * Binds a delete-voicemail dialog layout whose title and message views are found by id (slots 1
 * and 2) and passed to the base class. No expressions are bound, so a binding pass only clears
 * mDirtyFlags.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.appsflyer.R;

public class VoicemailItemBinding  extends DeleteVoicemailDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.message, 2);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public VoicemailItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private VoicemailItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable slots. The message view (slot 2) is passed before the title
        // view (slot 1).
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 61 is the generated id of the layout's one variable; other ids return false.
        if (61== variableId) {
            setVoicemailItem((com.mj.callapp.ui.gui.voicemail.VoicemailPlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setVoicemailItem(@Nullable com.mj.callapp.ui.gui.voicemail.VoicemailPlayerViewModel VoicemailItem) {
        // Only stores the model in the base-class field. No dirty bit is set, no rebind is
        // requested and executeBindings reads nothing, so the views are not updated from it here.
        this.voicemailItem = VoicemailItem;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the 0x2 bit from invalidateAll so hasPendingBindings turns false.
            mDirtyFlags = 0L;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
