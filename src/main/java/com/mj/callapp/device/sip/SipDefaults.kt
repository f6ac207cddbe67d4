/*
 * Holds a private constant for an invalid identifier value.
 */
package com.mj.callapp.device.sip

object SipDefaults {
    private const val INVALID_ID = -1
}
