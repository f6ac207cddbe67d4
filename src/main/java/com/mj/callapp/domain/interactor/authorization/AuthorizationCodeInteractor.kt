/*
 * Returns the authorizationCode property of the credentials source as a Single, read again on
 * every execute call, with no transformation.
 */
package com.mj.callapp.domain.interactor.authorization

import api.AuthCredentialsSource
import io.reactivex.Single
import rxaction.SingleProvider

class AuthorizationCodeInteractor(
    private val authorizationRepository: AuthCredentialsSource
) : SingleProvider<String> {

    override fun execute(): Single<String> {
        return authorizationRepository
            .authorizationCode
    }
}
