/*
 * Keeps five address text inputs and a ContactAddressUiModel in two-way sync. Setting the model
 * marks bit 0x1 and requests a rebind; executeBindings then copies the model's getters into the
 * inputs, and on a pass with bit 0x2 (set by invalidateAll) it attaches one InverseBindingListener
 * per input. Each listener reads its input's text back through BindingAdapters.getText and calls a
 * setter on the current model, doing nothing while the model is null. Display and write-back use
 * the same input-to-property pairing, so an input's edits land in the property it shows.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.Nullable;

import app.binding.BindingAdapters;
import com.google.android.material.textfield.TextInputEditText;
import com.ralretra.mobile.R;
import com.mj.callapp.ui.model.ContactAddressUiModel;
import com.mj.callapp.ui.view.BetterSpinner;
import com.mj.callapp.ui.view.ToggleImageButton;

/**
 * Has no observable fields, because onFieldChange always returns false, so changes made to the
 * model outside the setters only reach the inputs after setContactAddress or invalidateAll.
 */
public class ContactAddressBinding extends EditContactAddressBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the label spinner and the add/remove button to array slots 6 and 7 so mapBindings can
   * find them by id; slots 0 to 5 hold the root layout and the tagged inputs.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.labelType, 6);
    sViewsWithIds.put(R.id.addRemoveButton, 7);
  }

  // views
  @NonNull
  private final LinearLayoutCompat rootLayout;
  // Inverse Binding Event Handlers
  private androidx.databinding.InverseBindingListener cityTextWatcher = new androidx.databinding.InverseBindingListener() {
    // Fires when streetInput's text changes and copies that text into contactAddress.city; the
    // model is re-read from the outer field each time, so edits go to whichever model is set at
    // that moment.
    @Override
    public void onChange() {
      // Inverse of contactAddress.city
      String streetInputCity = BindingAdapters.getText(streetInput);
      // contactAddress
      ContactAddressUiModel contactAddress = ContactAddressBinding.this.contactAddress;
      // contactAddress != null
      boolean contactAddressJavaLangObjectNull = false;

      contactAddressJavaLangObjectNull = (contactAddress) != (null);
      if (contactAddressJavaLangObjectNull) {

          contactAddress.setCity(((java.lang.String) (streetInputCity)));
      }
    }
  };
  /**
   * Writes cityInput's text into the model's country; the same null guard means edits made before
   * a model is set are not stored.
   */
  private androidx.databinding.InverseBindingListener countryTextWatcher = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of contactAddress.country
      String cityInputCountry = BindingAdapters.getText(cityInput);
      // contactAddress
      ContactAddressUiModel contactAddress = ContactAddressBinding.this.contactAddress;
      // contactAddress != null
      boolean contactAddressJavaLangObjectNull = false;

      contactAddressJavaLangObjectNull = (contactAddress) != (null);
      if (contactAddressJavaLangObjectNull) {

          contactAddress.setCountry(((java.lang.String) (cityInputCountry)));
      }
    }
  };
  private androidx.databinding.InverseBindingListener stateTextWatcher = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of contactAddress.state
      String stateInputState = BindingAdapters.getText(stateInput);
      // contactAddress
      ContactAddressUiModel contactAddress = ContactAddressBinding.this.contactAddress;
      // contactAddress != null
      boolean contactAddressJavaLangObjectNull = false;

      contactAddressJavaLangObjectNull = (contactAddress) != (null);
      if (contactAddressJavaLangObjectNull) {

          contactAddress.setState(((java.lang.String) (stateInputState)));
      }
    }
  };
  private androidx.databinding.InverseBindingListener streetTextWatcher = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of contactAddress.street
      String zipInputStreet = BindingAdapters.getText(zipInput);
      // contactAddress
      ContactAddressUiModel contactAddress = ContactAddressBinding.this.contactAddress;
      // contactAddress != null
      boolean contactAddressJavaLangObjectNull = false;

      contactAddressJavaLangObjectNull = (contactAddress) != (null);
      if (contactAddressJavaLangObjectNull) {

          contactAddress.setStreet(((java.lang.String) (zipInputStreet)));
      }
    }
  };
  private androidx.databinding.InverseBindingListener postalCodeTextWatcher = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of contactAddress.postalCode
      String countryInputPostalCode = BindingAdapters.getText(countryInput);
      // contactAddress
      ContactAddressUiModel contactAddress = ContactAddressBinding.this.contactAddress;
      // contactAddress != null
      boolean contactAddressJavaLangObjectNull = false;

      contactAddressJavaLangObjectNull = (contactAddress) != (null);
      if (contactAddressJavaLangObjectNull) {

          contactAddress.setPostalCode(((java.lang.String) (countryInputPostalCode)));
      }
    }
  };
  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces it with just 0x2, and
   * executeBindings resets it to 0 after each pass.
   */
  private long mDirtyFlags = -1L;

  public ContactAddressBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the layout once into an 8-slot array, filling slots by tag or by the ids
    // in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ContactAddressBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 as the local field count because nothing in this layout is observed; the casts fix
    // which array slot feeds each view parameter of the base class.
    super(bindingComponent, root, 0
        , (ToggleImageButton) bindings[7]
        , (TextInputEditText) bindings[1]
        , (TextInputEditText) bindings[3]
        , (TextInputEditText) bindings[4]
        , (TextInputEditText) bindings[2]
        , (TextInputEditText) bindings[5]
        , (BetterSpinner) bindings[6]
        );
    // Removes the view tags now that the views are held in fields.
    this.streetInput.setTag(null);
    this.cityInput.setTag(null);
    this.stateInput.setTag(null);
    this.zipInput.setTag(null);
    this.countryInput.setTag(null);
    this.rootLayout = (LinearLayoutCompat) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Schedules the first executeBindings pass, which is the pass that installs the text watchers.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any remaining dirty bit means a pass is still owed, for example 0x1 after
        // setContactAddress until executeBindings runs.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs: 0x2 alone already covers everything, since every block in
        // executeBindings tests a mask that contains it.
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Id 4 is the same id this setter reports through notifyPropertyChanged; any other id
      // returns false and leaves the binding unchanged.
      if (4 == variableId) {
          setContactAddress((ContactAddressUiModel) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setContactAddress(@Nullable ContactAddressUiModel ContactAddress) {
    this.contactAddress = ContactAddress;
    synchronized(this) {
        // Example: right after construction the flags are 0x2, and this makes them 0x3, so the
        // next pass both fills the inputs and attaches the watchers. Later calls leave only 0x1,
        // which refreshes the text without re-attaching.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Snapshot and reset under the lock so that a setter racing with this pass sets bits for
        // the next pass instead of having them lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String contactAddressCountry = null;
    java.lang.String contactAddressPostalCode = null;
    java.lang.String contactAddressStreet = null;
    java.lang.String contactAddressCity = null;
    java.lang.String contactAddressState = null;
    // contactAddress != null
    boolean contactAddressJavaLangObjectNull = false;
    ContactAddressUiModel contactAddress = this.contactAddress;

    contactAddressJavaLangObjectNull = (contactAddress) != (null);
    // With a null model the five strings stay null and the inputs are set to null text.
    if ((dirtyFlags & 0x3L) != 0) {

        if (contactAddressJavaLangObjectNull) {

            // read contactAddress.country
            contactAddressCountry = contactAddress.getCountry();
            // read contactAddress.postalCode
            contactAddressPostalCode = contactAddress.getPostalCode();
            // read contactAddress.street
            contactAddressStreet = contactAddress.getStreet();
            // read contactAddress.city
            contactAddressCity = contactAddress.getCity();
            // read contactAddress.state
            contactAddressState = contactAddress.getState();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.streetInput, contactAddressCity);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityInput, contactAddressCountry);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stateInput, contactAddressState);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.zipInput, contactAddressStreet);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countryInput, contactAddressPostalCode);
    }
    // Runs only when invalidated, so the watchers are attached once per invalidateAll and not on
    // every model change.
    if ((dirtyFlags & 0x2L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.streetInput, null, null, null, cityTextWatcher);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cityInput, null, null, null, countryTextWatcher);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.stateInput, null, null, null, stateTextWatcher);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.zipInput, null, null, null, streetTextWatcher);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.countryInput, null, null, null, postalCodeTextWatcher);
    }
  }
  /* flag mapping
      flag 0 (0x1L): contactAddress
      flag 1 (0x2L): null
    flag mapping end*/
}
