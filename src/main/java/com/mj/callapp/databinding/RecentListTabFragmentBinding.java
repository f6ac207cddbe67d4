/*
 * Binds the recent_list_tab_fragment layout, exposing a select-all check box, a container and the
 * recents list as final fields. It holds two bindable variables, a RecentCallsViewModel and a
 * RecentsTabFragment, whose setters a subclass implements. Every inflate overload ends in
 * inflateInternal with R.layout.recent_list_tab_fragment, and bind wraps a view already inflated
 * from it. Overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.recents.RecentCallsViewModel;
import com.mj.callapp.ui.gui.recents.RecentsTabFragment;
import com.mj.callapp.ui.view.EmptyRecyclerView;

public abstract class RecentListTabFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox selectAllCheckBox;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final EmptyRecyclerView recentsList;

  /**
   * Null until setRecentsListViewModel runs; getRecentsListViewModel returns it unchanged.
   */
  @Bindable
  protected RecentCallsViewModel recentsListViewModel;

  /**
   * Holds the tab fragment even though the name says view model; getTabViewModel returns it.
   */
  @Bindable
  protected RecentsTabFragment tabViewModel;

  protected RecentListTabFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox selectAllCheckBox, FrameLayout container, EmptyRecyclerView recentsList) {
    // The local field count tells the base class how many observables the subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.selectAllCheckBox = selectAllCheckBox;
    this.container = container;
    this.recentsList = recentsList;
  }

  public abstract void setRecentsListViewModel(@Nullable RecentCallsViewModel viewModel);

  @Nullable
  public RecentCallsViewModel getRecentsListViewModel() {
    return recentsListViewModel;
  }

  public abstract void setTabViewModel(@Nullable RecentsTabFragment viewModel);

  @Nullable
  public RecentsTabFragment getTabViewModel() {
    return tabViewModel;
  }

  @NonNull
  public static RecentListTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attachment, so the root element's layout params are not
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecentListTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot false, the parent's layout params are applied without adding
    // the view; true adds it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecentListTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return inflateInternal(inflater, R.layout.recent_list_tab_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static RecentListTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return inflateInternal(inflater, R.layout.recent_list_tab_fragment, null, false, bindingComponent);
  }

  public static RecentListTabFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecentListTabFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id is fixed, so the view must come from recent_list_tab_fragment for the cast to
    // hold.
    return (RecentListTabFragmentBinding)bind(bindingComponent, view, R.layout.recent_list_tab_fragment);
  }
}
