/*
 * Gives code typed access to the five views of the chat timer layout: two image views, a countdown
 * progress bar and two text views. It also holds a bindable CanadianSmsPurchaseViewModel stored
 * under the name chatViewModel. Instances come from the inflate overloads, which build
 * R.layout.chat_timer, or from bind, which wraps an existing root of that layout. The convenience
 * overloads fill in DataBindingUtil's default component and forward to the deprecated ones that
 * call into ViewDataBinding.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.chats.CanadianSmsPurchaseViewModel;

public abstract class ChatTimerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView cloudImage;

  @NonNull
  public final ProgressBar progressBarCountDown;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTimerLabel;

  @NonNull
  public final AppCompatImageView voicemailImage;

  @Bindable
  protected CanadianSmsPurchaseViewModel chatViewModel;

  /**
   * Arguments are matched by position. tvTimer and tvTimerLabel are both TextView, and cloudImage
   * and voicemailImage are both AppCompatImageView, so a swap still compiles but points each field
   * at the other view.
   */
  protected ChatTimerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView cloudImage, ProgressBar progressBarCountDown, TextView tvTimer,
      TextView tvTimerLabel, AppCompatImageView voicemailImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cloudImage = cloudImage;
    this.progressBarCountDown = progressBarCountDown;
    this.tvTimer = tvTimer;
    this.tvTimerLabel = tvTimerLabel;
    this.voicemailImage = voicemailImage;
  }

  public abstract void setChatViewModel(@androidx.annotation.Nullable CanadianSmsPurchaseViewModel chatViewModel);

  @androidx.annotation.Nullable
  public CanadianSmsPurchaseViewModel getChatViewModel() {
    // Returns null until a model has been set.
    return chatViewModel;
  }

  @NonNull
  public static ChatTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChatTimerBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given but attachToRoot is false, root only shapes the layout params, and the
    // caller must add the view to a parent itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatTimerBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
      boolean attachToRoot, @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.chat_timer, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ChatTimerBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.chat_timer, null, false, component);
  }

  public static ChatTimerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatTimerBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
    return (ChatTimerBinding)bind(component, view, R.layout.chat_timer);
  }
}
