/*
 * Gives typed access to ten views of the message list screen, among them the header with avatar
 * and title, the message RecyclerView, the text input and the send and back buttons, plus a
 * bindable MessageListViewModel. A concrete subclass implements setViewModel; getViewModel reads
 * the protected field, which here is named viewModel without an m prefix. All inflate overloads
 * reach ViewDataBinding.inflateInternal with the messages_list_activity layout, and the bind
 * overloads wrap an existing view of that layout. The shorter forms supply DataBindingUtil's
 * default component.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;
import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.chats.messages.MessageListViewModel;
import com.mj.callapp.ui.view.AvatarImageView;

public abstract class MessagesListActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backButton;

  /**
   * A custom AvatarImageView from the app's view package rather than a platform widget.
   */
  @NonNull
  public final AvatarImageView avatarView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final AppCompatEditText messageText;

  /**
   * The list of messages; its adapter and layout manager are not set here.
   */
  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final RelativeLayout inputBar;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final AppCompatImageView sendButton;

  /**
   * Written with its full package name, so it refers to the AppCompat Toolbar rather than the
   * platform one.
   */
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Named viewModel without the m prefix the other bindings use; getViewModel reads it directly.
   */
  @Bindable
  protected MessageListViewModel viewModel;

  /**
   * The ten view arguments arrive in the order the fields are assigned below; a subclass must pass
   * them in that order.
   */
  protected MessagesListActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView backButton, AvatarImageView avatarView,
      TextView titleView, LinearLayout headerLayout, AppCompatEditText messageText,
      RecyclerView messageList, RelativeLayout inputBar, RelativeLayout contentLayout,
      AppCompatImageView sendButton, androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.avatarView = avatarView;
    this.titleView = titleView;
    this.headerLayout = headerLayout;
    this.messageText = messageText;
    this.messageList = messageList;
    this.inputBar = inputBar;
    this.contentLayout = contentLayout;
    this.sendButton = sendButton;
    this.toolbar = toolbar;
  }

  /**
   * Implemented by the concrete binding.
   */
  public abstract void setViewModel(@Nullable MessageListViewModel viewModel);

  @Nullable
  public MessageListViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static MessagesListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MessagesListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessagesListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MessagesListActivityBinding>inflateInternal(inflater, R.layout.messages_list_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MessagesListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MessagesListActivityBinding>inflateInternal(inflater, R.layout.messages_list_activity, null, false, component);
  }

  /**
   * Wraps an already inflated messages_list_activity view with the default component.
   */
  public static MessagesListActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessagesListActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (MessagesListActivityBinding)bind(component, view, R.layout.messages_list_activity);
  }
}
