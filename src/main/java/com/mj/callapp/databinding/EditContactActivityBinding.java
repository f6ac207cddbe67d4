/*
 * Binds the edit_contact_activity layout and keeps fourteen view references: three RecyclerViews,
 * six TextInputLayouts, a photo image, an avatar, the save text, a toolbar and a progress bar. It
 * also has two bindable variables, an ObservableBoolean and a ContactEditViewModel. Callers
 * inflate or bind, then call setViewModel and setContactEdit, whose bodies a concrete subclass
 * provides. The overloads without a binding component use DataBindingUtil's default and defer to
 * the deprecated ones that call ViewDataBinding.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.contacts.edit.ContactEditViewModel;
import com.mj.callapp.ui.view.AvatarImageView;

public abstract class EditContactActivityBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView addressList;

    @NonNull
    public final AppCompatImageView photo;

    @NonNull
    public final RecyclerView phoneList;

    @NonNull
    public final AvatarImageView avatar;

    @NonNull
    public final RecyclerView emailList;

    @NonNull
    public final TextInputLayout nameLayout;

    @NonNull
    public final AppCompatTextView saveText;

    @NonNull
    public final TextInputLayout firstNameLayout;

    @NonNull
    public final TextInputLayout lastNameLayout;

    @NonNull
    public final TextInputLayout companyLayout;

    @NonNull
    public final TextInputLayout notesLayout;

    @NonNull
    public final TextInputLayout jobTitleLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Typed as ObservableBoolean, a single observable flag, not a model class. It stays null until
     * setViewModel stores one.
     */
    @Bindable
    protected androidx.databinding.ObservableBoolean viewModel;

    @Bindable
    protected ContactEditViewModel contactEdit;

    /**
     * The parameter order differs from the field order. addressList comes fifth, after emailList,
     * so a subclass must pass views in this parameter order, not the declaration order above. The
     * three RecyclerViews and six TextInputLayouts share types, so swapped arguments would still
     * compile but store the wrong views.
     */
    protected EditContactActivityBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AppCompatImageView photo, RecyclerView phoneList,
            AvatarImageView avatar, RecyclerView emailList, RecyclerView addressList,
            TextInputLayout nameLayout, AppCompatTextView saveText,
            TextInputLayout firstNameLayout, TextInputLayout lastNameLayout,
            TextInputLayout companyLayout, TextInputLayout notesLayout,
            TextInputLayout jobTitleLayout, Toolbar toolbar, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photo = photo;
        this.phoneList = phoneList;
        this.avatar = avatar;
        this.emailList = emailList;
        this.addressList = addressList;
        this.nameLayout = nameLayout;
        this.saveText = saveText;
        this.firstNameLayout = firstNameLayout;
        this.lastNameLayout = lastNameLayout;
        this.companyLayout = companyLayout;
        this.notesLayout = notesLayout;
        this.jobTitleLayout = jobTitleLayout;
        this.toolbar = toolbar;
        this.progressBar = progressBar;
    }

    @Nullable
    public ContactEditViewModel getContactEdit() {
        // Null until setContactEdit has stored a model. It is independent of the viewModel flag
        // below.
        return contactEdit;
    }

    public abstract void setViewModel(@Nullable androidx.databinding.ObservableBoolean viewModel);

    @Nullable
    public androidx.databinding.ObservableBoolean getViewModel() {
        // Returns the flag object itself, not its current boolean value, so it is null until
        // setViewModel runs.
        return viewModel;
    }

    public abstract void setContactEdit(@Nullable ContactEditViewModel contactEdit);

    @NonNull
    public static EditContactActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's default binding component and reaches the deprecated overload
        // that inflates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EditContactActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EditContactActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Hands the layout id, the optional parent and the attach flag to
        // ViewDataBinding.inflateInternal. When attachToRoot is false, root only supplies layout
        // parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.edit_contact_activity, root,
                attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static EditContactActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates detached: a null parent and false mean the caller must place the returned root
        // view, for example with setContentView.
        return ViewDataBinding.inflateInternal(inflater, R.layout.edit_contact_activity, null, false, bindingComponent);
    }

    public static EditContactActivityBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EditContactActivityBinding bind(@NonNull View root,
            @Nullable Object bindingComponent) {
        // The cast to EditContactActivityBinding throws ClassCastException if ViewDataBinding.bind
        // returns a binding of another class.
        return (EditContactActivityBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.edit_contact_activity);
    }
}
