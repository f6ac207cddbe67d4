/*
 * Exposes the contact list stream: execute returns ContactRepository.observeContacts without
 * transforming it.
 */
package com.mj.callapp.domain.interactor.contacts

import api.ContactRepository
import app.contacts.Contact
import rxaction.NoParamListUseCase

class ContactsListUseCase(val repo: ContactRepository) : NoParamListUseCase<List<Contact>> {

    override fun execute() = repo.observeContacts()

}
