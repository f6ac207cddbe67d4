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
import com.mj.callapp.ui.gui.recents.RecentsTabFragment;

/**
 * Base for the recent_action_mode_bar layout. It has one title view and one bindable variable.
 */
public abstract class RecentActionModeBarBinding extends ViewDataBinding {

	@NonNull
	public final TextView actionModeTitle;

	/**
	 * The field named recentsViewModel holds a RecentsTabFragment. setRecentsViewModel takes the
	 * same type.
	 */
	@Bindable
	protected RecentsTabFragment mRecentsViewModel;

	protected RecentActionModeBarBinding(Object _bindingComponent, View _root,
			int _localFieldCount, TextView actionModeTitle) {
		// _localFieldCount is the number of observable fields the subclass may register.
		super(_bindingComponent, _root, _localFieldCount);
		this.actionModeTitle = actionModeTitle;
	}

	public abstract void setRecentsViewModel(
			@Nullable RecentsTabFragment RecentsViewModel);

	/**
	 * Returns the stored field, which is null until the setter is called.
	 */
	@Nullable
	public RecentsTabFragment getRecentsViewModel() {
		return mRecentsViewModel;
	}

	@NonNull
	public static RecentActionModeBarBinding inflate(@NonNull LayoutInflater inflater) {
		// Uses the default component held by DataBindingUtil.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static RecentActionModeBarBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		// When attachToRoot is false, root only supplies layout parameters.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static RecentActionModeBarBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot,
			@Nullable Object bindingComponent) {
		// The cast depends on R.layout.recent_action_mode_bar being bound to a subclass of this
		// type.
		return (RecentActionModeBarBinding)inflateInternal(inflater, R.layout.recent_action_mode_bar, root, attachToRoot, bindingComponent);
	}

	@NonNull
	@Deprecated
	public static RecentActionModeBarBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object bindingComponent) {
		// There is no parent here, so parent-based layout parameters are not applied.
		return (RecentActionModeBarBinding)inflateInternal(inflater, R.layout.recent_action_mode_bar, null, false, bindingComponent);
	}

	public static RecentActionModeBarBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static RecentActionModeBarBinding bind(@NonNull View view,
			@Nullable Object bindingComponent) {
		// The view must be the root of an inflated recent_action_mode_bar layout.
		return (RecentActionModeBarBinding)bind(bindingComponent, view, R.layout.recent_action_mode_bar);
	}
}
