/*
 * Callback for a plain click that receives only the clicked View.
 */
package com.mj.callapp.ui.gui.voicemail

import android.view.View

interface VoicemailClickListener{
    fun onClick(view: View)
}
