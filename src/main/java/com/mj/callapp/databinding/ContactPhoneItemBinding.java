/*
 * Binds the contact_phone_item layout: call and message image buttons, number and label text
 * views, and one bindable PhoneDataItem. The static inflate and bind overloads all resolve through
 * ViewDataBinding with that layout id, and the non-deprecated ones use DataBindingUtil's default
 * component. setViewModel is abstract, so the store that getViewModel reads happens in a concrete
 * subclass.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.Nullable;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.contacts.details.PhoneDataItem;

public abstract class ContactPhoneItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton callButton;

  @NonNull
  public final AppCompatImageButton messageButton;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final TextView phoneLabel;

  /**
   * Null until setViewModel is called.
   */
  @Bindable
  protected PhoneDataItem viewModel;

  /**
   * callButton and messageButton share a type, as do numberText and phoneLabel, so swapping either
   * pair compiles but wires the wrong view.
   */
  protected ContactPhoneItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton callButton, AppCompatImageButton messageButton, TextView numberText,
      TextView phoneLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callButton = callButton;
    this.messageButton = messageButton;
    this.numberText = numberText;
    this.phoneLabel = phoneLabel;
  }

  @NonNull
  public static ContactPhoneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContactPhoneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot false, the parent supplies layout parameters without the view
    // being added to it. RecyclerView adapters need this form because the list attaches each row
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContactPhoneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContactPhoneItemBinding>inflateInternal(inflater, R.layout.contact_phone_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ContactPhoneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContactPhoneItemBinding>inflateInternal(inflater, R.layout.contact_phone_item, null, false, component);
  }

  public static ContactPhoneItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactPhoneItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of contact_phone_item, and the cast assumes the binding made for it is
    // this type.
    return (ContactPhoneItemBinding)ViewDataBinding.bind(component, view, R.layout.contact_phone_item);
  }

  @Nullable
  public PhoneDataItem getViewModel() {
    return this.viewModel;
  }

  public abstract void setViewModel(@Nullable PhoneDataItem viewModel);
}
