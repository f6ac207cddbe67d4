/*
 * Callback for an item click, passing the View and a nullable id.
 */
package com.mj.callapp.ui.gui.voicemail

import android.view.View

interface VoicemailItemClickListener{
    fun onItemClick(view: View, id:String?)
}
