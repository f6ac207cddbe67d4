/*
 * Asks the SIP credentials API to clear its stored credentials and returns that Completable
 * unchanged, with no scheduling or error handling.
 */
package com.mj.callapp.domain.interactor.authorization

import api.SipCredentialsApi
import io.reactivex.Completable
import rxaction.CompletableProvider

class RemoveSipCredentialsInteractor(
    private val sipCredentialsRepository: SipCredentialsApi
) : CompletableProvider {

    override fun execute(): Completable {
        return sipCredentialsRepository
            .clearSipCredentials()
    }
}
