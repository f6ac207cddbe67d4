/*
 * Looks for the first line containing "Event:" in a SIP notify message and takes out the event
 * name. A null message, or one with no such line, leads to no action.
 */
package com.mj.callapp.device.sip

import timber.log.Timber

class SipNotifyListener : Notify.Stub() {

    override fun notifyMessage(message: String?) {
        Timber.d("onSipNotify:")
        // First "Event:" header line of the notify message, or empty
        val p = message.orEmpty().split("\n").firstOrNull { it.contains("Event:") }.orEmpty().trim()
        // matchEntire runs on the trimmed line, so "Event: resync" gives desc "resync". The group
        // takes the rest of the line, so "Event: resync;id=1" gives "resync;id=1" and does not
        // match the branch below.
        val pattern = "Event: (.*).*".toRegex()
        if (p.isNotEmpty()) {
            val match = pattern.matchEntire(p)
            if (match != null) {
                val (desc) = match.destructured
                when (desc) {
                    "resync" -> {

                    }
                }
            }
        }
    }
}
