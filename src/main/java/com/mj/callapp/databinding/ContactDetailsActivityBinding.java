/*
 * Declares the typed binding for the contact_details_activity layout. It holds eleven view
 * references and a ContactDetailsViewModel whose setter is left to a subclass. The subclass passes
 * the mapped views to the constructor in a fixed order, and they are stored as final public
 * fields. The static inflate and bind methods supply the default binding component when none is
 * given and cast the library's result back to this type.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralretra.mobile.R;

public abstract class ContactDetailsActivityBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;
    /**
     * Separate from loadingProgressBar; both are ProgressBar, so code that shows or hides one must
     * pick the right field.
     */
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView contactList;
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final NestedScrollView nestedScrollView;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final TextView detailsText;
    @NonNull
    public final ProgressBar loadingProgressBar;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @androidx.databinding.Bindable
    protected com.mj.callapp.ui.gui.contacts.details.ContactDetailsViewModel mViewModel;

    /**
     * Arguments are matched by position. progressBar and loadingProgressBar share a type, so
     * swapping them at the call site still compiles but wires each field to the other view.
     */
    protected ContactDetailsActivityBinding(Object bindingComponent, View root, int localFieldCount
        , AppBarLayout appBar, ProgressBar progressBar, RecyclerView contactList,
        FloatingActionButton fab
        , ImageView avatarImage, NestedScrollView nestedScrollView,
        AppCompatTextView nameText
        , TextView detailsText, ProgressBar loadingProgressBar, Toolbar toolbar,
        CollapsingToolbarLayout collapsingToolbar) {
        // localFieldCount sets how many observables a subclass may register.
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.progressBar = progressBar;
        this.contactList = contactList;
        this.fab = fab;
        this.avatarImage = avatarImage;
        this.nestedScrollView = nestedScrollView;
        this.nameText = nameText;
        this.detailsText = detailsText;
        this.loadingProgressBar = loadingProgressBar;
        this.toolbar = toolbar;
        this.collapsingToolbar = collapsingToolbar;
    }

    @NonNull
    public static ContactDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContactDetailsActivityBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default binding component; with attachToRoot true the inflated root is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ContactDetailsActivityBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ContactDetailsActivityBinding) ViewDataBinding.inflateInternal(inflater
            , R.layout.contact_details_activity, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ContactDetailsActivityBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable Object bindingComponent) {
        // Same as the four-argument form with no parent and attachToRoot false.
        return (ContactDetailsActivityBinding) ViewDataBinding.inflateInternal(inflater
            , R.layout.contact_details_activity, null, false, bindingComponent);
    }

    public static ContactDetailsActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContactDetailsActivityBinding bind(@NonNull View view
        , @Nullable Object bindingComponent) {
        // Wraps an existing view of this layout rather than inflating a new one, and casts the
        // result to this type.
        return (ContactDetailsActivityBinding) ViewDataBinding.bind(bindingComponent, view
            , R.layout.contact_details_activity);
    }

    @Nullable
    public com.mj.callapp.ui.gui.contacts.details.ContactDetailsViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable com.mj.callapp.ui.gui.contacts.details
        .ContactDetailsViewModel ContactDetailsViewModel);
}
