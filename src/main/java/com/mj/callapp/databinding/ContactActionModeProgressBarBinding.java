/*
 * Binds the contact_action_mode_progress_bar layout to code: it holds the layout's label TextView
 * and one bindable ContactListFragment variable. A caller gets an instance from an inflate
 * overload or from bind, then passes the fragment in with setContact. The overloads without a
 * binding component supply DataBindingUtil's default component and forward to the deprecated
 * overloads, which call into ViewDataBinding.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.contacts.ContactListFragment;

public abstract class ContactActionModeProgressBarBinding extends ViewDataBinding {

    @NonNull
    public final TextView label;

    @Bindable
    protected ContactListFragment contact;

    /**
     * The concrete subclass passes in the label view it found in the inflated layout. The field is
     * final, so that reference stays the same for the life of the binding.
     */
    protected ContactActionModeProgressBarBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
    }

    @Nullable
    public ContactListFragment getContact() {
        // Returns null until setContact, whose body a concrete subclass provides, has stored a
        // fragment.
        return contact;
    }

    public abstract void setContact(@Nullable ContactListFragment contact);

    @NonNull
    public static ContactActionModeProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Chains to the two-argument deprecated overload, so this path also inflates with no
        // parent view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContactActionModeProgressBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ContactActionModeProgressBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the new view is not
        // added to it; with true, it is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.contact_action_mode_progress_bar, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ContactActionModeProgressBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the returned root view has no parent and the caller
        // must add it to a hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.contact_action_mode_progress_bar, null, false, bindingComponent);
    }

    public static ContactActionModeProgressBarBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContactActionModeProgressBarBinding bind(@NonNull View root,
            @Nullable Object bindingComponent) {
        // ViewDataBinding.bind returns the base type, so this cast throws ClassCastException if
        // the binding it yields is of another class.
        return (ContactActionModeProgressBarBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.contact_action_mode_progress_bar);
    }
}
