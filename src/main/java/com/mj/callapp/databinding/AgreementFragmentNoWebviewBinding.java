/*
 * Abstract base for the agreement_fragment_no_webview layout binding; it declares no views or
 * variables of its own and only offers static factories that either inflate that layout or bind a
 * view already inflated from it.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralretra.mobile.R;

public abstract class AgreementFragmentNoWebviewBinding extends ViewDataBinding {
  protected AgreementFragmentNoWebviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AgreementFragmentNoWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. The parent supplies layout params for the inflated root,
    // and attachToRoot decides whether the root is also added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AgreementFragmentNoWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal chooses the concrete binding class from the layout id, and the cast assumes
    // it is this type.
    return (AgreementFragmentNoWebviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.agreement_fragment_no_webview, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AgreementFragmentNoWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view is returned unattached and no parent layout params
    // are applied.
    return (AgreementFragmentNoWebviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.agreement_fragment_no_webview, null, false, component);
  }

  public static AgreementFragmentNoWebviewBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from this layout instead of inflating a new one, using
    // the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AgreementFragmentNoWebviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AgreementFragmentNoWebviewBinding)ViewDataBinding.bind(component, view, R.layout.agreement_fragment_no_webview);
  }

  @NonNull
  public static AgreementFragmentNoWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortest form: no parent and the default component, going through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
}
