/*
 * Prints a log line, then requests a sync with the flag false and adds no cache clearing
 * afterwards.
 */
package com.mj.callapp.domain.interactor.contacts

import api.ContactRepository
import io.reactivex.Completable
import rxaction.CompletableProvider

class RefreshDeviceContacts(val repo: ContactRepository) : CompletableProvider {

    override fun execute(): Completable {
        println("RefreshDeviceContactsUseCase")
        return repo.requestSync(false)
    }

}
