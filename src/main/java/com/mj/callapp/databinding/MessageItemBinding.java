/*
 * Binds one chat message row: a RelativeLayout root holding a checkable container, the message
 * text and its time. Six setters each store a value and set one dirty bit. executeBindings later
 * applies only the groups whose bits are set: checked state, text and time, time visibility, and
 * the long-click listener that carries a position. Three callback objects created in the
 * constructor route clicks back into handleClick and handleLongClick, which read the current
 * fields at click time rather than values captured at bind time. Dirty bits are touched only under
 * the instance lock.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mj.callapp.ui.gui.chats.messages.MessageListAdapter;
import com.mj.callapp.ui.gui.chats.messages.MessageListViewModel;
import com.mj.callapp.ui.model.ShortMessageUiModel;
import com.mj.callapp.ui.utils.DateUtilsKt;

import app.binding.BindingAdapters;

import java.util.Date;

public class MessageItemBinding extends MessageItemInBinding implements com.mj.callapp.generated.callback.LongClickCallback.LongClickHandler, com.mj.callapp.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Kept across passes so one listener object is reused and only its message reference is
     * replaced.
     */
    private OnMessageLongClickImpl mMessageOnLongClick;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final com.mj.callapp.ui.view.CheckableRelativeLayout mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnLongClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public MessageItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MessageItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.mj.callapp.ui.view.CheckableRelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.messageText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.mj.callapp.generated.callback.LongClickCallback(this, 3);
        mCallback2 = new com.mj.callapp.generated.callback.ClickCallback(this, 1);
        mCallback3 = new com.mj.callapp.generated.callback.ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is present in every mask that executeBindings tests (0x61, 0x44, 0x42, 0x48
                // and 0x40), so a full rebind touches every view. The click listeners are attached
                // only on such a pass.
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each accepted id matches the id its setter reports through notifyPropertyChanged; an
        // unknown id returns false and stores nothing.
        if (48 == variableId) {
            setUnreadCount((Integer) variable);
        }
        else if (8 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (37 == variableId) {
            setContact((ShortMessageUiModel) variable);
        }
        else if (56 == variableId) {
            setDirection((Integer) variable);
        }
        else if (61 == variableId) {
            setViewModel((MessageListViewModel) variable);
        }
        else if (2 == variableId) {
            setMessage((MessageListAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUnreadCount(int UnreadCount) {
        this.mUnreadCount = UnreadCount;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    @Override
    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setContact(@Nullable ShortMessageUiModel Contact) {
        this.mContact = Contact;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setDirection(int Direction) {
        this.mDirection = Direction;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    /**
     * Bit 0x10 appears in no mask of executeBindings, so setting the view model changes no view
     * directly; handleLongClick reads mViewModel when the click happens.
     */
    @Override
    public void setViewModel(@Nullable MessageListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public void setMessage(@Nullable MessageListAdapter Message) {
        this.mMessage = Message;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear under the lock; bits set by setters during the pass survive for
            // the next one.
            this.dirtyFlags = 0;
        }
        int unreadCount = mUnreadCount;
        boolean selected = mSelected;
        ShortMessageUiModel contact = mContact;
        int direction = mDirection;
        MessageListAdapter message = mMessage;
        Date contactDate = null;
        String contactBody = null;
        OnMessageLongClickImpl messageOnLongClick = null;
        String contactDateText = null;

        // Mask 0x61 covers unreadCount, message and full rebind, because the listener depends on
        // both values. When message is null this block is skipped and a null listener is passed on
        // below.
        if ((dirtyFlags & 0x61L) != 0 && message != null) {
            // reuse the cached long click listener
            OnMessageLongClickImpl longClickImpl = mMessageOnLongClick;
            if (longClickImpl == null) {
                longClickImpl = new OnMessageLongClickImpl();
                mMessageOnLongClick = longClickImpl;
            }
            messageOnLongClick = longClickImpl.setMessage(message);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            if (contact != null) {
                contactBody = contact.getBody();
                contactDate = contact.getStartTime();
            }
            // Runs even when contact is null, in which case formatDate receives a null date.
            contactDateText = DateUtilsKt.formatDate(contactDate, "hh:mm a");
        }
        if ((dirtyFlags & 0x42L) != 0) {
            this.mboundView1.setChecked(selected);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            this.mboundView1.setOnClickListener(mCallback2);
            this.messageText.setOnClickListener(mCallback3);
            BindingAdapters.setOnLongClick(this.messageText, mCallback4);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // The unread count is passed as the position argument that the listener's onLongClick
            // later receives.
            BindingAdapters.setLongClickWithPosition(this.mboundView1, messageOnLongClick, unreadCount);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, contactBody);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, contactDateText);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // The direction integer is passed straight through as the time view's visibility
            // value.
            this.timeText.setVisibility(direction);
        }
    }

    @Override
    public final boolean handleLongClick(int sourceId , android.view.View callbackArg_0) {
        MessageListViewModel viewModel = mViewModel;
        ShortMessageUiModel contact = mContact;
        // Returns false, leaving the long click unhandled, whenever either the view model or the
        // message model is missing; otherwise it returns whatever showMessagePopup returns.
        return ((viewModel != null && contact != null) ? (viewModel.showMessagePopup(callbackArg_0, contact.getId(), contact.getBody())) : (false));
    }
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // Sources 1 and 2 run the same action. Both read mUnreadCount and mMessage at click time
        // and skip the call when no adapter is set.
        switch(sourceId) {
            case 1: {
                int unreadCount = mUnreadCount;
                MessageListAdapter message = mMessage;
                if (message != null) {
                    message.onItemClick(callbackArg_0, unreadCount);
                }
                break;
            }
            case 2: {
                int unreadCount1 = mUnreadCount;
                MessageListAdapter message1 = mMessage;
                if (message1 != null) {
                    message1.onItemClick(callbackArg_0, unreadCount1);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): unreadCount
        flag 1 (0x2L): selected
        flag 2 (0x4L): contact
        flag 3 (0x8L): direction
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): message
        flag 6 (0x40L): null
    flag mapping end*/
    // inner class
    public static class OnMessageLongClickImpl implements BindingAdapters.LongClickWithPositionListener {
        /**
         * Set through setMessage. onLongClick dereferences it without a check, so it has to be set
         * before the listener is attached.
         */
        private com.mj.callapp.ui.gui.chats.messages.MessageListAdapter message;
        @Override
        public boolean onLongClick(android.view.View view,java.lang.Integer position) {
                return message.onItemLongClick(view, position);
        }


        public com.mj.callapp.databinding.MessageItemBinding.OnMessageLongClickImpl setMessage( com.mj.callapp.ui.gui.chats.messages.MessageListAdapter message) {
            this.message = message;
            // Returning null for a null message lets the caller attach no listener at all instead
            // of one with nothing to call.
            return (message == null) ? null : this;
        }
    }

}
