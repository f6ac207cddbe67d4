/*
 * Removes a sign-up account by passing the given accountId straight to SignUpApi.removeAccount and
 * returning its Completable unchanged.
 */
package com.mj.callapp.domain.interactor.authorization

import api.SignUpApi
import io.reactivex.Completable
import rxaction.Action1Completable

class DeleteSignUpAccountUseCase(
        private val signUpRepository: SignUpApi
) : Action1Completable<String> {
    override fun execute(accountId: String): Completable {
        return signUpRepository.removeAccount(accountId)
    }
}
