/*
 * Binds a layout with five checkable options and a submit button, plus one bindable
 * MelvaNixViewModel. A concrete subclass implements setViewModel, and getViewModel returns the
 * stored model. Every inflate overload and bind use R.layout.call_rating_with_opinion_fragment,
 * whose name differs from the class name. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.feedback.MelvaNixViewModel;

public abstract class MelvaNixWithOpinionFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckedTextView optionOne;

  @NonNull
  public final AppCompatCheckedTextView optionTwo;

  @NonNull
  public final AppCompatCheckedTextView optionThree;

  @NonNull
  public final AppCompatCheckedTextView optionFour;

  @NonNull
  public final AppCompatCheckedTextView optionFive;

  @NonNull
  public final AppCompatButton submitButton;

  /**
   * Null until setViewModel runs in the subclass; getViewModel returns it unchanged.
   */
  @Bindable
  protected MelvaNixViewModel viewModel;

  /**
   * The five option views share one type, so their order here and at the call site must agree or
   * the fields bind to the wrong views.
   */
  protected MelvaNixWithOpinionFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatCheckedTextView optionOne,
      AppCompatCheckedTextView optionTwo, AppCompatCheckedTextView optionThree,
      AppCompatCheckedTextView optionFour, AppCompatCheckedTextView optionFive,
      AppCompatButton submitButton) {
    // The local field count tells the base class how many observables the subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.optionThree = optionThree;
    this.optionFour = optionFour;
    this.optionFive = optionFive;
    this.submitButton = submitButton;
  }

  public abstract void setViewModel(@Nullable MelvaNixViewModel viewModel);

  @Nullable
  public MelvaNixViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static MelvaNixWithOpinionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attachment, so the root element's layout params are not
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MelvaNixWithOpinionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot false, the parent's layout params are applied without adding
    // the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MelvaNixWithOpinionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The three factory calls that name a layout all use call_rating_with_opinion_fragment, so a
    // rename of that resource must be changed in each.
    return inflateInternal(inflater, R.layout.call_rating_with_opinion_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static MelvaNixWithOpinionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return inflateInternal(inflater, R.layout.call_rating_with_opinion_fragment, null, false, bindingComponent);
  }

  public static MelvaNixWithOpinionFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MelvaNixWithOpinionFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id is fixed, so the view must come from that layout for the cast to hold.
    return (MelvaNixWithOpinionFragmentBinding)bind(bindingComponent, view, R.layout.call_rating_with_opinion_fragment);
  }
}
