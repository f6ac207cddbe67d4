/*
 * Reports a REGISTER that could not be sent: tells the call controller first, then reports a
 * failed REGISTER command through the error callback.
 */
package com.mj.callapp.device.sip

import app.sip.SipCommand
import app.sip.SipError
import app.sip.RegistrationStatus

class RegisterFailureAction(private val service: SipService, private val commandError: CommandErrorInterface?) : () -> Unit {
	override fun invoke() {
		service.callController!!.reportRegistrationResult(RegistrationStatus.CANT_SEND_REGISTER.value, "")
		commandError!!.onCommandError(SipError.SIP_COMMAND_FAILED.value, SipCommand.REGISTER.value)
	}
}
