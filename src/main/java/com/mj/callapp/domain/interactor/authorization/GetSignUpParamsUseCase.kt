/*
 * Looks up SignUpParams for an account id through SignUpApi.getSignUpParams and returns that
 * Single unchanged, errors included.
 */
package com.mj.callapp.domain.interactor.authorization

import api.SignUpApi
import app.sip.SignUpParams
import io.reactivex.Single
import rxaction.Action1Single

class GetSignUpParamsUseCase(
        private val signUpRepository: SignUpApi
) : Action1Single<String, SignUpParams> {
    override fun execute(accountId: String): Single<SignUpParams> {
        return signUpRepository.getSignUpParams(accountId)
    }
}
