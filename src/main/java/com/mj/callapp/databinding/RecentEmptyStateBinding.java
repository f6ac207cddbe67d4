/*
 * Binds the recent_empty_state layout: two image views, a title and a message text view, and two
 * bindable references, a RecentCallsViewModel and a RecentsTabFragment held in mFilterViewModel.
 * The static inflate and bind overloads all resolve through ViewDataBinding with that layout id,
 * and the non-deprecated ones use DataBindingUtil's default component. Both setters are abstract,
 * so a concrete subclass stores the values the two getters read back. Either value may stay null
 * on its own.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.Nullable;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.recents.RecentCallsViewModel;
import com.mj.callapp.ui.gui.recents.RecentsTabFragment;

public abstract class RecentEmptyStateBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView actionIcon;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final AppCompatTextView titleText;

  @Bindable
  protected RecentCallsViewModel mRecentsViewModel;

  /**
   * Holds a RecentsTabFragment, set and read through setFilterViewModel and getFilterViewModel,
   * and null until set.
   */
  @Bindable
  protected RecentsTabFragment mFilterViewModel;

  /**
   * Order is icon, titleText, messageText, actionIcon. icon and actionIcon share a type, as do the
   * two text views, so a swap compiles yet binds the wrong view.
   */
  protected RecentEmptyStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, AppCompatTextView titleText, AppCompatTextView messageText,
      AppCompatImageView actionIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.titleText = titleText;
    this.messageText = messageText;
    this.actionIcon = actionIcon;
  }

  @NonNull
  public static RecentEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecentEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component form; with attachToRoot false, a non-null root only lends its layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecentEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecentEmptyStateBinding>inflateInternal(inflater, R.layout.recent_empty_state, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RecentEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecentEmptyStateBinding>inflateInternal(inflater, R.layout.recent_empty_state, null, false, component);
  }

  public static RecentEmptyStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecentEmptyStateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root view of recent_empty_state.
    return (RecentEmptyStateBinding)ViewDataBinding.bind(component, view, R.layout.recent_empty_state);
  }

  @Nullable
  public RecentCallsViewModel getRecentsViewModel() {
    return this.mRecentsViewModel;
  }

  public abstract void setRecentsViewModel(@Nullable RecentCallsViewModel recentsViewModel);

  @Nullable
  public RecentsTabFragment getFilterViewModel() {
    return this.mFilterViewModel;
  }

  public abstract void setFilterViewModel(@Nullable RecentsTabFragment filterViewModel);
}
