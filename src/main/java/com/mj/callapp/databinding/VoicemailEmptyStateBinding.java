/*
 * Exposes the two image views and two text views of the voicemail empty-state layout and a
 * bindable VoicemailViewModel stored in a field named viewModel. A concrete subclass implements
 * setViewModel. Every inflate overload reaches ViewDataBinding.inflateInternal with the
 * voicemail_empty_state layout, and the bind overloads wrap a view already inflated from it. The
 * shorter overloads supply DataBindingUtil's default component.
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
import com.mj.callapp.ui.gui.voicemail.VoicemailViewModel;

public abstract class VoicemailEmptyStateBinding extends ViewDataBinding {
  /**
   * The four view fields are final and set only by the constructor.
   */
  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final AppCompatImageView actionIcon;

  /**
   * Named without the m prefix; getViewModel returns it as stored, null until set.
   */
  @Bindable
  protected VoicemailViewModel viewModel;

  /**
   * Views arrive in field order after _localFieldCount, the subclass's count of observable slots.
   */
  protected VoicemailEmptyStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconView, AppCompatTextView titleText, AppCompatTextView messageText,
      AppCompatImageView actionIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleText = titleText;
    this.messageText = messageText;
    this.actionIcon = actionIcon;
  }

  /**
   * Implemented by the concrete binding.
   */
  public abstract void setViewModel(@Nullable VoicemailViewModel viewModel);

  @Nullable
  public VoicemailViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static VoicemailEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VoicemailEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VoicemailEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VoicemailEmptyStateBinding>inflateInternal(inflater, R.layout.voicemail_empty_state, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static VoicemailEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VoicemailEmptyStateBinding>inflateInternal(inflater, R.layout.voicemail_empty_state, null, false, component);
  }

  /**
   * Wraps an already inflated voicemail_empty_state view, with the default component.
   */
  public static VoicemailEmptyStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VoicemailEmptyStateBinding bind(@NonNull View view, @Nullable Object component) {
    return (VoicemailEmptyStateBinding)bind(component, view, R.layout.voicemail_empty_state);
  }
}
