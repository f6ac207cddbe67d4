/*
 * Maps ContactRepository.countContacts to a Boolean. A count of 0 emits true, and any other count,
 * such as 5, emits false.
 */
package com.mj.callapp.domain.interactor.contacts

import api.ContactRepository
import rxaction.NoParamListUseCase

class RemoteContactsSyncedUseCase(val repo: ContactRepository) :
    NoParamListUseCase<Boolean> {

    override fun execute() = repo.countContacts().map { it == 0 }
}
