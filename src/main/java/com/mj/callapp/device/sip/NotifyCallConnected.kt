/*
 * Action object that reports a connected call to a CallStateInterface, passing its id, state
 * value, connect duration, remote contact, local address and timestamp.
 */
package com.mj.callapp.device.sip

import app.sip.CallState
import kotlin.jvm.internal.Ref
import org.pjsip.pjsua2.CallInfo

internal class NotifyCallConnected(
        private val callback: CallStateInterface,
        private val call: PjsipCall,
        private val state: CallState,
        private val callInfo: Ref.ObjectRef<CallInfo>,
        private val remoteContact: String,
        private val localAddress: String,
        private val timestamp: String
) : () -> Unit {
    override fun invoke() {
        val info = callInfo.element
        // Seconds are scaled by 1000 and the millisecond part is added, so 3 s and 250 ms give
        // 3250.
        callback.onCallStateChanged(
                call.callId,
                state.value,
                // connect duration in milliseconds
                info!!.connectDuration.sec * 1000L + callInfo.element.connectDuration.msec,
                remoteContact,
                localAddress,
                timestamp
        )
    }
}
