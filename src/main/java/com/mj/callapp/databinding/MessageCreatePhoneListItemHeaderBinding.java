/*
 * Binding base for the header row of a phone-number list used when creating a message. It exposes
 * the avatar and the name, phone and type text views, and declares three bindable variables, the
 * phone number model, a subtitle string and a ContactNumberListener, whose abstract setters the
 * concrete subclass implements while the getters here only read the stored fields. Factories
 * inflate message_create_phone_list_item_header or bind an existing view, using the default
 * component unless one is passed.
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
import com.mj.callapp.ui.gui.chats.messages.createnew.ContactNumberListener;
import com.mj.callapp.ui.model.ContactPhoneNumberUiModel;
import com.mj.callapp.ui.view.AvatarImageView;

public abstract class MessageCreatePhoneListItemHeaderBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView phoneText;

  @NonNull
  public final AppCompatTextView typeText;

  /**
   * Each of the three protected fields here is written only by the matching subclass setter and
   * reads as null until that setter runs.
   */
  @Bindable
  protected ContactPhoneNumberUiModel mPhoneNumber;

  @Bindable
  protected String mSubtitle;

  @Bindable
  protected ContactNumberListener mViewModel;

  /**
   * The subclass passes the four views it located in the inflated hierarchy; the base class keeps
   * them as final fields.
   */
  protected MessageCreatePhoneListItemHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AvatarImageView avatar, AppCompatTextView nameText,
      AppCompatTextView phoneText, AppCompatTextView typeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.nameText = nameText;
    this.phoneText = phoneText;
    this.typeText = typeText;
  }

  public abstract void setPhoneNumber(@Nullable ContactPhoneNumberUiModel phoneNumber);

  @Nullable
  public ContactPhoneNumberUiModel getPhoneNumber() {
    return mPhoneNumber;
  }

  public abstract void setSubtitle(@Nullable String subtitle);

  @Nullable
  public String getSubtitle() {
    return mSubtitle;
  }

  /**
   * Takes a ContactNumberListener even though the variable is called viewModel; getViewModel
   * returns that same listener.
   */
  public abstract void setViewModel(@Nullable ContactNumberListener viewModel);

  @Nullable
  public ContactNumberListener getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MessageCreatePhoneListItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MessageCreatePhoneListItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the returned view stays
    // detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessageCreatePhoneListItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (MessageCreatePhoneListItemHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.message_create_phone_list_item_header, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MessageCreatePhoneListItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (MessageCreatePhoneListItemHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.message_create_phone_list_item_header, null, false, component);
  }

  public static MessageCreatePhoneListItemHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageCreatePhoneListItemHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base result, relying on the layout id being bound to a subclass of this type.
    return (MessageCreatePhoneListItemHeaderBinding)bind(component, view, R.layout.message_create_phone_list_item_header);
  }
}
