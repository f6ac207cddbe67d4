/*
 * Shows blocked numbers in a RecyclerView, one data-bound row per BlockedNumber. setBlockedNumbers
 * refills blockedList and redraws every row. onBindViewHolder first fills a row from the raw
 * number alone. It then looks the number up in contacts on the io scheduler and, back on the main
 * thread, overwrites the name, photo and avatar fields with the first match. notifyBlockClicked
 * passes a view, a position and the item at that position to the callback given to the
 * constructor.
 */
package com.mj.callapp.ui.gui.recents

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.contacts.BlockedNumber
import com.ralretra.mobile.R
import com.mj.callapp.databinding.BlockedListItemBinding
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
import org.koin.core.component.get
import phone.PhoneFormatter
import timber.log.Timber

class BlockedNumbersAdapter(private val onBlockNumber: (View, Int, BlockedNumber) -> Unit) : androidx.recyclerview.widget.RecyclerView.Adapter<BindingViewHolder<BlockedListItemBinding>>(), KoinComponent {
    /**
     * Each interactor is resolved from Koin lazily, on first access, so building the adapter needs
     * no Koin lookup.
     */
    val contactInteractor : FindContactsByNumber by lazy { get<FindContactsByNumber>() }
    val authorizationInteractor: ObserveAccountDataUseCase by lazy { get<ObserveAccountDataUseCase>() }
    val voicemailInteractor : MatchPhoneNumberAccountUseCase by lazy { get<MatchPhoneNumberAccountUseCase>() }

    /**
     * Rows map one-to-one onto this list by position, and getItemCount reports its size.
     */
    val blockedList: ArrayList<BlockedNumber> = ArrayList<BlockedNumber>()
        /**
         * The id argument is not used. A position outside blockedList throws
         * IndexOutOfBoundsException.
         */
        fun notifyBlockClicked(theView: View, id: String, position: Int) {
            onBlockNumber(theView,position,blockedList[position])
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<BlockedListItemBinding> {
        return BindingViewHolder(DataBindingUtil.inflate<BlockedListItemBinding>(LayoutInflater.from(parent.getContext()), R.layout.blocked_list_item, parent, false).apply {

            // The layout's bindings receive the adapter itself as recentCall.
            recentCall = this@BlockedNumbersAdapter
            // Call clicks are ignored in the blocked list
            contact= object : OnCallClickListener {
                override fun onCallClicked(view: View, callNumber: String, position: Int, id: Int) {
                }
            }
        })
    }

    override fun onBindViewHolder(holder: BindingViewHolder<BlockedListItemBinding>, position: Int) {
        Timber.d( "onBindViewHolder() $position")
            val blockedNumber = blockedList.get(position)
            // The formatted caller id is the fallback name that the row keeps when no contact
            // matches or the lookup fails.
            holder.binding.displayName = PhoneFormatter.formatCallerId(blockedNumber.cpn,true)
            holder.binding.number = blockedNumber.cpn
            holder.binding.unreadCount = position
            // A reused row drops the contact that it showed before.
            holder.binding.photoUri = null
            holder.binding.subtitle = ""
            holder.binding.count = 0
            holder.binding.callType = 0
            holder.binding.setMissed(false)
            // The lookup runs on the io scheduler and results arrive on the main thread, so every
            // binding write happens on the UI thread.
            contactInteractor.execute(blockedNumber.cpn,true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only the first matching contact is used. The binding keeps the number that
                    // setNumber was given in its subtitle field.
                    if(!it.isEmpty() && holder.binding.subtitle == blockedNumber.cpn) {
                        // The avatar background and color are stored in count and callType, and
                        // the remote flag in the missed state.
                        val contact = ContactUiModel(it[0])
                        holder.binding.displayName = contact.name
                        holder.binding.photoUri = contact.avatarUri
                        holder.binding.subtitle = contact.contactInitials
                        holder.binding.count = contact.contactAvatarBackground
                        holder.binding.callType = contact.contactAvatarColor
                        holder.binding.setMissed(contact.isRemote)
                    }
                }, {
                    // On an error the row keeps the plain number set above.
                    Timber.d( "Error reading databse, ignoring ${it.message}")
                })
    }

    override fun getItemCount(): Int {
            return blockedList.size
    }

    /**
     * Replaces the whole contents instead of diffing, so notifyDataSetChanged rebinds every row
     * and starts a new contact lookup for each one.
     */
    fun setBlockedNumbers(blockedNumbers: List<BlockedNumber>) {
        // The logged size is the one from before the replacement.
        Timber.d("blockedNumbers: ${blockedList.size}")
        blockedList.clear()
        blockedList.addAll(blockedNumbers)
        notifyDataSetChanged()
    }
}
