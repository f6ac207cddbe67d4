/*
 * Binding base for the contact action mode bar layout, holding the layout's label text view and a
 * bindable ContactListFragment variable whose setter the concrete subclass implements. Inflate
 * overloads resolve to inflateInternal with contact_action_mode_bar, and bind overloads wrap an
 * already inflated view, each using the default component unless one is passed.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.contacts.ContactListFragment;

public abstract class ContactActionModeBarBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final TextView label;

  @Bindable
  protected ContactListFragment mViewModel;

  /**
   * The label arrives already located in the inflated hierarchy, so it is kept as a final field
   * and set once.
   */
  protected ContactActionModeBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
  }

  public abstract void setViewModel(@Nullable ContactListFragment viewModel);

  @Nullable
  public ContactListFragment getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ContactActionModeBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContactActionModeBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContactActionModeBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ContactActionModeBarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.contact_action_mode_bar, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ContactActionModeBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ContactActionModeBarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.contact_action_mode_bar, null, false, component);
  }

  /**
   * Wraps a view already inflated from contact_action_mode_bar instead of creating a new one.
   */
  public static ContactActionModeBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactActionModeBarBinding bind(@NonNull View view, @Nullable Object component) {
    return (ContactActionModeBarBinding)bind(component, view, R.layout.contact_action_mode_bar);
  }
}
