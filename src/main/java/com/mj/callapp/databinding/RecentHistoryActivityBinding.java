/*
 * Binding base for the recent history screen layout, exposing its recycler view, tab layout and
 * toolbar and two bindable variables, a RecentHistoryViewModel and the RecentHistoryActivity
 * itself. The concrete subclass implements both setters and uses the stored values in the layout's
 * expressions; the getters here return whatever was last stored. All inflate overloads reach
 * inflateInternal with recent_history_activity and both bind overloads reach the base bind, each
 * defaulting the component.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.recenthistory.RecentHistoryActivity;
import com.mj.callapp.ui.gui.recenthistory.RecentHistoryViewModel;

public abstract class RecentHistoryActivityBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected RecentHistoryViewModel mViewModel;

  /**
   * Holds the activity as its own binding variable, separate from the view model; null until
   * setActivity runs.
   */
  @Bindable
  protected RecentHistoryActivity mActivity;

  /**
   * The views are passed in the order recyclerView, tabLayout, toolbar and stored once as final
   * fields.
   */
  protected RecentHistoryActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, TabLayout tabLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable RecentHistoryViewModel viewModel);

  @Nullable
  public RecentHistoryViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setActivity(@Nullable RecentHistoryActivity activity);

  @Nullable
  public RecentHistoryActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static RecentHistoryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, so it inflates with no parent and returns an
    // unattached view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecentHistoryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecentHistoryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (RecentHistoryActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.recent_history_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RecentHistoryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (RecentHistoryActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.recent_history_activity, null, false, component);
  }

  public static RecentHistoryActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecentHistoryActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds as long as the layout id resolves to a subclass of this binding.
    return (RecentHistoryActivityBinding)bind(component, view, R.layout.recent_history_activity);
  }
}
