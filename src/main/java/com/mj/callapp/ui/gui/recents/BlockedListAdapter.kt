/*
 * Shows blocked numbers in a RecyclerView through data-bound rows. setBlockedNumbers replaces the
 * shared blockedList and redraws every row. onBindViewHolder first fills a row from the raw
 * number, then looks the number up among contacts in the background and overwrites the row with
 * the first match. Block clicks from a row reach notifyBlockClicked, which hands the view, the
 * position and the stored BlockedNumber to the callback given to the constructor.
 */
package com.mj.callapp.ui.gui.recents

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.sip.BlockedNumber
import com.ralretra.mobile.R
import com.mj.callapp.databinding.BlockedListMjbItemBinding
import com.mj.callapp.domain.interactor.authorization.ObserveAccountDataUseCase
import com.mj.callapp.domain.interactor.contacts.FindContactsByNumber
import com.mj.callapp.domain.interactor.voicemail.MatchPhoneNumberAccountUseCase
import com.mj.callapp.ui.BindingViewHolder
import com.mj.callapp.ui.model.ContactUiModel
import com.mj.callapp.ui.model.contactAvatarBackground
import com.mj.callapp.ui.model.contactAvatarColor
import com.mj.callapp.ui.model.contactInitials
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import phone.PhoneFormatter
import timber.log.Timber

/**
 * onBlockNumber receives the clicked view, the row position and the BlockedNumber at that
 * position.
 */
class BlockedListAdapter(private val onBlockNumber: (View, Int, BlockedNumber) -> Unit) :
    RecyclerView.Adapter<BindingViewHolder<BlockedListMjbItemBinding>>(), KoinComponent {

    /**
     * These collaborators are injected lazily by Koin on first access.
     */
    val contactsInteractor by inject<FindContactsByNumber>()
    val authInteractor by inject<ObserveAccountDataUseCase>()
    val voicemailInteractor by inject<MatchPhoneNumberAccountUseCase>()
    /**
     * Backing list indexed by adapter position, replaced as a whole by setBlockedNumbers.
     */
    val blockedList = ArrayList<BlockedNumber>()

    override fun onBindViewHolder(holder: BindingViewHolder<BlockedListMjbItemBinding>, position: Int) {
        Timber.d("onBindViewHolder() $position")
        val blockedNumber = blockedList[position]
        // Until a contact match arrives, the row shows the formatted number as its name and the
        // raw number as its label; the label also records which number the row is bound to.
        holder.binding.name = PhoneFormatter.formatPhoneNumber(blockedNumber.number)
        holder.binding.label = blockedNumber.number
        holder.binding.rowCount = position
        // A reused row drops the contact that it showed before.
        holder.binding.avatarUri = null
        holder.binding.number = ""
        holder.binding.unreadCount = 0
        holder.binding.statusIcon = 0
        holder.binding.setSelected(false)

        // The lookup runs on a new thread and delivers its result on the main thread; lookup
        // errors are only logged, so the row keeps showing the plain number.
        contactsInteractor
            .execute(blockedNumber.number, true)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // A recycled row may be rebound to another number before the lookup finishes,
                    // so comparing the label drops results meant for a different number; an empty
                    // result leaves the number display in place.
                    if (!it.isEmpty() && holder.binding.label == blockedNumber.number) {
                        // Only the first matching contact is used; its initials, avatar colors and
                        // remote flag go into the number, unreadCount, statusIcon and selected
                        // fields.
                        val contactUiModel = ContactUiModel(it[0])
                        holder.binding.name = contactUiModel.name
                        holder.binding.avatarUri = contactUiModel.avatarUri
                        holder.binding.number = contactUiModel.contactInitials
                        holder.binding.unreadCount = contactUiModel.contactAvatarBackground
                        holder.binding.statusIcon = contactUiModel.contactAvatarColor
                        holder.binding.setSelected(contactUiModel.isRemote)
                    }
                }, { Timber.d("Error reading databse, ignoring ${it.message}") })
    }

    fun notifyBlockClicked(theView : View, id: String, position : Int) {
        // position must be a valid index into blockedList, otherwise the lookup throws
        // IndexOutOfBoundsException.
        onBlockNumber(theView, position, blockedList[position])
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<BlockedListMjbItemBinding> {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding : BlockedListMjbItemBinding = DataBindingUtil.inflate(layoutInflater, R.layout.blocked_list_mjb_item, parent, false)
        // Gives the row's binding expressions a reference to this adapter.
        binding.recent = this

        // Call clicks are not handled for blocked numbers
        binding.recentDetails = object : OnCallClickListener {
            override fun onCallClicked(view: View, callNumber: String, position: Int, id: Int) {
            }
        }
        return BindingViewHolder(binding)
    }

    override fun getItemCount() = blockedList.size

    fun setBlockedNumbers(blockedNumbers: List<BlockedNumber>) {
        Timber.d("blockedNumbers: ${blockedList.size}")
        blockedList.clear()
        blockedList.addAll(blockedNumbers)

        // This is a full refresh: every visible row is rebound, and each rebind starts a new
        // contact lookup.
        notifyDataSetChanged()
    }
}
