/*
 * Returns ContactRepository.syncingState as a Maybe<Boolean>, with no added logic.
 */
package com.mj.callapp.domain.interactor.contacts

import api.ContactRepository
import rxaction.MaybeProvider

class ContactsSubjectUseCase(val repo: ContactRepository) : MaybeProvider<Boolean> {

    override fun execute() = repo.syncingState()

}
