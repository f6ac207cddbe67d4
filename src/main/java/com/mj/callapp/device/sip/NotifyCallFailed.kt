/*
 * Action object that maps a failure status code to a CallState and reports it through the callback
 * with a zero duration; 401, 403, 404 and 408 each get their own state, and any other code falls
 * back to the generic failure.
 */
package com.mj.callapp.device.sip

import app.sip.CallState
import java.net.HttpURLConnection

internal class NotifyCallFailed(
        private val code: Int,
        private val callback: CallStateInterface,
        private val call: PjsipCall,
        private val remoteContact: String,
        private val localAddress: String,
        private val timestamp: String
) : () -> Unit {
    override fun invoke() {
        when (code) {
            // HTTP_UNAUTHORIZED is 401, reused here as a call status code and reported as access
            // denied.
            HttpURLConnection.HTTP_UNAUTHORIZED -> {
                callback.onCallStateChanged(call.callId, CallState.ACCESS_DENIED.value, 0L, remoteContact, localAddress, timestamp)
            }
            403 -> {
                callback.onCallStateChanged(call.callId, CallState.CALL_FAILED_403.value, 0L, remoteContact, localAddress, timestamp)
            }
            404 -> {
                callback.onCallStateChanged(call.callId, CallState.CALL_FAILED_404.value, 0L, remoteContact, localAddress, timestamp)
            }
            408 -> {
                callback.onCallStateChanged(call.callId, CallState.CALL_FAILED_408.value, 0L, remoteContact, localAddress, timestamp)
            }
            else -> {
                // Any other code, such as 486 or 500, ends up as the generic CALL_FAILED state.
                callback.onCallStateChanged(call.callId, CallState.CALL_FAILED.value, 0L, remoteContact, localAddress, timestamp)
            }
        }
    }
}
