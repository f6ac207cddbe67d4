/*
 * Displays contacts in a RecyclerView with sticky letter headers, a fast-scroll section index and
 * multi-selection. updateContacts is the entry point. It fills visibleContacts, which is the whole
 * input minus remote contacts while remote filtering is on and is used for select-all and
 * selection counts. It also fills contacts, which holds the caller-filtered, sorted rows used for
 * binding, headers and sections. Section titles are rebuilt on an io thread, and the listener is
 * told when they are ready. Selection state lives in a ChatSelectionManager that is given this
 * adapter as its ChatListView; it reports counts back through the two subjects. Clicks post
 * navigation events to LiveData.
 */
package contactlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.contacts.Contact
import com.ralretra.mobile.R
import com.mj.callapp.ResourceIds
import com.mj.callapp.data.util.AlphabetComparator
import com.mj.callapp.databinding.ContactItemBinding
import com.mj.callapp.databinding.ContactItemHeaderBinding
import com.mj.callapp.ui.BindingViewHolder
import com.mj.callapp.ui.gui.chats.ChatListAction
import com.mj.callapp.ui.gui.chats.ChatListView
import com.mj.callapp.ui.gui.chats.ChatSelectionManager
import com.mj.callapp.ui.gui.contacts.ContactListFragment
import com.mj.callapp.ui.gui.contacts.list.ContactListViewModel
import com.mj.callapp.ui.model.CallLogEntryUiModel
import com.mj.callapp.ui.model.ContactUiModel
import com.mj.callapp.ui.view.CheckableRelativeLayout
import com.mj.callapp.ui.view.SectionIndexer
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import java.util.Locale
import java.util.TreeSet
import timber.log.Timber

