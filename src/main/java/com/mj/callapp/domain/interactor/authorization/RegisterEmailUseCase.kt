/*
 * Requests a password reset for an email through AuthApi.sendPasswordReset.
 */
package com.mj.callapp.domain.interactor.authorization

import api.AuthApi
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import rxaction.Action1Completable

class RegisterEmailUseCase(
        private val registrationRepository: AuthApi
) : Action1Completable<String> {
    override fun execute(email: String): Completable {
        // subscribeOn moves the subscription onto RxJava's shared single-thread scheduler, off the
        // caller's thread.
        return registrationRepository.sendPasswordReset(email)
                .subscribeOn(Schedulers.single())
    }
}
