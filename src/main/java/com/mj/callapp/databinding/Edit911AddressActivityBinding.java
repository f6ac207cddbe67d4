/*
 * Binding base for the 911 address editing screen, exposing the app bar, the toolbar and a WebView
 * from the edit_911_address_activity layout, plus a bindable Edit911AddressViewModel stored by the
 * concrete subclass. Callers either inflate the layout through one of four overloads or bind an
 * existing view; all routes end in inflateInternal or the base bind, with the default component
 * filled in when none is given.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.settings.Edit911AddressViewModel;

public abstract class Edit911AddressActivityBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  /**
   * Null until the subclass's setViewModel stores a model; getViewModel just returns this field.
   */
  @Bindable
  protected Edit911AddressViewModel mViewModel;

  /**
   * The three views are handed over after mapping in the order appBar, toolbar, webView and stored
   * once as final fields.
   */
  protected Edit911AddressActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, Toolbar toolbar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable Edit911AddressViewModel viewModel);

  @Nullable
  public Edit911AddressViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static Edit911AddressActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains through the two-argument overload, so the result has no parent and is not attached
    // anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Edit911AddressActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Edit911AddressActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (Edit911AddressActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.edit_911_address_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static Edit911AddressActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (Edit911AddressActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.edit_911_address_activity, null, false, component);
  }

  public static Edit911AddressActivityBinding bind(@NonNull View view) {
    // Wraps a view already inflated from edit_911_address_activity rather than inflating a new
    // one, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Edit911AddressActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (Edit911AddressActivityBinding)bind(component, view, R.layout.edit_911_address_activity);
  }
}
