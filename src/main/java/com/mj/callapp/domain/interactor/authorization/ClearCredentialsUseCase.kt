/*
 * Returns the injected CallHistoryStore's clear Completable; checkAccountSwitching invokes this
 * only when accountSwitching is false.
 */
package com.mj.callapp.domain.interactor.authorization

import api.CallHistoryStore
import io.reactivex.Completable
import rxaction.CompletableProvider

class ClearCredentialsUseCase(
    private val credentialsRepository: CallHistoryStore,
) : CompletableProvider {

    override fun execute(): Completable {
        return credentialsRepository.clear()
    }
}
