/*
 * Renders EmailDataItem rows for a delegate-based RecyclerView adapter over a
 * List<ContactDataItem>. isForViewType accepts a position only when its item is an EmailDataItem,
 * and that is what makes both casts in onBindViewHolder hold. onCreateViewHolder inflates
 * contact_email_item without attaching it, because RecyclerView adds the view itself. It keeps the
 * binding in EmailViewHolder, so each rebind only passes the item to setContactDetailsViewModel.
 */
package com.mj.callapp.ui.gui.contacts.details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.ralretra.mobile.R
import com.mj.callapp.databinding.ContactEmailItemBinding

class EmailItemAdapterDelegate : AdapterDelegate<List<ContactDataItem>>() {

    override fun isForViewType(
        contactDataItems: List<ContactDataItem>,
        position: Int
    ): Boolean {
        return contactDataItems[position] is EmailDataItem
    }

    override fun onBindViewHolder(
        contactDataItems: List<ContactDataItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder, list: MutableList<Any>
    ) {
        val binding = (viewHolder as EmailViewHolder).binding
        val item = contactDataItems[position]

        binding.setContactDetailsViewModel(item as EmailDataItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {

        val binding = DataBindingUtil.inflate<ContactEmailItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.contact_email_item,
            parent,
            false
        )
        return EmailViewHolder(binding)
    }

    inner class EmailViewHolder(val binding: ContactEmailItemBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.getRoot()) {
    }


}
