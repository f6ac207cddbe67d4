package com.mj.callapp.databinding;

import android.net.Uri;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mj.callapp.generated.callback.ClickCallback;
import com.mj.callapp.generated.callback.LongClickCallback;
import com.mj.callapp.ui.gui.chats.CanadianSmsPurchaseViewModel;
import com.mj.callapp.ui.gui.chats.ChatListAdapter;
import com.mj.callapp.ui.view.AvatarImageView;
import com.mj.callapp.ui.view.CheckableRelativeLayout;

/**
 * Binds one chat row. The row click and long click go to the adapter with the row position; the
 * avatar, name, message, unread count and check state follow the setters. Dirty bits: 0x1 texts,
 * 0x2 avatar, 0x4 unread count, 0x8 checked, 0x10 adapter or position, 0x20 full rebind.
 */
public class ChatListItemBindingImpl extends ChatListItemBinding implements ClickCallback.ClickHandler, LongClickCallback.LongClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayoutCompat rootLayout;
    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final View.OnLongClickListener mCallback2;
    private long mDirtyFlags = -1L;

    public ChatListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root at 0 and the ten views of the base class at 1 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ChatListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[1]
                , (AvatarImageView) bindings[2]
                , (AppCompatCheckBox) bindings[3]
                , (AppCompatTextView) bindings[4]
                , (CheckableRelativeLayout) bindings[5]
                , (AppCompatTextView) bindings[6]
                , (LinearLayoutCompat) bindings[7]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[9]
                , (View) bindings[10]
        );
        this.pinIcon.setTag(null);
        this.avatarView.setTag(null);
        this.selectCheckBox.setTag(null);
        this.timeLabel.setTag(null);
        this.itemLayout.setTag(null);
        this.nameLabel.setTag(null);
        this.badgeLayout.setTag(null);
        this.messageLabel.setTag(null);
        this.countLabel.setTag(null);
        this.divider.setTag(null);
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        mCallback1 = new ClickCallback(this, 1);
        mCallback2 = new LongClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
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

    /**
     * The row's variables are set through the typed setters only; no variable id is known here.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    private void markDirty(long flag) {
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        super.requestRebind();
    }

    @Override
    public void setTimeText(@Nullable String timeText) {
        this.timeText = timeText;
        markDirty(0x1L);
    }

    @Override
    public void setPinned(boolean pinned) {
        this.pinned = pinned;
        markDirty(0x2L);
    }

    @Override
    public void setAvatarUri(@Nullable Uri avatarUri) {
        this.avatarUri = avatarUri;
        markDirty(0x2L);
    }

    @Override
    public void setHighlightedText(@Nullable SpannableString highlightedText) {
        this.highlightedText = highlightedText;
        markDirty(0x1L);
    }

    @Override
    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public void setAvatarColor(int avatarColor) {
        this.avatarColor = avatarColor;
        markDirty(0x2L);
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
        markDirty(0x10L);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        markDirty(0x8L);
    }

    @Override
    public void setAvatarInitials(@Nullable String avatarInitials) {
        this.avatarInitials = avatarInitials;
        markDirty(0x2L);
    }

    @Override
    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
        markDirty(0x4L);
    }

    @Override
    public void setLastMessage(@Nullable String lastMessage) {
        this.lastMessage = lastMessage;
    }

    @Override
    public void setUnreadBadge(int unreadBadge) {
        this.unreadBadge = unreadBadge;
        markDirty(0x2L);
    }

    @Override
    public void setChatItem(@Nullable CanadianSmsPurchaseViewModel chatItem) {
        this.chatItem = chatItem;
    }

    @Override
    public void setChatSummary(@Nullable ChatListAdapter chatSummary) {
        this.chatSummary = chatSummary;
        markDirty(0x10L);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.nameLabel, highlightedText);
            TextViewBindingAdapter.setText(this.messageLabel, timeText);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.avatarView.setAvatarIndicator(pinned);
            this.avatarView.setAvatarInitials(avatarInitials);
            this.avatarView.setAvatarInitialsBgAlpha(avatarColor);
            this.avatarView.setAvatarInitialsBgColorRes(unreadBadge);
            this.avatarView.setAvatarUri(avatarUri);
            this.pinIcon.setVisibility(pinned ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // The badge shows only for unread messages; 0 hides it.
            TextViewBindingAdapter.setText(this.timeLabel, unreadCount > 0 ? String.valueOf(unreadCount) : null);
            this.badgeLayout.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.selectCheckBox, checked);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.itemLayout.setOnClickListener(mCallback1);
            this.itemLayout.setOnLongClickListener(mCallback2);
        }
    }

    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        ChatListAdapter chatSummary = this.chatSummary;
        if (chatSummary != null) {
            chatSummary.handleClick(callbackArg_0, position);
        }
    }

    @Override
    public final boolean handleLongClick(int sourceId, View callbackArg_0) {
        ChatListAdapter chatSummary = this.chatSummary;
        return chatSummary != null && chatSummary.handleLongClick(callbackArg_0, position);
    }
}
