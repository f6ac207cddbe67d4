package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.chats.CanadianSmsPurchaseViewModel;
import com.mj.callapp.ui.gui.chats.ChatListTabFragment;
import com.mj.callapp.ui.view.EmptyRecyclerView;

/**
 * Abstract base for the chat_list_tab_fragment layout. It holds every view as a final field plus
 * two bindable variables. A subclass supplies the setters and the bindings.
 */
public abstract class ChatListTabFragmentBinding extends ViewDataBinding {

	/**
	 * The field named chatAdapter holds a CanadianSmsPurchaseViewModel. setChatAdapter takes the
	 * same type.
	 */
	@Bindable
	protected CanadianSmsPurchaseViewModel chatAdapter;

	/**
	 * The field named chatViewModel holds a ChatListTabFragment. setChatViewModel takes the same
	 * type.
	 */
	@Bindable
	protected ChatListTabFragment chatViewModel;

	@NonNull
	public final EmptyRecyclerView chatRecyclerView;

	@NonNull
	public final LinearLayoutCompat linearContainer;

	@NonNull
	public final ConstraintLayout headerLayout;

	@NonNull
	public final CheckBox selectAllCheckBox;

	@NonNull
	public final AppCompatImageButton actionButton;

	@NonNull
	public final ConstraintLayout searchLayout;

	@NonNull
	public final ConstraintLayout filterLayout;

	@NonNull
	public final Group searchGroup;

	@NonNull
	public final ConstraintLayout contentLayout;

	@NonNull
	public final Group emptyGroup;

	@NonNull
	public final FloatingActionButton newChatButton;

	@NonNull
	public final Group editGroup;

	@NonNull
	public final Group selectionGroup;

	@NonNull
	public final AppCompatEditText searchInput;

	@NonNull
	public final Group archiveGroup;

	@NonNull
	public final Group deleteGroup;

	@NonNull
	public final Group pinGroup;

	@NonNull
	public final Group muteGroup;

	@NonNull
	public final Group blockGroup;

	@NonNull
	public final Group markReadGroup;

	@NonNull
	public final Group shareGroup;

	@NonNull
	public final Group forwardGroup;

	@NonNull
	public final ProgressBar loadingProgress;

	@NonNull
	public final ConstraintLayout emptyStateLayout;

	@NonNull
	public final AppCompatImageView emptyIcon;

	@NonNull
	public final ConstraintLayout bottomBar;

	@NonNull
	public final Group bottomGroup;

	@NonNull
	public final View divider;

	/**
	 * Each view reference is assigned once here and never reassigned. The caller must pass views
	 * in exactly this parameter order, or fields end up pointing at the wrong views.
	 */
	protected ChatListTabFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
			, EmptyRecyclerView chatRecyclerView, LinearLayoutCompat linearContainer,
			ConstraintLayout headerLayout, CheckBox selectAllCheckBox,
			AppCompatImageButton actionButton, ConstraintLayout searchLayout,
			ConstraintLayout filterLayout, Group searchGroup, ConstraintLayout contentLayout,
			Group emptyGroup, FloatingActionButton newChatButton, Group editGroup,
			Group selectionGroup, AppCompatEditText searchInput, Group archiveGroup,
			Group deleteGroup, Group pinGroup, Group muteGroup, Group blockGroup,
			Group markReadGroup, Group shareGroup, Group forwardGroup, ProgressBar loadingProgress,
			ConstraintLayout emptyStateLayout, AppCompatImageView emptyIcon,
			ConstraintLayout bottomBar, Group bottomGroup, View divider) {
		// _localFieldCount is the number of observable fields the subclass may register.
		super(_bindingComponent, _root, _localFieldCount);
		this.chatRecyclerView = chatRecyclerView;
		this.linearContainer = linearContainer;
		this.headerLayout = headerLayout;
		this.selectAllCheckBox = selectAllCheckBox;
		this.actionButton = actionButton;
		this.searchLayout = searchLayout;
		this.filterLayout = filterLayout;
		this.searchGroup = searchGroup;
		this.contentLayout = contentLayout;
		this.emptyGroup = emptyGroup;
		this.newChatButton = newChatButton;
		this.editGroup = editGroup;
		this.selectionGroup = selectionGroup;
		this.searchInput = searchInput;
		this.archiveGroup = archiveGroup;
		this.deleteGroup = deleteGroup;
		this.pinGroup = pinGroup;
		this.muteGroup = muteGroup;
		this.blockGroup = blockGroup;
		this.markReadGroup = markReadGroup;
		this.shareGroup = shareGroup;
		this.forwardGroup = forwardGroup;
		this.loadingProgress = loadingProgress;
		this.emptyStateLayout = emptyStateLayout;
		this.emptyIcon = emptyIcon;
		this.bottomBar = bottomBar;
		this.bottomGroup = bottomGroup;
		this.divider = divider;
	}

	public abstract void setChatViewModel(
			@Nullable ChatListTabFragment ChatViewModel);

	/**
	 * These getters only return the stored field. They are null until the matching setter has been
	 * called.
	 */
	@Nullable
	public CanadianSmsPurchaseViewModel getChatAdapter() {
		return chatAdapter;
	}

	@Nullable
	public ChatListTabFragment getChatViewModel() {
		return chatViewModel;
	}

	public abstract void setChatAdapter(@Nullable
			CanadianSmsPurchaseViewModel ChatAdapter);

	@NonNull
	public static ChatListTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
		// Uses the default component held by DataBindingUtil.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ChatListTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		// When attachToRoot is false, root only supplies layout parameters and the view is not
		// added to it.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ChatListTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot,
			@Nullable Object bindingComponent) {
		// The cast depends on R.layout.chat_list_tab_fragment being bound to a subclass of this
		// type.
		return (ChatListTabFragmentBinding)inflateInternal(inflater, R.layout.chat_list_tab_fragment, root, attachToRoot, bindingComponent);
	}

	@NonNull
	@Deprecated
	public static ChatListTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object bindingComponent) {
		// There is no parent here, so layout parameters that would come from a parent are not
		// applied to the root view.
		return (ChatListTabFragmentBinding)inflateInternal(inflater, R.layout.chat_list_tab_fragment, null, false, bindingComponent);
	}

	public static ChatListTabFragmentBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ChatListTabFragmentBinding bind(@NonNull View view,
			@Nullable Object bindingComponent) {
		// The view must be the root of an inflated chat_list_tab_fragment layout.
		return (ChatListTabFragmentBinding)bind(bindingComponent, view, R.layout.chat_list_tab_fragment);
	}
}
