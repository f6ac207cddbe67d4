/*
 * Shows a full-screen dialog that lists contacts, all selected at first, and hands the ids still
 * selected to a retry callback. The dialog passes its contacts list to SelectableContactsAdapter,
 * which marks every model selected on creation. When a row reports a tap, the adapter toggles that
 * model's isSelected and reports the new count, so the dialog can update its counter text. Retry
 * dismisses the dialog and then filters the same models by isSelected; Cancel only dismisses.
 */
package com.mj.callapp.ui.gui.contacts

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contacts.Contact
import com.ralretra.mobile.R
import com.mj.callapp.ResourceIds.Id
import com.mj.callapp.databinding.UnuploadedContactItemBinding
import com.mj.callapp.ui.BindingViewHolder
import com.mj.callapp.ui.model.ContactUiModel
import org.parceler.Parcels

/**
 * The ContactUiModel objects in contacts are mutated in place, because the adapter sets and
 * toggles their isSelected flags.
 */
class ContactBulkPartialSuccessDialog(context: Context,
                                      private val contacts: List<ContactUiModel>,
                                      private val onRetryAction: OnRetryAction) : Dialog(context) {
    /** Gets the ids of the contacts still selected when Retry is tapped. */
    fun interface OnRetryAction {
        fun onRetry(contactIds: List<String>)
    }

    companion object {
        private const val EXTRA_CONTACTS = "contacts extra"

        /**
         * Maps each Contact to a ContactUiModel and shows the dialog with a retry action that does
         * nothing.
         */
        fun start(ctx: Context, failedUploadedContacts: List<Contact>) {
            ContactBulkPartialSuccessDialog(ctx, failedUploadedContacts.map { ContactUiModel(it) }, OnRetryAction { }).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.contact_bulk_partially_success_details_dialog)

        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // The lambda runs after each toggle with the number of selected models and rewrites the
        // counter using the R.string.counter format.
        val adapter = SelectableContactsAdapter(contacts) { counter ->
            findViewById<AppCompatTextView>(Id.selectedCounter)!!.text = findViewById<AppCompatTextView>(Id.selectedCounter)!!.resources.getString(R.string.counter, counter)
        }

        // Seeded with the full size because the adapter's init has already marked every contact
        // selected.
        findViewById<AppCompatTextView>(Id.selectedCounter)!!.text = findViewById<AppCompatTextView>(Id.selectedCounter)!!.resources.getString(R.string.counter, contacts.size)

        findViewById<RecyclerView>(Id.contactsList)!!.adapter = adapter
        findViewById<RecyclerView>(Id.contactsList)!!.layoutManager = LinearLayoutManager(context)

        findViewById<AppCompatButton>(Id.cancelButton)!!.setOnClickListener {
            dismiss()
        }

        findViewById<AppCompatButton>(Id.retryButton)!!.setOnClickListener {
            dismiss()
            // adapter.contacts is the same list as contacts, so this reads the flags left by the
            // user's toggles; for example, 5 contacts with 2 deselected send 3 ids.
            onRetryAction.onRetry(adapter.contacts.filter { it.isSelected }.map { it.contactId })
        }
    }

    /**
     * Holds no selection state of its own, only the isSelected flags on the shared models.
     */
    private class SelectableContactsAdapter(val contacts: List<ContactUiModel>,
                                            val selectedCountListener: (selectedCount: Int) -> Unit) : RecyclerView.Adapter<BindingViewHolder<UnuploadedContactItemBinding>>() {
        init {
            // Every model starts selected, which matches the counter's initial value of
            // contacts.size.
            contacts.forEach { it.isSelected = true }
        }

        override fun getItemCount(): Int {
            return contacts.size
        }

        override fun onBindViewHolder(holder: BindingViewHolder<UnuploadedContactItemBinding>, position: Int) {
            holder.binding.contact = contacts[position]
            holder.binding.position = position
            // A new listener object is made on each bind. It receives a position p, flips that
            // model's isSelected and reports how many are selected afterwards.
            holder.binding.contactsModel = object:OnIndexChangedListener {
                override fun onIndexChanged(p: Int) {
                    notifyItemChanged(p)

                    contacts?.let {
                        it.get(p).isSelected = !it[p].isSelected
                        selectedCountListener(it.count { contact -> contact.isSelected })
                    }
                }
            }
            // Applies the new values right away, so a recycled row does not briefly show the
            // previous contact.
            holder.binding.executePendingBindings()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<UnuploadedContactItemBinding> {

            return BindingViewHolder(
                    DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                            R.layout.contact_bulk_upload_unuploaded_contact_item,
                            parent,
                            false))
        }
    }
}
