/*
 * Holds references to the container, scroll view and progress bar of the forgot-password screen
 * and a bindable ForgotPasswordViewModel, with setViewModel left to a concrete subclass. The
 * inflate overloads chain down to ViewDataBinding.inflateInternal with the
 * forgot_password_activity layout. The bind overloads cast the result of the base bind for that
 * same layout. The shorter forms pass DataBindingUtil's default component.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.Nullable;
import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.forgot.ForgotPasswordViewModel;

public abstract class ForgotPasswordActivityBinding extends ViewDataBinding {
  /**
   * All three view fields are final and set only by the constructor, so they keep pointing at the
   * same views for this binding's life.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ScrollView scrollView;

  /**
   * A ContentLoadingProgressBar rather than a plain ProgressBar, so callers can use its delayed
   * show and hide.
   */
  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @Bindable
  protected ForgotPasswordViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass uses.
   */
  protected ForgotPasswordActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout container, ScrollView scrollView,
      ContentLoadingProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.scrollView = scrollView;
    this.progressBar = progressBar;
  }

  /**
   * Supplied by the concrete binding.
   */
  public abstract void setViewModel(@Nullable ForgotPasswordViewModel viewModel);

  @Nullable
  public ForgotPasswordViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ForgotPasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ForgotPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ForgotPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ForgotPasswordActivityBinding>inflateInternal(inflater, R.layout.forgot_password_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ForgotPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ForgotPasswordActivityBinding>inflateInternal(inflater, R.layout.forgot_password_activity, null, false, component);
  }

  /**
   * For an already inflated forgot_password_activity view, with the default component.
   */
  public static ForgotPasswordActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ForgotPasswordActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (ForgotPasswordActivityBinding)bind(component, view, R.layout.forgot_password_activity);
  }
}
