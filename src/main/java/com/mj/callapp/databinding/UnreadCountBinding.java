package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.BindingAdapters;

/**
 * Shows the view model's observed int in countText. The view is hidden unless the count is above
 * zero.
 */
public class UnreadCountBinding extends VoicemailTabBadgeBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	private static final SparseIntArray sViewsWithIds = null;

	// bit 0: observed count, bit 1: view model, bit 2: full rebind
	private long mDirtyFlags = -1L;

	@NonNull
	private final FrameLayout rootFrame;

	@NonNull
	private final AppCompatTextView countText;

	public UnreadCountBinding(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Two views are mapped by position: the root frame at 0 and the count text at 1. None are
		// looked up by id.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}

	private UnreadCountBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
			, Object[] bindings) {
		super(bindingComponent, root, 1);
		this.rootFrame = (android.widget.FrameLayout) bindings[0];
		this.rootFrame.setTag(null);
		this.countText = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
		this.countText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// This assigns rather than ORs, because the full-rebind bit already covers any pending
			// bits.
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
		// 61 is the view model variable id. Any other id returns false.
		if (61 == variableId) {
			setViewModel((com.mj.callapp.ui.gui.main.MainViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(@androidx.annotation.Nullable com.mj.callapp.ui.gui.main.MainViewModel ViewModel) {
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
				return onChangeViewModelCount((ObservableInt) object, fieldId);
		}
		return false;
	}
	private boolean onChangeViewModelCount(ObservableInt ViewModelCount, int fieldId) {
		// Only field id 0 marks the count dirty.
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
		boolean hasCount = false;
		int viewModelCountGetInt0 = 0;
		synchronized(this) {
			// The flags are taken and cleared under the lock, so a change arriving mid-bind
			// triggers another pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		com.mj.callapp.ui.gui.main.MainViewModel ViewModel = this.viewModel;
		java.lang.String viewModelCountText = null;
		ObservableInt ViewModelCount = null;

		if ((dirtyFlags & 0x7L) != 0) {

			if (ViewModel != null) {
				ViewModelCount = ViewModel.purchaseEvent();
			}
			// Registering null removes the listener from the previous counter when the view model
			// is replaced or cleared.
			updateRegistration(0, ViewModelCount);

			if (ViewModelCount != null) {
				viewModelCountGetInt0 = ViewModelCount.get();
			}

			// The count is always turned into text, including "0" and negative values. Visibility
			// decides whether it is seen.
			viewModelCountText = viewModelCountGetInt0 + "";

			// Example: 3 shows "3". A count of 0 or below hides the view. With no view model the
			// count stays 0, so the view is hidden.
			hasCount = ViewDataBinding.safeUnbox(viewModelCountGetInt0) > 0;
		}
		if ((dirtyFlags & 0x7L) != 0) {
			TextViewBindingAdapter.setText(this.countText, viewModelCountText);
			BindingAdapters.setVisibleOrGone(this.countText, hasCount);
		}
	}
}
