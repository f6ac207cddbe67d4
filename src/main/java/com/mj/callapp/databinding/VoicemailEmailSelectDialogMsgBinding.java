/*
 * Binding class for the voicemail_email_select_dialog_msg layout. It exposes a single message text
 * view and declares no bindable variables. Its static factories inflate or bind
 * R.layout.voicemail_email_select_dialog_msg through ViewDataBinding, use the default binding
 * component unless one is passed, and cast the result to this type.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralretra.mobile.R;

public abstract class VoicemailEmailSelectDialogMsgBinding extends ViewDataBinding {
  /**
   * The single view is assigned here; its final field is declared at the end of the class.
   */
  protected VoicemailEmailSelectDialogMsgBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageText = messageText;
  }

  @NonNull
  public static VoicemailEmailSelectDialogMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VoicemailEmailSelectDialogMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot decides whether the inflated tree is added to it.
    return (VoicemailEmailSelectDialogMsgBinding)ViewDataBinding.inflateInternal(inflater, R.layout.voicemail_email_select_dialog_msg, root, attachToRoot, component);
  }

  @NonNull
  public static VoicemailEmailSelectDialogMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VoicemailEmailSelectDialogMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent.
    return (VoicemailEmailSelectDialogMsgBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.voicemail_email_select_dialog_msg, null, false, component);
  }

  public static VoicemailEmailSelectDialogMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VoicemailEmailSelectDialogMsgBinding bind(@NonNull View view,
      @Nullable Object component) {
    // For a view tree already inflated from this layout; the binding found for its layout id is
    // cast to this type.
    return (VoicemailEmailSelectDialogMsgBinding)bind(component, view, R.layout.voicemail_email_select_dialog_msg);
  }


  @NonNull
  public final AppCompatTextView messageText;
}
