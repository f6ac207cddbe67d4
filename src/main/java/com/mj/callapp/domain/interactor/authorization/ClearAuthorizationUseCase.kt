/*
 * Clears the AuthCredentialsSource through its clear method and returns that Completable
 * unchanged, so failures reach the subscriber untouched.
 */
package com.mj.callapp.domain.interactor.authorization

import api.AuthCredentialsSource
import io.reactivex.Completable
import rxaction.CompletableProvider

class ClearAuthorizationUseCase(
    private val authorizationRepository: AuthCredentialsSource
) : CompletableProvider {

    override fun execute(): Completable {
        val clear = authorizationRepository.clear()
        return clear
    }
}
