/*
 * Shows AddressDataItem rows in the contact details list through data binding. The delegates
 * manager asks isForViewType which delegate owns a position, and this delegate claims only
 * AddressDataItem entries. onCreateViewHolder inflates the address layout into a holder that keeps
 * its binding. onBindViewHolder hands the item to the binding's detailsViewModel variable.
 */
package com.mj.callapp.ui.gui.contacts.details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.ralretra.mobile.R
import com.mj.callapp.databinding.ContactAddressItemBinding

class AddressDelegate : AdapterDelegate<List<ContactDataItem>>() {

    inner class AddressViewHolder(
        val binding: ContactAddressItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ContactAddressItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.contact_address_item, parent, false
        )
        return AddressViewHolder(binding)
    }

    override fun isForViewType(items: List<ContactDataItem>, position: Int): Boolean {
        return items[position] is AddressDataItem
    }

    override fun onBindViewHolder(
        items: List<ContactDataItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any?>
    ) {
        // The cast holds because the delegates manager only binds holders that this delegate
        // created for positions it claimed.
        viewHolder as AddressViewHolder
        viewHolder.binding.detailsViewModel = items[position] as AddressDataItem
    }
}
