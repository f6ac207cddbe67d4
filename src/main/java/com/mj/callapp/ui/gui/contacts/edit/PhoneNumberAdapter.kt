/*
 * Binds contact phone-number rows to editModel.contactModel.phoneNumbers in the same way as the
 * email rows. Each row gets an add/remove toggle, a label spinner backed by LabelAdapter and
 * LabelSelectionListener, and a focus listener that validates. Validation first passes the typed
 * sourceNumber through PhoneFormatter into uniformNumber. It then accepts either a star code in
 * the formatted number or a source number that the platform PHONE pattern matches. No text watcher
 * is attached, so an error message stays until the next focus loss.
 */
package com.mj.callapp.ui.gui.contacts.edit

import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ralretra.mobile.R
import com.mj.callapp.ResourceIds.Id
import com.mj.callapp.databinding.EditContactPhoneBinding
import phone.PhoneFormatter
import com.mj.callapp.ui.BindingViewHolder
import com.mj.callapp.ui.model.ContactPhoneNumberUiModel
import com.mj.callapp.ui.view.BetterSpinner
import com.mj.callapp.ui.view.ToggleImageButton
import timber.log.Timber

class PhoneNumberAdapter(private val editModel: ContactEditViewModel): RecyclerView.Adapter<BindingViewHolder<EditContactPhoneBinding>>() {
    override fun getItemCount() = editModel.contactModel.phoneNumbers.size

    override fun onBindViewHolder(holder: BindingViewHolder<EditContactPhoneBinding>, position: Int) {
        Timber.d("onBindViewHolder: adapter pos=${holder.adapterPosition}; size=$itemCount")
        val root = holder.binding.root
        val item = editModel.contactModel.phoneNumbers[holder.adapterPosition]
        holder.binding.contactPhoneNumber = item

        // Inside this lambda, this still refers to the adapter, which is passed so validation can
        // call isValidPhoneNumber.
        holder.binding.phoneInput.setOnFocusChangeListener { view, hasFocus ->
            validatePhoneOnFocusChange(item, this, holder, view, hasFocus)
        }

        root.findViewById<ToggleImageButton>(Id.labelToggle)!!.apply {
            ContactEditUtils.showAddOrRemove(this)
            // Only the last row's toggle is checked. With two numbers, row 1 adds a number and row
            // 0 removes itself.
            isChecked = itemCount == holder.adapterPosition + 1
            setOnClickListener { onLabelToggleClicked(holder, it) }
        }

        // The current label goes in as customLabel so a non-standard label appears on the
        // spinner's last entry.
        LabelAdapter(root.context,
            R.layout.edit_contact_label_spinner_item,
            R.id.text1,
            R.array.edit_contact_phone_labels,
            item.label).also { labelAdapter ->

            root.findViewById<BetterSpinner>(Id.labelType)!!.apply {
                adapter = labelAdapter
                ContactEditUtils.selectLabel(this, labelAdapter, item.label)
                onItemSelectedListener = LabelSelectionListener(holder.adapterPosition, item, labelAdapter)
            }
        }
    }

    private fun validatePhoneOnFocusChange(item: ContactPhoneNumberUiModel, adapter: PhoneNumberAdapter, holder: BindingViewHolder<EditContactPhoneBinding>, view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            // uniformNumber is rewritten on every focus loss, so it follows the latest
            // sourceNumber before any check runs.
            item.uniformNumber = PhoneFormatter.formatPhoneNumber(item.sourceNumber)
            Timber.d("item source number ${item.sourceNumber} ${item.uniformNumber}")
            // The checks run in order. A star code in uniformNumber passes at once; otherwise
            // sourceNumber must match Patterns.PHONE and the formatted result must be non-empty.
            if (adapter.isValidPhoneNumber(item.uniformNumber)) {
                holder.binding.phoneType = R.string.empty_text
            } else {
                if ((Patterns.PHONE.matcher(item.sourceNumber).matches() && item.uniformNumber.length != 0)) {
                    holder.binding.phoneType = R.string.empty_text
                } else {
                    holder.binding.phoneType = R.string.edit_contact_number_validation_error
                }
            }

        }
    }

    // Accepts "*01...*" codes, with or without the "+1" prefix
    private fun isValidPhoneNumber(number: String): Boolean {
        // The lengths count every character: "+1*0123456789*" has 14 and "*0123456789*" has 12,
        // and both end in "*".
        return (number.startsWith("+1*01") && number.endsWith("*") && number.length == 14) || (number.startsWith("*01") && number.endsWith("*") && number.length == 12)
    }

    private fun onLabelToggleClicked(holder: BindingViewHolder<EditContactPhoneBinding>, view: View) {
        Timber.d("onCheckedChanged $")
        // The last row appends a new number, and any other row removes its own entry by index.
        if (itemCount == holder.adapterPosition + 1) {
            editModel.addNewPhoneNumberItem()
        } else {
            editModel.removePhoneNumberItem(holder.adapterPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<EditContactPhoneBinding> {
        Timber.d("onCreateViewHolder viewType=$viewType")
        val binding = DataBindingUtil.inflate<EditContactPhoneBinding>(LayoutInflater.from(parent.context), R.layout.edit_contact_phone, parent, false)
        return BindingViewHolder(binding)
    }
}