class ContactListAdapter(
    private val viewModel: ContactListViewModel,
) : RecyclerView.Adapter<BindingViewHolder<ContactItemBinding>>(), StickyRecyclerHeadersAdapter<BindingViewHolder<ContactItemHeaderBinding>>, SectionIndexer<String>, ChatListView {

    /**
     * Rows actually bound, after the caller's filter and sorting by name; null until the first
     * updateContacts, and most methods dereference it with !!, so they throw before then
     * (getItemCount returns 0 instead).
     */
    private var contacts: MutableList<Contact>? = null
    /**
     * Independent of the row list: it is used only for selection counts, select-all and
     * getSelectedContacts, and replaceVisibleContacts can overwrite it until the next update.
     */
    var visibleContacts: List<ContactUiModel>? = null
    private var sectionsListener: SectionIndexer.OnSectionsChangeListener<String>? = null
    /**
     * Pairs of action and mobileId (an empty id for START_ACTION_MODE); postValue lets any thread
     * publish.
     */
    val navigationEvents = MutableLiveData<Pair<ChatListAction, String>>()
    private val selectionManager: ChatSelectionManager = ChatSelectionManager(this)
    /**
     * Last value given to filterByQuery; it is bound into every row, and the empty string means no
     * query in getSelectableCount.
     */
    private var query: String = ""

    /**
     * Distinct section letters kept in AlphabetComparator order; every access locks on the set
     * because it is filled on an io thread.
     */
    private val sectionTitles = TreeSet<String>(AlphabetComparator)

    override fun getSections(): Array<String> {
        // Returns a copy, so callers can index it without holding the lock.
        return synchronized(sectionTitles) { sectionTitles.toTypedArray() }
    }

    /**
     * BehaviorSubjects replay the latest count and all-checked flag to late subscribers.
     */
    val checkedCountSubject: Subject<Int> = BehaviorSubject.create()
    val allCheckedSubject: Subject<Boolean> = BehaviorSubject.create()

    private fun isContactDisabled(contact: ContactUiModel) : Boolean{
        return isRemoteFiltered() && contact.isRemote
    }

    private fun isRemoteFiltered(): Boolean {
        // Remote contacts are filtered whenever mjOnly is false; an unset value throws here.
        return !viewModel.mjOnly.get()!!
    }

    override fun getSectionForPosition(position: Int): Int {
        // Positions past the end are clamped to the last row; with no contacts the index becomes
        // -1 and section 0 is returned.
        val index = if (position >= contacts!!.size) contacts!!.size - 1 else position
        return when {
            index < 0 -> {
                0
            }
            else -> {
                val contact = contacts!!.get(index)
                val firstLetter = AlphabetComparator.getSectionLetter(contact.fullName)
                // The section index is the number of titles that sort before this letter. For
                // example, with titles A, B, D and letter D, headSet gives {A, B}, so the result
                // is 2.
                synchronized(sectionTitles) { sectionTitles.headSet(firstLetter).size }
            }
        }
    }

    override fun getPositionForSection(sectionIndex: Int): Int {
        // Before the background population finishes, the snapshot is empty and -1 is returned.
        val numSections = getSections().size
        when {
            numSections == 0 -> {
                return -1
            }
            else -> {
                // sectionIndex must lie in 0 until numSections.
                val sectionTitle = getSections()[sectionIndex]
                // Because contacts are sorted with the same comparator, the first matching row is
                // the start of the section.
                for (i in contacts!!.indices) {
                    val contact = contacts!!.get(i)
                    if (AlphabetComparator.getSectionLetter(contact.fullName) == sectionTitle) {
                        return i
                    }
                }
                // If no row has this letter, the last row is used; an empty list yields -1.
                return contacts!!.size - 1
            }
        }
    }

    override fun onItemClick(pos: Int) {
        notifyItemChanged(pos)
    }

    override fun registerDataObserver(adapterDataObserver: RecyclerView.AdapterDataObserver) {
        registerAdapterDataObserver(adapterDataObserver)
    }

    override fun refresh() {
        notifyDataSetChanged()
    }

    fun getSelectedContacts(): List<ContactUiModel> {
        val selectedIds = selectionManager.getSelectedIds()
        Timber.d("selected ids$selectedIds")
        // Only ids found in visibleContacts are returned, in visibleContacts order.
        return visibleContacts!!.filter { contact -> selectedIds.contains(contact.contactId) }.toList()
    }

    override fun publishAllChecked(isAllChecked: Boolean) {
        allCheckedSubject.onNext(isAllChecked)
    }

    override fun publishCheckedCount(checkedCount: Int) {
        Timber.d("setCheckedItemCount")
        checkedCountSubject.onNext(checkedCount)
    }

    override fun getSelectableCount(): Int {
        // Without a query, remote contacts are not counted while they are filtered out.
        return if (query == "") {
            if (isRemoteFiltered()) {
                visibleContacts!!.filterNot { it.isRemote }.size
            } else
            visibleContacts!!.size
        } else {
            // With a query, every bound row counts, remote ones included.
            itemCount
        }
    }

    override fun selectAll(isSelected: Boolean): Completable {
        // The work runs on the subscriber's thread when subscribed; it calls notifyDataSetChanged,
        // so it needs the main thread.
        return Completable.fromAction { selectAllItems(isSelected,this)}
    }

    companion object {

        private fun onItemCheckChanged(
            holder: BindingViewHolder<ContactItemBinding>,
            layout: CheckableRelativeLayout,
            button: CompoundButton,
            isChecked: Boolean,
        ) {
            // A checkbox that becomes checked while its bound model is not selected is unchecked
            // again, so the box mirrors the selection manager rather than direct taps.
            if (isChecked) {
                val selected = holder.binding.contact!!.isSelected
                if (!selected) {
                    layout.findViewById<AppCompatCheckBox>(ResourceIds.Id.contactCheckBox)!!.isChecked = false
                }
            }
        }

        private fun selectAllItems(
            isSelected: Boolean,
            adapter: ContactListAdapter,
        ) {
            // The count is set from visibleContacts first; then each id is marked with position 0,
            // and a single notifyDataSetChanged redraws every row.
            if (isSelected) {
                // select all
                adapter.selectionManager.setSelectedCount(adapter.visibleContacts!!.size)
            } else {
                // unselect all
                adapter.selectionManager.setSelectedCount(0)
            }
            for (contact in adapter.visibleContacts!!) {
                adapter.selectionManager.setIdSelected(0, contact.contactId, isSelected, false)
            }
            adapter.notifyDataSetChanged()
        }

        private fun compareContacts(
            lhs: Contact,
            rhs: Contact,
        ): Int {
            // Uses the same comparator as sectionTitles, so row order and section order agree.
            return AlphabetComparator.compare(lhs.fullName, rhs.fullName)
        }

        private fun populateSectionTitles(adapter: ContactListAdapter) {
            // Runs on an io thread and holds the lock while reading contacts; the TreeSet drops
            // duplicate letters.
            synchronized(adapter.sectionTitles) {
                adapter.contacts?.also { recentCalls ->
                    adapter.sectionTitles.addAll(recentCalls.map { AlphabetComparator.getSectionLetter(it.fullName) })
                }
            }
        }

        private fun notifySectionsLoaded(adapter: ContactListAdapter) {
            Timber.d("Contact sections loaded")
            // Does nothing if no listener was registered; it runs on the io thread that populated
            // the titles.
            adapter.sectionsListener?.onSectionChanged(adapter)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ContactItemBinding> {
        Timber.d("on create viewholder")
        val binding = DataBindingUtil.inflate<ContactItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.contact_item,
            parent,
            false,
        )
        // The layout's binding expressions receive both the view model and this adapter.
        binding.contactsListViewModel = viewModel
        binding.contactStatus = this
        return BindingViewHolder(binding)
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): BindingViewHolder<ContactItemHeaderBinding> {
        val binding = DataBindingUtil.inflate<ContactItemHeaderBinding>(
            LayoutInflater.from(parent.context),
            R.layout.contact_item_header,
            parent,
            false,
        )
        return BindingViewHolder(binding)
    }

    override fun onBindHeaderViewHolder(holder: BindingViewHolder<ContactItemHeaderBinding>, position: Int) {
        // The header id is turned back into a one-character string by treating it as a character
        // code.
        holder.binding.headerText = getHeaderId(position).toInt().toChar().toString() + ""
        holder.binding.executePendingBindings()
    }

    /**
     * Rows with equal ids share one sticky header. The id comes from the uppercased first
     * character of fullName, or "#" for an empty name; for example, "alice" gives "A".
     */
    override fun getHeaderId(position: Int): Long {
        val firstLetter = contacts!!.get(position).fullName.let {
            if (it.isEmpty()) {
                "#"
            } else {
                // Locale.US keeps the uppercasing the same on every device locale.
                it.uppercase(Locale.US).substring(0, 1)
            }
        }
        return AlphabetComparator.getLetterCode(firstLetter)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ContactItemBinding>, position: Int) {
        // Each bind builds a fresh model and records its position, so click handlers can look up
        // contacts[position].
        holder.binding.contact = ContactUiModel(contacts!![position])
        holder.binding.contact!!.position = position
        if (selectionManager.isSelectionEnabled()) {
            // Only evaluated in selection mode; otherwise the model keeps its default.
            holder.binding.contact!!.isNotSelectable = holder.binding.contact!!.isRemote && isRemoteFiltered()
        }
        // Selection is reread from the manager on every bind, because recycled views carry the
        // previous row's state.
        holder.binding.contact!!.isSelected = selectionManager.isIdSelected(holder.binding.contact!!.contactId)
        holder.binding.contactName = query
        holder.binding.executePendingBindings()
        val layout: CheckableRelativeLayout = holder.itemView.findViewById<CheckableRelativeLayout>(R.id.contactView)!!
        if (selectionManager.isSelectionEnabled()) {
            // The checkbox is shown only in selection mode.
            holder.itemView.findViewById<AppCompatCheckBox>(ResourceIds.Id.contactCheckBox)!!.visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<AppCompatCheckBox>(ResourceIds.Id.contactCheckBox)!!.visibility = View.GONE
        }
        if (holder.binding.contact!!.isNotSelectable) {
            layout.findViewById<AppCompatCheckBox>(ResourceIds.Id.contactCheckBox)!!.isChecked = false
        }
        // The listener is replaced on each bind, so a recycled view reports against its current
        // holder.
        layout.findViewById<AppCompatCheckBox>(ResourceIds.Id.contactCheckBox)!!.setOnCheckedChangeListener { button: CompoundButton, isChecked: Boolean ->
            onItemCheckChanged(holder, layout, button, isChecked)
        }
    }

    override fun getItemCount(): Int {
        return contacts?.size ?: 0
    }

    override fun getSections2(): List<List<CallLogEntryUiModel>> {
        // Always an empty list.
        return listOf()
    }

    override fun clearSelection() {
        // Does not notify the adapter itself; filterByQuery follows it with enterSelectionMode,
        // which does.
        selectionManager.setSelectionEnabled(false)
        selectionManager.clearSelectedIds()
    }

    override fun enterSelectionMode() {
        selectionManager.setSelectionEnabled(true)
        notifyDataSetChanged()
    }

    override fun getSelectedIds(): List<String> {
        return selectionManager.getSelectedIds()
    }

    fun onContactClick(theView: View, contact: ContactUiModel) {
        Timber.d("onClick: ${contact.position} contact Id ${contact.contactId}")
        // When the manager reports no toggle, the tap opens the contact by its mobileId; otherwise
        // the selection changed and action mode is signalled.
        if (!selectionManager.toggleIdSelection(contact.position, contacts!!.get(contact.position).mobileId)) {
            navigationEvents.postValue(Pair(ChatListAction.ENTER_ITEM, contacts!!.get(contact.position).mobileId))
        } else {
            ContactListFragment.isActionModeActive.onNext(true)
            Timber.d("onClick(select): 0")
        }
    }

    fun onContactLongClick(theView: View, contact: ContactUiModel): Boolean {
        Timber.d("onLongClick: ${contact.position}")
        // Long press always signals action mode and returns true to consume the event.
        ContactListFragment.isActionModeActive.onNext(true)
        // The first long press outside selection mode, on an enabled contact, starts action mode
        // and selects that contact; any other long press toggles it.
        if (!selectionManager.isSelectionEnabled()&& !isContactDisabled(contact)) {
            navigationEvents.postValue(Pair(ChatListAction.START_ACTION_MODE, ""))
            selectionManager.setIdSelected(
                contact.position,
                contacts!!.get(contact.position).mobileId,
                true,
                true,
            )
        } else {
            selectionManager.toggleIdSelection(contact.position, contacts!!.get(contact.position).mobileId)
        }
        return true
    }

    fun filterByQuery(query: String) {
        this.query = query
        // Changing the query while selecting resets the chosen ids but stays in selection mode;
        // rows themselves change only through updateContacts.
        if (selectionManager.isSelectionEnabled()) {
            clearSelection()
            enterSelectionMode()
        }
        Timber.d("cleared contact to list")
    }

    fun getVisibleCount(): Int = visibleContacts?.size ?: 0

    fun replaceVisibleContacts(selectableifSelectAll: ArrayList<ContactUiModel>) {
        this.visibleContacts = selectableifSelectAll
    }

    fun updateContacts(
        contacts: List<Contact>,
        filter: (contact: Contact) -> kotlin.Boolean,
    ) {
        // The flag is reset, then set again below only when the input was non-empty and nothing
        // passed the filter.
        viewModel.mjOnlyChecked.set(false)
        Timber.d("Updated noResultOnQuery to false")
        Timber.d("update ${contacts.size}")
        // so it will include all except remote when remotes are filtered
        this.visibleContacts = contacts.map { contact: Contact -> ContactUiModel(contact) }.filter { contactUiModel ->
            if (isRemoteFiltered() && contactUiModel.isRemote) {
                false
            } else
                true
        }

        // The rows use the caller's predicate, separate from visibleContacts. For example, with 10
        // inputs of which 3 are remote (remote filtering on) and a filter that keeps 4,
        // visibleContacts has 7 entries and contacts has 4.
        this.contacts = contacts.filter(filter).toMutableList()
        // no contact passed the filter
        if (contacts.isNotEmpty() && this.contacts!!.isEmpty()) {
            viewModel.mjOnlyChecked.set(true)
            Timber.d("Updated noResultOnQuery to true")
        }
        // Sorting under the sectionTitles lock keeps the background population from reading
        // contacts mid-sort.
        synchronized(sectionTitles) { this.contacts?.sortWith { lhs, rhs -> compareContacts(lhs, rhs) } }

        // Cleared synchronously, so getSections returns an empty array until repopulated.
        synchronized(sectionTitles) { sectionTitles.clear() }
        // The subscription is not kept, and with no observeOn, the listener is called on the io
        // thread.
        Completable
            .fromAction {
                populateSectionTitles(this)
            }.subscribeOn(Schedulers.io())
            .subscribe({
                notifySectionsLoaded(this)
            }, { Timber.e(it) })
        // Rows redraw at once, before the section titles are ready.
        notifyDataSetChanged()
    }

    override fun setOnSectionsChangeListener(listener: SectionIndexer.OnSectionsChangeListener<String>) {
        // Only one listener is kept; a new one replaces the old.
        sectionsListener = listener
    }
}
