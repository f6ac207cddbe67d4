/*
 * Binds the send_logs_activity layout to a SendLogsViewModel and exposes no view fields of its
 * own. The static inflate and bind overloads all resolve to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.send_logs_activity. The short forms pass
 * DataBindingUtil.getDefaultComponent() as the component.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.Nullable;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.main.SendLogsViewModel;

public abstract class SendLogsActivityBinding extends ViewDataBinding {
  /**
   * Null until setViewModel stores a model; getViewModel returns whatever was last stored here.
   */
  @Bindable
  protected SendLogsViewModel viewModel;

  protected SendLogsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public SendLogsViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(@Nullable SendLogsViewModel viewModel);

  @NonNull
  public static SendLogsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SendLogsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so both paths inflate
    // the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SendLogsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.send_logs_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SendLogsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attachment, so the caller must add getRoot() to a container itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.send_logs_activity, null, false, component);
  }

  public static SendLogsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SendLogsActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a send_logs_activity layout.
    return (SendLogsActivityBinding) ViewDataBinding.bind(component, view, R.layout.send_logs_activity);
  }
}
