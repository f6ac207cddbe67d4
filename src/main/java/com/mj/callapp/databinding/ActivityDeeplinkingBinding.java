/*
 * Binds the activity_deeplinking layout to typed Java fields, holding its progress bar and a
 * bindable DeeplinkingActivity reference. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The non-deprecated
 * overloads supply DataBindingUtil's default component. setActivity is abstract, so instances come
 * from a concrete subclass, which is what the inflate and bind calls return.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.Nullable;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.main.DeeplinkingActivity;

public abstract class ActivityDeeplinkingBinding extends ViewDataBinding {
  @NonNull
  public final ContentLoadingProgressBar progressBar;

  /**
   * Read back through getActivity and null until setActivity stores a value.
   */
  @Bindable
  protected DeeplinkingActivity mActivity;

  protected ActivityDeeplinkingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContentLoadingProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
  }

  @NonNull
  public static ActivityDeeplinkingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component to the two-argument overload, so the result is a binding whose
    // root view is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDeeplinkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeeplinkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id, attaches the root view to the parent only when
    // attachToRoot is true, and returns the binding created for that view. The generic argument
    // only fixes the return type.
    return ViewDataBinding.<ActivityDeeplinkingBinding>inflateInternal(inflater, R.layout.activity_deeplinking, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityDeeplinkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the new view is left detached, so the caller must
    // put binding.getRoot() into a hierarchy itself.
    return ViewDataBinding.<ActivityDeeplinkingBinding>inflateInternal(inflater, R.layout.activity_deeplinking, null, false, component);
  }

  public static ActivityDeeplinkingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeeplinkingBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of activity_deeplinking, and the cast assumes the binding
    // made for that layout is this type.
    return (ActivityDeeplinkingBinding)ViewDataBinding.bind(component, view, R.layout.activity_deeplinking);
  }

  @Nullable
  public DeeplinkingActivity getActivity() {
    return this.mActivity;
  }

  public abstract void setActivity(@Nullable DeeplinkingActivity activity);
}
