/*
 * Renders one editable row for each address in the view model's contact model and sends row
 * actions back to that view model. Each bind attaches the address to the row binding, then sets up
 * the add/remove toggle and the label spinner. The view model changes the list itself and notifies
 * this adapter, which rebinds the rows.
 */
package com.mj.callapp.ui.gui.contacts.edit

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ralretra.mobile.R
import com.mj.callapp.R.id.addRemoveButton
import com.mj.callapp.R.id.labelType
import com.mj.callapp.databinding.EditContactAddressBinding
import com.mj.callapp.ui.BindingViewHolder
import com.mj.callapp.ui.view.BetterSpinner
import com.mj.callapp.ui.view.ToggleImageButton
import timber.log.Timber

class AddressAdapter(private val editModel: ContactEditViewModel) :
    RecyclerView.Adapter<BindingViewHolder<EditContactAddressBinding>>() {


    override fun getItemCount(): Int {
        return editModel.contactModel.addresses.size
    }

    override fun onBindViewHolder(holder: BindingViewHolder<EditContactAddressBinding>, position: Int) {
        Timber.d("onBindViewHolder ${holder.adapterPosition}; size=$itemCount")
        val view = holder.binding.root

        // The model is looked up by the holder's current adapter position, not by the position
        // argument.
        val model = editModel.contactModel.addresses[holder.adapterPosition]
        holder.binding.contactAddress = model
        // This installs the listener that swaps the add/remove word before isChecked is set below,
        // so the word matches the state from this bind.
        ContactEditUtils.showAddOrRemove(view.findViewById(addRemoveButton)!!)
        // Only the last row is checked. With three addresses, row 2 gives 3 == 2 + 1, and rows 0
        // and 1 stay unchecked.
        view.findViewById<ToggleImageButton>(addRemoveButton)!!.isChecked = itemCount == holder.adapterPosition + 1
        view.findViewById<ToggleImageButton>(addRemoveButton)!!.setOnClickListener {
            Timber.d("onCheckedChanged \$")
            // The position is read at click time, so a row shifted by an earlier removal acts on
            // its current index.
            if (itemCount == holder.adapterPosition + 1) {
                editModel.addNewAddressItem()
            } else {
                editModel.removeAddressItem(holder.adapterPosition)
            }
        }

        val context: Context = view.context
        val enLabel = model.label
        val labelAdapter = LabelAdapter(
            context,
            R.layout.edit_contact_label_spinner_item,
            R.id.text1,
            R.array.edit_contact_address_labels,
            enLabel
        )
        view.findViewById<BetterSpinner>(labelType)!!.adapter = labelAdapter
        // This selects the entry equal to the stored label and falls back to the last entry for an
        // unmatched label that isn't blank.
        ContactEditUtils.selectLabel(view.findViewById<BetterSpinner>(labelType)!!, labelAdapter, model.label)
        view.findViewById<BetterSpinner>(labelType)!!.onItemSelectedListener =
            LabelSelectionListener(holder.adapterPosition, model, labelAdapter)

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<EditContactAddressBinding> {
        Timber.d("onCreateViewHolder viewType=$viewType")
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<EditContactAddressBinding>(
            inflater,
            R.layout.edit_contact_address, parent, false
        )
        val viewHolder: BindingViewHolder<EditContactAddressBinding> = BindingViewHolder(binding)

        return viewHolder

    }


}
