/*
 * Binding base for the contact processing empty-state layout, exposing its icon image and label
 * text and a bindable ContactListViewModel that the concrete subclass stores and uses in the
 * layout's expressions. Every factory lands in either inflateInternal or the base bind with the
 * contact_processing_empty_state layout id, and overloads without a component fill in
 * DataBindingUtil's default one.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.contacts.list.ContactListViewModel;

public abstract class ContactProcessingEmptyStateBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView label;

  /**
   * Set only through the subclass's setViewModel; getViewModel returns null until then.
   */
  @Bindable
  protected ContactListViewModel mViewModel;

  /**
   * Icon and label arrive already located in the inflated hierarchy and are kept as final
   * references for callers.
   */
  protected ContactProcessingEmptyStateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView icon, AppCompatTextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.label = label;
  }

  public abstract void setViewModel(@Nullable ContactListViewModel viewModel);

  @Nullable
  public ContactListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ContactProcessingEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContactProcessingEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload; when attachToRoot is true the inflated layout is
    // added to root as well as returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContactProcessingEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ContactProcessingEmptyStateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.contact_processing_empty_state, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ContactProcessingEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ContactProcessingEmptyStateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.contact_processing_empty_state, null, false, component);
  }

  public static ContactProcessingEmptyStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactProcessingEmptyStateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding created for this layout id is a subclass of this type.
    return (ContactProcessingEmptyStateBinding)bind(component, view, R.layout.contact_processing_empty_state);
  }
}
