/*
 * Holds the icon, container, message text, progress bar and action button of the
 * select-subscription screen together with a bindable SelectSubscriptionViewModel. setViewModel is
 * left to a concrete subclass; getViewModel returns whatever it stored. Inflate overloads chain to
 * ViewDataBinding.inflateInternal with the select_subscription_activity layout. The bind overloads
 * cast the base bind result for that layout, and the shorter forms use DataBindingUtil's default
 * component.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.Nullable;
import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.selectsubscription.SelectSubscriptionViewModel;

public abstract class SelectSubscriptionActivityBinding extends ViewDataBinding {
  /**
   * The five view fields are final and non-null, fixed once the constructor runs.
   */
  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatTextView messageText;

  /**
   * A ContentLoadingProgressBar, so its delayed show and hide are available to callers.
   */
  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final AppCompatButton actionButton;

  /**
   * Observable property slot for the model; null until the subclass setter stores one.
   */
  @Bindable
  protected SelectSubscriptionViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass registers; the views come from
   * its layout mapping.
   */
  protected SelectSubscriptionActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView iconView, FrameLayout container,
      AppCompatTextView messageText, ContentLoadingProgressBar progressBar,
      AppCompatButton actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.container = container;
    this.messageText = messageText;
    this.progressBar = progressBar;
    this.actionButton = actionButton;
  }

  /**
   * Provided by the concrete binding.
   */
  public abstract void setViewModel(@Nullable SelectSubscriptionViewModel viewModel);

  @Nullable
  public SelectSubscriptionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SelectSubscriptionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SelectSubscriptionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelectSubscriptionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SelectSubscriptionActivityBinding>inflateInternal(inflater, R.layout.select_subscription_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SelectSubscriptionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SelectSubscriptionActivityBinding>inflateInternal(inflater, R.layout.select_subscription_activity, null, false, component);
  }

  /**
   * For an already inflated select_subscription_activity view, using the default component.
   */
  public static SelectSubscriptionActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base bind result; the component may be null.
   */
  @Deprecated
  public static SelectSubscriptionActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SelectSubscriptionActivityBinding)bind(component, view, R.layout.select_subscription_activity);
  }
}
