/*
 * Binds the message_create_new_activity layout, holding ten views, from the toolbar, back and send
 * buttons to two message inputs and a recipient RecyclerView, plus a bindable NewMessageViewModel.
 * Every static inflate and bind overload ends in a ViewDataBinding call keyed by that layout id,
 * and the non-deprecated ones take DataBindingUtil's default component. setViewModel is abstract,
 * so a concrete subclass writes mViewModel. getViewModel returns it, and it is null before that
 * first call.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.chats.messages.createnew.NewMessageViewModel;
import com.mj.callapp.ui.view.ToggleImageButton;

public abstract class MessageCreateNewActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final LinearLayoutCompat bottomBar;

  /**
   * Typed as plain View, so any view type fits here.
   */
  @NonNull
  public final View divider;

  /**
   * messageInput and messageText are both AppCompatEditText, so which one is which comes solely
   * from the constructor argument order.
   */
  @NonNull
  public final AppCompatEditText messageInput;

  @NonNull
  public final AppCompatEditText messageText;

  @NonNull
  public final RecyclerView recipientList;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final AppCompatImageView sendButton;

  /**
   * A ToggleImageButton, the only view type among the fields that comes from this app's own view
   * package.
   */
  @NonNull
  public final ToggleImageButton toggleButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Exposed as viewModel through getViewModel and setViewModel, and null until the setter runs.
   */
  @Bindable
  protected NewMessageViewModel mViewModel;

  /**
   * Order differs from the field order; backButton and sendButton, and messageText and
   * messageInput, share types, and divider accepts any View, so a swap compiles but binds the
   * wrong view.
   */
  protected MessageCreateNewActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView backButton, RecyclerView recipientList,
      ToggleImageButton toggleButton, LinearLayout searchContainer,
      AppCompatEditText messageText, AppCompatEditText messageInput,
      LinearLayoutCompat bottomBar, View divider, AppCompatImageView sendButton, Toolbar toolbar) {
    // _localFieldCount passes straight to ViewDataBinding before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.recipientList = recipientList;
    this.toggleButton = toggleButton;
    this.searchContainer = searchContainer;
    this.messageText = messageText;
    this.messageInput = messageInput;
    this.bottomBar = bottomBar;
    this.divider = divider;
    this.sendButton = sendButton;
    this.toolbar = toolbar;
  }

  @NonNull
  public static MessageCreateNewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MessageCreateNewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component form; passing a parent with attachToRoot true adds the inflated view to it
    // immediately.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessageCreateNewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MessageCreateNewActivityBinding>inflateInternal(inflater, R.layout.message_create_new_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MessageCreateNewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must place binding.getRoot() itself, for example
    // through setContentView.
    return ViewDataBinding.<MessageCreateNewActivityBinding>inflateInternal(inflater, R.layout.message_create_new_activity, null, false, component);
  }

  public static MessageCreateNewActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageCreateNewActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of message_create_new_activity for the cast to this type to hold.
    return (MessageCreateNewActivityBinding)ViewDataBinding.bind(component, view, R.layout.message_create_new_activity);
  }

  @Nullable
  public NewMessageViewModel getViewModel() {
    return this.mViewModel;
  }

  public abstract void setViewModel(@Nullable NewMessageViewModel viewModel);
}
