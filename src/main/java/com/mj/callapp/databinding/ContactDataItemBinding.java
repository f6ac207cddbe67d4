/*
 * Binds the contact data item layout to two variables, a String title and a ContactClickListener,
 * and exposes no view fields, so callers reach the views only through the bound expressions.
 * Concrete subclasses implement both setters; the getters return what those setters stored.
 * Inflate overloads all call ViewDataBinding.inflateInternal with the contact_data_item layout,
 * and the bind overloads wrap an already inflated view of it.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.Nullable;
import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.contacts.list.ContactClickListener;

public abstract class ContactDataItemBinding extends ViewDataBinding {
  /**
   * Text for the item; null until setTitle runs.
   */
  @Bindable
  protected String mTitle;

  /**
   * Listener the layout's expressions can call; typed as ContactClickListener, not a view model
   * class.
   */
  @Bindable
  protected ContactClickListener mViewModel;

  /**
   * Takes no view references because the layout exposes none to code.
   */
  protected ContactDataItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Both setters are implemented by the concrete binding, which decides how changes reach the
   * views.
   */
  public abstract void setViewModel(@Nullable ContactClickListener viewModel);

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @Nullable
  public ContactClickListener getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ContactDataItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContactDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContactDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContactDataItemBinding>inflateInternal(inflater, R.layout.contact_data_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ContactDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContactDataItemBinding>inflateInternal(inflater, R.layout.contact_data_item, null, false, component);
  }

  /**
   * For a view already inflated from contact_data_item, with the default component.
   */
  public static ContactDataItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactDataItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ContactDataItemBinding)bind(component, view, R.layout.contact_data_item);
  }
}
