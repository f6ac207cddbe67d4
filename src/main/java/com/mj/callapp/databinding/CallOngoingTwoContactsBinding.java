/*
 * Declares the bound-view holder for the call_ongoing_two_contacts layout: six views for two
 * callers' name, avatar and status text, plus five bindable values (two caller names, two contacts
 * and the ongoing call view model). Every inflate overload funnels into
 * ViewDataBinding.inflateInternal with that layout, and every bind overload funnels into
 * ViewDataBinding.bind, so the runtime picks the concrete binding type for the layout. The setters
 * are abstract, so that concrete type decides how a new value reaches the views; the getters here
 * only return the stored fields.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.call.OngoingCallViewModel;
import com.mj.callapp.ui.model.ContactUiModel;
import com.mj.callapp.ui.view.AvatarImageView;

public abstract class CallOngoingTwoContactsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView firstNameText;

  @NonNull
  public final AppCompatTextView secondNameText;

  @NonNull
  public final AvatarImageView firstAvatar;

  @NonNull
  public final AvatarImageView secondAvatar;

  @NonNull
  public final AppCompatTextView firstStatusText;

  @NonNull
  public final AppCompatTextView secondStatusText;

  /**
   * The getters below return these fields as they stand; nothing in this class writes them, so
   * they stay null until a subclass setter stores a value.
   */
  @Bindable
  protected String mFirstCallerName;

  @Bindable
  protected ContactUiModel mFirstContact;

  @Bindable
  protected String mSecondCallerName;

  @Bindable
  protected OngoingCallViewModel mCallState;

  @Bindable
  protected ContactUiModel mSecondContact;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable registration slots the
   * concrete binding uses; the six views are stored as given, with no null checks.
   */
  protected CallOngoingTwoContactsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView firstNameText, AppCompatTextView secondNameText, AvatarImageView firstAvatar,
      AvatarImageView secondAvatar, AppCompatTextView firstStatusText,
      AppCompatTextView secondStatusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstNameText = firstNameText;
    this.secondNameText = secondNameText;
    this.firstAvatar = firstAvatar;
    this.secondAvatar = secondAvatar;
    this.firstStatusText = firstStatusText;
    this.secondStatusText = secondStatusText;
  }

  public abstract void setFirstContact(@Nullable ContactUiModel firstContact);

  @Nullable
  public String getFirstCallerName() {
    return mFirstCallerName;
  }

  public abstract void setFirstCallerName(@Nullable String firstCallerName);

  @Nullable
  public ContactUiModel getFirstContact() {
    return mFirstContact;
  }

  @Nullable
  public String getSecondCallerName() {
    return mSecondCallerName;
  }

  @Nullable
  public OngoingCallViewModel getCallState() {
    return mCallState;
  }

  @Nullable
  public ContactUiModel getSecondContact() {
    return mSecondContact;
  }

  public abstract void setCallState(@Nullable OngoingCallViewModel callState);

  public abstract void setSecondContact(@Nullable ContactUiModel secondContact);

  public abstract void setSecondCallerName(@Nullable String secondCallerName);

  @NonNull
  public static CallOngoingTwoContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CallOngoingTwoContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CallOngoingTwoContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here; with attachToRoot false and a non-null root, LayoutInflater
    // uses root only to build layout parameters for the inflated view.
    return ViewDataBinding.<CallOngoingTwoContactsBinding>inflateInternal(inflater, R.layout.call_ongoing_two_contacts, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CallOngoingTwoContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated view starts detached and gets
    // no parent layout parameters.
    return ViewDataBinding.<CallOngoingTwoContactsBinding>inflateInternal(inflater, R.layout.call_ongoing_two_contacts, null, false, component);
  }

  public static CallOngoingTwoContactsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CallOngoingTwoContactsBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view that is already inflated; the cast holds only when the view
    // came from call_ongoing_two_contacts.
    return (CallOngoingTwoContactsBinding)bind(component, view, R.layout.call_ongoing_two_contacts);
  }
}
