/*
 * Binds the message_item_header layout, exposing its root linear layout and one bindable String
 * header. A concrete subclass implements setHeader, and getHeader returns the stored value. Every
 * inflate overload and bind use R.layout.message_item_header. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralretra.mobile.R;

public abstract class MessageItemHeaderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Null until setHeader runs; getHeader returns it unchanged, including null.
   */
  @Bindable
  protected String header;

  protected MessageItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout) {
    // The local field count tells the base class how many observables the subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  public abstract void setHeader(@Nullable String header);

  @Nullable
  public String getHeader() {
    return header;
  }

  @NonNull
  public static MessageItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attachment, so the new view is detached and its root layout
    // params are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MessageItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot false, the parent's layout params are applied without adding
    // the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return inflateInternal(inflater, R.layout.message_item_header, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static MessageItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return inflateInternal(inflater, R.layout.message_item_header, null, false, bindingComponent);
  }

  public static MessageItemHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageItemHeaderBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id is fixed, so the view must come from message_item_header for the cast to hold.
    return (MessageItemHeaderBinding)bind(bindingComponent, view, R.layout.message_item_header);
  }
}
