/*
 * Declares the binding type for the agreement_activity layout: it exposes the layout's root
 * FrameLayout and a bindable AgreementViewModel, while storing that model is left to subclass
 * implementations of setViewModel. Every static factory ends in either
 * ViewDataBinding.inflateInternal or bind with the agreement_activity layout id, and fills in
 * DataBindingUtil's default component when the caller supplies none.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.agreement.AgreementViewModel;

public abstract class AgreementActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Null until a setViewModel implementation stores a model; getViewModel returns it as is.
   */
  @Bindable
  protected AgreementViewModel viewModel;

  protected AgreementActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
  }

  @Nullable
  public AgreementViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(@Nullable AgreementViewModel viewModel);

  @NonNull
  public static AgreementActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AgreementActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AgreementActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.agreement_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AgreementActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the inflated tree unattached, leaving the
    // caller to add it to a hierarchy.
    return ViewDataBinding.inflateInternal(inflater, R.layout.agreement_activity, null, false, component);
  }

  public static AgreementActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AgreementActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from agreement_activity, because bind looks
    // up the binding by that layout id.
    return (AgreementActivityBinding)bind(component, view, R.layout.agreement_activity);
  }
}
