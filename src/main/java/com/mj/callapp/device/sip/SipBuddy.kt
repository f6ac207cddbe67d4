/*
 * Wraps a pjsua2 buddy so its presence can be shown as text and its state changes are forwarded to
 * sipService.currentCall, which does nothing when null.
 */
package com.mj.callapp.device.sip

import org.pjsip.pjsua2.Buddy
import org.pjsip.pjsua2.BuddyConfig
import org.pjsip.pjsua2.BuddyInfo
import org.pjsip.pjsua2.pjsip_evsub_state
import org.pjsip.pjsua2.pjsua_buddy_status

class SipBuddy(var cfg: BuddyConfig, private val sipService: SipService) : Buddy() {

    /**
     * Returns '?' when reading info throws and an empty string unless the subscription is active;
     * otherwise it gives the presence text, defaulting to 'Online', or 'Offline' or 'Unknown'.
     */
    val statusText2: String
        get() {
            var status = ""
            val bi: BuddyInfo
            try {
                bi = info
            } catch (e: Exception) {
                return "?"
            }
            if (bi.subState == pjsip_evsub_state.PJSIP_EVSUB_STATE_ACTIVE) {
                if (bi.presStatus.status == pjsua_buddy_status.PJSUA_BUDDY_STATUS_ONLINE) {
                    status = bi.presStatus.statusText
                    if (status.isEmpty()) {
                        status = "Online"
                    }
                } else if (bi.presStatus.status == pjsua_buddy_status.PJSUA_BUDDY_STATUS_OFFLINE) {
                    status = "Offline"
                } else {
                    status = "Unknown"

                }
            }

            return status
        }

    override fun onBuddyState() {
        sipService.currentCall?.onAccountStateChanged(this)
    }
}
