/*
 * Concrete data binding for a row made of an avatar, a name text and a clickable icon,
 * implementing the BlockedListItemBinding setters and the view updates. Each tracked setter stores
 * its value in an inherited field, ORs a bit into mDirtyFlags, notifies the property id and
 * requests a rebind. executeBindings later takes and clears the flags and updates only the views
 * whose mask matches. A click on avatarIcon reaches handleClick through a ClickCallback, which
 * reads the stored adapter, subtitle and count at that moment and forwards them. The constructor
 * calls invalidateAll, so the first pass runs every update and attaches the click listener.
 */
package com.mj.callapp.databinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralretra.mobile.R;
import com.mj.callapp.generated.callback.ClickCallback;
import com.mj.callapp.ui.gui.recents.BlockedNumbersAdapter;
import com.mj.callapp.ui.gui.recents.OnCallClickListener;
import com.mj.callapp.ui.view.AvatarImageView;

public class RecentItemBindingImpl2 extends BlockedListItemBinding implements ClickCallback.ClickHandler  {

    /**
     * No layouts are included here. Slots 4 to 7 of the bindings array are found by id through
     * sViewsWithIds, while slots 0 to 3 are the views whose tags the constructor later clears.
     */
    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl, 4);
        sViewsWithIds.put(R.id.outside_imageview1, 5);
        sViewsWithIds.put(R.id.contactNames, 6);
        sViewsWithIds.put(R.id.view, 7);
    }
    // listeners
    @androidx.annotation.Nullable
    private final View.OnClickListener mCallback;

    /**
     * Each bit records one changed variable, and 0x2000 means rebind everything. The constructor
     * replaces this start value through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public RecentItemBindingImpl2(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 8-slot array from the view tree before the private constructor
        // casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RecentItemBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is zero, so nothing observable is tracked and onFieldChange has no work to
        // do.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[3]
            , (AvatarImageView) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (LinearLayoutCompat) bindings[6]
            , (ConstraintLayout) bindings[0]
            , (AppCompatImageView) bindings[5]
            , (RelativeLayout) bindings[4]
            , (View) bindings[7]
            );
        // The four mapped views in slots 0 to 3 have their tags cleared, and setRootTag then links
        // the root view to this binding.
        this.avatarIcon.setTag(null);
        this.avatar.setTag(null);
        this.nameText.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed. Every mask that executeBindings checks includes 0x2000, so
                // single-variable bits add nothing here.
                mDirtyFlags = 0x2000L;
        }
        // Called outside the lock; the flags are already set, so the pass this schedules will pick
        // them up.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including one such as 0x4 that triggers no view
            // update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Maps each BR id to its setter. Integer and Boolean values are unboxed for the int and
        // boolean setters, so passing null for those ids throws NullPointerException.
        if (12 == variableId) {
            setPhotoUri((android.net.Uri) variable);
        }
        else if (14 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (48 == variableId) {
            setUnreadCount((java.lang.Integer) variable);
        }
        else if (29 == variableId) {
            setBlocked((java.lang.Boolean) variable);
        }
        else if (13 == variableId) {
            setDisplayName((java.lang.String) variable);
        }
        else if (51 == variableId) {
            setIndex((java.lang.Integer) variable);
        }
        else if (28 == variableId) {
            setContact((OnCallClickListener) variable);
        }
        else if (27 == variableId) {
            setMissed((java.lang.Boolean) variable);
        }
        else if (18 == variableId) {
            setDateText((java.lang.String) variable);
        }
        else if (16 == variableId) {
            setCount((java.lang.Integer) variable);
        }
        else if (2 == variableId) {
            setRecentCall((BlockedNumbersAdapter) variable);
        }
        else if (5 == variableId) {
            setNumber((java.lang.String) variable);
        }
        else if (15 == variableId) {
            setCallType((java.lang.Integer) variable);
        }
        else {
            // An unknown id changes nothing and returns false, telling the caller that this layout
            // has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The tracked setters share one pattern: store the field, mark its bit under the lock, notify
     * observers of the property id, then request a rebind.
     */
    @Override
    public void setPhotoUri(@androidx.annotation.Nullable android.net.Uri PhotoUri) {
        this.photoUri = PhotoUri;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    /**
     * The value goes into dateText, which executeBindings passes to setAvatarInitials under mask
     * 0x2002.
     */
    @Override
    public void setSubtitle(@androidx.annotation.Nullable java.lang.String Subtitle) {
        this.dateText = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setUnreadCount(int unreadCount) {
        // The 0x4 bit, like 0x400 and 0x800, matches no mask in executeBindings. The stored value is read only
        // at click time, in handleClick.
        this.count = unreadCount;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    @Override
    public void setBlocked(boolean blocked) {
        this.mIsMissed = blocked;
    }
    /**
     * Stored in number, which executeBindings writes to nameText when bit 0x10 or 0x2000 is set.
     */
    @Override
    public void setDisplayName(@androidx.annotation.Nullable java.lang.String displayName) {
        this.number = displayName;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setIndex(int index) {
        this.callType = index;
    }
    @Override
    public void setContact(@androidx.annotation.Nullable OnCallClickListener contact) {
        this.contact = contact;
    }
    /**
     * Stored in mIsBlocked, which executeBindings reads for the avatar indicator.
     */
    @Override
    public void setMissed(boolean missed) {
        this.mIsBlocked = missed;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setDateText(@androidx.annotation.Nullable java.lang.String dateText) {
        this.displayName = dateText;
    }
    /**
     * Stored in unreadCount and passed to setAvatarInitialsBgColorRes under mask 0x2200.
     */
    @Override
    public void setCount(int count) {
        this.unreadCount = count;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    /**
     * Its 0x400 bit drives no view update; the adapter is read only when the icon is clicked.
     */
    @Override
    public void setRecentCall(@androidx.annotation.Nullable BlockedNumbersAdapter recentCall) {
        this.recentCall = recentCall;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Stored in subtitle, which only handleClick reads.
     */
    @Override
    public void setNumber(@androidx.annotation.Nullable java.lang.String number) {
        this.subtitle = number;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Stored in index; mask 0x3000 sends it to setAvatarInitialsBgAlpha.
     */
    @Override
    public void setCallType(int callType) {
        this.index = callType;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * Returning false reports that no observed field change needs a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared in one locked step, so a setter that runs during this
        // pass sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        android.net.Uri photoUri = this.photoUri;
        java.lang.String dateText = this.dateText;
        java.lang.String number = this.number;
        boolean blocked = this.mIsBlocked;
        int unreadCount = this.unreadCount;
        int index = this.index;

        // Each check tests one variable's bit together with 0x2000. Example: after only setCount,
        // the flags are 0x200; 0x200 & 0x2200 is nonzero, so only the background colour update
        // runs, and the listener is not set again because 0x200 & 0x2000 is zero.
        if ((dirtyFlags & 0x2000L) != 0) {
            this.avatarIcon.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x2080L) != 0) {
            this.avatar.setAvatarIndicator(blocked);
        }
        if ((dirtyFlags & 0x2002L) != 0) {
            this.avatar.setAvatarInitials(dateText);
        }
        if ((dirtyFlags & 0x3000L) != 0) {
            this.avatar.setAvatarInitialsBgAlpha(index);
        }
        if ((dirtyFlags & 0x2200L) != 0) {
            this.avatar.setAvatarInitialsBgColorRes(unreadCount);
        }
        if ((dirtyFlags & 0x2001L) != 0) {
            this.avatar.setAvatarUri(photoUri);
        }
        if ((dirtyFlags & 0x2010L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, number);
        }
    }
    // callback impls
    @Override
    public final void handleClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // recentCall != null
        boolean recentCallJavaLangObjectNull = false;
        // recentCall
        BlockedNumbersAdapter recentCall = this.recentCall;
        // subtitle
        java.lang.String subtitle = this.subtitle;
        // count
        int count = this.count;

        // Values are read when the click happens, not when the row is bound, so the latest
        // setNumber and setUnreadCount values are sent; with no adapter set, the click does
        // nothing.
        recentCallJavaLangObjectNull = (recentCall) != (null);
        if (recentCallJavaLangObjectNull) {
            recentCall.notifyBlockClicked(callbackArg_0, subtitle, count);
        }
    }
}
