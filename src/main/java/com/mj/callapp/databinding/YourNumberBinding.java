package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralretra.mobile.R;

/**
 * Shows the view model's observed string field in titleText. The message view is only looked up by
 * id and has no bound expression.
 */
public class YourNumberBinding extends SelectSubscriptionSummaryBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// The view with this id goes in slot 2 of the mapped bindings array, which is passed to
		// the superclass as its second text view.
		sViewsWithIds.put(R.id.your_number_message, 2);
	}

	// bit 0: observed field, bit 1: view model, bit 2: full rebind
	private long mDirtyFlags = -1L;

	@NonNull
	private final LinearLayoutCompat rootLayout;

	public YourNumberBinding(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Three slots are mapped: the root layout at 0, the title at 1 and the message at 2.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private YourNumberBinding(androidx.databinding.DataBindingComponent bindingComponent, View root , Object[] bindings) {
		// The 1 is the number of observable fields this binding may register. Slot 0 is the view
		// model's string field.
		super(bindingComponent, root, 1
			, (androidx.appcompat.widget.AppCompatTextView) bindings[1]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[2]
			);
		this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
		this.rootLayout.setTag(null);
		this.titleText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// This assigns rather than ORs, because the full-rebind bit already covers any bits
			// that were pending.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
		boolean variableSet = true;
		// 61 is the view model variable id. Any other id is rejected and false is returned.
		if (61 == variableId) {
			setViewModel((com.mj.callapp.ui.gui.selectsubscription.SelectSubscriptionViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(@androidx.annotation.Nullable com.mj.callapp.ui.gui.selectsubscription.SelectSubscriptionViewModel ViewModel) {
		this.viewModel = ViewModel;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(61);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeViewModelNumber((ObservableField<java.lang.String>) object, fieldId);
		}
		return false;
	}
	private boolean onChangeViewModelNumber(ObservableField<java.lang.String> ViewModelNumber, int fieldId) {
		// Only field id 0 marks the text dirty. Changes to other property ids are ignored.
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// The flags are read and cleared under the lock. A change that arrives during the bind
			// sets new bits and causes another pass, so it is not lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		com.mj.callapp.ui.gui.selectsubscription.SelectSubscriptionViewModel ViewModel = this.viewModel;
		java.lang.String viewModelNumberGet = null;
		ObservableField<java.lang.String> ViewModelNumber = null;

		// The mask 0x7 covers all three bits, so a field change, a new view model or a full rebind
		// each rerun the read.
		if ((dirtyFlags & 0x7L) != 0) {

			if (ViewModel != null) {
				ViewModelNumber = ViewModel.getSelectedDid();
			}
			// Registering null removes the listener from the previous field. After that, a
			// replaced or cleared view model no longer drives the text.
			updateRegistration(0, ViewModelNumber);

			if (ViewModelNumber != null) {
				viewModelNumberGet = ViewModelNumber.get();
			}
		}
		if ((dirtyFlags & 0x7L) != 0) {
			// With no view model, or a null field, the text is set to null.
			TextViewBindingAdapter.setText(this.titleText, viewModelNumberGet);
		}
	}
}
