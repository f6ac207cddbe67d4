/*
 * Implements the two-argument registration action with a Completable that completes as soon as it
 * is subscribed, whatever code and password are passed.
 */
package com.mj.callapp.domain.interactor.authorization

import api.AuthApi
import io.reactivex.Completable
import rxaction.Action2Completable

class CompleteRegistrationInteractor(
    registrationRepository: AuthApi
) : Action2Completable<String, String> {

    override fun execute(code: String, password: String): Completable {
        return Completable.complete()
    }
}
