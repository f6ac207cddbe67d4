/*
 * Binds the recent_list_item layout. It holds sixteen view references and fifteen bindable
 * variables: a RecentsAdapter, an OnCallClickListener, a RecentsTabFragment, five strings, two
 * booleans and five ints. Each variable has a plain getter over its field and an abstract setter
 * that a concrete subclass implements. An instance comes from inflate or bind and is then filled
 * through those setters. Overloads without a binding component pass DataBindingUtil's default to
 * the deprecated ones, which call ViewDataBinding.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.recents.OnCallClickListener;
import com.mj.callapp.ui.gui.recents.RecentsAdapter;
import com.mj.callapp.ui.gui.recents.RecentsTabFragment;
import com.mj.callapp.ui.view.AvatarImageView;

public abstract class RecentListItemBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView callIcon;

    @NonNull
    public final AppCompatImageView directionIcon;

    @NonNull
    public final AppCompatImageView statusIcon;

    @NonNull
    public final AvatarImageView avatar;

    @NonNull
    public final AppCompatCheckBox selectionBox;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final LinearLayoutCompat detailsRow;

    @NonNull
    public final ConstraintLayout itemRoot;

    @NonNull
    public final AppCompatTextView durationText;

    @NonNull
    public final AppCompatImageView muteIcon;

    @NonNull
    public final AppCompatImageView voicemailIcon;

    @NonNull
    public final RelativeLayout callbackContainer;

    @NonNull
    public final LinearLayoutCompat actionsRow;

    @NonNull
    public final AppCompatTextView timeText;

    @NonNull
    public final AppCompatTextView nameText;

    /**
     * Typed as plain View, so callers get only View methods here unless they cast.
     */
    @NonNull
    public final View view;

    /**
     * Object and String variables start as null, int variables start at 0 and boolean variables at
     * false. The getters below report these defaults until the matching setter runs.
     */
    @Bindable
    protected RecentsAdapter mRecent;

    @Bindable
    protected String mSubtitle;

    @Bindable
    protected boolean mChecked;

    @Bindable
    protected String mPhoneNumber;

    @Bindable
    protected String mContactName;

    @Bindable
    protected String mDisplayName;

    @Bindable
    protected int mAvatarSize;

    @Bindable
    protected int mUnreadCount;

    @Bindable
    protected String mTimestamp;

    /**
     * Unlike its neighbours this field has no m prefix, but getIconRes and setIconRes follow the
     * same pattern as the other variables.
     */
    @Bindable
    protected int iconRes;

    @Bindable
    protected boolean mSelected;

    @Bindable
    protected OnCallClickListener mRecentType;

    @Bindable
    protected int mCallDirection;

    @Bindable
    protected RecentsTabFragment mRecentStatus;

    @Bindable
    protected int mBadgeCount;

    /**
     * The sixteen views are passed and stored in declaration order. Several share a type: five
     * AppCompatImageView, four AppCompatTextView and two LinearLayoutCompat. A subclass that swaps
     * two of these would still compile but wire the wrong view to the field.
     */
    protected RecentListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView callIcon, AppCompatImageView directionIcon,
            AppCompatImageView statusIcon, AvatarImageView avatar,
            AppCompatCheckBox selectionBox, AppCompatTextView titleText,
            LinearLayoutCompat detailsRow, ConstraintLayout itemRoot,
            AppCompatTextView durationText, AppCompatImageView muteIcon,
            AppCompatImageView voicemailIcon, RelativeLayout callbackContainer,
            LinearLayoutCompat actionsRow, AppCompatTextView timeText,
            AppCompatTextView nameText, View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.callIcon = callIcon;
        this.directionIcon = directionIcon;
        this.statusIcon = statusIcon;
        this.avatar = avatar;
        this.selectionBox = selectionBox;
        this.titleText = titleText;
        this.detailsRow = detailsRow;
        this.itemRoot = itemRoot;
        this.durationText = durationText;
        this.muteIcon = muteIcon;
        this.voicemailIcon = voicemailIcon;
        this.callbackContainer = callbackContainer;
        this.actionsRow = actionsRow;
        this.timeText = timeText;
        this.nameText = nameText;
        this.view = view;
    }

    @Nullable
    public RecentsAdapter getRecent() {
        // Null until setRecent stores an adapter.
        return mRecent;
    }

    public abstract void setRecent(@Nullable RecentsAdapter recent);

    @Nullable
    public String getSubtitle() {
        return mSubtitle;
    }

    public abstract void setSubtitle(@Nullable String subtitle);

    public boolean isChecked() {
        // False until setChecked runs. This flag is a separate field from mSelected, which
        // isSelected reads.
        return mChecked;
    }

    public abstract void setChecked(boolean checked);

    @Nullable
    public String getPhoneNumber() {
        // Null until setPhoneNumber runs. It is independent of the contact name and display name
        // fields below.
        return mPhoneNumber;
    }

    public abstract void setPhoneNumber(@Nullable String phoneNumber);

    @Nullable
    public String getContactName() {
        return mContactName;
    }

    public abstract void setContactName(@Nullable String contactName);

    @Nullable
    public String getDisplayName() {
        return mDisplayName;
    }

    public abstract void setDisplayName(@Nullable String displayName);

    public int getAvatarSize() {
        // Zero until setAvatarSize is called, so any layout expression using it sees 0 before
        // then.
        return mAvatarSize;
    }

    public abstract void setAvatarSize(int avatarSize);

    public int getUnreadCount() {
        // Separate from mBadgeCount: setting the unread count leaves the badge count unchanged,
        // and the reverse holds too.
        return mUnreadCount;
    }

    public abstract void setUnreadCount(int unreadCount);

    @Nullable
    public String getTimestamp() {
        return mTimestamp;
    }

    public abstract void setTimestamp(@Nullable String timestamp);

    public int getIconRes() {
        return iconRes;
    }

    public abstract void setIconRes(int iconRes);

    public boolean isSelected() {
        // False until setSelected runs. It changes only through its own setter, independently of
        // mChecked.
        return mSelected;
    }

    public abstract void setSelected(boolean selected);

    @Nullable
    public OnCallClickListener getRecentType() {
        return mRecentType;
    }

    public abstract void setRecentType(@Nullable OnCallClickListener recentType);

    public int getCallDirection() {
        // A raw int, zero until setCallDirection runs. No range is enforced here.
        return mCallDirection;
    }

    public abstract void setCallDirection(int callDirection);

    @Nullable
    public RecentsTabFragment getRecentStatus() {
        // Null until setRecentStatus stores a fragment.
        return mRecentStatus;
    }

    public abstract void setRecentStatus(@Nullable RecentsTabFragment recentStatus);

    public int getBadgeCount() {
        return mBadgeCount;
    }

    public abstract void setBadgeCount(int badgeCount);

    @NonNull
    public static RecentListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Reaches the deprecated two-argument overload with the default component, so the item is
        // inflated with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecentListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RecentListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters for the item. With true,
        // the item is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.recent_list_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static RecentListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates detached, with a null parent and false. The caller must add the returned root
        // view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.recent_list_item, null, false, bindingComponent);
    }

    public static RecentListItemBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecentListItemBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // The cast throws ClassCastException if ViewDataBinding.bind yields a binding of another
        // class.
        return (RecentListItemBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.recent_list_item);
    }
}
