/*
 * Declares the binding type for the chat_purchase_sms layout. It holds twelve view references
 * fixed at construction and one bindable CanadianSmsPurchaseViewModel, and offers static inflate
 * and bind factories. The one- and three-argument inflate and the one-argument bind add the
 * default binding component and call the deprecated overloads. Those overloads inflate or bind by
 * the layout resource and cast the result to this type.
 */
package com.mj.callapp.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.Nullable;

public abstract class ChatPurchaseSmsBinding extends ViewDataBinding {

    /**
     * Every view reference is final and assigned exactly once by the constructor.
     */
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final RelativeLayout buttonLayout;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final ContentLoadingProgressBar progressBar;
    @NonNull
    public final AppCompatButton sendButton;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final AppCompatButton cancelButton;
    // variables
    @Bindable
    protected com.mj.callapp.ui.gui.chats.CanadianSmsPurchaseViewModel chatItem;

    protected ChatPurchaseSmsBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatImageView iconView
        , AppCompatTextView titleText
        , TextView subtitleText
        , TextView descriptionText
        , RelativeLayout contentLayout
        , RelativeLayout buttonLayout
        , TextView countText
        , TextView labelText
        , ContentLoadingProgressBar progressBar
        , AppCompatButton sendButton
        , TextView statusText
        , AppCompatButton cancelButton
        ) {
        // localFieldCount is the number of observable slots the subclass will track; this class
        // registers none itself.
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.contentLayout = contentLayout;
        this.buttonLayout = buttonLayout;
        this.countText = countText;
        this.labelText = labelText;
        this.progressBar = progressBar;
        this.sendButton = sendButton;
        this.statusText = statusText;
        this.cancelButton = cancelButton;
    }
    /**
     * Left to a subclass. getChatItem only reads the protected chatItem field, which stays null
     * until something assigns it.
     */
    public abstract void setChatItem(@Nullable com.mj.callapp.ui.gui.chats.CanadianSmsPurchaseViewModel chatItem);

    @Nullable
    public com.mj.callapp.ui.gui.chats.CanadianSmsPurchaseViewModel getChatItem() {
        return chatItem;
    }

    /**
     * Inflates with no parent and does not attach; the caller has to add the returned root view to
     * a parent.
     */
    @NonNull
    public static ChatPurchaseSmsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is true, the inflated view is added to root; root may be null only when it
     * is false.
     */
    @NonNull
    public static ChatPurchaseSmsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ChatPurchaseSmsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ChatPurchaseSmsBinding)inflateInternal(inflater, com.ralretra.mobile.R.layout.chat_purchase_sms, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ChatPurchaseSmsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Same as the four-argument form with a null parent and attachToRoot set to false.
        return (ChatPurchaseSmsBinding)inflateInternal(inflater, com.ralretra.mobile.R.layout.chat_purchase_sms, null, false, bindingComponent);
    }

    /**
     * For a view already inflated from this layout, uses the default binding component.
     */
    public static ChatPurchaseSmsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ChatPurchaseSmsBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for this layout id on the given view and casts it to this type.
        return (ChatPurchaseSmsBinding)ViewDataBinding.bind(component, view, com.ralretra.mobile.R.layout.chat_purchase_sms);
    }
}
