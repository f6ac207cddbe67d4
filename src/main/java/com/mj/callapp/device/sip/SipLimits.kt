/*
 * Holds the capacity of the duplicate-message memory in CellularCallAccount.
 */
package com.mj.callapp.device.sip

internal object SipLimits {
    const val MAX_RECENT_MESSAGES = 25
}
