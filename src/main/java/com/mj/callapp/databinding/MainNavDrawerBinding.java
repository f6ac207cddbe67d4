/*
 * Abstract binding for the main navigation drawer, giving typed handles to its sixteen views plus
 * a bindable MainViewModel. The views are a card, a profile image, an action button, four
 * TextViews, four AppCompatTextViews, four LinearLayoutCompat containers and a guideline. The
 * concrete subclass fills every handle once through the constructor, and the handles never change
 * after that, while the model slot can be replaced through setMainViewModel. Instances come from
 * the inflate overloads, which build R.layout.main_nav_drawer, or from the bind overloads, which
 * wrap an existing root of that layout.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.main.MainViewModel;

public abstract class MainNavDrawerBinding extends ViewDataBinding {
  @NonNull
  public final CardView drawerCard;

  @NonNull
  public final AppCompatImageView profileImage;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayoutCompat menuContainer;

  @NonNull
  public final LinearLayoutCompat footerContainer;

  @NonNull
  public final LinearLayoutCompat settingsContainer;

  @NonNull
  public final LinearLayoutCompat logoutContainer;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final AppCompatTextView versionText;

  /**
   * A ConstraintLayout Guideline draws nothing; changing its position moves the views constrained
   * to it.
   */
  @NonNull
  public final Guideline contentGuideline;

  @NonNull
  public final AppCompatTextView headerLabel;

  @NonNull
  public final AppCompatTextView footerLabel;

  @NonNull
  public final AppCompatTextView badgeText;

  /**
   * Null until setMainViewModel is called on the subclass.
   */
  @Bindable
  protected MainViewModel mainViewModel;

  /**
   * Every argument is matched by position. The four TextViews, the four AppCompatTextViews and the
   * four LinearLayoutCompat containers each share a type, so a change of order still compiles and
   * silently points, for example, menuContainer at the logout row.
   */
  protected MainNavDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView drawerCard, AppCompatImageView profileImage, AppCompatButton actionButton,
      TextView titleText, LinearLayoutCompat menuContainer, LinearLayoutCompat footerContainer,
      LinearLayoutCompat settingsContainer, LinearLayoutCompat logoutContainer, TextView nameText,
      TextView numberText, TextView statusText, AppCompatTextView versionText,
      Guideline contentGuideline, AppCompatTextView headerLabel, AppCompatTextView footerLabel,
      AppCompatTextView badgeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerCard = drawerCard;
    this.profileImage = profileImage;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.menuContainer = menuContainer;
    this.footerContainer = footerContainer;
    this.settingsContainer = settingsContainer;
    this.logoutContainer = logoutContainer;
    this.nameText = nameText;
    this.numberText = numberText;
    this.statusText = statusText;
    this.versionText = versionText;
    this.contentGuideline = contentGuideline;
    this.headerLabel = headerLabel;
    this.footerLabel = footerLabel;
    this.badgeText = badgeText;
  }

  public abstract void setMainViewModel(@androidx.annotation.Nullable MainViewModel mainViewModel);

  @androidx.annotation.Nullable
  public MainViewModel getMainViewModel() {
    return mainViewModel;
  }

  @NonNull
  public static MainNavDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so whatever hosts the drawer must add the returned
    // root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainNavDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainNavDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
    // Every inflate route ends here or in the overload below. inflateInternal builds the layout
    // and returns its binding, which this method passes back as a MainNavDrawerBinding.
    return ViewDataBinding.inflateInternal(inflater, R.layout.main_nav_drawer, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MainNavDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.main_nav_drawer, null, false, component);
  }

  public static MainNavDrawerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainNavDrawerBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
    // Casts the base binding returned by the lookup for main_nav_drawer to this type.
    return (MainNavDrawerBinding)bind(component, view, R.layout.main_nav_drawer);
  }
}
