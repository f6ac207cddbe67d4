/*
 * Gives typed access to the views of the 911 settings screen, inflated from
 * R.layout.settings911_activity. The screen has an app bar and toolbar, back and save buttons,
 * three layouts, a summary text, and a RadioGroup with three RadioButton fields. Two bindable
 * variables are exposed, a Settings911ViewModel and the Settings911Activity. The concrete subclass
 * implements their setters, while the getters return the protected fields, which are null until
 * set. Each inflate overload ends in ViewDataBinding.inflateInternal for the same layout id, and
 * bind wraps a view already inflated from it.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.Nullable;

import com.google.android.material.appbar.AppBarLayout;
import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.settings.Settings911Activity;
import com.mj.callapp.ui.gui.settings.Settings911ViewModel;

public abstract class Settings911ActivityBinding extends ViewDataBinding {
  @Bindable
  protected Settings911ViewModel mSettingsViewModel;

  /**
   * Holds the activity as its own binding variable, so expressions can refer to it as well as to
   * the view model.
   */
  @Bindable
  protected Settings911Activity mActivity;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatButton backButton;

  @NonNull
  public final LinearLayoutCompat firstLayout;

  @NonNull
  public final LinearLayoutCompat secondLayout;

  @NonNull
  public final LinearLayoutCompat thirdLayout;

  /**
   * optionOneRadio, optionTwoRadio and optionThreeRadio are exposed individually alongside
   * optionGroup, so callers can reach a single button without searching the group.
   */
  @NonNull
  public final RadioButton optionOneRadio;

  @NonNull
  public final RadioButton optionTwoRadio;

  @NonNull
  public final RadioButton optionThreeRadio;

  @NonNull
  public final RadioGroup optionGroup;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView summaryText;

  @NonNull
  public final AppCompatButton saveButton;

  /**
   * Calls the superclass first, then stores thirteen views in parameter order, each into the field
   * of the same name.
   */
  protected Settings911ActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, AppCompatTextView titleText, AppCompatButton backButton,
      LinearLayoutCompat firstLayout, LinearLayoutCompat secondLayout,
      LinearLayoutCompat thirdLayout, RadioButton optionOneRadio, RadioButton optionTwoRadio,
      RadioButton optionThreeRadio, RadioGroup optionGroup, Toolbar toolbar,
      AppCompatTextView summaryText, AppCompatButton saveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.titleText = titleText;
    this.backButton = backButton;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.optionOneRadio = optionOneRadio;
    this.optionTwoRadio = optionTwoRadio;
    this.optionThreeRadio = optionThreeRadio;
    this.optionGroup = optionGroup;
    this.toolbar = toolbar;
    this.summaryText = summaryText;
    this.saveButton = saveButton;
  }

  /**
   * Accepts null, after which getSettingsViewModel would return null if the subclass stores it.
   */
  public abstract void setSettingsViewModel(@Nullable Settings911ViewModel settingsViewModel);

  @Nullable
  public Settings911ViewModel getSettingsViewModel() {
    return mSettingsViewModel;
  }

  /**
   * Independent of setSettingsViewModel; the two can be set in either order.
   */
  public abstract void setActivity(@Nullable Settings911Activity activity);

  @Nullable
  public Settings911Activity getActivity() {
    return mActivity;
  }

  @NonNull
  public static Settings911ActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and attachToRoot false, so the returned root is detached and the caller
    // must attach it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Settings911ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true the view is already added to root on return.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Settings911ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Settings911ActivityBinding>inflateInternal(inflater, R.layout.settings911_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static Settings911ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Root is always null here, so the layout's root-level layout params are dropped.
    return ViewDataBinding.<Settings911ActivityBinding>inflateInternal(inflater, R.layout.settings911_activity, null, false, component);
  }

  public static Settings911ActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Settings911ActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the binding found for R.layout.settings911_activity is a
    // Settings911ActivityBinding; otherwise ClassCastException is thrown.
    return (Settings911ActivityBinding)bind(component, view, R.layout.settings911_activity);
  }
}
