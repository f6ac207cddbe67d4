/*
 * Binding class for the block_list_activity layout. It holds final references to the layout's
 * recycler view, frame container, content-loading progress bar and toolbar. It also declares two
 * bindable variables, a BlockedNumbersViewModel and a BlockListActivity. Every static inflate and
 * bind factory routes to ViewDataBinding, which inflates or binds R.layout.block_list_activity and
 * casts the result to this type. The abstract setters leave storing the variables and rebinding to
 * the concrete subclass, while the getters only read the protected fields.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.recenthistory.BlockListActivity;
import com.mj.callapp.ui.gui.recents.BlockedNumbersViewModel;

public abstract class BlockListActivityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Protected so the concrete subclass can write it in setRecentsViewModel; getRecentsViewModel
   * returns null until that happens, and the same holds for mActivity below.
   */
  @Bindable
  protected BlockedNumbersViewModel mRecentsViewModel;

  @Bindable
  protected BlockListActivity mActivity;

  /**
   * Stores the views the subclass has already located, unchanged; the local field count goes to
   * ViewDataBinding, which uses it for the observable fields the layout may watch.
   */
  protected BlockListActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, FrameLayout container, ContentLoadingProgressBar progressBar,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.container = container;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  public abstract void setRecentsViewModel(@Nullable BlockedNumbersViewModel recentsViewModel);

  @Nullable
  public BlockedNumbersViewModel getRecentsViewModel() {
    return mRecentsViewModel;
  }

  public abstract void setActivity(@Nullable BlockListActivity activity);

  @Nullable
  public BlockListActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static BlockListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Shortcut that supplies the default binding component; the four-argument overload does the
    // actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BlockListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because the binding produced for this layout id is a subclass of this type;
    // root may be null, and attachToRoot decides whether the inflated tree is added to it.
    return (BlockListActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.block_list_activity, root, attachToRoot, component);
  }

  @NonNull
  public static BlockListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BlockListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment, so the caller gets a detached tree to place
    // itself.
    return (BlockListActivityBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.block_list_activity, null, false, component);
  }

  public static BlockListActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BlockListActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // For a view tree already inflated from block_list_activity; the protected static
    // ViewDataBinding.bind looks up the binding for that layout id and the result is cast here.
    return (BlockListActivityBinding)bind(component, view, R.layout.block_list_activity);
  }
}
