/*
 * Passes email, password and state to the sign-up API's checkEligibility in that order and returns
 * its AreaCodeResponse Single unchanged, adding no validation or error handling.
 */
package com.mj.callapp.domain.interactor.authorization

import api.SignUpApi
import io.reactivex.Single
import rxaction.Action3Single
import app.sip.AreaCodeResponse

class SignUpWithStateInteractor(
    private val signUpRepository: SignUpApi
) : Action3Single<String, String, String, AreaCodeResponse> {

    override fun execute(emailId: String, password: String, usState: String): Single<AreaCodeResponse> {
        return signUpRepository.checkEligibility(emailId, password, usState)
    }
}
