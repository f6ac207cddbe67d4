/*
 * Cancels sync and calls reset() once that completes, the same first two steps as
 * InitContactRepository but without clearCache.
 */
package com.mj.callapp.domain.interactor.contacts

import api.ContactRepository
import io.reactivex.Completable
import rxaction.CompletableProvider

class StartObservingContacts(val repo: ContactRepository) : CompletableProvider {

    override fun execute(): Completable {
        println("InitContactRepository ")
        return repo.cancelSync()
            .doOnComplete { repo.reset() }
    }

}
