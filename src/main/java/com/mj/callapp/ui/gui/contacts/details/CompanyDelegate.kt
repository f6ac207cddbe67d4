/*
 * Shows CompanyDataItem rows in the contact details list through data binding. isForViewType
 * claims only positions that hold a CompanyDataItem. onCreateViewHolder inflates the company
 * layout into a holder that keeps its binding. onBindViewHolder sets the item as the binding's
 * contact variable.
 */
package com.mj.callapp.ui.gui.contacts.details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.ralretra.mobile.R
import com.mj.callapp.databinding.ContactCompanyItemBinding

class CompanyDelegate : AdapterDelegate<List<ContactDataItem>>() {

    inner class CompanyViewHolder(
        val binding: ContactCompanyItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ContactCompanyItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.contact_company_item, parent, false
        )
        return CompanyViewHolder(binding)
    }

    override fun isForViewType(items: List<ContactDataItem>, position: Int): Boolean {
        return items[position] is CompanyDataItem
    }

    override fun onBindViewHolder(
        items: List<ContactDataItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any?>
    ) {
        // This delegate creates every holder it is given, so the cast matches.
        viewHolder as CompanyViewHolder
        viewHolder.binding.contact = items[position] as CompanyDataItem
    }
}
