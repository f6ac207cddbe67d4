/*
 * Shows a chat's messages in a RecyclerView, with an inbound or outbound layout for each message
 * and sticky day headers above them. setMessages fills the list and leaves drafts out. Binding an
 * unread message cancels its notification and marks it read. A long click starts multi-select, and
 * later clicks toggle which messages are selected. Selection changes go out through the
 * actionEvents LiveData and selectedCountSubject. Selection lives in selectedMessages and in a
 * companion flag that every instance shares.
 */
package com.mj.callapp.ui.gui.chats.messages

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.notify.Notifier
import app.sip.MessageStatus
import com.ralretra.mobile.R
import com.mj.callapp.databinding.MessageItemHeaderBinding
import com.mj.callapp.databinding.MessageItemInBinding
import com.mj.callapp.databinding.MessageItemOutBinding
import com.mj.callapp.domain.interactor.message.DeleteMessageUseCase
import com.mj.callapp.domain.interactor.message.MarkMessageReadUseCase
import com.mj.callapp.domain.interactor.message.SaveDraftMessageUseCase
import com.mj.callapp.domain.interactor.message.SendTextMessageUseCase
import com.mj.callapp.ui.BindingViewHolder
import com.mj.callapp.ui.gui.chats.ChatListEvent
import com.mj.callapp.ui.gui.recentdetails.CallLogUtils
import com.mj.callapp.ui.model.ShortMessageUiModel
import com.mj.callapp.ui.utils.formatDate
import io.reactivex.subjects.Subject
import io.reactivex.subjects.BehaviorSubject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import phone.PhoneFormatter
import timber.log.Timber

