/*
 * Binds one row of a recents list. executeBindings copies the bound contact name, phone number,
 * timestamp and call count into the row's views and decides which of them are visible and whether
 * the row is enabled. Three ClickCallback instances route taps on the row, its selection box and
 * its mute icon into handleClick. Most setters store a value, OR a bit into mDirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits under the lock and rewrites
 * only the view groups whose masks match. Bit 0x8000 means a full rebind and is part of every
 * mask, so invalidateAll refreshes every view and attaches the listeners.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.view.AvatarImageView;

/**
 * Implements ClickHandler so that each ClickCallback built in the constructor can call back into
 * handleClick with its own source id.
 */
public class RecentItemBindingImpl extends RecentListItemBinding implements com.mj.callapp.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl, 8);
        sViewsWithIds.put(R.id.statuses, 9);
        sViewsWithIds.put(R.id.callState1, 10);
        sViewsWithIds.put(R.id.callState2, 11);
        sViewsWithIds.put(R.id.callState3, 12);
        sViewsWithIds.put(R.id.contactNames, 13);
        sViewsWithIds.put(com.appsflyer.R.id.time, 14);
        sViewsWithIds.put(R.id.view, 15);
    }
    /**
     * Each callback field is created once in the constructor and carries a source id (3 here, 1
     * and 2 below) that handleClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public RecentItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: the root, seven tagged views and the eight id-mapped views from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private RecentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable slots, since this row registers no observables; the casts fix which
        // array slot becomes which view field of the base class.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[10]
            , (AppCompatImageView) bindings[11]
            , (AppCompatImageView) bindings[12]
            , (AvatarImageView) bindings[3]
            , (AppCompatCheckBox) bindings[1]
            , (AppCompatTextView) bindings[6]
            , (LinearLayoutCompat) bindings[13]
            , (ConstraintLayout) bindings[0]
            , (AppCompatTextView) bindings[5]
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[4]
            , (RelativeLayout) bindings[8]
            , (LinearLayoutCompat) bindings[9]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[14]
            , (View) bindings[15]
            );
        // Clears the binding tags from the tagged views once they have been mapped; the root's tag
        // is handled by setRootTag.
        this.avatar.setTag(null);
        this.selectionBox.setTag(null);
        this.titleText.setTag(null);
        this.itemRoot.setTag(null);
        this.durationText.setTag(null);
        this.muteIcon.setTag(null);
        this.voicemailIcon.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.mj.callapp.generated.callback.ClickCallback(this, 3);
        mCallback1 = new com.mj.callapp.generated.callback.ClickCallback(this, 1);
        mCallback2 = new com.mj.callapp.generated.callback.ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced by the full-rebind
                // bit; that bit alone satisfies every mask in executeBindings.
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit remains, for example after a setter call and before
            // executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable id to its setter and returns false for an id this layout does not use.
        // A value of the wrong type fails the cast, and a null Boolean or Integer throws when it
        // is unboxed into the primitive parameter.
        boolean variableSet = true;
        if (14 == variableId) {
            setDisplayName((String) variable);
        }
        else if (28 == variableId) {
            setRecentType((com.mj.callapp.ui.gui.recents.OnCallClickListener) variable);
        }
        else if (27 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (8 == variableId) {
            setChecked((Boolean) variable);
        }
        else if (16 == variableId) {
            setUnreadCount((Integer) variable);
        }
        else if (2 == variableId) {
            setRecent((com.mj.callapp.ui.gui.recents.RecentsAdapter) variable);
        }
        else if (15 == variableId) {
            setAvatarSize((Integer) variable);
        }
        else if (12 == variableId) {
            setPhoneNumber((String) variable);
        }
        else if (48 == variableId) {
            setCallDirection((Integer) variable);
        }
        else if (13 == variableId) {
            setContactName((String) variable);
        }
        else if (51 == variableId) {
            setBadgeCount((Integer) variable);
        }
        else if (18 == variableId) {
            setTimestamp((String) variable);
        }
        else if (26 == variableId) {
            setIconRes((Integer) variable);
        }
        else if (5 == variableId) {
            setSubtitle((String) variable);
        }
        else if (49 == variableId) {
            setRecentStatus((com.mj.callapp.ui.gui.recents.RecentsTabFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContactName(@Nullable String ContactName) {
        this.mContactName = ContactName;
        synchronized(this) {
            // Bit 0x200 drives the title text, the row's enabled state and the visibility of the
            // icon shown for blocked names.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setRecentType(@Nullable com.mj.callapp.ui.gui.recents.OnCallClickListener RecentType) {
        this.mRecentType = RecentType;
        synchronized(this) {
            // No mask in executeBindings tests bit 0x2; here the value is read only by handleClick
            // when the mute icon is tapped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setSelected(boolean Selected) {
        // Like setChecked, setUnreadCount, setAvatarSize, setDisplayName and setRecentStatus, this
        // only stores the value: it sets no dirty bit and requests no rebind.
        this.mSelected = Selected;
    }
    @Override
    public void setChecked(boolean Checked) {
        this.mChecked = Checked;
    }
    @Override
    public void setUnreadCount(int UnreadCount) {
        this.mUnreadCount = UnreadCount;
    }
    @Override
    public void setRecent(@Nullable com.mj.callapp.ui.gui.recents.RecentsAdapter Recent) {
        this.mRecent = Recent;
        synchronized(this) {
            // No mask in executeBindings tests bit 0x20; handleClick reads mRecent when the row or
            // its selection box is tapped.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setAvatarSize(int AvatarSize) {
        this.mAvatarSize = AvatarSize;
    }
    @Override
    public void setPhoneNumber(@Nullable String PhoneNumber) {
        this.mPhoneNumber = PhoneNumber;
        synchronized(this) {
            // Bit 0x80 makes the next pass hand the number to the avatar view.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setCallDirection(int CallDirection) {
        this.mCallDirection = CallDirection;
        synchronized(this) {
            // Every click case passes the direction along when the tap happens; no mask in
            // executeBindings tests bit 0x100.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    @Override
    public void setDisplayName(@Nullable String DisplayName) {
        this.mDisplayName = DisplayName;
    }
    @Override
    public void setBadgeCount(int BadgeCount) {
        this.mBadgeCount = BadgeCount;
        synchronized(this) {
            // The badge count is read only by the mute-icon click case.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setTimestamp(@Nullable String Timestamp) {
        this.mTimestamp = Timestamp;
        synchronized(this) {
            // Bit 0x800 rewrites the time text and its visibility.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setIconRes(int RecentCount) {
        // Stored into iconRes, which executeBindings turns into the bracketed count shown in
        // durationText under bit 0x1000.
        this.iconRes = RecentCount;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            // The subtitle is passed to every click target at tap time.
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setRecentStatus(@Nullable com.mj.callapp.ui.gui.recents.RecentsTabFragment RecentStatus) {
        this.mRecentStatus = RecentStatus;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered here, so a field change never needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are read and cleared together under the lock, so a setter running during
            // this pass marks its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String phoneNumber = mPhoneNumber;
        java.lang.String contactName = mContactName;
        java.lang.String timestamp = mTimestamp;
        int recentCount = iconRes;
        int countVisibility = View.GONE;
        boolean itemEnabled;
        int blockedVisibility;
        if ((dirtyFlags & 0x8200L) != 0) {
            boolean isAnonymous;
            boolean isBlocked;
            if (contactName != null) {
                // The name is compared case-insensitively with the localized anonymous label and
                // with the literal "Blocked"; a null name matches neither.
                isAnonymous = contactName.equalsIgnoreCase(itemRoot.getResources().getString(R.string.text_anonymous));
                isBlocked = contactName.equalsIgnoreCase("Blocked");
            }
            else {
                isAnonymous = false;
                isBlocked = false;
            }
            dirtyFlags |= isBlocked ? 0x20000L : 0x10000L;
            // anonymous callers can't be opened
            itemEnabled = !isAnonymous;
            // Example: "BLOCKED" leaves the row enabled and makes voicemailIcon visible; the
            // anonymous label disables the row and hides that icon.
            blockedVisibility = isBlocked ? View.VISIBLE : View.GONE;
        }
        else {
            // These fallbacks never reach a view, because the apply step below tests the same
            // mask.
            itemEnabled = false;
            blockedVisibility = 0;
        }
        int timestampVisibility;
        if ((dirtyFlags & 0x8800L) != 0) {
            boolean timestampEmpty;
            // A null timestamp does not count as empty: the view stays visible with no text, while
            // an empty string hides it.
            if (timestamp != null) {
                timestampEmpty = timestamp.isEmpty();
            }
            else {
                timestampEmpty = false;
            }
            dirtyFlags |= timestampEmpty ? 0x200000L : 0x100000L;
            timestampVisibility = timestampEmpty ? View.GONE : View.VISIBLE;
        }
        else {
            timestampVisibility = 0;
        }
        java.lang.String recentCountText;
        if ((dirtyFlags & 0x9000L) != 0) {
            // the count is only shown for more than two grouped calls
            boolean showCount = recentCount > 2;
            // Example: iconRes 5 gives "(5)" and makes it visible; iconRes 2 still builds "(2)",
            // but countVisibility stays GONE.
            java.lang.String recentCountInt = java.lang.String.valueOf(recentCount);
            dirtyFlags |= showCount ? 0x80000L : 0x40000L;
            if (showCount) {
                countVisibility = View.VISIBLE;
            }
            recentCountText = "(" + recentCountInt + ")";
        }
        else {
            recentCountText = null;
            countVisibility = 0;
        }

        // Each apply block repeats the mask used to compute its values, so a view is written only
        // when its inputs changed or a full rebind is pending.
        if ((dirtyFlags & 0x8080L) != 0) {
            this.avatar.setAvatarUri(phoneNumber);
        }
        // The listeners are attached only on a full rebind; they stay current because handleClick
        // reads the fields at tap time.
        if ((dirtyFlags & 0x8000L) != 0) {
            this.selectionBox.setOnClickListener(mCallback2);
            this.itemRoot.setOnClickListener(mCallback1);
            this.muteIcon.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x8200L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, contactName);
            this.itemRoot.setEnabled(itemEnabled);
            this.voicemailIcon.setVisibility(blockedVisibility);
        }
        if ((dirtyFlags & 0x9000L) != 0) {
            TextViewBindingAdapter.setText(this.durationText, recentCountText);
            this.durationText.setVisibility(countVisibility);
        }
        if ((dirtyFlags & 0x8800L) != 0) {
            TextViewBindingAdapter.setText(this.timeText, timestamp);
            this.timeText.setVisibility(timestampVisibility);
        }
    }
    // callback impls
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 is the row, 2 the selection box and 3 the mute icon. A null target makes the
        // tap do nothing.
        switch(sourceId) {
            // Reports the tapped view, subtitle, direction and badge count to the
            // OnCallClickListener.
            case 3: {
                int callDirection = mCallDirection;
                com.mj.callapp.ui.gui.recents.OnCallClickListener RecentType = mRecentType;
                java.lang.String subtitle = mSubtitle;
                int badgeCount = mBadgeCount;
                if (RecentType != null) {
                    RecentType.onCallClicked(callbackArg_0, subtitle, callDirection, badgeCount);
                }
                break;
            }
            // The row and the selection box both give the adapter the tapped view, subtitle and
            // direction.
            case 1: {
                int callDirection = mCallDirection;
                com.mj.callapp.ui.gui.recents.RecentsAdapter Recent = mRecent;
                java.lang.String subtitle = mSubtitle;
                if (Recent != null) {
                    Recent.onItemClickAt(callbackArg_0, subtitle, callDirection);
                }
                break;
            }
            case 2: {
                int callDirection = mCallDirection;
                com.mj.callapp.ui.gui.recents.RecentsAdapter Recent = mRecent;
                java.lang.String subtitle = mSubtitle;
                if (Recent != null) {
                    Recent.onItemClickAt(callbackArg_0, subtitle, callDirection);
                }
                break;
            }
        }
    }
    // dirty flag; 0x8000 requests a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
