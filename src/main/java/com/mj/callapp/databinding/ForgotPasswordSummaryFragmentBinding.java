/*
 * Binds the forgot-password summary layout: an image, a frame container and an action button, held
 * in final fields, plus one bindable ForgotPasswordViewModel that the concrete subclass stores and
 * applies through the abstract setForgotState. The inflate overloads create the view tree from
 * R.layout.forgot_password_summary_fragment, and bind wraps an existing one. Each short overload
 * adds DataBindingUtil's default component before calling the longer form.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.Nullable;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.forgot.ForgotPasswordViewModel;

public abstract class ForgotPasswordSummaryFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final AppCompatButton actionButton;

  /**
   * Written only by the subclass setter; getForgotState returns null until then.
   */
  @Bindable
  protected ForgotPasswordViewModel mForgotState;

  protected ForgotPasswordSummaryFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView iconView, FrameLayout containerLayout,
      AppCompatButton actionButton) {
    // ViewDataBinding gets the component, root and observed local field count first; the three
    // view fields are then fixed for the binding's life.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.containerLayout = containerLayout;
    this.actionButton = actionButton;
  }

  @Nullable
  public ForgotPasswordViewModel getForgotState() {
    return mForgotState;
  }

  public abstract void setForgotState(@Nullable ForgotPasswordViewModel forgotState);

  @NonNull
  public static ForgotPasswordSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the caller to attach the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ForgotPasswordSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only lends layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ForgotPasswordSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ForgotPasswordSummaryFragmentBinding>inflateInternal(inflater, R.layout.forgot_password_summary_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ForgotPasswordSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ForgotPasswordSummaryFragmentBinding>inflateInternal(inflater, R.layout.forgot_password_summary_fragment, null, false, component);
  }

  public static ForgotPasswordSummaryFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ForgotPasswordSummaryFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects the binding tied to a view of this layout.
    return (ForgotPasswordSummaryFragmentBinding)bind(component, view, R.layout.forgot_password_summary_fragment);
  }
}
