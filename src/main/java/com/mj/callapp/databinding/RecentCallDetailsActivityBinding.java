/*
 * Gives typed access to the views of the recent call details screen, inflated from
 * R.layout.recent_call_details_activity. These include the toolbar, several text views, an avatar,
 * a RecyclerView inside a NestedScrollView and a FloatingActionsMenu. The screen has two bindable
 * variables, a RecentCallDetailsViewModel and the RecentCallDetailsActivity. The concrete subclass
 * writes them through the abstract setters, and the getters read the protected fields back.
 * Binding instances come only from the static inflate overloads or from bind on a view already
 * inflated from that layout. The no-component overloads delegate to the component-taking ones with
 * DataBindingUtil's default component.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.recentdetails.RecentCallDetailsActivity;
import com.mj.callapp.ui.gui.recentdetails.RecentCallDetailsViewModel;
import com.mj.callapp.ui.view.AvatarImageView;

public abstract class RecentCallDetailsActivityBinding extends ViewDataBinding {
  /**
   * Unlike the other bindable fields in this package it has no m prefix, so
   * getRecentCallDetailsViewModel returns this field directly; it is null until set.
   */
  @Bindable
  protected RecentCallDetailsViewModel recentCallDetailsViewModel;

  /**
   * Lets layout expressions reference the activity; getActivity returns it and may be null before
   * setActivity runs.
   */
  @Bindable
  protected RecentCallDetailsActivity activity;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * The list sits inside the layout's scrollView, which is exposed separately below.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AvatarImageView avatarImage;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final AppCompatTextView durationText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView numberText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final FloatingActionsMenu actionMenu;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Takes twelve views after the three superclass arguments and assigns each one to the field of
   * the same name; the order must match the concrete subclass's call.
   */
  protected RecentCallDetailsActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView titleText, RecyclerView recyclerView,
      AppCompatTextView nameText, AvatarImageView avatarImage,
      LinearLayoutCompat contentLayout, AppCompatTextView durationText,
      NestedScrollView scrollView, AppCompatTextView numberText, AppCompatImageView iconImage,
      FloatingActionsMenu actionMenu, AppCompatTextView labelText, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.nameText = nameText;
    this.avatarImage = avatarImage;
    this.contentLayout = contentLayout;
    this.durationText = durationText;
    this.scrollView = scrollView;
    this.numberText = numberText;
    this.iconImage = iconImage;
    this.actionMenu = actionMenu;
    this.labelText = labelText;
    this.toolbar = toolbar;
  }

  /**
   * Nullable; a subclass implementation decides how the new value reaches the expressions.
   */
  public abstract void setRecentCallDetailsViewModel(
      @Nullable RecentCallDetailsViewModel recentCallDetailsViewModel);

  @Nullable
  public RecentCallDetailsViewModel getRecentCallDetailsViewModel() {
    return recentCallDetailsViewModel;
  }

  /**
   * Separate from the view model setter, so each variable can be replaced on its own.
   */
  public abstract void setActivity(@Nullable RecentCallDetailsActivity activity);

  @Nullable
  public RecentCallDetailsActivity getActivity() {
    return activity;
  }

  @NonNull
  public static RecentCallDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached hierarchy with a null parent and attachToRoot false, so the caller must
    // install binding.getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecentCallDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated four-argument overload with the default component, so callers
    // never pass a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecentCallDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The return type is fixed by the type argument and holds only if this layout id maps to this
    // binding class.
    return ViewDataBinding.<RecentCallDetailsActivityBinding>inflateInternal(inflater, R.layout.recent_call_details_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RecentCallDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The two-argument deprecated form; root is always null here, so no parent layout params are
    // applied.
    return ViewDataBinding.<RecentCallDetailsActivityBinding>inflateInternal(inflater, R.layout.recent_call_details_activity, null, false, component);
  }

  public static RecentCallDetailsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecentCallDetailsActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding found for this layout id; a view inflated from another layout causes
    // ClassCastException here.
    return (RecentCallDetailsActivityBinding)bind(component, view, R.layout.recent_call_details_activity);
  }
}
