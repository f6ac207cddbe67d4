/*
 * Base of the voicemail_tab_badge data binding. It holds only a bindable MainViewModel and exposes
 * no view fields, so everything the badge shows comes from the subclass's binding of that model.
 * The inflate overloads all reach inflateInternal with the voicemail_tab_badge id, adding
 * DataBindingUtil's default component where none is given, and bind wraps an existing view.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.main.MainViewModel;

/**
 * Holder for voicemail_tab_badge: a tab badge bound to the main view model, with no public views.
 */
public abstract class VoicemailTabBadgeBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setViewModel and read back by getViewModel; it is null until first
   * set.
   */
  @Bindable
  protected MainViewModel viewModel;

  /**
   * Takes no view arguments, matching the absence of public view fields; only the base arguments
   * go up.
   */
  protected VoicemailTabBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static VoicemailTabBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so callers that pass none get the same result as the
    // deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VoicemailTabBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (VoicemailTabBadgeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.voicemail_tab_badge, root, attachToRoot, component);
  }

  @NonNull
  public static VoicemailTabBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VoicemailTabBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the result has no parent until the caller adds it.
    return (VoicemailTabBadgeBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.voicemail_tab_badge, null, false, component);
  }

  public static VoicemailTabBadgeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VoicemailTabBadgeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Assumes the view is the root of voicemail_tab_badge, and casts the returned object to this
    // type.
    return (VoicemailTabBadgeBinding)bind(component, view, R.layout.voicemail_tab_badge);
  }
}
