/*
 * Declares the binding type for the agreement_fragment layout, exposing its agree button, its web
 * view and a bindable AgreementViewModel. Every inflate overload ends in inflateInternal with that
 * layout id, and both bind overloads end in ViewDataBinding.bind with it. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(). A concrete subclass supplies
 * setViewModel, while getViewModel only reads the protected field.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.Nullable;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.agreement.AgreementViewModel;

public abstract class AgreementFragmentBinding extends ViewDataBinding {
  @androidx.databinding.Bindable
  protected AgreementViewModel viewModel;

  @NonNull
  public final AppCompatButton agreeButton;

  @NonNull
  public final WebView agreementWebView;

  /**
   * Stores the two views the subclass has already located; the base constructor gets the
   * component, the root and the count of observed local fields.
   */
  protected AgreementFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton agreeButton, WebView agreementWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeButton = agreeButton;
    this.agreementWebView = agreementWebView;
  }

  @NonNull
  public static AgreementFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AgreementFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AgreementFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; the cast holds because the layout
    // id selects this binding type.
    return (AgreementFragmentBinding)inflateInternal(inflater, R.layout.agreement_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AgreementFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (AgreementFragmentBinding)inflateInternal(inflater, R.layout.agreement_fragment, null, false, component);
  }

  public static AgreementFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AgreementFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (AgreementFragmentBinding)ViewDataBinding.bind(component, view, R.layout.agreement_fragment);
  }

  @Nullable
  public AgreementViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(@Nullable AgreementViewModel viewModel);
}
