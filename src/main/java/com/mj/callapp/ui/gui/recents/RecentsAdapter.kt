/*
 * Shows grouped recent calls in a RecyclerView, one row per group, and handles the list's
 * selection, long-press and click behaviour. setRecents drops groups that match the account's own
 * number and redraws the list. onBindViewHolder fills each row in two passes: first synchronously
 * (selection look, call-status icons, time), then later from a contact lookup followed by a
 * voicemail check. Selection state lives in a ChatSelectionManager built on this adapter as its
 * ChatListView, while the flags for selection active, all selected and item count are read from
 * and written to RecentsTabFragment's static functions. Deletion goes through the shared
 * selectedCalls list, which either getSelectedCalls or the long-press popup fills, and then
 * through a confirmation dialog before the call-log view model clears the entries.
 */
package com.mj.callapp.ui.gui.recents

import android.app.ProgressDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.ralretra.mobile.R
import com.mj.callapp.ResourceIds
import com.mj.callapp.addTo
import com.mj.callapp.databinding.RecentListItemBinding
import com.mj.callapp.domain.interactor.authorization.ObserveAccountDataUseCase
import com.mj.callapp.domain.interactor.contacts.FindContactsByNumber
import com.mj.callapp.domain.interactor.voicemail.MatchPhoneNumberAccountUseCase
import com.mj.callapp.ui.BindingViewHolder
import com.mj.callapp.ui.gui.chats.ChatListEvent
import com.mj.callapp.ui.gui.chats.ChatListView
import com.mj.callapp.ui.gui.chats.ChatSelectionManager
import com.mj.callapp.ui.gui.contacts.ContactBulkGenericDialog
import com.mj.callapp.ui.gui.dialer.DialerViewModel
import com.mj.callapp.ui.model.CallLogEntryUiModel
import com.mj.callapp.ui.model.ContactUiModel
import com.mj.callapp.ui.model.GroupedCallLogEntryUiModel
import com.mj.callapp.ui.model.contactAvatarBackground
import com.mj.callapp.ui.model.contactAvatarColor
import com.mj.callapp.ui.model.contactInitials
import com.mj.callapp.ui.utils.formatRecentTime
import app.sip.CallLogEntry
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import kotlin.math.roundToInt
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import phone.PhoneFormatter
import timber.log.Timber

/**
 * The adapter is also the ChatListView that its own selection manager drives, and a KoinComponent
 * so that its use cases can be injected without constructor arguments.
 */
