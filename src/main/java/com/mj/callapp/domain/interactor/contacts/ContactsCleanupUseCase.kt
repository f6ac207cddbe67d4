/*
 * Execute only calls initialize on the injected Connectable and returns that Completable.
 */
package com.mj.callapp.domain.interactor.contacts

import api.Connectable
import rxaction.CompletableProvider

class ContactsCleanupUseCase(val repo: Connectable) : CompletableProvider {

    override fun execute() = repo.initialize()

}
