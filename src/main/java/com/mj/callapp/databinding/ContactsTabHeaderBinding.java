/*
 * Abstract binding for the contacts tab header layout, with no views or variables of its own. Each
 * static inflate and bind overload goes to ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.contacts_tab_header; the overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.Nullable;
import com.ralretra.mobile.R;

public abstract class ContactsTabHeaderBinding extends ViewDataBinding {
    protected ContactsTabHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Deprecated
    @NonNull
    public static ContactsTabHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.contacts_tab_header, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ContactsTabHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the inflated view comes back detached for the
        // caller to add.
        return ViewDataBinding.inflateInternal(inflater, R.layout.contacts_tab_header, null, false, component);
    }

    @NonNull
    public static ContactsTabHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContactsTabHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContactsTabHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from the contacts tab header layout.
        return (ContactsTabHeaderBinding) ViewDataBinding.bind(component, view, R.layout.contacts_tab_header);
    }

    public static ContactsTabHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
