/*
 * Drives a RecyclerView of chat rows and tracks which rows the user has selected. setChats copies
 * the list in, and each bind starts an asynchronous contact lookup by outsideDid that fills the
 * row's name and avatar when it returns. Selection state is kept by a ChatSelectionManager that
 * receives this adapter as its ChatListView, so the manager calls back into publishCheckedCount,
 * publishAllChecked and refresh. Clicks are turned into ChatListAction events on actionEvents, and
 * selection counts go out through two BehaviorSubjects.
 */
package com.mj.callapp.ui.gui.chats

import android.net.Uri
import android.os.SystemClock
import android.text.SpannableString
import android.text.Spanned
import android.text.style.CharacterStyle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.ralretra.mobile.R
import com.mj.callapp.ResourceIds
import com.mj.callapp.databinding.ChatListItemBinding
import com.mj.callapp.domain.interactor.contacts.FindContactsByNumber
import com.mj.callapp.ui.BindingViewHolder
import com.mj.callapp.ui.model.CallLogEntryUiModel
import com.mj.callapp.ui.model.ChatUiModel
import com.mj.callapp.ui.model.ContactUiModel
import com.mj.callapp.ui.model.contactAvatarBackground
import com.mj.callapp.ui.model.contactAvatarColor
import com.mj.callapp.ui.model.contactInitials
import com.mj.callapp.ui.utils.formatRecentTime
import com.mj.callapp.ui.view.CheckableRelativeLayout
import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan
import io.github.inflationx.calligraphy3.TypefaceUtils
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.Subject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import phone.PhoneFormatter
import timber.log.Timber
import java.util.Locale