class RecentsAdapter(
    // Lambda to handle call click - called when a regular call action is requested
    private val onClickCallToRecent: (view: View, callNumber: String) -> Unit,
    private val onClickInfoOfRecent: (view: View, recent: GroupedCallLogEntryUiModel) -> Unit
) :
    RecyclerView.Adapter<BindingViewHolder<RecentListItemBinding>>(), ChatListView, KoinComponent {

    // Lazy injection of dependencies using Koin
    private val contactsInteractorLazy = inject<FindContactsByNumber>() // Injects the FindContactsByNumber use case to retrieve contacts by phone number
    private val authInteractorLazy = inject<ObserveAccountDataUseCase>() // Injects the ObserveAccountDataUseCase
    private val voicemailInteractorLazy = inject<MatchPhoneNumberAccountUseCase>() // Injects MatchPhoneNumberAccountUseCase to check if number belongs to voicemail
    // List to store the grouped call log entries for display in the RecyclerView
    private val recents = ArrayList<GroupedCallLogEntryUiModel>()

    // Calls of the last group visited while collecting the selected calls
    private var calls: List<CallLogEntryUiModel> = ArrayList()

    private var selectedNumbers = ArrayList<String>()
    private var checkedNumbers = ArrayList<String>()
    /**
     * Shared output list that getSelectedCalls and showPopup2 both clear and refill, and that the
     * delete dialog receives as it stands.
     */
    private var selectedCalls = ArrayList<CallLogEntry>()

    // Each row's pending contact and voicemail lookups, disposed when the row is bound again
    private val rowLookups = HashMap<BindingViewHolder<RecentListItemBinding>, CompositeDisposable>()

    // The signed-in account's number (its did), which the screen showing the list sets
    var ownNumber = ""

    /**
     * Like the other inject calls, this is resolved only on the first read of callLogInteractor.
     */
    private val callLogInteractorLazy = inject<RecentCallsViewModel>()
    /**
     * The manager receives this adapter as its ChatListView, so selection changes it reports come
     * back through refresh, publishCheckedCount and the other overrides below.
     */
    private val selectionHelper = ChatSelectionManager(this)
    /**
     * A BehaviorSubject replays the latest count to each new subscriber, so a screen that
     * subscribes late still sees the current number. publishCheckedCount feeds it.
     */
    val checkedCountSubject: Subject<Int> = BehaviorSubject.create()
    /**
     * Holds the latest all-checked flag passed to publishAllChecked and replays it to new
     * subscribers.
     */
    val allCheckedSubject: Subject<Boolean> = BehaviorSubject.create()

    val pendingCallLiveData: MutableLiveData<Pair<ChatListEvent, String>> = MutableLiveData()

    /**
     * Returns a new list and leaves the argument untouched. A group is dropped when its number
     * equals ownNumber after PhoneFormatter.formatPhoneNumber, so both sides must be in that
     * formatted form for the match to succeed.
     */
    private fun removeOwnNumber(myNumber: List<GroupedCallLogEntryUiModel>): ArrayList<GroupedCallLogEntryUiModel> {
        val updatedNumber = ArrayList<GroupedCallLogEntryUiModel>()
        updatedNumber.addAll(myNumber)
        val indexesToBeRemoved = ArrayList<Int>()
        val ownNumber = PhoneFormatter.formatPhoneNumber(this.ownNumber)

        for (ownNum in updatedNumber) {
            if (ownNum.number.equals(ownNumber)) {
                // indexOf returns the first position of an equal element, so indexes are gathered
                // in ascending order.
                indexesToBeRemoved.add(updatedNumber.indexOf(ownNum))
            }
        }
        if (!indexesToBeRemoved.isEmpty()) {
            //we are doing this way because we want the index to be removed/match to the current index of the collection
            //otherwise in a scenario if its 0,0 then we need the update index 0,1
            for (index in indexesToBeRemoved) {
                // Each earlier removal shifts later elements one place left, so the index is
                // reduced by how many removals came before it. For example, indexes [1, 3] remove
                // position 1 and then position 3 - 1 = 2, which is the element originally at 3.
                updatedNumber.removeAt(index - indexesToBeRemoved.indexOf(index))
            }
        }
        return updatedNumber
    }

    /**
     * Scans every number RecentsTabFragment reports as blocked and stops at the first one that
     * equals the normalized form of phoneNumber, ignoring case.
     */
    private fun isNumberBlocked(phoneNumber: String): Boolean {

        for (blockedNumber in RecentsTabFragment.blockedNumbers()) {
            if (blockedNumber.number
                    .equals(normalizeNumber(phoneNumber), ignoreCase = true)
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Copies every call of the selected groups. The returned list is the shared selectedCalls
     * field, so a later call here or a long-press popup clears and refills the same instance.
     */
    fun getSelectedCalls(): ArrayList<CallLogEntry> {
        Timber.d("getallIds: " + recents.size)
        // The list is emptied first so that groups collected on an earlier call do not stay in it.
        selectedCalls.clear()
        // Only groups that the selection manager reports as selected are copied.
        for (groupedUiModelCallLog in recents.filter { selectionHelper.isGroupSelected(it.calls) }) {
            calls = groupedUiModelCallLog.calls
            for (contactUiModelCall in calls) {
                // Each copy carries the number, call id, type, seen flag and duration of one call.
                var selectedCallLog = CallLogEntry()
                selectedCallLog.apply {
                    phoneNumber = contactUiModelCall.phoneNumber
                    callId = contactUiModelCall.callId
                    callType = contactUiModelCall.callType
                    wasSeen = contactUiModelCall.wasSeen
                    durationInMsec = contactUiModelCall.durationInMsec
                }
                selectedCalls.add(selectedCallLog)
            }
        }
        Timber.d("delete calllogs list" + selectedCalls)
        return selectedCalls
    }

    /**
     * Each of these getters reads its Koin lazy value, so the dependency is created on first use
     * and reused after that.
     */
    val contactsInteractor: FindContactsByNumber
        get() = contactsInteractorLazy.value

    val authorizationInteractor: ObserveAccountDataUseCase
        get() = authInteractorLazy.value

    val callLogInteractor: RecentCallsViewModel
        get() = callLogInteractorLazy.value

    val voicemailInteractor: MatchPhoneNumberAccountUseCase
        get() = voicemailInteractorLazy.value


    /**
     * Puts the number on the system clipboard as plain text labelled "phone number", then confirms
     * with a short toast.
     */
    private fun copyNumberToClipboard(phonenumber: String, context: Context) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("phone number", phonenumber)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(context, R.string.copied_number_to_clipboard, Toast.LENGTH_SHORT).show()

    }

    /**
     * Builds the long-press menu for one group. Before the menu opens, the group's calls,
     * including their ids, are copied into selectedCalls so that the delete action works on
     * exactly this row.
     */
    private fun showPopup2(theView: View?, theItem: GroupedCallLogEntryUiModel) {
        Timber.d("showPopup()")
        val itemsofrecent = ArrayList<CallLogEntry>()
        val calllogItems = theItem.calls
        // Ends up holding the last call's number. The group must have at least one call, because
        // with none this lateinit is never set and reading it throws.
        lateinit var phonenumber: String
        selectedCalls.clear()
        for (callLogItems in calllogItems) {
            var selectedCallLog = CallLogEntry()
            phonenumber = callLogItems.phoneNumber
            val id = callLogItems.id
            selectedCallLog.apply {
                this.id = id
                phoneNumber = callLogItems.phoneNumber
                callId = callLogItems.callId
                callType = callLogItems.callType
                wasSeen = callLogItems.wasSeen
                durationInMsec = callLogItems.durationInMsec
            }
            selectedCalls.add(selectedCallLog)

        }

        // The long-click listener always passes a view, but theView!! throws if null is passed.
        var popup = PopupMenu(theView!!.context, theView)
        var inflater = popup.menuInflater
        inflater.inflate(R.menu.recent_long_click_actions, popup.menu)
        // The menu's number entry is retitled to show the row's number.
        popup.menu.findItem(R.id.phoneno_callog).title = phonenumber
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.copy_calllog ->
                    copyNumberToClipboard(phonenumber, theView.context)
                R.id.delete_calllog -> {
                    Timber.d("delete calllogs list" + selectedCalls)
                    // Receives the shared selectedCalls instance, so it deletes whatever that list
                    // holds when the user confirms.
                    confirmDeleteCalls(selectedCalls, theView.context)
                }
            }
            // Returning true marks every menu click as handled, including one on the number entry
            // itself.
            true
        }
        popup.show()

    }

    // Redraws all items, e.g. after the selected state of all items changed
    override fun refresh() {
        notifyDataSetChanged()
    }

    /**
     * Every group row can be selected, so the count equals the adapter's item count.
     */
    override fun getSelectableCount(): Int = itemCount

    override fun publishAllChecked(checked: Boolean) {
        // Forwards the flag to allCheckedSubject for the screen to observe.
        allCheckedSubject.onNext(checked)
    }

    /**
     * Selection is enabled in RecentsTabFragment immediately, but the count and the per-group
     * flags change only when the returned Completable is subscribed.
     */
    override fun selectAll(selected: Boolean): Completable {
        RecentsTabFragment.setSelectionEnabled(true)
        return Completable.fromAction {
            if (selected) {
                // Sets the count to the number of groups directly, because the per-group calls
                // below pass false as their last argument.
                selectionHelper.setSelectedCount(recents.size)
            } else {
                selectionHelper.setSelectedCount(0)
            }
            for (recents in recents) {
                selectionHelper.setGroupSelected(0, recents.calls, selected, false)
            }
        }
    }

    override fun getSections2(): List<List<CallLogEntryUiModel>> {
        // Returns the selected groups, each as its list of calls.
        return selectionHelper.getSelectedGroups()
    }

    override fun onItemClick(position: Int) {
        // Redraws only the clicked row rather than the whole list.
        notifyItemChanged(position)
    }

    override fun publishCheckedCount(checkedCount: Int) {
        checkedCountSubject.onNext(checkedCount)
    }

    override fun clearSelection() {
        // Turns off selection mode and the fragment's all-checked flag before clearing the groups,
        // so the rows are redrawn in normal mode with nothing checked.
        selectionHelper.setSelectionEnabled(false)
        RecentsTabFragment.setAllChecked(false)
        selectionHelper.clearSelectedGroups()
        notifyDataSetChanged()
    }

    override fun enterSelectionMode() {
        // Redraws every row so that each one swaps its avatar for a checkbox.
        selectionHelper.setSelectionEnabled(true)
        notifyDataSetChanged()
    }

    override fun getSelectedIds(): List<String> {
        return selectionHelper.getSelectedIds()
    }

    override fun registerDataObserver(adapterDataObserver: RecyclerView.AdapterDataObserver) {
        registerAdapterDataObserver(adapterDataObserver)
    }

    // Strips a leading +1, turns any other leading + into the 011 prefix
    private fun normalizeNumber(number: String): String {
        // Works on the dial-digit form of the number. For example, dial digits "+15551234" give
        // "5551234" and "+441234" give "011441234". Any other number is returned as given, only
        // trimmed.
        return PhoneFormatter.toDialDigits(number).let { dialDigits ->
            when {
                dialDigits.startsWith("+1") -> dialDigits.substring(2)
                dialDigits.startsWith("+") -> dialDigits.replaceFirst(
                    "+",
                    "011"
                )
                else -> number
            }.trim()
        }
    }

    private fun confirmDeleteCalls(
        deletecallsofItem: List<CallLogEntry>,
        context: Context?
    ) {
        // With a null context no dialog is shown and nothing is deleted.
        if (context != null) {
            ContactBulkGenericDialog.Builder(context)
                .setImageType(ContactBulkGenericDialog.ImageType.NON)
                .setTextLine1(R.string.clear_recent_callog_warning_first_line)
                .setTextLine2(R.string.clear_recent_callog_item_warning_second_line)
                .setButton1(android.R.string.cancel) {}
                .setButton3(R.string.clear_recent_calllog_dialog_delete_button) {
                    // The deletion runs on the io scheduler and completes on the main thread. The
                    // subscriber has no error callback, so a failure goes to RxJava's global error
                    // handler.
                    callLogInteractor.clearAllRecentCalls(deletecallsofItem)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                        }
                }
                .build().show()
        }
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<RecentListItemBinding>,
        position: Int
    ) {
        Timber.d("onBindViewHolder() $position")
        // Row container whose background marks the selected state.
        val theView = holder.itemView.findViewById<View>(R.id.contactView)

        //checkbox selection
        if (selectionHelper.isSelectionEnabled()) {
            holder.itemView.findViewById<AppCompatImageView>(ResourceIds.id.recentAvatar)!!.visibility = View.GONE //avatar
            holder.itemView.findViewById<AppCompatCheckBox>(ResourceIds.id.recentCheckbox)!!.visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<AppCompatImageView>(ResourceIds.id.recentAvatar)!!.visibility = View.VISIBLE //avatar
            holder.itemView.findViewById<AppCompatCheckBox>(ResourceIds.id.recentCheckbox)!!.visibility = View.GONE
            (theView as ConstraintLayout).setBackgroundResource(R.color.white)
            holder.itemView.findViewById<AppCompatCheckBox>(ResourceIds.id.recentCheckbox)!!.isChecked = false
        }

        // This pass uses the fragment's all-selected flag or the checkbox left from the previous
        // binding. The block after executePendingBindings sets the background and checkbox again
        // from the selection manager.
        if (RecentsTabFragment.isAllSelected() ||
            holder.itemView.findViewById<AppCompatCheckBox>(ResourceIds.id.recentCheckbox)!!.isChecked
        ) {
            (theView as ConstraintLayout).setBackgroundResource(R.color.background_grey)
            holder.itemView.findViewById<AppCompatCheckBox>(ResourceIds.id.recentCheckbox)!!.isChecked = true
        } else {
            (theView as ConstraintLayout).setBackgroundResource(R.color.white)
            holder.itemView.findViewById<AppCompatCheckBox>(ResourceIds.id.recentCheckbox)!!.isChecked = false
        }
        // Pushes the current group count to the fragment on every bind.
        RecentsTabFragment.countSubject().set(recents.size)
        val recent = recents[position]
        // The listener captures this binding's group, so a recycled row opens the popup for its
        // current entry.
        holder.itemView.setOnLongClickListener {
            Timber.d("onLongclick of recentcallogitem")
            val selectionActive = RecentsTabFragment.isSelectionActive()
            // Returning false while selection is active leaves the long click unconsumed, so no
            // popup opens.
            if (!selectionActive) {
                showPopup2(it, recent)
                return@setOnLongClickListener true
            } else
                return@setOnLongClickListener false
        }

        // The row text is filled when the lookup finishes, after this method has returned, and
        // only the first matching contact is used. A lookup error is only logged, so the row keeps
        // whatever text it had before. A lookup still pending for the row's previous entry is
        // disposed first, so its result cannot land in this row.
        val lookups = rowLookups.getOrPut(holder) { CompositeDisposable() }.apply { clear() }
        // Asks for contacts matching the group's number. The lookup runs on a new thread and its
        // result is delivered on the main thread.
        contactsInteractor.execute(recent.number, true)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.isNotEmpty()) {
                    // Only the first match is wrapped, and the block below reads its name,
                    // initials, avatar colours, avatar URI and remote flag.
                    val contact = ContactUiModel(it[0])
                    contact.apply {
                        voicemailInteractor.execute(recent.number)
                            .subscribe({ isVoicemailNumber ->
                                holder.binding.let { binding ->
                                    when {
                                        // A voicemail number overrides the contact: the row shows
                                        // the voicemail label and avatar and clears the other
                                        // text.
                                        isVoicemailNumber -> {
                                            Timber.d("voicemail position$position")
                                            binding.contactName =
                                                binding.root.resources.getString(R.string.recent_list_item_voicemail)
                                            binding.displayName = ""
                                            binding.timestamp = ""
                                            binding.phoneNumber = ResourceUris.buildResourceUri(
                                                binding.root.context,
                                                R.drawable.ic_voicemail_avatar_24dp
                                            )
                                            binding.isSelected = false
                                            Timber.d("voice mail")
                                        }
                                        else -> {
                                            binding.contactName = name
                                            binding.displayName = contactInitials
                                            binding.unreadCount = contactAvatarBackground
                                            binding.avatarSize = contactAvatarColor
                                            binding.phoneNumber = avatarUri.toString()
                                            binding.timestamp = recent.number
                                            binding.isSelected = isRemote
                                        }
                                    }

                                    // The blocked check runs after either branch, so a blocked
                                    // number always shows "Blocked", with the contact's name moved
                                    // to the timestamp field.
                                    if (isNumberBlocked(recent.number)) {
                                        binding.contactName = "Blocked"
                                        binding.timestamp = name
                                    }
                                }
                            }, { throwable -> Timber.e(throwable, "voice mail error") })
                            .addTo(lookups)
                    }
                } else {
                    // With no matching contact the row still goes through the voicemail check, and
                    // otherwise shows the caller-id format of the number.
                    voicemailInteractor.execute(recent.number)
                        .subscribe({ isVoicemailNumber ->
                            holder.binding.let { binding ->
                                when {
                                    isVoicemailNumber -> {
                                        Timber.d("voicemail position$position")
                                        binding.contactName =
                                            binding.root.resources.getString(R.string.recent_list_item_voicemail)
                                        binding.displayName = ""
                                        binding.timestamp = ""
                                        binding.phoneNumber = ResourceUris.buildResourceUri(
                                            binding.root.context,
                                            R.drawable.ic_voicemail_avatar_24dp
                                        )
                                        binding.isSelected = false
                                        Timber.d("voice mail")
                                    }
                                    else -> {
                                        binding.contactName =
                                            PhoneFormatter.formatCallerId(recent.number)
                                        binding.displayName = ""
                                        binding.timestamp = ""
                                        binding.phoneNumber = ""
                                        binding.isSelected = false
                                    }
                                }

                                // For a blocked number without a contact, the formatted caller id
                                // moves to the timestamp field under the "Blocked" label.
                                if (isNumberBlocked(recent.number)) {
                                    binding.contactName = "Blocked"
                                    binding.timestamp =
                                        PhoneFormatter.formatCallerId(recent.number)
                                }
                            }

                        }, { throwable -> Timber.e(throwable, "voice mail error") })
                        .addTo(lookups)
                }
            }, {
                // A failed contact lookup only logs, so the voicemail and blocked checks are
                // skipped for this bind.
                Timber.d("Error reading databse, ignoring " + it.message)
            })
            .addTo(lookups)
        // Each of the three icons shows the status of one of the group's first three calls, by
        // position, and is hidden when the group has fewer calls.
        if (recent.calls.size > 0) {
            holder.binding.callIcon.setImageResource(recent.calls[0].status.iconId)
            holder.binding.callIcon.visibility = View.VISIBLE
        } else {
            holder.binding.callIcon.visibility = View.GONE
        }

        if (recent.calls.size > 1) {
            holder.binding.directionIcon.setImageResource(recent.calls[1].status.iconId)
            holder.binding.directionIcon.visibility = View.VISIBLE
        } else {
            holder.binding.directionIcon.visibility = View.GONE
        }

        if (recent.calls.size > 2) {
            holder.binding.statusIcon.setImageResource(recent.calls[2].status.iconId)
            holder.binding.statusIcon.visibility = View.VISIBLE
        } else {
            holder.binding.statusIcon.visibility = View.GONE
        }

        // The dimension is rounded to whole pixels and used as both the width and height of the
        // first call icon.
        val statusBarHeight = holder.itemView.context.resources.getDimension(R.dimen.recent_list_tiem_status_bar_height).roundToInt()
        holder.binding.callIcon.layoutParams.width = statusBarHeight
        holder.binding.callIcon.layoutParams.height = statusBarHeight
        Timber.d("Datetimeutil get time" + recent.time)
        // The formatted call time goes into the name text view.
        holder.binding.nameText.text =
            recent.time.formatRecentTime(holder.itemView.context)
        holder.binding.badgeCount = position
        holder.binding.subtitle = recent.number
        holder.binding.iconRes = recent.calls.size
        holder.binding.callDirection = position
        // The selection manager's state for this group is the final word on whether the row is
        // checked.
        holder.binding.isChecked = selectionHelper.isGroupSelected(recents[position].calls)
        // Applies the bound values now, so the manual background and checkbox changes below come
        // after data binding and are not overwritten by its next frame.
        holder.binding.executePendingBindings()
        // Sets the background and checkbox again from the selection manager's state, replacing
        // what the earlier pass set.
        if (holder.binding.isChecked) {
            Timber.d("setting colour")
            (theView as ConstraintLayout).setBackgroundResource(R.color.background_grey)
            theView.findViewById<AppCompatCheckBox>(ResourceIds.id.recentCheckbox)!!.apply {
                isChecked = true
            }

        } else {
            (theView as ConstraintLayout).setBackgroundResource(R.color.white)
            theView.findViewById<AppCompatCheckBox>(ResourceIds.id.recentCheckbox)!!.apply {
                isChecked = false
            }
        }
    }

    /**
     * Toggles the group at position in the selection manager. When the toggle leaves the group
     * unselected, the call callback runs with id. When it leaves the group selected, the
     * fragment's selection mode is switched on. The whole list is then redrawn.
     */
    fun onItemClickAt(theView: View, id: String, position: Int) {
        Timber.d("on click of recent list item $position")
        val selected = selectionHelper.toggleGroupSelection(position, recents[position].calls)

        if (!selected) {
            Timber.d(recents[position].toString() + "  item id  " + getItemId(position))
            onClickCallToRecent(theView, id)

            //Listener that shows a progress dialog before placing the call; it is never registered
            object : OnItemClickListener {
                override fun onItemClicked(view: View, id: String) {
                    DialerViewModel.progressDialog = ProgressDialog(view.context, R.style.DialogScreen_DayNight)
                    DialerViewModel.progressDialog.setMessage("Call is on progress")
                    DialerViewModel.progressDialog.setTitle("Wait!")
                    DialerViewModel.progressDialog.isIndeterminate = false
                    DialerViewModel.progressDialog.setCancelable(false)
                    DialerViewModel.progressDialog.show()
                    DialerViewModel.isCallInProgress = true
                    onClickCallToRecent(view, id)
                }
            }
        } else {
            RecentsTabFragment.setSelectionEnabled(true)
            Timber.d("onClick(select): $position")
        }
        // Redraws every row, because the checkbox, background and avatar of all rows can depend on
        // the selection state.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<RecentListItemBinding> {
        // The row is not attached on inflation; RecyclerView attaches it later.
        DataBindingUtil.inflate<RecentListItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.recent_list_item,
            parent,
            false
        )
            .let {
                // Gives the layout a reference to this adapter.
                it.recent = this
                it.recentType = object : OnCallClickListener {
                    override fun onCallClicked(
                        view: View,
                        callNumber: String,
                        position: Int,
                        id: Int
                    ) {
                        // In selection mode a tap toggles the group at position. Otherwise it
                        // opens the info callback for recents[id], so id must be a valid index
                        // into recents.
                        val isSelectionEnabled = RecentsTabFragment.isSelectionMode()
                        if (isSelectionEnabled) {
                            onItemClickAt(view, callNumber, position)
                        } else {
                            onClickInfoOfRecent(view, recents[id])
                        }
                    }
                }
                // This return leaves onCreateViewHolder directly from inside let.
                return BindingViewHolder(it)
            }
    }

    /**
     * Replaces the whole list with the argument minus the groups that match the own number, then
     * redraws everything. The caller's list is not kept.
     */
    fun setRecents(recents: List<GroupedCallLogEntryUiModel>) {
        Timber.d("setRecents: " + recents.size)
        //removing own number
        this.recents.clear()
        val updatedItems = removeOwnNumber(recents)
        this.recents.addAll(updatedItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Pushes the group count to the fragment each time RecyclerView asks for the item count,
        // which happens often.
        RecentsTabFragment.countSubject().set(recents.size)
        return recents.size
    }
}
