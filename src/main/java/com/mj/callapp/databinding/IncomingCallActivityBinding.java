/*
 * Gives typed access to the views of the incoming call screen, inflated from
 * R.layout.call_incoming_activity. It also carries two bindable variables that the layout's
 * expressions can read: an IncomingCallViewModel and the IncomingCallActivity itself. The concrete
 * subclass supplies both setters, and each getter only returns its protected field, which stays
 * null until the matching setter has run. The inflate and bind overloads all resolve to the same
 * layout id, and the ones without a component argument use DataBindingUtil's default component.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.Nullable;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.call.incoming.IncomingCallActivity;
import com.mj.callapp.ui.gui.call.incoming.IncomingCallViewModel;
import com.mj.callapp.ui.view.AvatarImageView;

public abstract class IncomingCallActivityBinding extends ViewDataBinding {
  @Bindable
  protected IncomingCallViewModel mIncomingCallViewModel;

  /**
   * Holds the activity as a second binding variable, so the layout can reference it apart from the
   * view model.
   */
  @Bindable
  protected IncomingCallActivity mActivity;

  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatImageButton endCallButton;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AvatarImageView avatarImage;

  @NonNull
  public final AppCompatTextView numberText;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView durationText;

  /**
   * Typed as a plain View, so only View members are available without a cast.
   */
  @NonNull
  public final View dividerView;

  /**
   * The superclass receives _localFieldCount before any view field is assigned; the nine views are
   * then stored unchanged, in parameter order.
   */
  protected IncomingCallActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backgroundImage, AppCompatImageView iconImage,
      AppCompatImageButton endCallButton, AppCompatTextView nameText,
      AvatarImageView avatarImage, AppCompatTextView numberText, AppCompatTextView statusText,
      AppCompatTextView durationText, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.iconImage = iconImage;
    this.endCallButton = endCallButton;
    this.nameText = nameText;
    this.avatarImage = avatarImage;
    this.numberText = numberText;
    this.statusText = statusText;
    this.durationText = durationText;
    this.dividerView = dividerView;
  }

  /**
   * Nullable per its annotation; until it is called, getIncomingCallViewModel returns null.
   */
  public abstract void setIncomingCallViewModel(
      @Nullable IncomingCallViewModel incomingCallViewModel);

  @Nullable
  public IncomingCallViewModel getIncomingCallViewModel() {
    return mIncomingCallViewModel;
  }

  /**
   * Independent of the view model setter; the two variables can be set in either order.
   */
  public abstract void setActivity(@Nullable IncomingCallActivity activity);

  @Nullable
  public IncomingCallActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static IncomingCallActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload with a null parent and attachToRoot false, so the
    // caller must attach binding.getRoot(), for example via setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncomingCallActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, root becomes the parent at once, so the view must not be added to
    // it again.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncomingCallActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncomingCallActivityBinding>inflateInternal(inflater, R.layout.call_incoming_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static IncomingCallActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncomingCallActivityBinding>inflateInternal(inflater, R.layout.call_incoming_activity, null, false, component);
  }

  public static IncomingCallActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncomingCallActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the given view by this layout id; the cast fails with
    // ClassCastException if that binding is of a different type.
    return (IncomingCallActivityBinding)bind(component, view, R.layout.call_incoming_activity);
  }
}
