/*
 * Triggers a contact sync: execute returns ContactRepository.sync's Completable directly.
 */
package com.mj.callapp.domain.interactor.contacts

import api.ContactRepository
import rxaction.CompletableProvider

class ContactsSyncUseCase(val repo: ContactRepository) : CompletableProvider {

    override fun execute() = repo.sync()

}
