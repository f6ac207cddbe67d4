/*
 * Declares the views and the bindable view model of the select_subscription_summary_fragment
 * layout, and leaves setViewModel to a subclass that writes the protected field and triggers
 * binding. Every inflate overload ends in inflateInternal with the same layout id, and the
 * non-deprecated ones only add DataBindingUtil's default component. bind wraps a view that already
 * exists.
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
import com.mj.callapp.ui.gui.selectsubscription.SelectSubscriptionViewModel;

/**
 * Holder for select_subscription_summary_fragment: the number title and the message under it.
 */
public abstract class SelectSubscriptionSummaryBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView yourNumberMessage;

  /**
   * Stays null until a subclass's setViewModel assigns it; getViewModel only reads it back.
   */
  @Bindable
  protected SelectSubscriptionViewModel viewModel;

  protected SelectSubscriptionSummaryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView titleText, AppCompatTextView yourNumberMessage) {
    // _localFieldCount is handed to the base class as the number of observable slots the subclass
    // will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.yourNumberMessage = yourNumberMessage;
  }

  public abstract void setViewModel(@Nullable SelectSubscriptionViewModel viewModel);

  @Nullable
  public SelectSubscriptionViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static SelectSubscriptionSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelectSubscriptionSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root only lends layout parameters, and the caller adds the
    // returned view itself.
    return (SelectSubscriptionSummaryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.select_subscription_summary_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SelectSubscriptionSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelectSubscriptionSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SelectSubscriptionSummaryBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.select_subscription_summary_fragment, null, false, component);
  }

  public static SelectSubscriptionSummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectSubscriptionSummaryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to build for the view, and the cast assumes it
    // built this class.
    return (SelectSubscriptionSummaryBinding)bind(component, view, R.layout.select_subscription_summary_fragment);
  }
}
