/*
 * Feeds contact detail rows to a RecyclerView. View type choice, holder creation and binding are
 * passed to an AdapterDelegatesManager, in which each delegate claims one item subclass.
 * setDataItem swaps in a new list and uses DiffUtil to send change notifications.
 */
package com.mj.callapp.ui.gui.contacts.details

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager

class ContactDetailsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts as an empty list rather than null, so the first setDataItem call takes the diff
     * branch.
     */
    private var items: List<ContactDataItem>? = ArrayList()

    private val delegates = AdapterDelegatesManager<List<ContactDataItem>>().apply {
        addDelegate(CompanyDelegate())
        addDelegate(PhoneItemAdapterDelegate())
        addDelegate(EmailItemAdapterDelegate())
        addDelegate(AddressDelegate())
        addDelegate(AddressDelegate())
    }

    override fun getItemViewType(position: Int) = delegates.getItemViewType(items!!, position)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        delegates.onBindViewHolder(items!!, position, holder)

    override fun getItemCount() = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegates.onCreateViewHolder(parent, viewType)

    fun setDataItem(contactsData: List<ContactDataItem>?) {
        // Reached only after setDataItem has stored a null list; the whole new list is then
        // announced as inserted.
        if (items == null) {
            items = contactsData
            notifyItemRangeInserted(0, contactsData!!.size)
        } else {
            val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getNewListSize() = contactsData?.size ?: 0
                override fun getOldListSize() = items!!.size
                // Returning false marks every matched row as changed, so it is rebound with the
                // new item and its new callbacks. For example, old [A, B] and new [A, C] give A
                // changed, B removed and C inserted.
                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = false
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                    items!![oldItemPosition] == contactsData!![newItemPosition]
            })

            // The diff callback reads items as the old list, so items is replaced only after
            // calculateDiff. It must be replaced before dispatch so that the notified rebinds read
            // the new rows.
            items = contactsData
            diffResult.dispatchUpdatesTo(this)
        }
    }
}
