package com.mj.callapp.ui.gui.contacts.edit

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Adapter
import android.widget.Spinner
import android.widget.TextView
import com.mj.callapp.ui.view.ToggleImageButton
import com.ralretra.mobile.R
import timber.log.Timber

object ContactEditUtils {

/**
 * A null view is a no-op; otherwise the keyboard is hidden 50 ms later on the view's message
 * queue rather than at once.
 */
fun hideKeyboardDelayed(view: View?) {
    view ?: return
    view.postDelayed({ hideKeyboard(view) }, 50)
}

fun hideKeyboard(view: View) {
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

fun selectLabel(labelType: Spinner, labelAdapter: Adapter, label: String) {
    var found = false
    for (i in 0 until labelAdapter.count) {
        if (label == labelAdapter.getItem(i)) {
            found = true
            Timber.d("selected: $i")
            labelType.setSelection(i, false)
            break
        }
    }
    // A label matching no item selects the last entry, but only if it is non-blank. A blank label
    // leaves the selection alone. This branch expects the adapter to hold at least one item.
    if (!found && label.isNotBlank()) {
        Timber.d("selected: last")
        labelType.setSelection(labelAdapter.count - 1, false)
    }

}

/** The word beside a row's add/remove toggle follows its state: checked (the last row) adds, unchecked removes. */
fun showAddOrRemove(toggle: ToggleImageButton) {
    val word = (toggle.parent as View).findViewById<TextView>(R.id.addRemoveText)!!
    toggle.setOnCheckedChangeListener { _, checked -> word.setText(if (checked) R.string.add else R.string.remove) }
}
}
