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

/**
 * Binding for a blocked-number list item. It implements ClickHandler so that the single click
 * listener on avatarIcon ends in handleClick, which forwards the click to the
 * BlockedNumbersAdapter.
 */
public class RecentItemBindingImpl2 extends BlockedListItemBinding implements ClickCallback.ClickHandler  {

    @d.n0_2
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @d.n0_2
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have ids but no binding expressions. Their slot numbers 4 to 7 must match
        // the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl, 4);
        sViewsWithIds.put(R.id.outside_imageview1, 5);
        sViewsWithIds.put(R.id.contactNames, 6);
        sViewsWithIds.put(R.id.view, 7);
    }
    // listeners
    @d.n0_2
    private final View.OnClickListener mCallback;

    /**
     * Each bit records one changed variable, and 0x2000 means rebind everything. The constructor
     * replaces this start value through s0.
     */
    private long mDirtyFlags = -1L;

    public RecentItemBindingImpl2(@d.n0_2 DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, so slots 0 to 7 are valid.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RecentItemBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is zero, so nothing observable is tracked and x0 has no work to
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
        // Clears the tags left on the bound views once mapping is done.
        this.avatarIcon.setTag(null);
        this.avatar.setTag(null);
        this.nameText.setTag(null);
        this.root.setTag(null);
        W0(root);
        // listeners
        mCallback = new ClickCallback(this, 1);
        // Sets the full-rebind bit so the first binding pass sets every view and attaches the
        // click listener.
        s0();
    }

    @Override
    public void s0() {
        synchronized(this) {
                // Assigned rather than ORed. Every mask that B checks includes 0x2000, so
                // single-variable bits add nothing here.
                mDirtyFlags = 0x2000L;
        }
        K0();
    }

    @Override
    public boolean q0() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean p1(int variableId, @d.n0_2 Object variable)  {
        boolean variableSet = true;
        // Variable ids not listed here return false. The int and boolean setters unbox their
        // Integer and Boolean arguments, so passing null for those ids throws
        // NullPointerException.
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
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPhotoUri(@d.n0_2 android.net.Uri PhotoUri) {
        this.photoUri = PhotoUri;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        i(12);
        super.K0();
    }
    @Override
    public void setSubtitle(@d.n0_2 java.lang.String Subtitle) {
        this.dateText = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        i(14);
        super.K0();
    }
    @Override
    public void setUnreadCount(int unreadCount) {
        // The 0x4 bit, like 0x400 and 0x800, matches no mask in B. The stored value is read only
        // at click time, in handleClick.
        this.count = unreadCount;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        i(48);
        super.K0();
    }
    @Override
    public void setBlocked(boolean blocked) {
        // Only stores the value. No dirty bit is set and no rebind is requested, so the views
        // refresh only when another setter schedules a pass.
        this.missed = blocked;
    }
    @Override
    public void setDisplayName(@d.n0_2 java.lang.String displayName) {
        this.number = displayName;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        i(13);
        super.K0();
    }
    @Override
    public void setIndex(int index) {
        this.callType = index;
    }
    @Override
    public void setContact(@d.n0_2 OnCallClickListener contact) {
        this.contact = contact;
    }
    @Override
    public void setMissed(boolean missed) {
        this.blocked = missed;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        i(27);
        super.K0();
    }
    @Override
    public void setDateText(@d.n0_2 java.lang.String dateText) {
        this.displayName = dateText;
    }
    @Override
    public void setCount(int count) {
        this.unreadCount = count;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        i(16);
        super.K0();
    }
    @Override
    public void setRecentCall(@d.n0_2 BlockedNumbersAdapter recentCall) {
        this.recentCall = recentCall;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        i(2);
        super.K0();
    }
    @Override
    public void setNumber(@d.n0_2 java.lang.String number) {
        this.subtitle = number;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        i(5);
        super.K0();
    }
    @Override
    public void setCallType(int callType) {
        this.index = callType;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        i(15);
        super.K0();
    }

    @Override
    protected boolean x0(int localFieldId, Object object, int fieldId) {
        // Always false, because there are no observable fields to react to.
        return false;
    }

    @Override
    protected void B() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A setter running during the pass sets fresh bits and
        // schedules another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        android.net.Uri photoUri = this.photoUri;
        java.lang.String dateText = this.dateText;
        java.lang.String number = this.number;
        boolean blocked = this.blocked;
        int unreadCount = this.unreadCount;
        int index = this.index;

        // mCallback never changes, so the listener is attached only on a full rebind.
        if ((dirtyFlags & 0x2000L) != 0) {
            this.avatarIcon.setOnClickListener(mCallback);
        }
        // Each mask is one variable bit plus 0x2000. For example, 0x2080 is 0x80 from setMissed
        // combined with 0x2000.
        if ((dirtyFlags & 0x2080L) != 0) {
            this.avatar.setAvatarIndicator(blocked);
        }
        if ((dirtyFlags & 0x2002L) != 0) {
            this.avatar.setAvatarInitials(dateText);
        }
        // 0x3000 is 0x1000 from setCallType combined with 0x2000.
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
            androidx.databinding.adapters.f0_2.A(this.nameText, number);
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

        // Clicks are ignored until setRecentCall has been given a non-null adapter.
        recentCallJavaLangObjectNull = (recentCall) != (null);
        if (recentCallJavaLangObjectNull) {
            recentCall.notifyBlockClicked(callbackArg_0, subtitle, count);
        }
    }
}
