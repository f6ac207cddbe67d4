/*
 * Binds the call_ongoing_one_contact layout, exposing its avatar, name and number views and three
 * bindable values: a phone number string, an OngoingCallViewModel and a ContactUiModel. Creation
 * goes through the static inflate and bind overloads, which resolve to ViewDataBinding with that
 * layout id; the plain overloads pass DataBindingUtil's default component. The three setters are
 * abstract, so a concrete subclass stores each value. The getters only read the protected fields,
 * which are null until set.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.Nullable;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.call.OngoingCallViewModel;
import com.mj.callapp.ui.model.ContactUiModel;
import com.mj.callapp.ui.view.AvatarImageView;

public abstract class CallOngoingOneContactBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImageView avatarView;

  @NonNull
  public final AppCompatTextView nameView;

  @NonNull
  public final AppCompatTextView numberView;

  @Bindable
  protected String phoneNumber;

  @Bindable
  protected OngoingCallViewModel callViewModel;

  @Bindable
  protected ContactUiModel contact;

  /**
   * Parameters run name, avatar, number, unlike the field order. nameView and numberView share a
   * type, so swapped arguments compile yet bind the wrong text view.
   */
  protected CallOngoingOneContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView nameView, AvatarImageView avatarView, AppCompatTextView numberView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameView = nameView;
    this.avatarView = avatarView;
    this.numberView = numberView;
  }

  @NonNull
  public static CallOngoingOneContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CallOngoingOneContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot true, the inflated view is added to root at
    // once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CallOngoingOneContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CallOngoingOneContactBinding>inflateInternal(inflater, R.layout.call_ongoing_one_contact, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CallOngoingOneContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CallOngoingOneContactBinding>inflateInternal(inflater, R.layout.call_ongoing_one_contact, null, false, component);
  }

  public static CallOngoingOneContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CallOngoingOneContactBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of call_ongoing_one_contact, and the cast relies on the
    // binding made for that layout being this type.
    return (CallOngoingOneContactBinding)ViewDataBinding.bind(component, view, R.layout.call_ongoing_one_contact);
  }

  @Nullable
  public String getPhoneNumber() {
    return this.phoneNumber;
  }

  @Nullable
  public OngoingCallViewModel getCallViewModel() {
    return this.callViewModel;
  }

  @Nullable
  public ContactUiModel getContact() {
    return this.contact;
  }

  public abstract void setPhoneNumber(@Nullable String phoneNumber);

  public abstract void setCallViewModel(@Nullable OngoingCallViewModel callViewModel);

  public abstract void setContact(@Nullable ContactUiModel contact);
}
