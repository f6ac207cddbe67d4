/*
 * Gives typed access to the container, add button and recycler view of the
 * voicemail_list_tab_fragment layout, and holds a view model and a presenter as bindable values.
 * The inflate, inflateAttached and bind entry points pass the default binding component down to
 * ViewDataBinding and cast the result to this type. Both setters are abstract, and the getters
 * only return the protected fields, which are null until assigned.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.Nullable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.voicemail.VoicemailTabFragment;
import com.mj.callapp.ui.gui.voicemail.VoicemailViewModel;
import com.mj.callapp.ui.view.EmptyRecyclerView;

public abstract class VoicemailListTabBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final EmptyRecyclerView recyclerView;

  @Bindable
  protected VoicemailViewModel mViewModel;

  @Bindable
  protected VoicemailTabFragment mPresenter;

  /**
   * ViewDataBinding first records the root and local field count, and then the three views handed
   * in are stored. They are final, so they are fixed for the binding's life.
   */
  protected VoicemailListTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, FloatingActionButton addButton, EmptyRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.addButton = addButton;
    this.recyclerView = recyclerView;
  }

  /**
   * Abstract, so the subclass decides how a presenter or view model reaches the views. Both
   * setters accept null.
   */
  public abstract void setPresenter(@Nullable VoicemailTabFragment presenter);

  public abstract void setViewModel(@Nullable VoicemailViewModel viewModel);

  @Nullable
  public VoicemailViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public VoicemailTabFragment getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static VoicemailListTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponentDetached(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Unlike inflate, this takes a parent. With attachToParent true the root is added to it, and
   * with false the parent only supplies layout parameters.
   */
  @NonNull
  public static VoicemailListTabBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VoicemailListTabBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (VoicemailListTabBinding)ViewDataBinding.inflateInternal(inflater, R.layout.voicemail_list_tab_fragment, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static VoicemailListTabBinding inflateWithComponentDetached(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (VoicemailListTabBinding)ViewDataBinding.inflateInternal(inflater, R.layout.voicemail_list_tab_fragment, null, false, component);
  }

  /**
   * Delegates to bindWithComponent with the default component, and the cast there requires the
   * view to belong to this layout's binding type.
   */
  public static VoicemailListTabBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static VoicemailListTabBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (VoicemailListTabBinding)ViewDataBinding.bind(component, view, R.layout.voicemail_list_tab_fragment);
  }
}
