/*
 * Binds the contacts_fragment layout, exposing twelve of its views as final fields that are set
 * once in the constructor. Two bindable variables, a ContactListViewModel and a
 * ContactListFragment, are written through abstract setters a subclass implements and read through
 * getters. All inflate overloads reach inflateInternal with R.layout.contacts_fragment, and bind
 * wraps a view already inflated from it. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.contacts.ContactListFragment;
import com.mj.callapp.ui.gui.contacts.list.ContactListViewModel;
import com.mj.callapp.ui.view.EmptyRecyclerView;
import com.mj.callapp.ui.view.FastScrollerView;

public abstract class ContactsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CheckBox selectAllCheckBox;

  @NonNull
  public final AppCompatImageButton searchButton;

  @NonNull
  public final FastScrollerView fastScroller;

  @NonNull
  public final EmptyRecyclerView contactsList;

  @NonNull
  public final View emptyView;

  @NonNull
  public final AppCompatEditText searchEditText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FloatingActionsMenu actionsMenu;

  @NonNull
  public final AppCompatImageView addImageView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Written by setListViewModel and returned by getListViewModel; the field and accessor names
   * differ.
   */
  @Bindable
  protected ContactListViewModel mViewModel;

  /**
   * Written by setViewModel and returned by getViewModel, so the accessors named for a view model
   * carry this fragment rather than mViewModel.
   */
  @Bindable
  protected ContactListFragment mFragment;

  /**
   * The views arrive in this parameter order from the subclass and are stored unchanged. A
   * reordering here must be matched at the call site, since several parameters share types.
   */
  protected ContactsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CheckBox selectAllCheckBox, AppCompatImageButton searchButton,
      FastScrollerView fastScroller, EmptyRecyclerView contactsList, View emptyView,
      AppCompatEditText searchEditText, ProgressBar progressBar, FloatingActionsMenu actionsMenu,
      AppCompatImageView addImageView, SwipeRefreshLayout swipeRefresh, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.selectAllCheckBox = selectAllCheckBox;
    this.searchButton = searchButton;
    this.fastScroller = fastScroller;
    this.contactsList = contactsList;
    this.emptyView = emptyView;
    this.searchEditText = searchEditText;
    this.progressBar = progressBar;
    this.actionsMenu = actionsMenu;
    this.addImageView = addImageView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  /**
   * Takes the list view model, which ends up in mViewModel.
   */
  public abstract void setListViewModel(@Nullable ContactListViewModel viewModel);

  @Nullable
  public ContactListViewModel getListViewModel() {
    return mViewModel;
  }

  /**
   * Despite the parameter name, this takes the ContactListFragment stored in mFragment.
   */
  public abstract void setViewModel(@Nullable ContactListFragment viewModel);

  @Nullable
  public ContactListFragment getViewModel() {
    return mFragment;
  }

  @NonNull
  public static ContactsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root element's layout params are not
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContactsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot false, the parent's layout params are applied without adding
    // the view; with true, it is added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return inflateInternal(inflater, R.layout.contacts_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ContactsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and false attachment leave the inflated view detached.
    return inflateInternal(inflater, R.layout.contacts_fragment, null, false, bindingComponent);
  }

  public static ContactsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactsFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id is fixed to contacts_fragment, so the view must come from that layout for the
    // cast to hold.
    return (ContactsFragmentBinding)bind(bindingComponent, view, R.layout.contacts_fragment);
  }
}
