/*
 * Binds the delete-voicemail dialog layout: two text views, titleLabel and messageLabel, fixed at
 * construction, and one bindable VoicemailPlayerViewModel that a concrete subclass stores through
 * the abstract setVoicemailItem and applies to the views. Instances come from the inflate
 * overloads, which create the views from R.layout.delete_voicemail_dialog, or from bind on an
 * existing view. The short overloads supply DataBindingUtil's default component.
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
import com.mj.callapp.ui.gui.voicemail.VoicemailPlayerViewModel;

public abstract class DeleteVoicemailDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView titleLabel;

  @NonNull
  public final AppCompatTextView messageLabel;

  /**
   * Null until the subclass setter stores a model; getVoicemailItem returns it unchanged.
   */
  @Bindable
  protected VoicemailPlayerViewModel voicemailItem;

  protected DeleteVoicemailDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleLabel, AppCompatTextView messageLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLabel = titleLabel;
    this.messageLabel = messageLabel;
  }

  @Nullable
  public VoicemailPlayerViewModel getVoicemailItem() {
    return voicemailItem;
  }

  public abstract void setVoicemailItem(@Nullable VoicemailPlayerViewModel voicemailItem);

  @NonNull
  public static DeleteVoicemailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root: no parent, attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeleteVoicemailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeleteVoicemailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path resolves to this layout id, so the returned binding matches
    // delete_voicemail_dialog.
    return ViewDataBinding.<DeleteVoicemailDialogBinding>inflateInternal(inflater, R.layout.delete_voicemail_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DeleteVoicemailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeleteVoicemailDialogBinding>inflateInternal(inflater, R.layout.delete_voicemail_dialog, null, false, component);
  }

  public static DeleteVoicemailDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeleteVoicemailDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from delete_voicemail_dialog.
    return (DeleteVoicemailDialogBinding)bind(component, view, R.layout.delete_voicemail_dialog);
  }
}
