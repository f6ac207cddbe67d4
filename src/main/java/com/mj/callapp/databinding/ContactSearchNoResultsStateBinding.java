/*
 * Binds the contact_search_no_results_state layout, exposing its icon and its noResults
 * RelativeLayout plus one bindable ContactListViewModel. An instance comes from an inflate
 * overload or from bind on an existing view, and setContactList then hands the layout its model.
 * The overloads without a binding component fill in DataBindingUtil's default and forward to the
 * deprecated ones, and only those call ViewDataBinding directly.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.contacts.list.ContactListViewModel;

public abstract class ContactSearchNoResultsStateBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final RelativeLayout noResults;

    @Bindable
    protected ContactListViewModel contactList;

    /**
     * The concrete subclass passes the two views in the order icon, then noResults. Both fields
     * are final and are set only here.
     */
    protected ContactSearchNoResultsStateBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AppCompatImageView icon, RelativeLayout noResults) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.noResults = noResults;
    }

    @Nullable
    public ContactListViewModel getContactList() {
        // Null until setContactList, declared abstract here, has stored a model.
        return contactList;
    }

    public abstract void setContactList(@Nullable ContactListViewModel contactList);

    @NonNull
    public static ContactSearchNoResultsStateBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument deprecated overload, which inflates with a null parent and
        // attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContactSearchNoResultsStateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ContactSearchNoResultsStateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The root argument supplies layout parameters, and the inflated view is added to root
        // only when attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.contact_search_no_results_state, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ContactSearchNoResultsStateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.contact_search_no_results_state, null, false, bindingComponent);
    }

    public static ContactSearchNoResultsStateBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContactSearchNoResultsStateBinding bind(@NonNull View root,
            @Nullable Object bindingComponent) {
        // The result of ViewDataBinding.bind is cast down to this class, and the cast fails with
        // ClassCastException for any other binding type.
        return (ContactSearchNoResultsStateBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.contact_search_no_results_state);
    }
}
