/*
 * Mapping step that turns a token into the view model's SIP registration request, returned as a
 * Single source.
 */
package com.mj.callapp.ui.gui.main

import io.reactivex.SingleSource
import app.sip.RegistrationStatus

internal class SipRegistrationMapper(private val viewModel: MainViewModel) :
    (String) -> SingleSource<out RegistrationStatus> by { token: String ->
        viewModel.accessSipRegistrationUseCase.execute(token, "")
    }
