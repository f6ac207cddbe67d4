/*
 * Gives typed access to the main screen's views, inflated from R.layout.main_content: toolbar,
 * title texts, a switch, a tab bar and a BlockingViewPager. It carries two bindable variables, a
 * MainViewModel and a ChatListTabFragment held under the name chatsViewModel. The concrete
 * subclass implements both setters. The getters return the protected fields, which are null before
 * the setters run. Every inflate overload funnels into ViewDataBinding.inflateInternal with the
 * same layout id, and bind wraps a view that was already inflated from that layout.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.chats.ChatListTabFragment;
import com.mj.callapp.ui.gui.main.MainViewModel;
import com.mj.callapp.ui.view.BlockingViewPager;

public abstract class MainContentBinding extends ViewDataBinding {
  @Bindable
  protected MainViewModel mMainViewModel;

  /**
   * Typed as ChatListTabFragment even though the property is named chatsViewModel; its getter and
   * setter use the same type.
   */
  @Bindable
  protected ChatListTabFragment mChatsViewModel;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final LinearLayoutCompat topLayout;

  /**
   * Declared as the BlockingViewPager subtype, so its own members are reachable without a cast.
   */
  @NonNull
  public final BlockingViewPager viewPager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayoutCompat bottomLayout;

  @NonNull
  public final SwitchCompat switchView;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Passes binding state to the superclass first, then stores the eight views exactly as supplied.
   */
  protected MainContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, LinearLayoutCompat topLayout, BlockingViewPager viewPager,
      TabLayout tabLayout, LinearLayoutCompat bottomLayout, SwitchCompat switchView,
      AppCompatTextView subtitleText, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.topLayout = topLayout;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.bottomLayout = bottomLayout;
    this.switchView = switchView;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
  }

  public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

  @Nullable
  public MainViewModel getMainViewModel() {
    return mMainViewModel;
  }

  /**
   * Accepts null; getChatsViewModel returns whatever this leaves in mChatsViewModel.
   */
  public abstract void setChatsViewModel(@Nullable ChatListTabFragment chatsViewModel);

  @Nullable
  public ChatListTabFragment getChatsViewModel() {
    return mChatsViewModel;
  }

  @NonNull
  public static MainContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and a detached root, so the caller must attach binding.getRoot()
    // to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Ignores root's layout params only when root is null; a non-null root with attachToRoot false
    // still applies them without attaching.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainContentBinding>inflateInternal(inflater, R.layout.main_content, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, which is the detached path used by the
    // single-argument overload.
    return ViewDataBinding.<MainContentBinding>inflateInternal(inflater, R.layout.main_content, null, false, component);
  }

  public static MainContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding for R.layout.main_content being a MainContentBinding.
    return (MainContentBinding)bind(component, view, R.layout.main_content);
  }
}
