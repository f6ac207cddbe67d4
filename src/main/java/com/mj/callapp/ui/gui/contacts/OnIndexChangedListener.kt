/*
 * Single-method callback taking an int index, so a lambda can implement it.
 */
package com.mj.callapp.ui.gui.contacts

fun interface OnIndexChangedListener {
    fun onIndexChanged(index: Int)
}
