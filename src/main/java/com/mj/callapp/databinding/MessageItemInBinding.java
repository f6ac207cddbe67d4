/*
 * Base type for the message_item_in layout binding. It holds the message and time text views and
 * keeps six bindable values in protected fields. Its abstract setters leave storing a value and
 * refreshing the views to a subclass, while the getters only read back what was stored, and static
 * factories inflate the layout or bind an existing view.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.chats.messages.MessageListAdapter;
import com.mj.callapp.ui.gui.chats.messages.MessageListViewModel;
import com.mj.callapp.ui.model.ShortMessageUiModel;

public abstract class MessageItemInBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Both views are handed in by the subclass constructor and never reassigned.
   */
  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final TextView timeText;

  /**
   * The getters below return these fields directly; before any setter stores a value they hold
   * false, 0 or null.
   */
  @Bindable
  protected boolean mSelected;

  @Bindable
  protected ShortMessageUiModel mContact;

  @Bindable
  protected int mUnreadCount;

  @Bindable
  protected int mDirection;

  @Bindable
  protected MessageListViewModel mViewModel;

  @Bindable
  protected MessageListAdapter mMessage;

  protected MessageItemInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView messageText, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageText = messageText;
    this.timeText = timeText;
  }

  public abstract void setMessage(@Nullable MessageListAdapter message);

  public abstract void setSelected(boolean selected);

  public abstract void setContact(@Nullable ShortMessageUiModel contact);

  public abstract void setDirection(int direction);

  public abstract void setUnreadCount(int unreadCount);

  public abstract void setViewModel(@Nullable MessageListViewModel viewModel);

  public boolean isSelected() {
    return mSelected;
  }

  @Nullable
  public ShortMessageUiModel getContact() {
    return mContact;
  }

  public int getUnreadCount() {
    return mUnreadCount;
  }

  public int getDirection() {
    return mDirection;
  }

  @Nullable
  public MessageListViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public MessageListAdapter getMessage() {
    return mMessage;
  }

  @NonNull
  public static MessageItemInBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and the default component, so the row view is returned unattached and no parent
    // layout params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MessageItemInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the parent with attachToRoot false gives the row layout params from that parent
    // without adding it to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessageItemInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal chooses the concrete class from R.layout.message_item_in, and the cast
    // assumes it extends this type.
    return (MessageItemInBinding)ViewDataBinding.inflateInternal(inflater, R.layout.message_item_in, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MessageItemInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (MessageItemInBinding)ViewDataBinding.inflateInternal(inflater, R.layout.message_item_in, null, false, component);
  }

  public static MessageItemInBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from message_item_in instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageItemInBinding bind(@NonNull View view, @Nullable Object component) {
    return (MessageItemInBinding)ViewDataBinding.bind(component, view, R.layout.message_item_in);
  }
}
