/*
 * Sends email, password, area code and prefix to the sign-up API's requestPin in that order and
 * returns the resulting string Single unchanged.
 */
package com.mj.callapp.domain.interactor.authorization

import api.SignUpApi
import io.reactivex.Single
import rxaction.Action4Single

class SignUpWithAreaCodeInteractor(
    private val signUpRepository: SignUpApi
) : Action4Single<String, String, String, String, String> {

    override fun execute(emailId: String, password: String, areaCode: String, prefix: String): Single<String> {
        return signUpRepository.requestPin(emailId, password, areaCode, prefix)
    }
}
