/*
 * Holds the nine views of R.layout.contact_empty_state plus two bindable references, a
 * ContactListViewModel and a ContactListFragment. The abstract setters leave storing and applying
 * those values to a concrete subclass, and the getters return the protected fields as that
 * subclass last wrote them, null before any set. Callers get an instance from inflate, which
 * creates the views, or from bind, which wraps a view already inflated from this layout; the
 * shorter overloads add DataBindingUtil's default component.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.Nullable;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.contacts.ContactListFragment;
import com.mj.callapp.ui.gui.contacts.list.ContactListViewModel;

public abstract class ContactEmptyStateBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatImageView actionIcon;

  @NonNull
  public final AppCompatTextView titleLabel;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final AppCompatTextView subtitleLabel;

  @NonNull
  public final AppCompatTextView buttonLabel;

  @NonNull
  public final AppCompatTextView footerLabel;

  @NonNull
  public final AppCompatTextView hintLabel;

  @NonNull
  public final AppCompatTextView emptyLabel;

  /**
   * Both references are written only by subclass setters; this class reads them back through
   * getContactItem and getContactSection.
   */
  @Bindable
  protected ContactListViewModel mContactItem;

  @Bindable
  protected ContactListFragment mContactSection;

  protected ContactEmptyStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconView, AppCompatImageView actionIcon, AppCompatTextView titleLabel,
      RelativeLayout contentLayout, AppCompatTextView subtitleLabel, AppCompatTextView buttonLabel,
      AppCompatTextView footerLabel, AppCompatTextView hintLabel, AppCompatTextView emptyLabel) {
    // Each view reference is assigned exactly once here and is final, so callers can hold it for
    // the binding's whole life.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.actionIcon = actionIcon;
    this.titleLabel = titleLabel;
    this.contentLayout = contentLayout;
    this.subtitleLabel = subtitleLabel;
    this.buttonLabel = buttonLabel;
    this.footerLabel = footerLabel;
    this.hintLabel = hintLabel;
    this.emptyLabel = emptyLabel;
  }

  @Nullable
  public ContactListViewModel getContactItem() {
    return mContactItem;
  }

  public abstract void setContactItem(@Nullable ContactListViewModel contactItem);

  @Nullable
  public ContactListFragment getContactSection() {
    return mContactSection;
  }

  public abstract void setContactSection(@Nullable ContactListFragment contactSection);

  @NonNull
  public static ContactEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and the caller must add it to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContactEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContactEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot through to inflation; when attachToRoot is true the new view is
    // added to root.
    return ViewDataBinding.<ContactEmptyStateBinding>inflateInternal(inflater, R.layout.contact_empty_state, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ContactEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContactEmptyStateBinding>inflateInternal(inflater, R.layout.contact_empty_state, null, false, component);
  }

  public static ContactEmptyStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactEmptyStateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the binding found for a view inflated from contact_empty_state.
    return (ContactEmptyStateBinding)bind(component, view, R.layout.contact_empty_state);
  }
}
