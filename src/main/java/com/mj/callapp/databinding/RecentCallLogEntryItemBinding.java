/*
 * Abstract binding for one entry row in the recent call log, with handles to four text views, a
 * call type icon and the RelativeLayout that holds them. It carries three bindable values: missed
 * and video flags as boxed Booleans, and a CallLogAdapter under the name recentDetailsViewModel.
 * Each value has an abstract setter for the subclass and a getter that returns the stored value.
 * Rows are created with the inflate overloads for R.layout.recent_call_log_entry_item, or attached
 * to an existing row view through bind.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.recentdetails.CallLogAdapter;

public abstract class RecentCallLogEntryItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView durationText;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatImageView callTypeIcon;

  @NonNull
  public final AppCompatTextView callTime;

  @NonNull
  public final RelativeLayout entryContainer;

  /**
   * Boxed, so it can hold null as well as true or false; unboxing a null from getMissedFlag into a
   * boolean throws NullPointerException.
   */
  @Bindable
  protected Boolean missedFlag;

  /**
   * Takes the same three states as missedFlag and is null until setVideoFlag is called.
   */
  @Bindable
  protected Boolean videoFlag;

  /**
   * Holds the CallLogAdapter passed to setRecentDetailsViewModel; null until then.
   */
  @Bindable
  protected CallLogAdapter recentDetailsViewModel;

  /**
   * titleText, durationText, dateText and callTime share the AppCompatTextView type. Changing
   * their order compiles but wires the wrong text views.
   */
  protected RecentCallLogEntryItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView titleText, AppCompatTextView durationText,
      AppCompatTextView dateText, AppCompatImageView callTypeIcon, AppCompatTextView callTime,
      RelativeLayout entryContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.durationText = durationText;
    this.dateText = dateText;
    this.callTypeIcon = callTypeIcon;
    this.callTime = callTime;
    this.entryContainer = entryContainer;
  }

  public abstract void setMissedFlag(@androidx.annotation.Nullable Boolean missedFlag);

  @androidx.annotation.Nullable
  public Boolean getMissedFlag() {
    return missedFlag;
  }

  public abstract void setVideoFlag(@androidx.annotation.Nullable Boolean videoFlag);

  @androidx.annotation.Nullable
  public Boolean getVideoFlag() {
    return videoFlag;
  }

  public abstract void setRecentDetailsViewModel(
      @androidx.annotation.Nullable CallLogAdapter recentDetailsViewModel);

  @androidx.annotation.Nullable
  public CallLogAdapter getRecentDetailsViewModel() {
    return recentDetailsViewModel;
  }

  @NonNull
  public static RecentCallLogEntryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecentCallLogEntryItemBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the parent as root with attachToRoot false gives the row layout params for that
    // parent but leaves adding the row to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecentCallLogEntryItemBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.recent_call_log_entry_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RecentCallLogEntryItemBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // With no parent, the layout_ attributes on the row root get no LayoutParams.
    return ViewDataBinding.inflateInternal(inflater, R.layout.recent_call_log_entry_item, null, false, component);
  }

  public static RecentCallLogEntryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecentCallLogEntryItemBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
    // Wraps a row view that already exists rather than inflating a new one.
    return (RecentCallLogEntryItemBinding)bind(component, view, R.layout.recent_call_log_entry_item);
  }
}
