/*
 * Runs the repository's disconnect as this provider's completable, adding no steps of its own.
 */
package com.mj.callapp.domain.interactor.contacts

import api.ContactRepository
import io.reactivex.Completable
import rxaction.CompletableProvider

class ClearLocalContacts(val repo: ContactRepository) : CompletableProvider {

    override fun execute(): Completable = repo.disconnect()

}
