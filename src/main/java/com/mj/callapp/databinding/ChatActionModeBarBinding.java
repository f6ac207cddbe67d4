/*
 * Exposes the selection-count TextView of the chat action mode bar and a bindable variable typed
 * as ChatListTabFragment under the name viewModel. A concrete subclass supplies setViewModel. Each
 * inflate overload reaches ViewDataBinding.inflateInternal with the chat_action_mode_bar layout,
 * and the bind overloads wrap an existing view of that layout; the one- and three-argument forms
 * add DataBindingUtil's default component.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.Nullable;
import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.chats.ChatListTabFragment;

public abstract class ChatActionModeBarBinding extends ViewDataBinding {
  /**
   * The only view this binding exposes, fixed at construction.
   */
  @NonNull
  public final TextView selectedCountView;

  /**
   * Holds the fragment instance itself as the bound variable; null until the subclass setter
   * stores one.
   */
  @Bindable
  protected ChatListTabFragment mViewModel;

  protected ChatActionModeBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView selectedCountView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectedCountView = selectedCountView;
  }

  /**
   * Implemented by the concrete binding; the getter below just returns the stored fragment.
   */
  public abstract void setViewModel(@Nullable ChatListTabFragment viewModel);

  @Nullable
  public ChatListTabFragment getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ChatActionModeBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChatActionModeBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatActionModeBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatActionModeBarBinding>inflateInternal(inflater, R.layout.chat_action_mode_bar, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ChatActionModeBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChatActionModeBarBinding>inflateInternal(inflater, R.layout.chat_action_mode_bar, null, false, component);
  }

  /**
   * Wraps a view already inflated from chat_action_mode_bar, using the default component.
   */
  public static ChatActionModeBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatActionModeBarBinding bind(@NonNull View view, @Nullable Object component) {
    return (ChatActionModeBarBinding)bind(component, view, R.layout.chat_action_mode_bar);
  }
}
