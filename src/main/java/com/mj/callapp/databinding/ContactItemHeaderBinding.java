/*
 * Abstract binding for the contact list header layout, which exposes no view fields, only a
 * bindable header string. Callers create it through inflate, which builds
 * R.layout.contact_item_header, or through bind, which wraps an already inflated root. They then
 * push text in through setHeaderText, and ContactItemHeaderBindingImpl copies it into the view on
 * its next binding pass.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralretra.mobile.R;

public abstract class ContactItemHeaderBinding extends ViewDataBinding {
  @Bindable
  protected String headerText;

  /**
   * No view references are passed, so code reaches the header view only through getRoot() or the
   * bound text.
   */
  protected ContactItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setHeaderText(@androidx.annotation.Nullable String headerText);

  @androidx.annotation.Nullable
  public String getHeaderText() {
    // Null until setHeaderText runs; it returns the stored value, not the text currently shown.
    return headerText;
  }

  @NonNull
  public static ContactItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContactItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContactItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.contact_item_header, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ContactItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Passes a null parent and false, so the view is returned unattached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.contact_item_header, null, false, component);
  }

  public static ContactItemHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactItemHeaderBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
    return (ContactItemHeaderBinding)bind(component, view, R.layout.contact_item_header);
  }
}
