/*
 * Abstract binding for the block_list_mjb_activity layout. It holds the layout's four views as
 * final fields, plus two variables: a BlockedNumbersViewModel2 and the owning
 * BlockListmJBActivity. The static inflate and bind methods pass the layout id to ViewDataBinding
 * and cast the result. A subclass implements the two setters, which store the variables and
 * refresh the views.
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
import com.mj.callapp.ui.gui.recenthistory.BlockListmJBActivity;
import com.mj.callapp.ui.gui.recents.BlockedNumbersViewModel2;

/**
 * Holder for block_list_mjb_activity: toolbar, recycler list, progress bar and the frame that
 * shows when the list is empty.
 */
public abstract class BlockListMjbActivityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Read back by getRecentsViewModel; it stays null until a subclass setter stores a value.
   */
  @Bindable
  protected BlockedNumbersViewModel2 recentsViewModel;

  @Bindable
  protected BlockListmJBActivity activity;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. The views arrive
   * already found by the subclass and are only stored here.
   */
  protected BlockListMjbActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, FrameLayout emptyView, ContentLoadingProgressBar progressBar,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  public abstract void setRecentsViewModel(@Nullable BlockedNumbersViewModel2 recentsViewModel);

  @Nullable
  public BlockedNumbersViewModel2 getRecentsViewModel() {
    return recentsViewModel;
  }

  public abstract void setActivity(@Nullable BlockListmJBActivity activity);

  @Nullable
  public BlockListmJBActivity getActivity() {
    return activity;
  }

  /**
   * With attachToRoot false, root is used only to build layout params for the inflated root view.
   */
  @NonNull
  public static BlockListMjbActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BlockListMjbActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BlockListMjbActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.block_list_mjb_activity, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not applied and the view is not
   * attached.
   */
  @NonNull
  public static BlockListMjbActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BlockListMjbActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (BlockListMjbActivityBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.block_list_mjb_activity, null, false, component);
  }

  /**
   * For a view already inflated from block_list_mjb_activity; it uses the default binding
   * component.
   */
  public static BlockListMjbActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BlockListMjbActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (BlockListMjbActivityBinding)bind(component, view, R.layout.block_list_mjb_activity);
  }
}
