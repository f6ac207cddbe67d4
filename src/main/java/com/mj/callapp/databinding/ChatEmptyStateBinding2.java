package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.Nullable;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.chats.CanadianSmsPurchaseViewModel;

/**
 * Bit layout of dirtyFlags: 0x1 chatEmpty changed, 0x2 chatText, 0x4 chatInvisible, 0x8 viewModel
 * replaced, 0x10 full rebind. executeBindings also sets 0x80 or 0x100 from the chatEmpty result, and 0x20 or
 * 0x40 from the chatInvisible result.
 */
public class ChatEmptyStateBinding2 extends ChatEmptyStateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView4, 4);
        sViewsWithIds.put(R.id.rl, 5);
        sViewsWithIds.put(R.id.cloud, 6);
        sViewsWithIds.put(R.id.voicemail, 7);
        sViewsWithIds.put(R.id.chatEmptyState2VisibleGroup, 8);
        sViewsWithIds.put(R.id.chatEmptyState1VisibleGroup, 9);
        sViewsWithIds.put(R.id.chatEmptyState1InVisibleGroup, 10);
        sViewsWithIds.put(R.id.chatEmptyState3VisibleGroup, 11);
        sViewsWithIds.put(R.id.chatEmptyState3InVisibleGroup, 12);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // variables
    private ChatClickListener clickListener;
    private long dirtyFlags = -1L;

    /**
     * The bindings array has 13 slots. Slots 4 to 12 come from sViewsWithIds; slots 0 to 3 are not
     * listed there.
     */
    public ChatEmptyStateBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * The 3 passed to super matches the three observed fields, local ids 0 to 2, that onFieldChange handles.
     */
    private ChatEmptyStateBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (androidx.appcompat.widget.AppCompatButton) bindings[3]
                , (androidx.constraintlayout.widget.Group) bindings[10]
                , (androidx.constraintlayout.widget.Group) bindings[9]
                , (androidx.constraintlayout.widget.Group) bindings[8]
                , (androidx.constraintlayout.widget.Group) bindings[12]
                , (androidx.constraintlayout.widget.Group) bindings[11]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (RelativeLayout) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                );
        this.button.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageText.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Local id 0 is chatEmpty, 1 is chatText and 2 is chatInvisible, the same ids executeBindings passes to updateRegistration.
     * Any other id reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChatEmpty((androidx.databinding.ObservableBoolean) observable, fieldId);
            case 1 :
                return onChangeChatText((androidx.databinding.ObservableBoolean) observable, fieldId);
            case 2 :
                return onChangeChatInvisible((androidx.databinding.ObservableBoolean) observable, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the flag. Other field ids return false and leave dirtyFlags unchanged.
     */
    private boolean onChangeChatEmpty(androidx.databinding.ObservableBoolean ChatEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChatText(androidx.databinding.ObservableBoolean ChatText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChatInvisible(androidx.databinding.ObservableBoolean ChatInvisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are read and cleared under the lock. A change arriving while executeBindings runs therefore sets
        // bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean chatTextJGet = false;
        boolean ChatEmptyJGet = false;
        boolean ChatEmptyJGet1 = false;
        int ChatInvisibleVisibleOrGone = 0;
        boolean chatTextErrorText = false;
        com.mj.callapp.ui.gui.chats.CanadianSmsPurchaseViewModel chatViewModel = this.viewModel;
        ChatClickListener chatChatClickListenerAndroidViewViewOnClickListener = null;
        if ((dirtyFlags & (0x1fL)) != 0) {


            // 0x1b covers chatEmpty, chatText, viewModel and rebind. A chatText change also
            // recomputes chatEmpty, because the button's visibility depends on both.
            if ((dirtyFlags & (0x1bL)) != 0) {
                    androidx.databinding.ObservableBoolean chatEmpty = ((chatViewModel) != null) ? chatViewModel.getChatEmpty() : null;
                    updateRegistration(0, chatEmpty);
                    // variable ChatEmptyJGet: !chatViewModel.getChatEmpty().get()
                    ChatEmptyJGet = !ViewDataBinding.safeUnbox(((chatEmpty) != null) ? chatEmpty.get() : false);
                if ((dirtyFlags & (0x1bL)) != 0) {
                    if(ChatEmptyJGet) {
                            dirtyFlags |= 0x100L;
                    } else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
            if ((dirtyFlags & (0x1cL)) != 0) {
                    androidx.databinding.ObservableBoolean chatInvisible = ((chatViewModel) != null) ? chatViewModel.getChatInvisible() : null;
                    updateRegistration(2, chatInvisible);
                    // variable ChatEmptyJGet1: chatViewModel.getChatInvisible().get()
                    ChatEmptyJGet1 = ViewDataBinding.safeUnbox(((chatInvisible) != null) ? chatInvisible.get() : false);
                if ((dirtyFlags & (0x1cL)) != 0) {
                    if(ChatEmptyJGet1) {
                            dirtyFlags |= 0x40L;
                    } else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    // A true ChatEmptyJGet1 gives View.VISIBLE. A false one gives View.GONE, so
                    // messageText takes no layout space.
                    ChatInvisibleVisibleOrGone = (ChatEmptyJGet1) ? (View.VISIBLE) : (View.GONE);
            }
            if ((dirtyFlags & (0x18L)) != 0) {


                // With a null view model the listener stays null, and the button's click listener
                // is set to null.
                if (chatViewModel != null) {
                    // read chat::onNewMessageClick
                    chatChatClickListenerAndroidViewViewOnClickListener = (((clickListener) == null) ? (clickListener = new ChatClickListener()) : clickListener).withChat(chatViewModel);
                }
            }
        }
        // the text flag is only read when the empty flag is set
        if ((dirtyFlags & (0x80L)) != 0) {
                // This is reached only when ChatEmptyJGet is false. Otherwise chatText is neither
                // read nor passed to updateRegistration, since the OR below is already true.
                androidx.databinding.ObservableBoolean chatText = ((chatViewModel) != null) ? chatViewModel.getChatText() : null;
                updateRegistration(1, chatText);
                chatTextJGet = ViewDataBinding.safeUnbox(((chatText) != null) ? chatText.get() : false);
        }
        // For example, ChatEmptyJGet true gives true without reading chatText. ChatEmptyJGet false
        // with chatText true also gives true.
        if ((dirtyFlags & (0x1bL)) != 0) {
                chatTextErrorText = ChatEmptyJGet || chatTextJGet;
        }
        // batch finished
        if ((dirtyFlags & (0x18L)) != 0) {

            this.button.setOnClickListener(chatChatClickListenerAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & (0x1bL)) != 0) {

            app.binding.BindingAdapters.setVisibleOrGone(this.button, chatTextErrorText);
            app.binding.BindingAdapters.setVisibleOrGone(this.actionText, chatTextErrorText);
        }
        if ((dirtyFlags & (0x1cL)) != 0) {

            this.messageText.setVisibility(ChatInvisibleVisibleOrGone);
        }
    }
    // callback impls
    public static class ChatClickListener implements android.view.View.OnClickListener{
        /**
         * One instance is reused across passes, and withChat replaces its target each time.
         */
        private CanadianSmsPurchaseViewModel chat;

        @Override
        public void onClick(android.view.View view) {
            this.chat.onNewMessageClick(view);
        }

        /**
         * Returns null for a null chat, so no listener is installed without a target.
         */
        public ChatClickListener withChat(CanadianSmsPurchaseViewModel chat) {
            this.chat = chat;
            return (chat == null) ? null : this;
        }
    }
    @Override
    public void setViewModel(@Nullable com.mj.callapp.ui.gui.chats.CanadianSmsPurchaseViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in every mask executeBindings checks except 0x80, so a new view model recomputes all three
            // observables and the listener.
            this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 61 is the same id setViewModel passes to notifyPropertyChanged. Any other id is not handled and yields
        // false.
        if (61 == variableId) {
            setViewModel((com.mj.callapp.ui.gui.chats.CanadianSmsPurchaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs. 0x10 is in every mask except 0x80, which executeBindings derives
            // from it, so dropping other pending bits loses nothing.
            this.dirtyFlags = 0x10L;
        }
        requestRebind();
    }
    /**
     * Returns true while any bit is still pending, including the 0x10 set by invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
