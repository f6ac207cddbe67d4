/*
 * Abstract binding for the recents_tab_badge layout. Its one variable is a MainViewModel kept in
 * mRecentsTab, with the setter left to a subclass and the getter reading the field directly.
 * Static factories inflate the layout or bind a view already inflated from it.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.main.MainViewModel;

public abstract class RecentsTabBadgeBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Null until a subclass stores a model.
   */
  @Bindable
  protected MainViewModel mRecentsTab;

  /**
   * No views are held here; only the local field count is passed on to ViewDataBinding.
   */
  protected RecentsTabBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setRecentsTab(@Nullable MainViewModel recentsTab);

  @Nullable
  public MainViewModel getRecentsTab() {
    return mRecentsTab;
  }

  @NonNull
  public static RecentsTabBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and the default component, so the badge view is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecentsTabBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout params, and attachToRoot decides whether the view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecentsTabBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal picks the concrete class from the layout id, and the cast assumes it extends
    // this type.
    return (RecentsTabBadgeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.recents_tab_badge, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RecentsTabBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (RecentsTabBadgeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.recents_tab_badge, null, false, component);
  }

  public static RecentsTabBadgeBinding bind(@NonNull View view) {
    // Wraps an already inflated recents_tab_badge view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecentsTabBadgeBinding bind(@NonNull View view, @Nullable Object component) {
    return (RecentsTabBadgeBinding)ViewDataBinding.bind(component, view, R.layout.recents_tab_badge);
  }
}
