/*
 * Drives the rows of a contact-edit list of email addresses, one row per entry in
 * editModel.contactModel.emails. Each bind connects a row's input, add/remove toggle and label
 * spinner to the same list element. The text watcher set at creation clears the error whenever the
 * user types, and the focus listener sets it again only when focus leaves the field. Rows are
 * added and removed through editModel, so its list alone decides the row count and the positions.
 */
package com.mj.callapp.ui.gui.contacts.edit

import android.text.Editable
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ralretra.mobile.R
import com.mj.callapp.ResourceIds.Id
import com.mj.callapp.databinding.EditContactEmailBinding
import com.mj.callapp.ui.BindingViewHolder
import com.mj.callapp.ui.SimpleTextWatcher
import com.mj.callapp.ui.model.ContactEmailAddressUiModel
import com.mj.callapp.ui.view.BetterSpinner
import com.mj.callapp.ui.view.ToggleImageButton
import timber.log.Timber

class EmailAddressAdapter(private val editModel: ContactEditViewModel) : RecyclerView.Adapter<BindingViewHolder<EditContactEmailBinding>>() {
    /**
     * The count is read live from the model list, so the adapter keeps no copy of its own.
     */
    override fun getItemCount() = editModel.contactModel.emails.size

    override fun onBindViewHolder(holder: BindingViewHolder<EditContactEmailBinding>, position: Int) {
        Timber.d("onBindViewHolder${holder.adapterPosition}; size=$itemCount")
        val root = holder.binding.root

        // The row's item is looked up by holder.adapterPosition, the same index later passed to
        // removeEmailItem and LabelSelectionListener.
        val item = editModel.contactModel.emails[holder.adapterPosition]
        holder.binding.emailAddress = item

        holder.binding.emailInput.setOnFocusChangeListener { view, hasFocus ->
            validateEmailOnFocusChange(item, holder, view, hasFocus)
        }
        root.findViewById<ToggleImageButton>(Id.labelToggle)!!.apply {
            ContactEditUtils.showAddOrRemove(this)
            // Only the last row is checked. With three emails, row index 2 gives 3 == 2 + 1, so
            // that row's toggle adds, while rows 0 and 1 remove.
            isChecked = itemCount == holder.adapterPosition + 1
            setOnClickListener { onLabelToggleClicked(holder, it) }
        }

        // item.label is passed as customLabel, so a label outside the fixed email labels is shown
        // on the spinner's last entry.
        val addressTypeAdapter = LabelAdapter(root.context,
            R.layout.edit_contact_label_spinner_item,
            R.id.text1,
            R.array.edit_contact_email_labels,
            item.label)

        root.findViewById<BetterSpinner>(Id.labelType)!!.apply {
            adapter = addressTypeAdapter
            ContactEditUtils.selectLabel(this, addressTypeAdapter, item.label)
            onItemSelectedListener = LabelSelectionListener(holder.adapterPosition, item, addressTypeAdapter)
        }
    }

    private fun validateEmailOnFocusChange(item: ContactEmailAddressUiModel, holder: BindingViewHolder<EditContactEmailBinding>, view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            // This runs only on focus loss and tests item.email, the bound model value, against
            // the platform's EMAIL_ADDRESS pattern. A match clears the message, and anything else
            // shows the validation error.
            if (Patterns.EMAIL_ADDRESS.matcher(item.email).matches()) {
                holder.binding.emailType = R.string.empty_text
            } else {
                holder.binding.emailType = R.string.edit_contact_email_validation_error
            }
        }
    }

    private fun onLabelToggleClicked(holder: BindingViewHolder<EditContactEmailBinding>, view: View) {
        Timber.d("onCheckedChanged $")
        // This is the same last-row test as the toggle's checked state: the last row appends a new
        // email item, and any other row removes its own item by index.
        if (itemCount == holder.adapterPosition + 1) {
            editModel.addNewEmailItem()
        } else {
            editModel.removeEmailItem(holder.adapterPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<EditContactEmailBinding> {
        Timber.d("onCreateViewHolder viewType=$viewType")
        val binding = DataBindingUtil.inflate<EditContactEmailBinding>(LayoutInflater.from(parent.context), R.layout.edit_contact_email, parent, false)
        val holder = BindingViewHolder(binding)
        // The watcher is attached once per created holder rather than on each bind, so recycled
        // rows don't stack watchers. Any edit clears the error until the next focus loss validates
        // again.
        holder.binding.emailInput.addTextChangedListener(object: SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                holder.binding.emailType = R.string.empty_text
            }
        })
        return holder
    }

}
