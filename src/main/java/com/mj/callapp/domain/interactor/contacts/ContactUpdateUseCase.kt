/*
 * Updates a contact. Execute passes the Contact and its PendingAction to
 * ContactRepository.updateContact and returns the Completable it gives.
 */
package com.mj.callapp.domain.interactor.contacts

import api.ContactRepository
import app.contacts.Contact
import app.contacts.PendingAction
import rxaction.Action2Completable

class ContactUpdateUseCase(val repo: ContactRepository) : Action2Completable<Contact, PendingAction> {

    override fun execute(parameterA: Contact, parameterB: PendingAction) = repo.updateContact(parameterA, parameterB)
}
