/*
 * Binds the sign_in_activity layout: a FrameLayout root, a ScrollView, a
 * ContentLoadingProgressBar, and a bindable SignInViewModel. The static inflate and bind overloads
 * resolve through ViewDataBinding with that layout id, and the non-deprecated ones pass
 * DataBindingUtil's default component. setViewModel is abstract, so a concrete subclass stores the
 * model that getViewModel returns; it is null before that call.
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
import com.mj.callapp.ui.gui.signin.SignInViewModel;

public abstract class SignInActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * ContentLoadingProgressBar enforces a delay before showing and a minimum time shown, so show
   * and hide calls may not take effect at once.
   */
  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final ScrollView scrollView;

  @Bindable
  protected SignInViewModel mViewModel;

  /**
   * ScrollView extends FrameLayout, so a ScrollView passed as rootLayout would still compile; the
   * argument order must match the fields as named.
   */
  protected SignInActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootLayout, ScrollView scrollView, ContentLoadingProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.progressBar = progressBar;
  }

  @NonNull
  public static SignInActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SignInActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component form of the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SignInActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SignInActivityBinding>inflateInternal(inflater, R.layout.sign_in_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SignInActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns the view detached, with no parent and no attach, so the caller must set
    // binding.getRoot() as content.
    return ViewDataBinding.<SignInActivityBinding>inflateInternal(inflater, R.layout.sign_in_activity, null, false, component);
  }

  public static SignInActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SignInActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root view of sign_in_activity.
    return (SignInActivityBinding)ViewDataBinding.bind(component, view, R.layout.sign_in_activity);
  }

  @Nullable
  public SignInViewModel getViewModel() {
    return this.mViewModel;
  }

  public abstract void setViewModel(@Nullable SignInViewModel viewModel);
}
