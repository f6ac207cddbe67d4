/*
 * Gives typed access to the views of the blocked_list_mjb_item layout and holds the row's bindable
 * values, such as label, avatar URI, counts, flags and click listener. Every static inflate and
 * bind method routes through ViewDataBinding with the default binding component and casts the
 * result to this type. The setters are abstract, so a subclass decides how each value reaches the
 * views. The getters only return what the protected fields hold, which is null, 0 or false until
 * something assigns them.
 */
package com.mj.callapp.databinding;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.Nullable;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.recents.BlockedListAdapter;
import com.mj.callapp.ui.gui.recents.OnCallClickListener;
import com.mj.callapp.ui.view.AvatarImageView;

/**
 * The eight view fields are final and set once in the constructor, so they stay fixed for the life
 * of the binding. The bindable fields are protected so that the subclass implementing the setters
 * can write them.
 */
public abstract class BlockedListMjbItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView callIcon;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final View divider;

  @Bindable
  protected String label;

  @Bindable
  protected Uri avatarUri;

  @Bindable
  protected String name;

  @Bindable
  protected String subtitle;

  @Bindable
  protected int totalCount;

  @Bindable
  protected int unreadCount;

  @Bindable
  protected String number;

  @Bindable
  protected boolean hidden;

  @Bindable
  protected OnCallClickListener recentDetails;

  @Bindable
  protected boolean selected;

  @Bindable
  protected int rowCount;

  @Bindable
  protected int statusIcon;

  @Bindable
  protected BlockedListAdapter recent;

  protected BlockedListMjbItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconView, AvatarImageView avatar, AppCompatTextView nameText,
      LinearLayoutCompat container, ConstraintLayout rootLayout, AppCompatImageView callIcon,
      RelativeLayout contentLayout, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.avatar = avatar;
    this.nameText = nameText;
    this.container = container;
    this.rootLayout = rootLayout;
    this.callIcon = callIcon;
    this.contentLayout = contentLayout;
    this.divider = divider;
  }

  public abstract void setLabel(@Nullable String label);

  public abstract void setAvatarUri(@Nullable Uri avatarUri);

  public abstract void setName(@Nullable String name);

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setTotalCount(int totalCount);

  public abstract void setUnreadCount(int unreadCount);

  public abstract void setNumber(@Nullable String number);

  public abstract void setHidden(boolean hidden);

  public abstract void setRecentDetails(@Nullable OnCallClickListener recentDetails);

  public abstract void setSelected(boolean selected);

  public abstract void setRowCount(int rowCount);

  public abstract void setStatusIcon(int statusIcon);

  public abstract void setRecent(@Nullable BlockedListAdapter recent);

  /**
   * Getters read the protected fields directly and do no binding work.
   */
  @Nullable
  public String getLabel() {
    return label;
  }

  @Nullable
  public Uri getAvatarUri() {
    return avatarUri;
  }

  @Nullable
  public String getName() {
    return name;
  }

  @Nullable
  public String getSubtitle() {
    return subtitle;
  }

  public int getTotalCount() {
    return totalCount;
  }

  public int getUnreadCount() {
    return unreadCount;
  }

  @Nullable
  public String getNumber() {
    return number;
  }

  public boolean isHidden() {
    return hidden;
  }

  @Nullable
  public OnCallClickListener getRecentDetails() {
    return recentDetails;
  }

  public boolean isSelected() {
    return selected;
  }

  public int getRowCount() {
    return rowCount;
  }

  public int getStatusIcon() {
    return statusIcon;
  }

  @Nullable
  public BlockedListAdapter getRecent() {
    return recent;
  }

  /**
   * Inflates detached, with a null parent and attachToParent false, so the caller must add the
   * returned root to a view hierarchy itself.
   */
  @NonNull
  public static BlockedListMjbItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponentDetached(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToParent true the inflated root is added to parent. With false, parent only
   * supplies layout parameters, and a null parent is allowed.
   */
  @NonNull
  public static BlockedListMjbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BlockedListMjbItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (BlockedListMjbItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.blocked_list_mjb_item, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static BlockedListMjbItemBinding inflateWithComponentDetached(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return (BlockedListMjbItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.blocked_list_mjb_item, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component. The result of
   * ViewDataBinding.bind is cast, so it must be a binding of this type.
   */
  public static BlockedListMjbItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static BlockedListMjbItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (BlockedListMjbItemBinding)ViewDataBinding.bind(component, view, R.layout.blocked_list_mjb_item);
  }
}
