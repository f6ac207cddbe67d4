package com.mj.callapp.domain.interactor.contacts

import api.ContactRepository
import app.contacts.Contact
import app.contacts.PendingAction
import rxaction.Action2Single

class ContactMergeUseCase(val repo: ContactRepository) : Action2Single<Contact, PendingAction, Contact> {

    /**
     * Emits a single Contact from saveContact, given the contact and its pending action.
     */
    override fun execute(parameter1: Contact, parameter2: PendingAction) = repo.saveContact(parameter1, parameter2)
}
