/*
 * Callback for a call action on a list row.
 */
package com.mj.callapp.ui.gui.recents

import android.view.View

fun interface OnCallClickListener {
    fun onCallClicked(view: View, callNumber: String, position: Int, id: Int)
}