class MessageListAdapter(private val messageListViewModel: MessageListViewModel) :
    RecyclerView.Adapter<BindingViewHolder<ViewDataBinding>>(),
    KoinComponent, StickyHeaderDecoration.HeaderAdapter<BindingViewHolder<MessageItemHeaderBinding>> {

    companion object {
        /**
         * Lives in the companion, so the value is shared by every adapter instance rather than
         * kept per list.
         */
        private var ismultiSelectActive = false
        /** True while a message popup menu is open (MessageListViewModel.showMessagePopup). */
        var popupShowing = false
        const val VIEW_TYPE_OUTBOUND = 100
        const val VIEW_TYPE_INBOUND = 200

        fun setMultiSelectActive(value: Boolean) {
            ismultiSelectActive = value
        }

        fun isMultiSelectActive(): Boolean {
            return ismultiSelectActive;
        }
    }
    /**
     * Holds only non-draft messages in display order, and positions passed to the adapter methods
     * index into it.
     */
    private val messages: ArrayList<ShortMessageUiModel> = ArrayList()
    /**
     * Each event is paired with a phone number or an empty string. postValue delivers it on the
     * main thread, possibly after the call that posted it returns.
     */
    val actionEvents = MutableLiveData<Pair<ChatListEvent, String>>()
    /**
     * A BehaviorSubject replays the latest selection count to new subscribers, so a late observer
     * still sees the current count.
     */
    private val selectedCountSubject: Subject<Int> = BehaviorSubject.create()
    val shareInteractor: SendTextMessageUseCase by inject()
    val sendInteractor: SaveDraftMessageUseCase by inject()
    private val readInteractor: MarkMessageReadUseCase by inject()
    val deleteInteractor: DeleteMessageUseCase by inject()
    val analyticsTracker: Notifier by inject()
    var multiSelectMode = false
    var selectedMessages = ArrayList<ShortMessageUiModel>()
    /**
     * Set in onCreateViewHolder, so reading it before the first view holder is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    fun setMessages(messages: List<ShortMessageUiModel>) {
        Timber.d("setMessages messages.size: ${messages.size}")
        // Replaces the whole list instead of merging, and the full refresh below redraws every
        // row.
        this.messages.clear()
        // Drafts are not shown in the list
        messages.forEach {
            if (it.sendingStatus != MessageStatus.DRAFT)
             this.messages.add(it);
        }
        notifyMessagesChanged()
    }

    fun notifyMessagesChanged() { notifyDataSetChanged() }
    override fun getHeaderId(position: Int): Long {
        val message = messages[position]
        Timber.d("Date at Header id - ${(message.startTime.formatDate("yyyy-MM-dd")).hashCode().toLong()}")

        // Messages with the same calendar date format to the same string and so share one header
        // id. For example, two messages from one day both yield the hash of that day's
        // "yyyy-MM-dd" text and end up under a single sticky header.
        return (message.startTime.formatDate("yyyy-MM-dd")).hashCode().toLong()
    }
    override fun onBindViewHolder(holder: BindingViewHolder<ViewDataBinding>, position: Int) {
        Timber.d("onBindViewHolder ${position}")
        val message = messages[position]
        Timber.d("MultiList size is " + "${selectedMessages.size}")
        Timber.d("is MultiList " + "${multiSelectMode}")
        Timber.d("is MultiList " + "${selectedMessages}")
        // Notifications are looked up by the tag "sms" and the hash of the formatted outside
        // number, so this cancels the notification for that conversation. The read flag is then
        // stored, and any failure is only logged.
        if (!message.isRead) {
            analyticsTracker.cancelByTagAndId(
                "sms",
                PhoneFormatter.formatPhoneNumber(message.outsideDid).hashCode()
            )
            readInteractor.execute(message.id, true).subscribe({ Timber.d("") }, { Timber.e(it) })
        }
        when (val binding = holder.binding) {
            is MessageItemInBinding -> {
                with (binding) {
                    setContact(message)
                    setViewModel(messageListViewModel)
                    setDirection(position)
                    setUnreadCount(0)
                    setMessage(this@MessageListAdapter)
                    // A row is shown as selected when its id appears among the ids of
                    // selectedMessages.
                    setSelected(getSelectedIds().contains(messages[position].id))
                }
            }
            is MessageItemOutBinding -> {
                with (binding) {
                    setSender(message)
                    setMessageListViewModel(messageListViewModel)
                    setMessageStatus(position)
                    setActionHandler(this@MessageListAdapter)
                    setOutgoing(getSelectedIds().contains(messages[position].id))
                    setMessage(object: MessageClickListener {
                        // Deletes the message, saves it again as a draft and sends it
                        override fun onMessageClick(view: View, message: ShortMessageUiModel) {
                            // The steps are chained with andThen, so each one runs only after the
                            // previous one completes. An error stops the remaining steps and is
                            // logged.
                            deleteInteractor.execute(message.id).andThen(sendInteractor.execute(message.outsideDid, message.body)).andThen(shareInteractor.execute(message.outsideDid)).subscribe({ Timber.d("") }, { Timber.e(it) })
                        }
                    })
                    setMessageType(0)
                }
            }
        }
        holder.binding.executePendingBindings()
    }

    override fun getItemViewType(position: Int): Int {
        Timber.d("getItemViewType ${position}")
        // The when covers both directions with no else, so each message maps to exactly one of the
        // two view types.
        return when (messages[position].direction) {
            ShortMessageUiModel.MessageDirection.INBOUND -> VIEW_TYPE_INBOUND
            ShortMessageUiModel.MessageDirection.OUTBOUND -> VIEW_TYPE_OUTBOUND
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ViewDataBinding> {
        Timber.d("onCreateViewHolder viewType:${viewType}")
        val binding: ViewDataBinding
        // Any view type other than VIEW_TYPE_OUTBOUND gets the inbound layout.
        if (viewType == VIEW_TYPE_OUTBOUND) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.message_item_out, parent, false)
        } else {
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.message_item_in, parent, false)
        }
        context = parent.context
        return BindingViewHolder(binding)
    }

    fun onItemClick(theView: View, position: Int) {
        // Outside multi-select mode a plain click does nothing here. Inside it, the event is
        // posted before the selection is toggled.
        if (multiSelectMode) {
            actionEvents.postValue(Pair(ChatListEvent.ENTER_ITEM, messages[position].outsideDid))
            toggleSelection(position)
        }else{
            Timber.d("In else ")
        }
    }


    fun onItemLongClick(theView: View, position: Int): Boolean {
        Timber.d("onLongClick: $position")
        // Only the first long click starts the mode. It clears any earlier selection and asks the
        // screen to start an action mode, while later long clicks just toggle.
        if (!multiSelectMode) {
            multiSelectMode = true
            setMultiSelectActive(true)
            selectedMessages.clear()
            actionEvents.postValue(Pair(ChatListEvent.START_ACTION_MODE, ""))
        }
        toggleSelection(position)
        // Returning true marks the long click as consumed.
        return true
    }

    private fun toggleSelection(position: Int) {
        // Selection is matched by message id, not by object identity.
        if (getSelectedIds().contains(messages[position].id)) {
            selectedMessages.forEachIndexed { index, shortMessageUiModel ->
                if (selectedMessages[index].id == messages[position].id) {
                    // The method returns right after the removal, so the loop never goes on over
                    // the list it just shortened. It still emits the new count and refreshes, as
                    // the add path does.
                    selectedMessages.remove(selectedMessages[index])
                    selectedCountSubject.onNext(selectedMessages.size)
                    notifyMessagesChanged()
                    return
                }
            }
        }else {
            selectedMessages.add(messages[position])
        }

        selectedCountSubject.onNext(selectedMessages.size)
        notifyMessagesChanged()
    }

    override fun getItemCount(): Int {
        // Every time the item count is queried, the current list size is also pushed to the
        // activity.
        MessageListActivity.getInstance().updateMessageCount(messages.size)
        return messages.size
    }

    override fun onBindHeaderViewHolder(holder: BindingViewHolder<MessageItemHeaderBinding>, position: Int) {
        Timber.d("onBindHeaderViewHolder ${position}")
        MessageListActivity.getInstance().updateMessageCount(messages.size)
        val message = messages[position]
        Timber.d("Date -  ${message.startTime}")
        // The checks run from the most recent range outward. Today and yesterday use string
        // resources, anything within the last week shows the weekday name, and older dates show
        // the full "MMMM dd,yyyy" text.
        holder.binding.header = when {
            CallLogUtils.isToday(message.startTime) -> holder.binding.rootLayout.context.getString(R.string.messages_header_time_format_for_today);
            CallLogUtils.isYesterday(message.startTime) -> holder.binding.rootLayout.context.getString(R.string.messages_header_time_format_for_yesterday);
            CallLogUtils.isWithinLastWeek(message.startTime) -> message.startTime.formatDate("EEEE");
            else -> message.startTime.formatDate("MMMM dd,yyyy");
        }
        holder.binding.executePendingBindings()
    }


    /**
     * This overload, which takes no view type, builds the sticky header views for
     * StickyHeaderDecoration.
     */
    override fun onCreateViewHolder(parent: ViewGroup): BindingViewHolder<MessageItemHeaderBinding> {
        Timber.d("onCreateHeaderViewHolder")
        val binding = DataBindingUtil.inflate<MessageItemHeaderBinding>(
            LayoutInflater.from(parent.context),
            R.layout.message_item_header,
            parent,
            false
        )
        return BindingViewHolder(binding)
    }

    fun getSelectedCountSubject(): Subject<Int> {
        return selectedCountSubject
    }

    /**
     * Returns the ids in selection order, or an empty list when nothing is selected.
     */
    fun getSelectedIds(): List<String> {
        val ids = ArrayList<String>()
        if (selectedMessages.size > 0) {
            for (i in selectedMessages.indices) {
                ids.add(selectedMessages[i].id)
            }
        }
        return ids
    }
}
