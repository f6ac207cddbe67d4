/*
 * Callback for a tap on a list item, given its string id.
 */
package com.mj.callapp.ui.gui.recents

import android.view.View

fun interface OnItemClickListener {
    fun onItemClicked(view: View, id: String)
}
