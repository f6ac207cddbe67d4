/*
 * Abstract data-binding class for the chat_empty_state layout: it holds final references to the
 * layout's button, two image views, three text views, a container and five constraint groups, plus
 * a bindable CanadianSmsPurchaseViewModel. Instances come only from the static inflate and bind
 * methods, which hand the layout resource to ViewDataBinding and cast the result. A generated
 * subclass supplies setViewModel and the view updates, so callers inflate or bind first and then
 * set the view model.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.chats.CanadianSmsPurchaseViewModel;

public abstract class ChatEmptyStateBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final Group firstGroup;

    @NonNull
    public final Group secondGroup;

    @NonNull
    public final Group thirdGroup;

    @NonNull
    public final Group fourthGroup;

    @NonNull
    public final Group fifthGroup;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final AppCompatImageView image;

    /**
     * Only the subclass's setViewModel writes this field and getViewModel returns it as is; it is
     * null until the first set, and null is also allowed as an argument.
     */
    @androidx.databinding.Bindable
    protected CanadianSmsPurchaseViewModel viewModel;

    /**
     * _localFieldCount tells the base class how many observable fields to track; the view
     * arguments arrive in the same order as the fields they fill.
     */
    protected ChatEmptyStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatButton button, Group firstGroup, Group secondGroup,
        Group thirdGroup, Group fourthGroup, Group fifthGroup,
        AppCompatImageView icon, RelativeLayout container, TextView titleText,
        TextView messageText, TextView actionText, AppCompatImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.firstGroup = firstGroup;
        this.secondGroup = secondGroup;
        this.thirdGroup = thirdGroup;
        this.fourthGroup = fourthGroup;
        this.fifthGroup = fifthGroup;
        this.icon = icon;
        this.container = container;
        this.titleText = titleText;
        this.messageText = messageText;
        this.actionText = actionText;
        this.image = image;
    }

    public abstract void setViewModel(@androidx.annotation.Nullable CanadianSmsPurchaseViewModel viewModel);

    @androidx.annotation.Nullable
    public CanadianSmsPurchaseViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Shortcut with no parent: it goes through the component overload, which inflates with a null
     * root and attachToRoot false, so the returned root view is detached.
     */
    @NonNull
    public static ChatEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Use this form to have the parent's layout parameters applied; with attachToRoot true the
     * inflated view is also added to root.
     */
    @NonNull
    public static ChatEmptyStateBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatEmptyStateBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
        boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // The cast holds because inflateInternal is given this layout's resource id, whose
        // generated binding extends this class.
        return (ChatEmptyStateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.chat_empty_state, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ChatEmptyStateBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        return (ChatEmptyStateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.chat_empty_state, null, false, component);
    }

    /**
     * Wraps a view already inflated from chat_empty_state instead of inflating a new one.
     */
    public static ChatEmptyStateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatEmptyStateBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
        return (ChatEmptyStateBinding)ViewDataBinding.bind(component, view, R.layout.chat_empty_state);
    }
}
