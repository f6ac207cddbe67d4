package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralretra.mobile.R;

/**
 * Base for the dialer_tab_header layout. It has no variables and no view fields, so it only
 * carries the root.
 */
public abstract class DialerTabHeaderBinding extends ViewDataBinding {

	protected DialerTabHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
			) {
		super(_bindingComponent, _root, _localFieldCount);
	}

	@NonNull
	public static DialerTabHeaderBinding inflate(@NonNull LayoutInflater inflater) {
		// Uses the default component held by DataBindingUtil.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static DialerTabHeaderBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		// When attachToRoot is false, root only supplies layout parameters.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static DialerTabHeaderBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot,
			@Nullable Object bindingComponent) {
		// The cast depends on R.layout.dialer_tab_header being bound to a subclass of this type.
		return (DialerTabHeaderBinding)inflateInternal(inflater, R.layout.dialer_tab_header, root, attachToRoot, bindingComponent);
	}

	@NonNull
	@Deprecated
	public static DialerTabHeaderBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object bindingComponent) {
		// There is no parent here, so parent-based layout parameters are not applied.
		return (DialerTabHeaderBinding)inflateInternal(inflater, R.layout.dialer_tab_header, null, false, bindingComponent);
	}

	public static DialerTabHeaderBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static DialerTabHeaderBinding bind(@NonNull View view,
			@Nullable Object bindingComponent) {
		// The view must be the root of an inflated dialer_tab_header layout.
		return (DialerTabHeaderBinding)bind(bindingComponent, view, R.layout.dialer_tab_header);
	}
}
