/*
 * Exposes the repository's refresh completable as a provider that takes no arguments and adds no
 * steps.
 */
package com.mj.callapp.domain.interactor.contacts

import api.ContactRepository
import io.reactivex.Completable
import rxaction.CompletableProvider

class ResetContacts(private val repo: ContactRepository) : CompletableProvider {

    override fun execute(): Completable = repo.refresh()

}
