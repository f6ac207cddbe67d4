package com.mj.callapp.ui.gui.main

import app.sip.RegistrationStatus
import io.reactivex.q0_2

class RegisterWithTokenFunction(
    private val activity: MainActivity
) : Function1<String, q0_2<out RegistrationStatus>> {
    /**
     * Fetches the register use case through the activity on every call rather than holding it.
     */
    override fun invoke(token: String): q0_2<out RegistrationStatus> {
        return MainActivity.getRegisterSipUseCase(activity).register(token, "")
    }
}
