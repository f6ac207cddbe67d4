/*
 * Action object that reports an answered incoming call to the callback, with the caller name
 * chosen by the unknownCaller flag.
 */
package com.mj.callapp.device.sip

import phone.PhoneFormatter
import resources.R

internal class NotifyIncomingCallerInfo(
        private val unknownCaller: Boolean,
        private val callback: IncomingCallAnsweredInterface,
        private val call: PjsipCall,
        private val service: SipService,
        private val remoteContact: String,
        private val localAddress: String
) : () -> Unit {
    override fun invoke() {
        // Unknown callers get the localized unknown-caller string instead of an address.
        if (unknownCaller) {
            callback.onIncomingCallAnswered(
                    call.callId,
                    service.getString(R.string.unknown_caller),
                    remoteContact,
                    localAddress
            )
        } else {
            // The name comes from normalizing call.info.remoteContact, read at invoke time, not
            // from the stored remoteContact field.
            callback.onIncomingCallAnswered(
                    call.callId,
                    PhoneFormatter.normalizeSipAddress(call.info.remoteContact),
                    remoteContact,
                    localAddress
            )
        }
    }
}
