/*
 * Binds one chat message row. The constructor creates four callbacks that route clicks and a long
 * press back into handleClick and handleLongClick, and seven variables feed executeBindings. Each
 * setter ORs in one dirty bit and schedules a rebind: messageStatus 0x1, messageType 0x2,
 * messageListViewModel 0x4, message 0x8, outgoing 0x10, sender 0x20 and actionHandler 0x40. Bit
 * 0x80 is the full refresh. executeBindings takes and clears the flags under the lock, then
 * rewrites only the views whose mask overlaps them. The callbacks read the current fields at click
 * time, so messageListViewModel and message drive no view update of their own.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import app.sip.MessageStatus;

import com.ralretra.mobile.R;

public class MessageRowBinding extends MessageItemOutBinding implements com.mj.callapp.generated.callback.ClickCallback.ClickHandler, com.mj.callapp.generated.callback.LongClickCallback.LongClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // message_row is the only view found by id, in slot 6; the other views are located by
        // binding tag.
        sViewsWithIds.put(R.id.message_row, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final com.mj.callapp.ui.view.CheckableRelativeLayout checkableRoot;
    // listeners
    @Nullable
    private final android.view.View.OnLongClickListener longClickListener;
    @Nullable
    private final android.view.View.OnClickListener clickListener;
    @Nullable
    private final android.view.View.OnClickListener clickListenerAlt;
    @Nullable
    private final android.view.View.OnClickListener checkClickListener;
    /**
     * Created on the first pass that has a non-null actionHandler and reused afterward; only its
     * presenter is replaced.
     */
    private MessageRowBinding.MessageLongClickListener messageLongClickListener;

    public MessageRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the RelativeLayout root, 1 checkableRoot, 2 to 5 the text and icon
        // views, and 6 the message_row layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MessageRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.bodyTextView.setTag(null);
        this.statusIconView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.checkableRoot = (com.mj.callapp.ui.view.CheckableRelativeLayout) bindings[1];
        this.checkableRoot.setTag(null);
        this.timeTextView.setTag(null);
        this.senderNameTextView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new com.mj.callapp.generated.callback.ClickCallback(this, 4);
        clickListenerAlt = new com.mj.callapp.generated.callback.ClickCallback(this, 2);
        longClickListener = new com.mj.callapp.generated.callback.LongClickCallback(this, 3);
        checkClickListener = new com.mj.callapp.generated.callback.ClickCallback(this, 1);
        // Called after the listener fields are assigned, because the first pass with bit 0x80
        // attaches them.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 48, 56 and 8 go to int or boolean setters, so a null value for any of them throws
        // NullPointerException on unboxing. Unknown ids return false.
        if (48 == variableId) {
            setMessageStatus((java.lang.Integer) variable);
        }
        else if (56 == variableId) {
            setMessageType((java.lang.Integer) variable);
        }
        else if (61 == variableId) {
            setMessageListViewModel((com.mj.callapp.ui.gui.chats.messages.MessageListViewModel) variable);
        }
        else if (50 == variableId) {
            setMessage((com.mj.callapp.ui.gui.chats.messages.MessageClickListener) variable);
        }
        else if (8 == variableId) {
            setOutgoing((java.lang.Boolean) variable);
        }
        else if (37 == variableId) {
            setSender((com.mj.callapp.ui.model.ShortMessageUiModel) variable);
        }
        else if (2 == variableId) {
            setActionHandler((com.mj.callapp.ui.gui.chats.messages.MessageListAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActionHandler(@Nullable com.mj.callapp.ui.gui.chats.messages.MessageListAdapter ActionHandler) {
        this.actionHandler = ActionHandler;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setOutgoing(boolean Outgoing) {
        this.outgoing = Outgoing;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setSender(@Nullable com.mj.callapp.ui.model.ShortMessageUiModel Sender) {
        this.sender = Sender;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setMessageStatus(int MessageStatus) {
        this.messageStatus = MessageStatus;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    @Override
    public void setMessage(@Nullable com.mj.callapp.ui.gui.chats.messages.MessageClickListener Message) {
        this.message = Message;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setMessageType(int MessageType) {
        this.messageType = MessageType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Override
    public void setMessageListViewModel(@Nullable com.mj.callapp.ui.gui.chats.messages.MessageListViewModel MessageListViewModel) {
        this.messageListViewModel = MessageListViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int messageStatus = this.messageStatus;
        int messageType = this.messageType;
        com.mj.callapp.ui.model.ShortMessageUiModel sender = this.sender;
        boolean outgoing = this.outgoing;
        java.lang.String senderJavaLangObjectNullsenderBodyJavaLangStringNull = null;
        MessageStatus sendingStatusSenderSendingStatus = null;
        java.util.Date startTimeSender = null;
        com.mj.callapp.ui.gui.chats.messages.MessageListAdapter actionHandler = this.actionHandler;
        boolean sendingStatusSenderSendingStatusAppSipMessageStatusError = false;
        java.lang.String senderStartTimeExtRenderViewTypeEndDateHhMmA = null;
        int sendingStatusSenderSendingStatusAppSipMessageStatusErrorIsErrorVISIBLEGONE = 0;
        BindingAdapters.LongClickWithPositionListener messageINSTANCEforPresenterActionHandlerFinalMessage = null;

        // Mask 0xc1 covers messageStatus, actionHandler and the full refresh, which are the inputs
        // of the long-click adapter on checkableRoot.
        if (((dirtyFlags & 0xc1L) != 0)) {
            if (actionHandler != null) {
                // the long click listener is created once and reused
                if (this.messageLongClickListener == null) {
                    this.messageLongClickListener = new MessageRowBinding.MessageLongClickListener();
                }
                // withPresenter returns the listener itself here because actionHandler is
                // non-null. When actionHandler is null, the local stays null and a null listener
                // is passed on.
                messageINSTANCEforPresenterActionHandlerFinalMessage = this.messageLongClickListener.withPresenter(actionHandler);
            }
        }
        // Mask 0xa0 is the sender bit or the full refresh.
        if (((dirtyFlags & 0xa0L) != 0)) {



                // With a null sender, body, status and start time all stay null. A null status
                // differs from MessageStatus.ERROR, which gives GONE below, and formatDate
                // receives a null date.
                if (sender != null) {
                    // read sender.body
                    senderJavaLangObjectNullsenderBodyJavaLangStringNull = sender.getBody();
                    // read sender.sendingStatus
                    sendingStatusSenderSendingStatus = sender.getSendingStatus();
                    // read sender.startTime
                    startTimeSender = sender.getStartTime();
                }


                // read sender.sendingStatus == MessageStatus.ERROR
                sendingStatusSenderSendingStatusAppSipMessageStatusError = (sendingStatusSenderSendingStatus) == (MessageStatus.ERROR);
                // read com.mj.callapp.ui.utils.DateUtilsKt.formatDate(sender.startTime, "hh:mm a")
                senderStartTimeExtRenderViewTypeEndDateHhMmA = com.mj.callapp.ui.utils.DateUtilsKt.formatDate(startTimeSender, "hh:mm a");
            if((dirtyFlags & 0xa0L) != 0) {
                if(sendingStatusSenderSendingStatusAppSipMessageStatusError) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read sender.sendingStatus == MessageStatus.ERROR ? View.VISIBLE : View.GONE
                sendingStatusSenderSendingStatusAppSipMessageStatusErrorIsErrorVISIBLEGONE = ((sendingStatusSenderSendingStatusAppSipMessageStatusError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Bit 0x80 is set only by invalidateAll, so the listeners are attached after construction
        // and again whenever the whole binding is invalidated.
        if ((dirtyFlags & 0x80L) != 0) {

            this.bodyTextView.setOnClickListener(clickListener);
            this.checkableRoot.setOnClickListener(checkClickListener);
            this.timeTextView.setOnClickListener(clickListenerAlt);
            BindingAdapters.setOnLongClick(this.timeTextView, longClickListener);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            // Both views become VISIBLE only when the sender's status equals MessageStatus.ERROR,
            // and GONE otherwise.
            this.bodyTextView.setVisibility(sendingStatusSenderSendingStatusAppSipMessageStatusErrorIsErrorVISIBLEGONE);
            this.statusIconView.setVisibility(sendingStatusSenderSendingStatusAppSipMessageStatusErrorIsErrorVISIBLEGONE);
            // timeTextView receives the message body, and senderNameTextView receives the start
            // time formatted with the pattern "hh:mm a".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeTextView, senderJavaLangObjectNullsenderBodyJavaLangStringNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.senderNameTextView, senderStartTimeExtRenderViewTypeEndDateHhMmA);
        }
        if ((dirtyFlags & 0x90L) != 0) {

            // The checked state of checkableRoot follows outgoing and is rewritten on the outgoing
            // bit or a full refresh.
            this.checkableRoot.setChecked(outgoing);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Rerun when the listener or messageStatus changes; messageStatus is passed as the
            // adapter's third argument.
            BindingAdapters.setLongClickWithPosition(this.checkableRoot, messageINSTANCEforPresenterActionHandlerFinalMessage, messageStatus);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            // messageType goes straight to setVisibility, so it must hold a View visibility
            // constant such as View.VISIBLE or View.GONE.
            this.senderNameTextView.setVisibility(messageType);
        }
    }
    // Listener Stub Implementations
    public static class MessageLongClickListener implements BindingAdapters.LongClickWithPositionListener   {
        /**
         * Holds the adapter most recently given to withPresenter; onLongClick needs it to be
         * non-null.
         */
        private com.mj.callapp.ui.gui.chats.messages.MessageListAdapter presenter;
        @Override
        public boolean onLongClick(android.view.View arg0,java.lang.Integer arg1) { 
            // Returns the adapter's answer for the view and the Integer argument.
            return this.presenter.onItemLongClick(arg0, arg1);
        }
        public MessageRowBinding.MessageLongClickListener withPresenter(com.mj.callapp.ui.gui.chats.messages.MessageListAdapter presenter) {
            this.presenter = presenter;
            // A null presenter yields no listener at all.
            return presenter == null ? null : this;
        }
    }
    // Generated callback(s)
    @Override
    public final boolean handleLongClick(int sourceId, android.view.View callbackArg_0) {
        // Only one long-click callback exists (source id 3), so sourceId is not inspected.
        com.mj.callapp.ui.gui.chats.messages.MessageListViewModel messageListViewModel = this.messageListViewModel;
        com.mj.callapp.ui.model.ShortMessageUiModel sender = this.sender;
        boolean messageListViewModelShowMessagePopupJavaLangObjectNullCallbackArg_0SenderIdSenderBodyCallbackArg_0Boolean = false;


        // messageListViewModel != null
        boolean messageListViewModelJavaLangObjectNull = false;

        // Returns false unless both the view model and the sender are set. Otherwise it returns
        // the result of showMessagePopup, called with the view, the sender's id and the sender's
        // body.
        messageListViewModelJavaLangObjectNull = (messageListViewModel) != (null);
        if (messageListViewModelJavaLangObjectNull) {


            // sender != null
            boolean senderJavaLangObjectNull = (sender) != (null);
            if (senderJavaLangObjectNull) {
                messageListViewModelShowMessagePopupJavaLangObjectNullCallbackArg_0SenderIdSenderBodyCallbackArg_0Boolean = messageListViewModel.showMessagePopup(callbackArg_0, sender.getId(), sender.getBody());
            }
        }
        return messageListViewModelShowMessagePopupJavaLangObjectNullCallbackArg_0SenderIdSenderBodyCallbackArg_0Boolean;
    }
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Sources 1 (checkableRoot) and 2 (timeTextView) behave the same: the view and the
            // current messageStatus go to actionHandler.onItemClick. Nothing happens while
            // actionHandler is null.
            case 1: {
                int messageStatus = this.messageStatus;
                // actionHandler != null
                boolean actionHandlerJavaLangObjectNull = false;
                com.mj.callapp.ui.gui.chats.messages.MessageListAdapter actionHandler = this.actionHandler;



                actionHandlerJavaLangObjectNull = (actionHandler) != (null);
                if (actionHandlerJavaLangObjectNull) {
                    actionHandler.onItemClick(callbackArg_0, messageStatus);
                }
                break;
            }
            case 2: {
                int messageStatus = this.messageStatus;
                // actionHandler != null
                boolean actionHandlerJavaLangObjectNull = false;
                com.mj.callapp.ui.gui.chats.messages.MessageListAdapter actionHandler = this.actionHandler;



                actionHandlerJavaLangObjectNull = (actionHandler) != (null);
                if (actionHandlerJavaLangObjectNull) {
                    actionHandler.onItemClick(callbackArg_0, messageStatus);
                }
                break;
            }
            // Source 4 (bodyTextView) passes the view and the current sender, which may be null,
            // to message.onMessageClick. Only a null message skips the call.
            case 4: {
                com.mj.callapp.ui.gui.chats.messages.MessageClickListener message = this.message;
                com.mj.callapp.ui.model.ShortMessageUiModel sender = this.sender;
                // message != null
                boolean messageJavaLangObjectNull = false;



                messageJavaLangObjectNull = (message) != (null);
                if (messageJavaLangObjectNull) {


                    message.onMessageClick(callbackArg_0, sender);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): messageStatus
        flag 1 (0x2L): messageType
        flag 2 (0x4L): messageListViewModel
        flag 3 (0x8L): message
        flag 4 (0x10L): outgoing
        flag 5 (0x20L): sender
        flag 6 (0x40L): actionHandler
        flag 7 (0x80L): null
        flag 8 (0x100L): sender.sendingStatus == MessageStatus.ERROR ? View.VISIBLE : View.GONE
        flag 9 (0x200L): sender.sendingStatus == MessageStatus.ERROR ? View.VISIBLE : View.GONE
    flag mapping end*/
}
