/*
 * Runs cancelSync, calls reset() once it completes, then runs clearCache; an error from cancelSync
 * skips both later steps.
 */
package com.mj.callapp.domain.interactor.contacts

import api.ContactRepository
import io.reactivex.Completable
import rxaction.CompletableProvider

class InitContactRepository(val repo: ContactRepository) :
    CompletableProvider {

    override fun execute(): Completable {
        println("InitContactRepository ")
        return repo.cancelSync()
            .doOnComplete { repo.reset() }
            .andThen(repo.clearCache())
    }

}
