/*
 * Binds the call_fragment layout to an OngoingCallViewModel and exposes seven of its views as
 * final fields, each filled once by the constructor. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.call_fragment. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() in its place.
 * Subclasses supply setViewModel, which provides the model that getViewModel reads back.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.Nullable;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.call.OngoingCallViewModel;

public abstract class CallFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView addCallIcon;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final LinearLayoutCompat contactLayout;

  @NonNull
  public final LinearLayoutCompat endCallIcon;

  @NonNull
  public final AppCompatImageView keypadLayout;

  @NonNull
  public final AppCompatImageView muteIcon;

  @Bindable
  protected OngoingCallViewModel viewModel;

  @NonNull
  public final AppCompatImageView speakerIcon;

  protected CallFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView addCallIcon, AppCompatImageView backIcon,
      LinearLayoutCompat contactLayout, LinearLayoutCompat endCallIcon,
      AppCompatImageView keypadLayout, AppCompatImageView muteIcon,
      AppCompatImageView speakerIcon) {
    // _localFieldCount is the number of observable slots the subclass tracks, and the base class
    // sizes its listener storage from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.addCallIcon = addCallIcon;
    this.backIcon = backIcon;
    this.contactLayout = contactLayout;
    this.endCallIcon = endCallIcon;
    this.keypadLayout = keypadLayout;
    this.muteIcon = muteIcon;
    this.speakerIcon = speakerIcon;
  }

  @Nullable
  public OngoingCallViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(@Nullable OngoingCallViewModel viewModel);

  @NonNull
  public static CallFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CallFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CallFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters for the new root view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.call_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CallFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.call_fragment, null, false, component);
  }

  public static CallFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CallFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated call_fragment layout.
    return (CallFragmentBinding) ViewDataBinding.bind(component, view, R.layout.call_fragment);
  }
}
