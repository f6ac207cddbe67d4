/*
 * Returns the Single produced by the credentials source's fetchToken unchanged; that source is
 * called again on every execute call.
 */
package com.mj.callapp.domain.interactor.authorization

import api.AuthCredentialsSource
import io.reactivex.Single
import rxaction.SingleProvider

class GetAuthorizationCodeInteractor(
    private val authorizationRepository: AuthCredentialsSource
) : SingleProvider<String> {

    override fun execute(): Single<String> {
        return authorizationRepository
            .fetchToken()
    }
}
