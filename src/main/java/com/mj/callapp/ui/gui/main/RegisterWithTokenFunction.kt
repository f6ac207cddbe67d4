/*
 * Maps a token to the RegistrationStatus SingleSource produced by the activity's SIP registration
 * use case, in a shape usable as an Rx flatMap step.
 */
package com.mj.callapp.ui.gui.main

import app.sip.RegistrationStatus
import io.reactivex.SingleSource

class RegisterWithTokenFunction(
    private val activity: MainActivity
) : Function1<String, SingleSource<out RegistrationStatus>> {
    override fun invoke(token: String): SingleSource<out RegistrationStatus> {
        return MainActivity.getRegisterSipUseCase(activity).execute(token, "")
    }
}
