/*
 * Abstract binding for the settings screen layout. It exposes the toolbar, a FrameLayout and the
 * app bar; the app bar is a nested CustomPreferenceBinding rather than a plain view, so its views
 * are reached through that inner binding. Two bindable values, a CallSettingsViewModel and the
 * SettingsActivity itself, each have an abstract setter and a plain getter. Instances come from
 * inflate, which builds R.layout.settings_activity, or from bind, which wraps an existing root.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.settings.CallSettingsViewModel;
import com.mj.callapp.ui.gui.settings.SettingsActivity;

public abstract class SettingsActivityBinding extends ViewDataBinding {
  @NonNull
  public final CustomPreferenceBinding appBar;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected CallSettingsViewModel settingsViewModel;

  /**
   * Holds the activity object itself; null until setSettingsActivity runs.
   */
  @Bindable
  protected SettingsActivity settingsActivity;

  /**
   * appBar arrives already built as its own binding, so this constructor only stores the
   * reference.
   */
  protected SettingsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomPreferenceBinding appBar, FrameLayout fragmentContainer, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
  }

  public abstract void setSettingsViewModel(@androidx.annotation.Nullable CallSettingsViewModel settingsViewModel);

  @androidx.annotation.Nullable
  public CallSettingsViewModel getSettingsViewModel() {
    return settingsViewModel;
  }

  public abstract void setSettingsActivity(@androidx.annotation.Nullable SettingsActivity settingsActivity);

  @androidx.annotation.Nullable
  public SettingsActivity getSettingsActivity() {
    return settingsActivity;
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the default component, which is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.settings_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.settings_activity, null, false, component);
  }

  public static SettingsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsActivityBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
    // Looks up the binding for settings_activity on the view and casts it to this type.
    return (SettingsActivityBinding)bind(component, view, R.layout.settings_activity);
  }
}
