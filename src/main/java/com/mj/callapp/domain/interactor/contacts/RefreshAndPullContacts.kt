/*
 * Requests a sync with the flag true, then clears the cache only after that sync completes without
 * error.
 */
package com.mj.callapp.domain.interactor.contacts

import api.ContactRepository
import io.reactivex.Completable
import rxaction.CompletableProvider

class RefreshAndPullContacts(val repo: ContactRepository) : CompletableProvider {

    override fun execute(): Completable {
        return repo.requestSync(true)
            .andThen(repo.clearCache())
    }

}
