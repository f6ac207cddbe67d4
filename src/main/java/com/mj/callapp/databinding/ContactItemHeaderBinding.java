package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralretra.mobile.R;

/**
 * Binding for R.layout.contact_item_header. It exposes no child views, so headerText is its only
 * state.
 */
public abstract class ContactItemHeaderBinding extends ViewDataBinding {
  /**
   * This is null until setHeaderText runs.
   */
  @Bindable
  protected String headerText;

  protected ContactItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations must mark the value dirty and request a rebind, or the shown text will not
   * change.
   */
  public abstract void setHeaderText(@d.n0_2 String headerText);

  @d.n0_2
  public String getHeaderText() {
    return headerText;
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  @NonNull
  public static ContactItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContactItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @d.n0_2 ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContactItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @d.n0_2 ViewGroup root, boolean attachToRoot, @d.n0_2 Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.contact_item_header, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ContactItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @d.n0_2 Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.contact_item_header, null, false, component);
  }

  /**
   * The view must be the root of an inflated contact_item_header layout.
   */
  public static ContactItemHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactItemHeaderBinding bind(@NonNull View view, @d.n0_2 Object component) {
    return (ContactItemHeaderBinding)bind(component, view, R.layout.contact_item_header);
  }
}
