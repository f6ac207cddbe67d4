/*
 * Binds the dtmf_call_fragment layout: a keypad GridLayout, an AutoFitEditText for the number,
 * three text views for label, status and timer, and a bindable OngoingCallViewModel. The inflate
 * and bind overloads reach ViewDataBinding with that layout id, and the non-deprecated ones pass
 * DataBindingUtil's default component. setCallViewModel is abstract, so a concrete subclass stores
 * the model that getCallViewModel returns.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.gridlayout.widget.GridLayout;

import androidx.annotation.Nullable;

import com.autofit.et.lib.AutoFitEditText;
import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.call.OngoingCallViewModel;

public abstract class DtmfCallFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView callLabel;

  @NonNull
  public final GridLayout keypad;

  @NonNull
  public final AutoFitEditText numberInput;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView timerText;

  /**
   * Null until setCallViewModel stores a model.
   */
  @Bindable
  protected OngoingCallViewModel callViewModel;

  /**
   * Views arrive as keypad, numberInput, callLabel, statusText, timerText. The last three are all
   * TextView, so any reordering of them compiles and silently swaps which field holds which view.
   */
  protected DtmfCallFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GridLayout keypad, AutoFitEditText numberInput, TextView callLabel, TextView statusText,
      TextView timerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.keypad = keypad;
    this.numberInput = numberInput;
    this.callLabel = callLabel;
    this.statusText = statusText;
    this.timerText = timerText;
  }

  @NonNull
  public static DtmfCallFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DtmfCallFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component form of the four-argument inflate. root may be null, in which case
    // attachToRoot has no effect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DtmfCallFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DtmfCallFragmentBinding>inflateInternal(inflater, R.layout.dtmf_call_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DtmfCallFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DtmfCallFragmentBinding>inflateInternal(inflater, R.layout.dtmf_call_fragment, null, false, component);
  }

  public static DtmfCallFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DtmfCallFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of dtmf_call_fragment.
    return (DtmfCallFragmentBinding)ViewDataBinding.bind(component, view, R.layout.dtmf_call_fragment);
  }

  @Nullable
  public OngoingCallViewModel getCallViewModel() {
    return this.callViewModel;
  }

  public abstract void setCallViewModel(@Nullable OngoingCallViewModel callViewModel);
}
