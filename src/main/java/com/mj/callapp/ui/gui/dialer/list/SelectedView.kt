/*
 * Holds a chosen row's view, its position in the list and an id.
 */
package com.mj.callapp.ui.gui.dialer.list

import android.view.View

import androidx.annotation.IdRes

data class SelectedView(var view: View, var position: Int, @IdRes var id: Long)
