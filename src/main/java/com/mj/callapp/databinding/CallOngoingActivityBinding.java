/*
 * Binds the ongoing call layout. It holds typed references to the frame container and the end call
 * button, plus a bindable OngoingCallViewModel slot. The static inflate methods build
 * R.layout.call_ongoing_activity and return the binding, while the bind methods wrap a view that
 * was inflated elsewhere. Each overload without a component argument passes DataBindingUtil's
 * default component to the deprecated overload that does the work. A concrete subclass passes the
 * view references to the constructor and implements the model setter.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.call.OngoingCallViewModel;

public abstract class CallOngoingActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageButton endCallButton;

  /**
   * Stays null until a subclass setter writes it; the getter below returns it unchanged.
   */
  @Bindable
  protected OngoingCallViewModel ongoingCallViewModel;

  protected CallOngoingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, AppCompatImageButton endCallButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.endCallButton = endCallButton;
  }

  public abstract void setOngoingCallViewModel(@androidx.annotation.Nullable OngoingCallViewModel ongoingCallViewModel);

  @androidx.annotation.Nullable
  public OngoingCallViewModel getOngoingCallViewModel() {
    return ongoingCallViewModel;
  }

  @NonNull
  public static CallOngoingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_ attributes on the layout root have no parent to
    // build LayoutParams from.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CallOngoingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the root only supplies layout params, and the
    // caller must add the returned view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CallOngoingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.call_ongoing_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CallOngoingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.call_ongoing_activity, null, false, component);
  }

  public static CallOngoingActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CallOngoingActivityBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
    return (CallOngoingActivityBinding)bind(component, view, R.layout.call_ongoing_activity);
  }
}
