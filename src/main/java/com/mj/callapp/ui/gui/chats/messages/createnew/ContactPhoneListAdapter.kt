/*
 * Shows a flat list of contact phone numbers that the user can tap, drawing the first number of
 * each contact with a header layout and each following number of the same contact with a lighter
 * row layout. getItemViewType picks the layout by comparing a row's contactId with the previous
 * row's, onCreateViewHolder inflates the matching binding, and onBindViewHolder fills it with the
 * number, the current query and the click listener. setContactPhones replaces the whole list, so
 * callers must pass numbers already grouped by contact.
 */
package com.mj.callapp.ui.gui.chats.messages.createnew

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.ralretra.mobile.R
import com.mj.callapp.databinding.MessageCreatePhoneListItemHeaderBinding
import com.mj.callapp.databinding.MessageCreatePhoneListItemNextNumberBinding
import com.mj.callapp.ui.BindingViewHolder
import com.mj.callapp.ui.model.ContactPhoneNumberUiModel
import timber.log.Timber

class ContactPhoneListAdapter (private val onPhoneNumberClickListener: ContactNumberListener): RecyclerView.Adapter<BindingViewHolder<ViewDataBinding>>() {

    /**
     * Owned by the adapter and changed only through setContactPhones; rows of one contact must be
     * adjacent, or the header logic repeats headers.
     */
    private val contacts = ArrayList<ContactPhoneNumberUiModel>()

    private var query: String = ""

    override fun getItemViewType(position: Int): Int {
        // Further numbers of the same contact follow its header row
        if (position != 0 && contacts[position-1].contactId == contacts[position].contactId) {
            return PhoneListViewType.TYPE_NEXT_NUMBER
        }
        return PhoneListViewType.TYPE_HEADER
    }

    override fun getItemCount(): Int {
        return contacts.size
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ViewDataBinding>, position: Int) {

        val binding = holder.binding
        if(binding is MessageCreatePhoneListItemHeaderBinding){
            binding.phoneNumber = contacts[position]
            binding.subtitle = query
            binding.viewModel = onPhoneNumberClickListener
        }
        else if (binding is MessageCreatePhoneListItemNextNumberBinding){
            binding.phoneNumber = contacts[position]
            binding.label = query
            binding.viewModel = onPhoneNumberClickListener
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ViewDataBinding> {
        val binding: ViewDataBinding
        if (viewType == PhoneListViewType.TYPE_HEADER) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.message_create_phone_list_item_header, parent, false)
        }
        else {
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.message_create_phone_list_item_next_number, parent, false)
        }
        return BindingViewHolder(binding)
    }

    fun setContactPhones(list: List<ContactPhoneNumberUiModel>) {
        Timber.d("setContactPhones ${list.size}")
        contacts.clear()
        contacts.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * The stored text is read only in onBindViewHolder, so it reaches rows bound after this call;
     * no refresh is triggered here.
     */
    fun setQuery(query: String) {
        this.query = query
    }
}
