/*
 * Declares a one-method callback that receives the clicked View.
 */
package com.mj.callapp.ui.gui.contacts.details

import android.view.View

interface OnActionClickListener {

    fun onClick(view: View)
}
