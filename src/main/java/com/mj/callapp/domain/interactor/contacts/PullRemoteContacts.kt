/*
 * Prints a log line when execute runs, then returns the repository's clearCache completable as the
 * whole action.
 */
package com.mj.callapp.domain.interactor.contacts

import api.ContactRepository
import io.reactivex.Completable
import rxaction.CompletableProvider

class PullRemoteContacts(val repo: ContactRepository) : CompletableProvider {

    override fun execute(): Completable {
        println("pullAllRemoteContacts ")
        return repo.clearCache()
    }

}
