/*
 * Declares the views of the contact_item layout and five bindable variables for one contact row,
 * leaving every setter abstract so a concrete binding decides how each value reaches the views.
 * The static inflate and bind methods all cast the result of the data binding library's
 * inflateInternal or bind for R.layout.contact_item. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.contacts.list.ContactClickListener;
import com.mj.callapp.ui.gui.contacts.list.ContactListViewModel;
import com.mj.callapp.ui.model.ContactUiModel;
import com.mj.callapp.ui.view.AvatarImageView;
import com.mj.callapp.ui.view.CheckableRelativeLayout;
import contactlist.ContactListAdapter;

public abstract class ContactItemBinding extends ViewDataBinding {

	@NonNull
	public final AppCompatImageButton moreButton;

	@NonNull
	public final AvatarImageView avatarImage;

	@NonNull
	public final AppCompatCheckBox selectCheckBox;

	@NonNull
	public final AppCompatTextView nameLabel;

	@NonNull
	public final CheckableRelativeLayout itemLayout;

	@NonNull
	public final View divider;

	/**
	 * The getters below return these fields as stored; nothing in this class writes them.
	 */
	@Bindable
	protected ContactClickListener mContactClickHandler;

	@Bindable
	protected ContactUiModel mContact;

	@Bindable
	protected String mContactName;

	@Bindable
	protected ContactListViewModel mContactsListViewModel;

	@Bindable
	protected ContactListAdapter mContactStatus;

	/**
	 * View references arrive already resolved from the layout in the order declared here;
	 * _localFieldCount is the number of observable slots the concrete binding tracks.
	 */
	protected ContactItemBinding(Object _bindingComponent, View _root, int _localFieldCount
			, AppCompatImageButton moreButton, AvatarImageView avatarImage,
			AppCompatCheckBox selectCheckBox, AppCompatTextView nameLabel,
			CheckableRelativeLayout itemLayout, View divider) {
		super(_bindingComponent, _root, _localFieldCount);
		this.moreButton = moreButton;
		this.avatarImage = avatarImage;
		this.selectCheckBox = selectCheckBox;
		this.nameLabel = nameLabel;
		this.itemLayout = itemLayout;
		this.divider = divider;
	}

	public abstract void setContactStatus(@Nullable
			ContactListAdapter ContactStatus);

	@Nullable
	public ContactClickListener getContactClickHandler() {
		return mContactClickHandler;
	}

	@Nullable
	public ContactUiModel getContact() {
		return mContact;
	}

	@Nullable
	public String getContactName() {
		return mContactName;
	}

	@Nullable
	public ContactListViewModel getContactsListViewModel() {
		return mContactsListViewModel;
	}

	public abstract void setContactClickHandler(@Nullable
			ContactClickListener ContactClickHandler);

	public abstract void setContact(@Nullable ContactUiModel Contact);

	@Nullable
	public ContactListAdapter getContactStatus() {
		return mContactStatus;
	}

	public abstract void setContactName(@Nullable String ContactName);

	public abstract void setContactsListViewModel(@Nullable
			ContactListViewModel ContactsListViewModel);

	@NonNull
	public static ContactItemBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates with no parent, so the root gets no layout params from a container; it
		// delegates to the overload that passes root null and attachToRoot false.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ContactItemBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		// With attachToRoot true the inflated views are added to root, and the returned binding
		// still wraps the contact_item layout.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ContactItemBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot,
			@Nullable Object bindingComponent) {
		return (ContactItemBinding)inflateInternal(inflater, R.layout.contact_item, root, attachToRoot, bindingComponent);
	}

	@NonNull
	@Deprecated
	public static ContactItemBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object bindingComponent) {
		return (ContactItemBinding)inflateInternal(inflater, R.layout.contact_item, null, false, bindingComponent);
	}

	/**
	 * Wraps an already inflated view instead of inflating a new one, using the default component.
	 */
	public static ContactItemBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ContactItemBinding bind(@NonNull View view,
			@Nullable Object bindingComponent) {
		// The cast assumes the view came from R.layout.contact_item; the object returned is
		// whatever binding the library maps to that layout.
		return (ContactItemBinding)bind(bindingComponent, view, R.layout.contact_item);
	}
}
