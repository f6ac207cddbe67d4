/*
 * Binds the chats_search_no_results layout: an icon view, the RelativeLayout holding the empty
 * state, and one bindable CanadianSmsPurchaseViewModel stored under the name searchResult. All
 * inflate and bind overloads end in ViewDataBinding calls keyed by that layout id, and the plain
 * ones supply DataBindingUtil's default component. setSearchResult is abstract, so a concrete
 * subclass performs the store that getSearchResult later reads.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.Nullable;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.chats.CanadianSmsPurchaseViewModel;

public abstract class ChatsSearchNoResultsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final RelativeLayout emptyView;

  /**
   * Null until setSearchResult stores a model.
   */
  @Bindable
  protected CanadianSmsPurchaseViewModel searchResult;

  /**
   * The two view arguments map one to one onto the final fields, and _localFieldCount goes
   * straight to ViewDataBinding.
   */
  protected ChatsSearchNoResultsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconView, RelativeLayout emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.emptyView = emptyView;
  }

  @NonNull
  public static ChatsSearchNoResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChatsSearchNoResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatsSearchNoResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatsSearchNoResultsBinding>inflateInternal(inflater, R.layout.chats_search_no_results, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ChatsSearchNoResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChatsSearchNoResultsBinding>inflateInternal(inflater, R.layout.chats_search_no_results, null, false, component);
  }

  public static ChatsSearchNoResultsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatsSearchNoResultsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to this type holds only when view is the root of chats_search_no_results.
    return (ChatsSearchNoResultsBinding)ViewDataBinding.bind(component, view, R.layout.chats_search_no_results);
  }

  @Nullable
  public CanadianSmsPurchaseViewModel getSearchResult() {
    return this.searchResult;
  }

  public abstract void setSearchResult(@Nullable CanadianSmsPurchaseViewModel searchResult);
}
