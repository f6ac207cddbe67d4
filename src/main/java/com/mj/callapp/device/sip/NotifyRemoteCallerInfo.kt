/*
 * Action object that announces an incoming call to the callback, with the caller label picked by
 * the unknownCaller flag.
 */
package com.mj.callapp.device.sip

import phone.PhoneFormatter
import resources.R

internal class NotifyRemoteCallerInfo(
        private val unknownCaller: Boolean,
        private val callback: IncomingCallInterface,
        private val call: PjsipCall,
        private val service: SipService,
        private val remoteContact: String,
        private val localAddress: String
) : () -> Unit {
    override fun invoke() {
        if (unknownCaller) {
            // Unknown callers are shown as the localized unknown-caller string.
            callback.onIncomingCall(
                    call.callId,
                    service.getString(R.string.unknown_caller),
                    remoteContact,
                    localAddress
            )
        } else {
            // Known callers get call.info.remoteContact normalized at invoke time; the
            // remoteContact field is passed separately.
            callback.onIncomingCall(
                    call.callId,
                    PhoneFormatter.normalizeSipAddress(call.info.remoteContact),
                    remoteContact,
                    localAddress
            )
        }
    }
}