class ChatListAdapter(
    private val chatListViewModel: ChatListViewModel,
) : RecyclerView.Adapter<BindingViewHolder<ChatListItemBinding>>(), ChatListView, KoinComponent {

    /**
     * Time of the last accepted click, in SystemClock.elapsedRealtime milliseconds; only
     * handleClick reads or writes it.
     */
    private var lastClickTime = 0L
    /**
     * Assigned in the contact lookup callback just before highlightSearch runs, so highlightSearch
     * must not run before the first lookup result arrives.
     */
    lateinit var view: View
    private var searchQuery = ""
    private val chats: ArrayList<ChatUiModel> = ArrayList()
    private val selectionManager = ChatSelectionManager(this)
    /**
     * BehaviorSubjects replay their latest value, so a screen that subscribes late still gets the
     * current checked count and all-checked flag.
     */
    val checkedCountSubject: Subject<Int> = io.reactivex.subjects.BehaviorSubject.create<Int>()
    val allCheckedSubject: Subject<Boolean> = io.reactivex.subjects.BehaviorSubject.create<Boolean>()
    /**
     * postValue lets events be sent from any thread, and the string is the chat's outsideDid or
     * empty for START_ACTION_MODE.
     */
    val actionEvents = MutableLiveData<Pair<ChatListAction, String>>()

    val contactsInteractor by inject<FindContactsByNumber>()

    /**
     * Holds one live lookup per holder so that a later bind or a recycle can dispose the earlier
     * lookup before its result lands in a reused row.
     */
    private val contactLookups = HashMap<BindingViewHolder<ChatListItemBinding>, Disposable>()


    /**
     * Bolds every case-insensitive occurrence of searchQuery in the text, and returns it unstyled
     * when the query is empty or absent.
     */
    private fun highlightSearch(searchString: String): SpannableString {

        val spanText = SpannableString(searchString)
        if (searchQuery.isNotEmpty() && searchString.lowercase(Locale.ROOT)
                .contains(searchQuery.lowercase(Locale.ROOT))
        ) {
            val museoSansBoldFont = CalligraphyTypefaceSpan(
                TypefaceUtils.load(
                    view.context.assets,
                    "fonts/museo_sans_bold.otf"
                )
            )
            // For "Anna Banana" and query "an", the matches are found at 0, 6 and 8, giving spans
            // [0,2), [6,8) and [8,10); the search restarts at i+1, so overlapping matches are
            // found too.
            var i = -1
            do {
                i = searchString.lowercase(Locale.ROOT).indexOf(searchQuery.lowercase(), i + 1)
                if (i == -1) {
                    break
                }
                // CharacterStyle.wrap gives a new span object for each match, because setting the
                // same span object again would only move it.
                spanText.setSpan(
                    CharacterStyle.wrap(museoSansBoldFont),
                    i,
                    i + searchQuery.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } while (true)
        }

        return spanText
    }

    override fun registerDataObserver(adapterDataObserver: RecyclerView.AdapterDataObserver) {
        super.registerAdapterDataObserver(adapterDataObserver)
    }

    fun handleClick(theView: View, position: Int) {
        // Ignores clicks less than 1000 ms after the last accepted one; for example, after an
        // accepted click at 5000, a click at 5600 is dropped and one at 6000 is accepted.
        val currentTime = SystemClock.elapsedRealtime()
        if (currentTime - lastClickTime < 1000) return
        lastClickTime = SystemClock.elapsedRealtime()

        // A false result from toggleIdSelection makes the click open the chat.
        if (!selectionManager.toggleIdSelection(position, chats[position].outsideDid)) {
            actionEvents.postValue(Pair(ChatListAction.ENTER_ITEM, chats[position].outsideDid))
        } else {
            Timber.d("onClick(select): " + position)
        }
        notifyDataSetChanged()
    }

    override fun selectAll(isSelected: Boolean): Completable {
        // The work is deferred, so nothing changes until the Completable is subscribed, and it
        // runs on the subscriber's scheduler.
        return Completable.fromAction {
            applySelection(isSelected, this)
        }
    }

    override fun publishAllChecked(isAllChecked: Boolean) {
        allCheckedSubject.onNext(isAllChecked)
    }

    fun handleLongClick(theView: View, position: Int): Boolean {
        // Ticks the pressed row's box directly, before the manager's state changes.
        theView.findViewById<AppCompatCheckBox>(ResourceIds.Id.check_box)!!.isChecked =
            true

        notifyDataSetChanged()
        Timber.d("onLongClick: " + position)
        // The first long press starts action mode and selects the row; later long presses toggle
        // the row like a click.
        if (!selectionManager.isSelectionEnabled()) {
            actionEvents.postValue(Pair(ChatListAction.START_ACTION_MODE, ""))
            selectionManager.setIdSelected(position, chats[position].outsideDid, true, true)
        } else {
            selectionManager.toggleIdSelection(position, chats[position].outsideDid)
        }
        // Returning true consumes the long press, so no ordinary click follows it.
        return true
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<ChatListItemBinding> {
        val layoutInflater = LayoutInflater.from(parent.context)
        val listItemViewBinding = DataBindingUtil.inflate<ChatListItemBinding>(
            layoutInflater,
            R.layout.chat_list_item, parent, false
        )

        // Every row shares the same view model; per-row values are set in onBindViewHolder.
        listItemViewBinding.chatItem = chatListViewModel
        return BindingViewHolder(listItemViewBinding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ChatListItemBinding>,
        position: Int
    ) {
        val layout = holder.itemView.findViewById<View>(R.id.contactView) as CheckableRelativeLayout
        // Checkboxes appear only while selection mode is on.
        if (selectionManager.isSelectionEnabled()) {
            holder.itemView.findViewById<AppCompatCheckBox>(ResourceIds.Id.check_box)!!
                .visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<AppCompatCheckBox>(ResourceIds.Id.check_box)!!
                .visibility = View.GONE
        }

        val item = chats[position]

        // Disposing the earlier lookup keeps a late result for the previous item from overwriting
        // this row.
        contactLookups.remove(holder)?.dispose()
        contactLookups[holder] = contactsInteractor.execute(item.outsideDid, true)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { contactList ->
                    view = holder.itemView
                    if (contactList.isNotEmpty()) {
                        val contactUiModel = ContactUiModel(contactList[0])
                        holder.binding.setHighlightedText(highlightSearch(contactUiModel.name))
                        holder.binding.setAvatarInitials(contactUiModel.contactInitials)
                        holder.binding.setUnreadBadge(contactUiModel.contactAvatarBackground)
                        holder.binding.setAvatarColor(contactUiModel.contactAvatarColor)
                        holder.binding.setAvatarUri(contactUiModel.avatarUri)
                        holder.binding.setPinned(contactUiModel.isRemote)
                    } else {
                        // With no matching contact, the row shows the formatted number and clears
                        // the initials and avatar.
                        val formattedNumber = PhoneFormatter.formatPhoneNumber(item.outsideDid)
                        holder.binding.setHighlightedText(highlightSearch(formattedNumber))
                        holder.binding.setAvatarInitials("")
                        holder.binding.setAvatarUri(Uri.EMPTY)
                    }
                },
                { e -> Timber.d("Error reading databse, ignoring " + e.message) }
            )

        // Style 2 is Typeface.ITALIC and 0 is Typeface.NORMAL, so flagged chats are shown in
        // italics and their text uses the chat_list_draft string.
        holder.binding.nameLabel.setTypeface(null, if (item.isFlagged) 2 else 0)
        holder.binding.setTimeText(
            if (item.isFlagged) holder.binding.nameLabel.context.getString(
                R.string.chat_list_draft, item.body
            ) else item.body
        )

        holder.binding.countLabel.text =
            item.date.formatRecentTime(holder.binding.countLabel.context)

        holder.binding.setLastMessage(searchQuery)

        holder.binding.setUnreadCount(item.counter)
        holder.binding.setSubtitle(item.outsideDid)
        holder.binding.setChatSummary(this)
        holder.binding.setPosition(position)

        // The checked state comes from the manager by outsideDid, not by position, so it follows
        // the chat when the list changes.
        holder.binding.setChecked((selectionManager.isIdSelected(chats[position].outsideDid)))
        holder.binding.executePendingBindings()

        // This runs after executePendingBindings, so these direct view changes are applied after
        // the binding's own updates.
        if (holder.binding.isPinned) {
            timber.log.Timber.d("setting colour")
            val layout =
                holder.itemView.findViewById<View>(R.id.contactView) as CheckableRelativeLayout
            layout.setBackgroundResource(R.color.background_grey)
            layout.findViewById<AppCompatCheckBox>(ResourceIds.Id.check_box)!!
                .setChecked(true)
        } else {
            val layout =
                holder.itemView.findViewById<View>(R.id.contactView) as CheckableRelativeLayout
            layout.setBackgroundResource(
                R.color.white
            )
            layout.findViewById<AppCompatCheckBox>(ResourceIds.Id.check_box)!!.isChecked = false
        }
    }

    override fun onViewRecycled(holder: BindingViewHolder<ChatListItemBinding>) {
        // Disposing here stops a pending lookup from writing into a holder that is about to be
        // reused.
        contactLookups.remove(holder)?.dispose()
        super.onViewRecycled(holder)
    }

    override fun refresh() {
        notifyDataSetChanged()
    }

    override fun publishCheckedCount(checkedCount: Int) {
        checkedCountSubject.onNext(checkedCount)
    }

    override fun getSelectedIds(): List<String> {
        return selectionManager.getSelectedIds()
    }

    override fun onItemClick(pos: Int) {
        notifyItemChanged(pos)
    }

    override fun getItemCount(): Int {
        return chats.size
    }

    override fun getSelectableCount(): Int {
        // Every chat row counts as selectable.
        return itemCount
    }

    override fun getSections2(): List<List<CallLogEntryUiModel>> {
        // Chat rows have no sections, so this is always empty.
        return emptyList()
    }

    override fun enterSelectionMode() {
        selectionManager.setSelectionEnabled(true)
        notifyDataSetChanged()
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list do not affect the
     * rows.
     */
    fun setChats(chats: List<ChatUiModel>) {
        Timber.d("setChats: " + chats.size)
        this.chats.clear()
        this.chats.addAll(chats)
        notifyDataSetChanged()
    }

    /**
     * Does not redraw; the new highlighting shows only on the next bind, after setChats or
     * refresh.
     */
    fun setSearchQuery(query: String) {
        searchQuery = query
    }

    override fun clearSelection() {
        selectionManager.setSelectionEnabled(false)
        selectionManager.clearSelectedIds()
        notifyDataSetChanged()
    }

    fun clearChats() {
        Timber.d("clearChats: " + chats.size)
        chats.clear()
        notifyDataSetChanged()
    }

    companion object {

        /**
         * Sets the manager's count to all rows or zero, then applies the flag to each chat id,
         * always passing position 0 with false as the last argument.
         */
        private fun applySelection(isSelected: Boolean, adapter: ChatListAdapter) {
            if (isSelected) {
                adapter.selectionManager.setSelectedCount(adapter.chats.size)
            } else {
                adapter.selectionManager.setSelectedCount(0)
            }
            for (item in adapter.chats) {
                adapter.selectionManager.setIdSelected(0, item.outsideDid, isSelected, false)
            }
        }
    }
}
