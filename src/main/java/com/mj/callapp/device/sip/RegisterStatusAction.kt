/*
 * Forwards the service's current registration state to the call controller, if one is set.
 */
package com.mj.callapp.device.sip

class RegisterStatusAction(private val service: SipService) : () -> Unit {
	override fun invoke() {
		service.callController?.reportRegistrationResult(service.registrationState.value, "")
	}
}
