/*
 * Binding class for the selct_subscription_item layout. It holds the title, price, duration,
 * description and badge text views, a selection check box, a LinearLayoutCompat container and a
 * divider view. It declares three bindable variables: a nullable Boolean selected flag, a
 * subscription name string and a SubscriptionAdapter2. Each variable gets an abstract setter for
 * the concrete subclass and a getter that reads the protected field. The static factories inflate
 * or bind R.layout.selct_subscription_item via ViewDataBinding and cast the result to this type.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.selectsubscription.SubscriptionAdapter2;

public abstract class SelctSubscriptionItemBinding extends ViewDataBinding {
  /**
   * Boxed Boolean, so it has three states: true, false, and null before setSelected runs. Unboxing
   * getSelected() without a check throws on null.
   */
  @Bindable
  protected Boolean selected;

  @Bindable
  protected String subscriptionName;

  @NonNull
  public final CheckBox selectionCheckBox;

  @NonNull
  public final AppCompatTextView durationText;

  @Bindable
  protected SubscriptionAdapter2 subscription;

  @NonNull
  public final AppCompatTextView badgeText;

  @NonNull
  public final LinearLayoutCompat container;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Parameter order differs from field declaration order, and assignments go by name. The subclass
   * must pass views in this parameter order, not field order.
   */
  protected SelctSubscriptionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView titleText, CheckBox selectionCheckBox,
      AppCompatTextView priceText, AppCompatTextView durationText,
      AppCompatTextView descriptionText, AppCompatTextView badgeText,
      LinearLayoutCompat container, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.selectionCheckBox = selectionCheckBox;
    this.priceText = priceText;
    this.durationText = durationText;
    this.descriptionText = descriptionText;
    this.badgeText = badgeText;
    this.container = container;
    this.divider = divider;
  }

  /**
   * Left to the concrete subclass; this class never writes selected itself, nor subscriptionName
   * or subscription below.
   */
  public abstract void setSelected(@Nullable Boolean selected);

  @Nullable
  public Boolean getSelected() {
    return selected;
  }

  public abstract void setSubscriptionName(@Nullable String subscriptionName);

  @Nullable
  public String getSubscriptionName() {
    return subscriptionName;
  }

  public abstract void setSubscription(@Nullable SubscriptionAdapter2 subscription);

  @Nullable
  public SubscriptionAdapter2 getSubscription() {
    return subscription;
  }

  @NonNull
  public static SelctSubscriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelctSubscriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SelctSubscriptionItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.selct_subscription_item, root, attachToRoot, component);
  }

  @NonNull
  public static SelctSubscriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelctSubscriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attachment, so the caller receives a detached item view.
    return (SelctSubscriptionItemBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.selct_subscription_item, null, false, component);
  }

  public static SelctSubscriptionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelctSubscriptionItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // For a view tree already inflated from selct_subscription_item; the binding for that layout
    // id is looked up and cast.
    return (SelctSubscriptionItemBinding)bind(component, view, R.layout.selct_subscription_item);
  }
}
