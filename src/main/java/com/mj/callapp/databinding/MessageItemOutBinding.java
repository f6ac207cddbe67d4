/*
 * Binding class for the message_item_out layout. It holds the body, sender name and time text
 * views, the status icon and the bubble layout. It carries seven bindable variables: an outgoing
 * flag, message status and type ints, a ShortMessageUiModel, a MessageClickListener, a
 * MessageListViewModel and a MessageListAdapter. Each variable has an abstract setter implemented
 * by the concrete subclass and a getter that reads the protected field. The static factories
 * inflate or bind R.layout.message_item_out through ViewDataBinding and cast the result to this
 * type.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.chats.messages.MessageClickListener;
import com.mj.callapp.ui.gui.chats.messages.MessageListAdapter;
import com.mj.callapp.ui.gui.chats.messages.MessageListViewModel;
import com.mj.callapp.ui.model.ShortMessageUiModel;

public abstract class MessageItemOutBinding extends ViewDataBinding {
  @NonNull
  public final TextView bodyTextView;

  @NonNull
  public final AppCompatImageView statusIconView;

  @NonNull
  public final LinearLayoutCompat bubbleLayout;

  @NonNull
  public final AppCompatTextView timeTextView;

  @NonNull
  public final TextView senderNameTextView;

  /**
   * Primitive variables start at false or 0 until their setters run, while the reference-typed
   * variables start as null.
   */
  @Bindable
  protected boolean outgoing;

  /**
   * Null until setSender runs; getSender then returns null.
   */
  @Bindable
  protected ShortMessageUiModel sender;

  @Bindable
  protected int messageStatus;

  /**
   * Null until setMessage runs; messageListViewModel and actionHandler below behave the same way.
   */
  @Bindable
  protected MessageClickListener message;

  @Bindable
  protected int messageType;

  @Bindable
  protected MessageListViewModel messageListViewModel;

  @Bindable
  protected MessageListAdapter actionHandler;

  /**
   * Stores the five views as passed; the subclass found them when it mapped the inflated layout.
   */
  protected MessageItemOutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bodyTextView, AppCompatImageView statusIconView, LinearLayoutCompat bubbleLayout,
      AppCompatTextView timeTextView, TextView senderNameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyTextView = bodyTextView;
    this.statusIconView = statusIconView;
    this.bubbleLayout = bubbleLayout;
    this.timeTextView = timeTextView;
    this.senderNameTextView = senderNameTextView;
  }

  /**
   * The primitive setters, here and for messageStatus and messageType, take primitive values, so
   * these three variables have no null case.
   */
  public abstract void setOutgoing(boolean outgoing);

  public boolean isOutgoing() {
    return outgoing;
  }

  public abstract void setSender(@Nullable ShortMessageUiModel sender);

  @Nullable
  public ShortMessageUiModel getSender() {
    return sender;
  }

  public abstract void setMessageStatus(int messageStatus);

  public int getMessageStatus() {
    return messageStatus;
  }

  public abstract void setMessage(@Nullable MessageClickListener message);

  @Nullable
  public MessageClickListener getMessage() {
    return message;
  }

  public abstract void setMessageType(int messageType);

  public int getMessageType() {
    return messageType;
  }

  public abstract void setMessageListViewModel(@Nullable MessageListViewModel messageListViewModel);

  @Nullable
  public MessageListViewModel getMessageListViewModel() {
    return messageListViewModel;
  }

  public abstract void setActionHandler(@Nullable MessageListAdapter actionHandler);

  @Nullable
  public MessageListAdapter getActionHandler() {
    return actionHandler;
  }

  @NonNull
  public static MessageItemOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component shortcut to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessageItemOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null, so no parent layout params apply; attachToRoot decides whether the item is
    // added to root right away.
    return (MessageItemOutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.message_item_out, root, attachToRoot, component);
  }

  @NonNull
  public static MessageItemOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessageItemOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment.
    return (MessageItemOutBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.message_item_out, null, false, component);
  }

  public static MessageItemOutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageItemOutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view tree already inflated from message_item_out and casts its binding to this type.
    return (MessageItemOutBinding)bind(component, view, R.layout.message_item_out);
  }
}
