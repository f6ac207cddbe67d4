/*
 * Calls AuthApi.logout; both sign-out use cases wrap this Completable in onErrorComplete, so a
 * failed logout never stops them.
 */
package com.mj.callapp.domain.interactor.authorization

import api.AuthApi
import io.reactivex.Completable
import rxaction.CompletableProvider

class LogoutApiUseCase(
    private val registrationRepository: AuthApi
) : CompletableProvider {

    override fun execute(): Completable {
        return registrationRepository.logout()
    }
}
