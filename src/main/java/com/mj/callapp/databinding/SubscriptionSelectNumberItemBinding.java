/*
 * Abstract binding for the subscription_select_number_item layout. It exposes the checkbox,
 * container, primary and secondary texts and divider as final fields, and holds one string
 * variable, mPhoneNumber. Storing the number and refreshing the views is left to the subclass
 * setter, while getPhoneNumber reads the field, and static factories inflate the layout or bind an
 * existing view.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralretra.mobile.R;

public abstract class SubscriptionSelectNumberItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final AppCompatTextView primaryText;

  @NonNull
  public final AppCompatTextView secondaryText;

  @NonNull
  public final View divider;

  /**
   * Null until the subclass setter stores a number; getPhoneNumber returns it unchanged.
   */
  @Bindable
  protected String mPhoneNumber;

  /**
   * Each view is assigned once here by the subclass constructor and is never reassigned.
   */
  protected SubscriptionSelectNumberItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox checkBox, LinearLayoutCompat container,
      AppCompatTextView primaryText, AppCompatTextView secondaryText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.container = container;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.divider = divider;
  }

  public abstract void setPhoneNumber(@Nullable String phoneNumber);

  @Nullable
  public String getPhoneNumber() {
    return mPhoneNumber;
  }

  @NonNull
  public static SubscriptionSelectNumberItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and the default component, so the row is returned unattached and no parent layout
    // params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubscriptionSelectNumberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the list parent with attachToRoot false gives layout params from that parent without
    // adding the row to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SubscriptionSelectNumberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes the binding chosen for this layout id extends this type.
    return (SubscriptionSelectNumberItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.subscription_select_number_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SubscriptionSelectNumberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SubscriptionSelectNumberItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.subscription_select_number_item, null, false, component);
  }

  public static SubscriptionSelectNumberItemBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from subscription_select_number_item instead of inflating
    // a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubscriptionSelectNumberItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SubscriptionSelectNumberItemBinding)ViewDataBinding.bind(component, view, R.layout.subscription_select_number_item);
  }
}
