/*
 * Abstract binding for the disabled account screen. It holds three AppCompatButton actions, a
 * close image button and a bindable DisabledAccountViewModel. The static inflate overloads build
 * R.layout.disabled_account_activity and return the binding, and the bind overloads wrap a view
 * already inflated from that layout. Overloads without a component argument forward
 * DataBindingUtil's default component to the deprecated overloads that do the work.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.disabledaccount.DisabledAccountViewModel;

public abstract class DisabledAccountActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final AppCompatButton secondaryButton;

  @NonNull
  public final AppCompatButton tertiaryButton;

  @NonNull
  public final AppCompatImageButton closeButton;

  /**
   * Protected so a subclass setter can store it; it is null until that setter runs.
   */
  @Bindable
  protected DisabledAccountViewModel disabledAccountViewModel;

  /**
   * primaryButton, secondaryButton and tertiaryButton share a type and are assigned by position,
   * so the subclass must pass them in this order to keep each field on its own button.
   */
  protected DisabledAccountActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton primaryButton, AppCompatButton secondaryButton,
      AppCompatButton tertiaryButton, AppCompatImageButton closeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.closeButton = closeButton;
  }

  public abstract void setDisabledAccountViewModel(
      @androidx.annotation.Nullable DisabledAccountViewModel disabledAccountViewModel);

  @androidx.annotation.Nullable
  public DisabledAccountViewModel getDisabledAccountViewModel() {
    return disabledAccountViewModel;
  }

  @NonNull
  public static DisabledAccountActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DisabledAccountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false only lends layout params; the caller adds the view
    // to a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DisabledAccountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.disabled_account_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DisabledAccountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.disabled_account_activity, null, false, component);
  }

  public static DisabledAccountActivityBinding bind(@NonNull View view) {
    // Wraps an existing view tree instead of inflating a new one; the layout id passed further
    // down ties the result to disabled_account_activity.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DisabledAccountActivityBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
    return (DisabledAccountActivityBinding)bind(component, view, R.layout.disabled_account_activity);
  }
}
