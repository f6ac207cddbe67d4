/*
 * Gives typed access to the seven views of the call-forwarding dialog layout and holds its
 * CallSettingsViewModel variable, leaving setViewModel to a concrete subclass. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with the custom_edittext_dialog_call_forwarding
 * layout, and both bind overloads wrap an already inflated view under the same layout ID. The
 * shorter overloads fill in DataBindingUtil's default component and delegate to the longer ones.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.Nullable;
import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.settings.CallSettingsViewModel;

public abstract class CallForwardingDialogBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatEditText input;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView errorText;

  @NonNull
  public final AppCompatTextView actionText;

  @Bindable
  protected CallSettingsViewModel mViewModel;

  /**
   * Receives views already located by the subclass's mapping, all non-null; _localFieldCount is
   * how many observable slots the subclass will register.
   */
  protected CallForwardingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, AppCompatEditText input, AppCompatTextView titleText,
      AppCompatTextView descriptionText, AppCompatTextView statusText,
      AppCompatTextView errorText, AppCompatTextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.input = input;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.statusText = statusText;
    this.errorText = errorText;
    this.actionText = actionText;
  }

  /**
   * Implemented by the concrete binding; getViewModel only returns what is stored.
   */
  public abstract void setViewModel(@Nullable CallSettingsViewModel viewModel);

  @Nullable
  public CallSettingsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CallForwardingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CallForwardingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CallForwardingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing null as the component falls back to no custom component rather than the default one.
    return ViewDataBinding.<CallForwardingDialogBinding>inflateInternal(inflater, R.layout.custom_edittext_dialog_call_forwarding, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CallForwardingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CallForwardingDialogBinding>inflateInternal(inflater, R.layout.custom_edittext_dialog_call_forwarding, null, false, component);
  }

  /**
   * For a view already inflated from this dialog layout, using the default component.
   */
  public static CallForwardingDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CallForwardingDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (CallForwardingDialogBinding)bind(component, view, R.layout.custom_edittext_dialog_call_forwarding);
  }
}
