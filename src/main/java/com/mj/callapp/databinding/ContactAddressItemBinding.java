/*
 * Binds the contact_address_item layout. It holds its three views as final fields and two bindable
 * variables, a ContactClickListener and an AddressDataItem, whose setters a concrete subclass
 * implements. Every inflate overload ends in inflateInternal with R.layout.contact_address_item.
 * The overloads without a component supply DataBindingUtil.getDefaultComponent(), and bind wraps a
 * view already inflated from that layout.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.contacts.details.AddressDataItem;
import com.mj.callapp.ui.gui.contacts.list.ContactClickListener;

public abstract class ContactAddressItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton imageButton;

  @NonNull
  public final TextView textView;

  @NonNull
  public final AppCompatTextView titleView;

  /**
   * Stays null until setListViewModel runs in the subclass; getListViewModel returns it as stored.
   */
  @Bindable
  protected ContactClickListener listViewModel;

  /**
   * Read back by getDetailsViewModel; null until setDetailsViewModel is called.
   */
  @Bindable
  protected AddressDataItem detailsViewModel;

  protected ContactAddressItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton imageButton, TextView textView, AppCompatTextView titleView) {
    // The local field count tells the base class how many observables the subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageButton = imageButton;
    this.textView = textView;
    this.titleView = titleView;
  }

  public abstract void setListViewModel(@Nullable ContactClickListener viewModel);

  @Nullable
  public ContactClickListener getListViewModel() {
    return listViewModel;
  }

  public abstract void setDetailsViewModel(@Nullable AddressDataItem viewModel);

  @Nullable
  public AddressDataItem getDetailsViewModel() {
    return detailsViewModel;
  }

  @NonNull
  public static ContactAddressItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This path passes a null parent with no attachment, so the new view has no parent.
    // LayoutInflater then ignores the layout params of the layout's root element.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContactAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot false, the parent's layout params are applied without adding
    // the view; with true, it is added to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return inflateInternal(inflater, R.layout.contact_address_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ContactAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return inflateInternal(inflater, R.layout.contact_address_item, null, false, bindingComponent);
  }

  public static ContactAddressItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactAddressItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id is fixed, so the view passed in must come from contact_address_item for the
    // cast to hold.
    return (ContactAddressItemBinding)bind(bindingComponent, view, R.layout.contact_address_item);
  }
}
