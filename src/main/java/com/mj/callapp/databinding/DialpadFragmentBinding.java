/*
 * Gives typed access to the views of the dial pad layout and to the DialerViewModel bound to it. A
 * binding comes from inflating R.layout.dialpad_fragment through an inflate overload, or from
 * wrapping an already inflated view with bind. Every path ends in a ViewDataBinding helper that
 * creates the concrete subclass, which passes each view to the constructor. The only shared state
 * is mViewModel: the abstract setViewModel writes it and getViewModel reads it, so the getter
 * returns null until a model has been set.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.gridlayout.widget.GridLayout;

import androidx.annotation.Nullable;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.dialer.DialerViewModel;
import com.mj.callapp.ui.gui.dialer.list.ContactSpinner;
import com.mj.callapp.ui.utils.KeypadlessKeypad;
import com.mj.callapp.ui.view.SquareLinearLayout;

/**
 * Abstract because setViewModel is left to the concrete subclass that ViewDataBinding creates for
 * this layout; callers only hold this type.
 */
public abstract class DialpadFragmentBinding extends ViewDataBinding {
  @Bindable
  protected DialerViewModel mViewModel;

  @NonNull
  public final ContactSpinner contactSpinner;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final AppCompatImageButton imageButton;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final SquareLinearLayout leftSquareLayout;

  @NonNull
  public final SquareLinearLayout rightSquareLayout;

  @NonNull
  public final KeypadlessKeypad keypad;

  @NonNull
  public final AppCompatTextView numberText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Each view argument is stored as given, so the public fields point at the views inside the
   * inflated hierarchy.
   */
  protected DialpadFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContactSpinner contactSpinner, GridLayout gridLayout, AppCompatImageButton imageButton,
      RelativeLayout relativeLayout, SquareLinearLayout leftSquareLayout,
      SquareLinearLayout rightSquareLayout, KeypadlessKeypad keypad, AppCompatTextView numberText,
      AppCompatTextView subtitleText, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactSpinner = contactSpinner;
    this.gridLayout = gridLayout;
    this.imageButton = imageButton;
    this.relativeLayout = relativeLayout;
    this.leftSquareLayout = leftSquareLayout;
    this.rightSquareLayout = rightSquareLayout;
    this.keypad = keypad;
    this.numberText = numberText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable DialerViewModel viewModel);

  @Nullable
  public DialerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialpadFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends with a null parent and attachToRoot false, so the returned root is detached and the
    // root element's layout params are ignored; the caller must add binding.getRoot() to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialpadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is already a child of root, so adding it again
    // throws IllegalStateException.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialpadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument holds only if the dial pad layout id maps to this binding class.
    return ViewDataBinding.<DialpadFragmentBinding>inflateInternal(inflater, R.layout.dialpad_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialpadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialpadFragmentBinding>inflateInternal(inflater, R.layout.dialpad_fragment, null, false, component);
  }

  public static DialpadFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialpadFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding found for this layout id is not a
    // DialpadFragmentBinding.
    return (DialpadFragmentBinding)bind(component, view, R.layout.dialpad_fragment);
  }
}
