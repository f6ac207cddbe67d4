/*
 * Supplies a label spinner's entries from a string-array resource, and the final entry can show a
 * custom label in place of its array text. customLabel is a public var, so LabelSelectionListener
 * can set it after the user confirms a custom label and then call notifyDataSetChanged to redraw
 * the spinner.
 */
package com.mj.callapp.ui.gui.contacts.edit

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.annotation.ArrayRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import timber.log.Timber

class LabelAdapter(ctx: Context,
                   @LayoutRes resource: Int,
                   @IdRes private val textViewResourceId: Int,
                   @ArrayRes arrayOfLabels: Int,
                   var customLabel: String = ""): ArrayAdapter<String>(ctx, resource, textViewResourceId) {

    init {
        // Entries are added once, in array order, so the last array element is the entry that
        // getView may relabel.
        context.resources.getStringArray(arrayOfLabels).also {
            addAll(it.toList())
            Timber.d("init(): $it")
        }
    }

    // Drop-down rows use the same view as the selected item
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return super.getView(position, convertView, parent)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)

        // The last entry shows the custom label once one is set
        if (position == count - 1) {
            if (customLabel.isNotBlank()) {
                // The row view is either the TextView itself, matched by its id or by having no
                // id, or a container holding that TextView under textViewResourceId.
                if (view.id == textViewResourceId || view.id == 0) {
                    (view as TextView).text = customLabel
                } else {
                    view.findViewById<TextView>(textViewResourceId)!!.text = customLabel
                }
            }
        }

        Timber.d("getView $position ${(view as TextView).text}")

        return view
    }
}
