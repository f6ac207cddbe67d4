/*
 * Holds a shared timeout constant for SIP operations.
 */
package com.mj.callapp.device.sip

object SipTimeouts {

    const val timeout = 10L
}
