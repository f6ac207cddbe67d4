/*
 * Holds the views and bindable values of one chat list row built from R.layout.chat_list_item. The
 * ten final view references are set once by the constructor, while the fourteen protected
 * @Bindable fields are only read here: their abstract setters leave storing the value and
 * refreshing the views to a concrete subclass, so each getter returns whatever that subclass last
 * wrote. Instances come from the static inflate overloads, which build a new view tree, or from
 * bind, which attaches to a tree already inflated from the same layout. Each short overload fills
 * in DataBindingUtil's default component and calls a longer one.
 */
package com.mj.callapp.databinding;

import android.net.Uri;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.Nullable;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.chats.CanadianSmsPurchaseViewModel;
import com.mj.callapp.ui.gui.chats.ChatListAdapter;
import com.mj.callapp.ui.view.AvatarImageView;
import com.mj.callapp.ui.view.CheckableRelativeLayout;

public abstract class ChatListItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView pinIcon;

  @NonNull
  public final AvatarImageView avatarView;

  @NonNull
  public final AppCompatCheckBox selectCheckBox;

  @NonNull
  public final AppCompatTextView timeLabel;

  @NonNull
  public final CheckableRelativeLayout itemLayout;

  @NonNull
  public final AppCompatTextView nameLabel;

  @NonNull
  public final LinearLayoutCompat badgeLayout;

  @NonNull
  public final AppCompatTextView messageLabel;

  @NonNull
  public final AppCompatTextView countLabel;

  @NonNull
  public final View divider;

  @Bindable
  protected String timeText;

  /**
   * The primitive bindables (pinned, avatarColor, position, checked, unreadCount, unreadBadge)
   * read as false or 0 until a subclass setter writes them, and the object fields read as null.
   */
  @Bindable
  protected boolean pinned;

  @Bindable
  protected Uri avatarUri;

  @Bindable
  protected SpannableString highlightedText;

  @Bindable
  protected String subtitle;

  @Bindable
  protected int avatarColor;

  @Bindable
  protected int position;

  @Bindable
  protected boolean checked;

  @Bindable
  protected String avatarInitials;

  @Bindable
  protected int unreadCount;

  @Bindable
  protected String lastMessage;

  @Bindable
  protected int unreadBadge;

  @Bindable
  protected CanadianSmsPurchaseViewModel chatItem;

  @Bindable
  protected ChatListAdapter chatSummary;

  protected ChatListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView pinIcon, AvatarImageView avatarView, AppCompatCheckBox selectCheckBox,
      AppCompatTextView timeLabel, CheckableRelativeLayout itemLayout, AppCompatTextView nameLabel,
      LinearLayoutCompat badgeLayout, AppCompatTextView messageLabel, AppCompatTextView countLabel,
      View divider) {
    // ViewDataBinding receives the component, the root view and the count of observed local fields
    // before the view references are stored; those references are final and cannot be swapped
    // after construction.
    super(_bindingComponent, _root, _localFieldCount);
    this.pinIcon = pinIcon;
    this.avatarView = avatarView;
    this.selectCheckBox = selectCheckBox;
    this.timeLabel = timeLabel;
    this.itemLayout = itemLayout;
    this.nameLabel = nameLabel;
    this.badgeLayout = badgeLayout;
    this.messageLabel = messageLabel;
    this.countLabel = countLabel;
    this.divider = divider;
  }

  @Nullable
  public String getTimeText() {
    // Nothing in this class assigns timeText, so this is null until a subclass implementation of
    // setTimeText has stored a value.
    return timeText;
  }

  /**
   * The concrete binding must write the value into timeText for getTimeText to see it, and it
   * decides when the row's views pick it up.
   */
  public abstract void setTimeText(@Nullable String timeText);

  public boolean isPinned() {
    return pinned;
  }

  public abstract void setPinned(boolean pinned);

  @Nullable
  public Uri getAvatarUri() {
    return avatarUri;
  }

  public abstract void setAvatarUri(@Nullable Uri avatarUri);

  @Nullable
  public SpannableString getHighlightedText() {
    return highlightedText;
  }

  public abstract void setHighlightedText(@Nullable SpannableString highlightedText);

  @Nullable
  public String getSubtitle() {
    return subtitle;
  }

  public abstract void setSubtitle(@Nullable String subtitle);

  public int getAvatarColor() {
    return avatarColor;
  }

  public abstract void setAvatarColor(int avatarColor);

  public int getPosition() {
    return position;
  }

  public abstract void setPosition(int position);

  public boolean isChecked() {
    return checked;
  }

  public abstract void setChecked(boolean checked);

  @Nullable
  public String getAvatarInitials() {
    return avatarInitials;
  }

  public abstract void setAvatarInitials(@Nullable String avatarInitials);

  public int getUnreadCount() {
    return unreadCount;
  }

  public abstract void setUnreadCount(int unreadCount);

  @Nullable
  public String getLastMessage() {
    return lastMessage;
  }

  public abstract void setLastMessage(@Nullable String lastMessage);

  public int getUnreadBadge() {
    return unreadBadge;
  }

  public abstract void setUnreadBadge(int unreadBadge);

  @Nullable
  public CanadianSmsPurchaseViewModel getChatItem() {
    return chatItem;
  }

  public abstract void setChatItem(@Nullable CanadianSmsPurchaseViewModel chatItem);

  @Nullable
  public ChatListAdapter getChatSummary() {
    return chatSummary;
  }

  public abstract void setChatSummary(@Nullable ChatListAdapter chatSummary);

  @NonNull
  public static ChatListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload with no parent and attachToRoot false, so the caller
    // must add the returned root view to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChatListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters to the new view; with true,
    // the view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here with R.layout.chat_list_item, so the binding returned matches
    // that layout.
    return ViewDataBinding.<ChatListItemBinding>inflateInternal(inflater, R.layout.chat_list_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ChatListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChatListItemBinding>inflateInternal(inflater, R.layout.chat_list_item, null, false, component);
  }

  public static ChatListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the binding that ViewDataBinding.bind finds for a view inflated from
    // chat_list_item.
    return (ChatListItemBinding)bind(component, view, R.layout.chat_list_item);
  }
}
