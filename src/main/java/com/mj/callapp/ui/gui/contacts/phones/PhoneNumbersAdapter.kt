/*
 * Feeds a contact's phone numbers into a RecyclerView, one data-bound row per number. Each row
 * binding gets the same click callback and contact when it is created, and only the phone number
 * changes when a row is bound.
 */
package com.mj.callapp.ui.gui.contacts.phones

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ralretra.mobile.R
import com.mj.callapp.databinding.PhoneItemBinding
import com.mj.callapp.ui.BindingViewHolder
import com.mj.callapp.ui.model.ContactUiModel

class PhoneNumbersAdapter(
    private val contact: ContactUiModel,
    private val phoneClickCallback: PhoneNumberClickListener
) : RecyclerView.Adapter<BindingViewHolder<PhoneItemBinding>>() {

    /**
     * An empty phone list gives zero rows.
     */
    override fun getItemCount() = contact.phoneNumbers.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<PhoneItemBinding> {
        val binding: PhoneItemBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.phone_item,
                parent,
                false
            )
        binding.phonesViewModel = phoneClickCallback
        binding.contact = contact
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<PhoneItemBinding>,
        position: Int
    ) {
        holder.binding.phoneNumber = contact.phoneNumbers[position]
        // Applies the new number at once so that a recycled row does not briefly show its previous
        // number.
        holder.binding.executePendingBindings()
    }
}
