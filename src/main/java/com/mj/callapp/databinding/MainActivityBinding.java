package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.main.MainViewModel;

/**
 * Base for the main_activity layout. Two of its fields are bindings of included layouts rather
 * than views.
 */
public abstract class MainActivityBinding extends ViewDataBinding {

	@Bindable
	protected MainViewModel mMainViewModel;

	/**
	 * sidebarLayout is typed MainNavDrawerBinding. The views inside it are reached through that
	 * binding.
	 */
	@NonNull
	public final MainNavDrawerBinding sidebarLayout;

	@NonNull
	public final DrawerLayout drawerLayout;

	/**
	 * navigationView is typed MainContentBinding, so it is an included binding and not a view.
	 */
	@NonNull
	public final MainContentBinding navigationView;

	@NonNull
	public final CoordinatorLayout coordinatorLayout;

	@NonNull
	public final ContentLoadingProgressBar loadingProgress;

	protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
			, MainNavDrawerBinding sidebarLayout, DrawerLayout drawerLayout,
			MainContentBinding navigationView, CoordinatorLayout coordinatorLayout,
			ContentLoadingProgressBar loadingProgress) {
		// _localFieldCount is the number of observable fields the subclass may register.
		super(_bindingComponent, _root, _localFieldCount);
		this.sidebarLayout = sidebarLayout;
		this.drawerLayout = drawerLayout;
		this.navigationView = navigationView;
		this.coordinatorLayout = coordinatorLayout;
		this.loadingProgress = loadingProgress;
	}

	public abstract void setMainViewModel(@Nullable
			MainViewModel MainViewModel);

	/**
	 * Returns the stored field, which is null until setMainViewModel is called.
	 */
	@Nullable
	public MainViewModel getMainViewModel() {
		return mMainViewModel;
	}

	@NonNull
	public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
		// Uses the default component held by DataBindingUtil.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		// When attachToRoot is false, root only supplies layout parameters.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot,
			@Nullable Object bindingComponent) {
		// The cast depends on R.layout.main_activity being bound to a subclass of this type.
		return (MainActivityBinding)inflateInternal(inflater, R.layout.main_activity, root, attachToRoot, bindingComponent);
	}

	@NonNull
	@Deprecated
	public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object bindingComponent) {
		// There is no parent here, so parent-based layout parameters are not applied.
		return (MainActivityBinding)inflateInternal(inflater, R.layout.main_activity, null, false, bindingComponent);
	}

	public static MainActivityBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static MainActivityBinding bind(@NonNull View view,
			@Nullable Object bindingComponent) {
		// The view must be the root of an inflated main_activity layout.
		return (MainActivityBinding)bind(bindingComponent, view, R.layout.main_activity);
	}
}
