/*
 * Binding base for the sign-in error screen layout, giving typed access to its title text, its
 * primary, secondary and tertiary buttons, and a bindable SignInViewModel. The concrete subclass
 * implements setViewModel and the layout's expressions. Inflation and binding both go through the
 * static factories, which pass sign_in_error_fragment to inflateInternal or the base bind and use
 * DataBindingUtil's default component when none is given.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.signin.SignInViewModel;

public abstract class SignInErrorFragmentBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final AppCompatButton secondaryButton;

  @NonNull
  public final AppCompatButton tertiaryButton;

  /**
   * Stored by the subclass's setViewModel and returned unchanged by getViewModel; null before the
   * first call.
   */
  @Bindable
  protected SignInViewModel mViewModel;

  /**
   * The views arrive in the order titleText, primaryButton, secondaryButton, tertiaryButton; the
   * three buttons share one type, so this order alone decides which field holds which button.
   */
  protected SignInErrorFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, AppCompatButton primaryButton, AppCompatButton secondaryButton,
      AppCompatButton tertiaryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
  }

  public abstract void setViewModel(@Nullable SignInViewModel viewModel);

  @Nullable
  public SignInViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SignInErrorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SignInErrorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SignInErrorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SignInErrorFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.sign_in_error_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SignInErrorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the returned view is detached.
    return (SignInErrorFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.sign_in_error_fragment, null, false, component);
  }

  public static SignInErrorFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SignInErrorFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view that was inflated from sign_in_error_fragment.
    return (SignInErrorFragmentBinding)bind(component, view, R.layout.sign_in_error_fragment);
  }
}
