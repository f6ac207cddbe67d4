/*
 * Reacts to label spinner selections for one labeled contact field. Picking the last entry after a
 * user click opens a dialog for a custom label, while any other entry copies the adapter's text
 * into item.label. When the dialog is confirmed, the entered text goes into both item.label and
 * the LabelAdapter's customLabel, and the adapter is refreshed, so the spinner's last entry shows
 * the new text.
 */
package com.mj.callapp.ui.gui.contacts.edit

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.ralretra.mobile.R
import com.mj.callapp.ui.model.Labeled
import com.mj.callapp.ui.view.BetterSpinner
import timber.log.Timber

class LabelSelectionListener(val position: Int, val item: Labeled, val adapter: LabelAdapter): AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>, view: View?, pos: Int, id: Long) {
        Timber.d("onItemSelected: labelType: onItemSelected pos=$pos id=$id")
        if (pos != AdapterView.INVALID_POSITION) {
            // labelType is reset to 0 on every valid selection, before either branch runs, so the
            // dialog path also starts with it cleared.
            item.labelType = 0
            // The last entry opens a dialog for entering a custom label
            if (pos == (parent.adapter.count - 1) && (parent as BetterSpinner).isClicked()) {
                Timber.d("onItemSelected: labelType: onItemSelected pos=$pos id=$id -- run dialog")
                showCustomLabelDialog(adapter.context)
            } else {
                // This branch is also reached for the last entry when the spinner was not clicked;
                // the last entry then keeps the current label. A null item is stored as an empty label.
                if (pos != parent.adapter.count - 1) {
                    adapter.getItem(pos).also { item.label = it ?: "" }
                }
                Timber.d("onItemSelected: labelType: onItemSelected pos=$pos id=$id label=${item.label}")
            }
        } else {
            Timber.w("onItemSelected: selected label type for non position")
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        Timber.d("onNothingSelected")
    }

    @SuppressLint("InflateParams")
    private fun showCustomLabelDialog(context: Context) {
        val customLabelView = LayoutInflater.from(context).inflate(R.layout.edit_contact_custom_label, null)
        val customLabel = customLabelView.findViewById<EditText>(R.id.customLabel)!!

        // Cancel leaves item.label and the adapter untouched. Both buttons hide the keyboard with
        // a delay once pressed.
        AlertDialog.Builder(context)
            .setView(customLabelView)
            .setNegativeButton(R.string.cancel, { dialog, which ->
                onCustomLabelCancelled(customLabelView, dialog, which)
            })
            .setPositiveButton(R.string.ok, { dialog, which ->
                onCustomLabelConfirmed(customLabel, customLabelView, dialog, which)
            })
            .show()
    }

    private fun onCustomLabelCancelled(customLabelView: View, dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        ContactEditUtils.hideKeyboardDelayed(customLabelView)
    }

    private fun onCustomLabelConfirmed(customLabel: EditText, customLabelView: View, dialog: DialogInterface, which: Int) {
        // The entered text is stored as typed, even if blank. LabelAdapter only shows customLabel
        // when it is not blank, so a blank entry leaves the array text visible.
        item.label = customLabel.text.toString()
        adapter.customLabel = item.label

        // Without this refresh, the spinner would keep drawing the old text for its last entry.
        adapter.notifyDataSetChanged()
        Timber.d("showDialog: set label: ${item.label}")
        ContactEditUtils.hideKeyboardDelayed(customLabelView)
    }
}
