/*
 * Renders PhoneDataItem rows for a delegate-based RecyclerView adapter over a
 * List<ContactDataItem>. isForViewType accepts a position only when its item is a PhoneDataItem,
 * which lets onBindViewHolder cast the holder and the item safely. onCreateViewHolder inflates
 * contact_phone_item without attaching it, since RecyclerView adds the view. PhoneViewHolder keeps
 * the binding, so each rebind only sets the item as the layout's viewModel variable.
 */
package com.mj.callapp.ui.gui.contacts.details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.ralretra.mobile.R
import com.mj.callapp.databinding.ContactPhoneItemBinding

class PhoneItemAdapterDelegate : AdapterDelegate<List<ContactDataItem>>() {

    override fun isForViewType(
        contactDataItems: List<ContactDataItem>,
        position: Int
    ): Boolean {
        return contactDataItems[position] is PhoneDataItem
    }


    override fun onBindViewHolder(
        contactDataItems: List<ContactDataItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        list: MutableList<Any>
    ) {
        val binding = (viewHolder as PhoneViewHolder).binding
        val item = contactDataItems[position]
        binding.viewModel = (item as PhoneDataItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {

        val binding = DataBindingUtil.inflate<ContactPhoneItemBinding>(LayoutInflater.from(parent.context), R.layout.contact_phone_item, parent, false)
        return PhoneViewHolder(binding)
    }

    inner class PhoneViewHolder(val binding: ContactPhoneItemBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {


    }


}
