/*
 * Deletes the contact identified by the given string through ContactRepository.deleteContact and
 * returns its Completable.
 */
package com.mj.callapp.domain.interactor.contacts

import api.ContactRepository
import rxaction.Action1Completable

class ContactDeleteUseCase(val repo: ContactRepository) : Action1Completable<String> {

    override fun execute(parameter: String) = repo.deleteContact(parameter)
}
