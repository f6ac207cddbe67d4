/*
 * Abstract binding for blocked_number_empty_state that holds its two image views and one text view
 * as final fields. It has no variables, so a binding only gives access to those views once inflate
 * or bind has run.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralretra.mobile.R;

/**
 * Holder for blocked_number_empty_state: a text and two images, with no variables.
 */
public abstract class BlockedNumberEmptyStateBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView cloud;

  @NonNull
  public final AppCompatTextView textView4;

  @NonNull
  public final AppCompatImageView voicemail;

  /**
   * Only stores the views it is handed; the base class keeps the root and the observable slot
   * count.
   */
  protected BlockedNumberEmptyStateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView cloud, AppCompatTextView textView4,
      AppCompatImageView voicemail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cloud = cloud;
    this.textView4 = textView4;
    this.voicemail = voicemail;
  }

  /**
   * The three-argument form fills in the default binding component and defers to the deprecated
   * overload, which passes the layout id to inflateInternal.
   */
  @NonNull
  public static BlockedNumberEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BlockedNumberEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BlockedNumberEmptyStateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.blocked_number_empty_state, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the result is detached and the root's layout_ attributes are
   * ignored.
   */
  @NonNull
  public static BlockedNumberEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BlockedNumberEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (BlockedNumberEmptyStateBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.blocked_number_empty_state, null, false, component);
  }

  /**
   * Binds an existing view tree that came from blocked_number_empty_state.
   */
  public static BlockedNumberEmptyStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BlockedNumberEmptyStateBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (BlockedNumberEmptyStateBinding)bind(component, view, R.layout.blocked_number_empty_state);
  }
}
