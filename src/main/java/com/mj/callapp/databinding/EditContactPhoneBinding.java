/*
 * Binding class for the edit_contact_phone layout. It holds the toggle image button, the type
 * spinner, and the phone text input with its input layout. It also declares two bindable
 * variables, a nullable Integer phone type and a ContactPhoneNumberUiModel. The static factories
 * inflate or bind R.layout.edit_contact_phone through ViewDataBinding and cast the result. The
 * abstract setters are left to the concrete subclass, while the getters only read the protected
 * fields.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralretra.mobile.R;
import com.mj.callapp.ui.model.ContactPhoneNumberUiModel;
import com.mj.callapp.ui.view.BetterSpinner;
import com.mj.callapp.ui.view.ToggleImageButton;

public abstract class EditContactPhoneBinding extends ViewDataBinding {
  @NonNull
  public final ToggleImageButton toggleButton;

  @NonNull
  public final BetterSpinner typeSpinner;

  /**
   * Boxed Integer, so null is a valid value; a caller that unboxes getPhoneType() must handle null
   * first.
   */
  @Bindable
  protected Integer phoneType;

  @Bindable
  protected ContactPhoneNumberUiModel contactPhoneNumber;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final TextInputLayout phoneInputLayout;

  /**
   * Stores the views the subclass located; the local field count tells ViewDataBinding how many
   * observable fields the layout may watch.
   */
  protected EditContactPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToggleImageButton toggleButton, BetterSpinner typeSpinner, TextInputEditText phoneInput,
      TextInputLayout phoneInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toggleButton = toggleButton;
    this.typeSpinner = typeSpinner;
    this.phoneInput = phoneInput;
    this.phoneInputLayout = phoneInputLayout;
  }

  public abstract void setPhoneType(@Nullable Integer phoneType);

  @Nullable
  public Integer getPhoneType() {
    return phoneType;
  }

  public abstract void setContactPhoneNumber(@Nullable ContactPhoneNumberUiModel contactPhoneNumber);

  @Nullable
  public ContactPhoneNumberUiModel getContactPhoneNumber() {
    return contactPhoneNumber;
  }

  @NonNull
  public static EditContactPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes through the default binding component to the overload that does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditContactPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast works because the binding produced for edit_contact_phone extends this type;
    // attachToRoot controls whether root receives the inflated tree.
    return (EditContactPhoneBinding)ViewDataBinding.inflateInternal(inflater, R.layout.edit_contact_phone, root, attachToRoot, component);
  }

  @NonNull
  public static EditContactPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditContactPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false, so the tree is returned detached for the caller to add.
    return (EditContactPhoneBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.edit_contact_phone, null, false, component);
  }

  public static EditContactPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditContactPhoneBinding bind(@NonNull View view,
      @Nullable Object component) {
    // For a view tree already inflated from edit_contact_phone; returns its binding cast to this
    // type.
    return (EditContactPhoneBinding)bind(component, view, R.layout.edit_contact_phone);
  }
}
