/*
 * Binding class for the custom_edittext_dialog layout. It exposes the cancel, confirm, title and
 * subtitle text views and the input edit text, plus one bindable ForgotPasswordViewModel variable.
 * The static factories inflate or bind R.layout.custom_edittext_dialog through ViewDataBinding and
 * cast the result to this type. The concrete subclass implements the setter that stores the view
 * model, and getForgotPasswordViewModel only reads the field.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.forgot.ForgotPasswordViewModel;

public abstract class CustomEditTextDialogBinding extends ViewDataBinding {
  @Bindable
  protected ForgotPasswordViewModel forgotPasswordViewModel;

  @NonNull
  public final AppCompatTextView cancelTextView;

  /**
   * Parameters arrive in a different order from the field declarations and are assigned by name.
   * The final fields declared at the bottom of the class are still each assigned exactly once
   * here.
   */
  protected CustomEditTextDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView cancelTextView, AppCompatTextView confirmTextView,
      AppCompatEditText inputEditText, AppCompatTextView subtitleTextView,
      AppCompatTextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelTextView = cancelTextView;
    this.confirmTextView = confirmTextView;
    this.inputEditText = inputEditText;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  /**
   * Implemented by the concrete subclass, which writes forgotPasswordViewModel; the getter returns
   * null until then.
   */
  public abstract void setForgotPasswordViewModel(@Nullable ForgotPasswordViewModel forgotPasswordViewModel);

  @Nullable
  public ForgotPasswordViewModel getForgotPasswordViewModel() {
    return forgotPasswordViewModel;
  }

  @NonNull
  public static CustomEditTextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomEditTextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null, in which case no parent layout params are applied; attachToRoot decides
    // whether the inflated tree is added to root.
    return (CustomEditTextDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.custom_edittext_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static CustomEditTextDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomEditTextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null parent and no attachment.
    return (CustomEditTextDialogBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.custom_edittext_dialog, null, false, component);
  }

  public static CustomEditTextDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomEditTextDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for this layout id on the given view and casts it to this
    // type.
    return (CustomEditTextDialogBinding)bind(component, view, R.layout.custom_edittext_dialog);
  }


  /**
   * Declared after the methods but, being final, it is set exactly once in the constructor, as are
   * the three fields below.
   */
  @NonNull
  public final AppCompatEditText inputEditText;

  @NonNull
  public final AppCompatTextView confirmTextView;

  @NonNull
  public final AppCompatTextView titleTextView;

  @NonNull
  public final AppCompatTextView subtitleTextView;
}
