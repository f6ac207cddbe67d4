/*
 * Action object that, when invoked, sets the hold flag for the wrapped call's id.
 */
package com.mj.callapp.device.sip

internal class ApplyHoldState(
        private val callOnHold: CallOnHoldStateInterface,
        private val call: PjsipCall,
        private val isHeld: Boolean
) : () -> Unit {
    override fun invoke() {
        callOnHold.setCallOnHold(call.callId, isHeld)
    }
}
