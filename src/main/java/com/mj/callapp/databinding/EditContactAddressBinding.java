/*
 * Binds the edit_contact_address layout. It exposes a toggle button, five text inputs and a type
 * spinner as final fields, plus one bindable ContactAddressUiModel. A concrete subclass implements
 * setContactAddress; getContactAddress returns the stored model. Every inflate overload ends in
 * inflateInternal with R.layout.edit_contact_address, and bind wraps a view already inflated from
 * it. Overloads without a component pass DataBindingUtil.getDefaultComponent().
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
import com.ralretra.mobile.R;
import com.mj.callapp.ui.model.ContactAddressUiModel;
import com.mj.callapp.ui.view.BetterSpinner;
import com.mj.callapp.ui.view.ToggleImageButton;

public abstract class EditContactAddressBinding extends ViewDataBinding {
  @NonNull
  public final ToggleImageButton toggleButton;

  @NonNull
  public final TextInputEditText streetInput;

  @NonNull
  public final TextInputEditText cityInput;

  @NonNull
  public final TextInputEditText stateInput;

  @NonNull
  public final TextInputEditText zipInput;

  @NonNull
  public final TextInputEditText countryInput;

  @NonNull
  public final BetterSpinner typeSpinner;

  /**
   * Null until setContactAddress runs; getContactAddress returns whatever was stored, including
   * null.
   */
  @Bindable
  protected ContactAddressUiModel contactAddress;

  /**
   * Five parameters share the TextInputEditText type, so a swapped argument at the call site would
   * compile yet bind the wrong field.
   */
  protected EditContactAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToggleImageButton toggleButton, TextInputEditText streetInput, TextInputEditText cityInput,
      TextInputEditText stateInput, TextInputEditText zipInput, TextInputEditText countryInput,
      BetterSpinner typeSpinner) {
    // The local field count tells the base class how many observables the subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.toggleButton = toggleButton;
    this.streetInput = streetInput;
    this.cityInput = cityInput;
    this.stateInput = stateInput;
    this.zipInput = zipInput;
    this.countryInput = countryInput;
    this.typeSpinner = typeSpinner;
  }

  public abstract void setContactAddress(@Nullable ContactAddressUiModel contactAddressUiModel);

  @Nullable
  public ContactAddressUiModel getContactAddress() {
    return contactAddress;
  }

  @NonNull
  public static EditContactAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attachment, so the new view is detached and the root element's
    // layout params are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EditContactAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot false, the parent's layout params are applied without adding
    // the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditContactAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return inflateInternal(inflater, R.layout.edit_contact_address, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static EditContactAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return inflateInternal(inflater, R.layout.edit_contact_address, null, false, bindingComponent);
  }

  public static EditContactAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditContactAddressBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id is fixed, so the view must come from edit_contact_address for the cast to
    // hold.
    return (EditContactAddressBinding)bind(bindingComponent, view, R.layout.edit_contact_address);
  }
}
