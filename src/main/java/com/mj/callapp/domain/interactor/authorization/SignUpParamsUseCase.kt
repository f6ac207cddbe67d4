package com.mj.callapp.domain.interactor.authorization

import api.SignUpApi
import app.sip.SignUpParams
import io.reactivex.Completable
import rxaction.Action1Completable

class SignUpParamsUseCase(private val signUpRepository: SignUpApi): Action1Completable<SignUpParams> {
    /**
     * Completes with no result; the params object goes straight to signUp.
     */
    override fun execute(signUpParams: SignUpParams): Completable =signUpRepository.signUp(signUpParams)
}
