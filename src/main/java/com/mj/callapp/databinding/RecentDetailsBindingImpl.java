/*
 * Binds one recent call-log entry row. Two Boolean variables, videoFlag and missedFlag, decide
 * whether the entry is highlighted, which colors the date text red and makes the title invisible.
 * Each setter stores its value, marks a dirty bit and requests a rebind. executeBindings then
 * snapshots the bits and recomputes both view properties together.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.Nullable;
import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.recentdetails.CallLogAdapter;

public class RecentDetailsBindingImpl extends RecentCallLogEntryItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // There are no included layouts. Slots 3 to 5 are found by id, and slots 0 to 2 are the
        // views whose tags the constructor clears.
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.callStateIcon, 3);
        viewsWithIds.put(R.id.callShakenResult, 4);
        viewsWithIds.put(R.id.callTime, 5);
    }

    public RecentDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private RecentDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots: the variables are plain Booleans, so nothing is registered and
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[1]
            , (AppCompatImageView) bindings[3]
            , (AppCompatTextView) bindings[5]
            , (RelativeLayout) bindings[0]
            );
        this.titleText.setTag(null);
        this.dateText.setTag(null);
        this.entryContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is part of the 0xd mask (0x1 | 0x4 | 0x8), so a full rebind recomputes the title
            // visibility and the date color.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // 0x1: videoFlag, 0x4: missedFlag, 0x8: rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.Boolean videoFlag = this.videoFlag;
        java.lang.Boolean missedFlag = this.missedFlag;
        int titleVisibility = 0;

        // Example: videoFlag true highlights the row whatever missedFlag is. videoFlag false or
        // null with missedFlag true also highlights it. Both false or null leave it plain.
        long flagsToCheck = dirtyFlags & 0xdL;
        boolean videoFlagValue;
        if (flagsToCheck != 0) {
            // safeUnbox turns a null Boolean into false.
            videoFlagValue = ViewDataBinding.safeUnbox(videoFlag);

            if (flagsToCheck != 0) {
                    if(videoFlagValue) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
            }
        } else {
            videoFlagValue = false;
        }

        // missedFlag is only read when videoFlag is not set
        boolean highlighted;
        if ((dirtyFlags & 0x10L) != 0) {
            highlighted = ViewDataBinding.safeUnbox(missedFlag);
        } else {
            highlighted = false;
        }

        long colorFlags = dirtyFlags & 0xdL;
        int dateTextColor;
        if (colorFlags != 0) {
            if (videoFlagValue) {
                // A true videoFlag forces highlighting, so highlighted ends up as videoFlag OR
                // missedFlag.
                highlighted = true;
            }
            if (colorFlags != 0) {
                if (highlighted) {
                    dirtyFlags |= 0x80L | 0x200L;
                } else {
                    dirtyFlags |= 0x40L | 0x100L;
                }
            }
            // The color is resolved through dateText: alert_red when highlighted, text_black
            // otherwise.
            dateTextColor = ViewDataBinding.getColorFromResource(dateText, highlighted ? R.color.alert_red : R.color.text_black);
            // Otherwise titleVisibility stays 0 (visible). Invisible keeps the title's space, so
            // the rest of the row does not shift.
            if (highlighted) {
                // View.INVISIBLE
                titleVisibility = 4;
            }
        } else {
            dateTextColor = 0;
        }

        // Both properties are written together because they depend on the same three bits. When
        // none is set, the placeholder 0 values are never applied.
        if ((dirtyFlags & 0xdL) != 0) {
            titleText.setVisibility(titleVisibility);
            dateText.setTextColor(dateTextColor);
        }
    }

    @Override
    public void setRecentDetailsViewModel(@Nullable CallLogAdapter RecentDetailsViewModel) {
        // This setter only stores the value; it marks no dirty bit and requests no rebind.
        this.recentDetailsViewModel = RecentDetailsViewModel;
    }
    @Override
    public void setMissedFlag(@Nullable Boolean MissedFlag) {
        this.missedFlag = MissedFlag;
        synchronized(this) {
            // 0x4 alone still matches the 0xd mask, which re-reads videoFlag as well, because the
            // result depends on both flags.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setVideoFlag(@Nullable Boolean VideoFlag) {
        this.videoFlag = VideoFlag;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 32, 2 and 30 map to the video flag, the adapter and the missed flag. Any other id
        // returns false.
        if (32 == variableId) {
            setVideoFlag((java.lang.Boolean) variable);
        }
        else if (2 == variableId) {
            setRecentDetailsViewModel((CallLogAdapter) variable);
        }
        else if (30 == variableId) {
            setMissedFlag((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
