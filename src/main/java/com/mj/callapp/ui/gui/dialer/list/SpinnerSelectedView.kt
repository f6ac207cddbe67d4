/*
 * Lets a spinner get the chosen row's view or an empty placeholder.
 */
package com.mj.callapp.ui.gui.dialer.list

import android.view.View

interface SpinnerSelectedView {
    fun getSelectedView(position: Int): View
    fun getEmptyView(): View
}
