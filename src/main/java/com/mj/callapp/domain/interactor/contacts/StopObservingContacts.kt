/*
 * Wraps repo.release() in Completable.fromAction, so calling execute alone releases nothing until
 * subscription.
 */
package com.mj.callapp.domain.interactor.contacts

import api.ContactRepository
import io.reactivex.Completable
import rxaction.CompletableProvider

class StopObservingContacts(val repo: ContactRepository) : CompletableProvider {

    override fun execute(): Completable {
        return Completable.fromAction { repo.release() }
    }

}
