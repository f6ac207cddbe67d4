/*
 * Reports the registration state, read at invoke time, to callController with empty text.
 */
package com.mj.callapp.device.sip

internal class NotifyRegistrationState(private val service: SipService) : () -> Unit {
    override fun invoke() {
        service.callController!!.reportRegistrationResult(
                service.registrationState.value,
                ""
        )
    }
}
