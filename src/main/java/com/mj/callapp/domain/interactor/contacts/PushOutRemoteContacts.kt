/*
 * Prints a log line and returns the repository's start completable; the print happens when execute
 * runs, not on subscription.
 */
package com.mj.callapp.domain.interactor.contacts

import api.ContactRepository
import io.reactivex.Completable
import rxaction.CompletableProvider

class PushOutRemoteContacts(val repo: ContactRepository) : CompletableProvider {

    override fun execute(): Completable {
        println("pushOutAllRemoteContacts ")
        return repo.start()
    }

}
