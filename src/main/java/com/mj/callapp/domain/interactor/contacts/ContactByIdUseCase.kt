/*
 * Loads one contact by its mobile ID string and returns repo.loadContactByMobileId's
 * Observable<Contact> unchanged.
 */
package com.mj.callapp.domain.interactor.contacts

import api.ContactRepository
import app.contacts.Contact
import rxaction.Action1Observable

class ContactByIdUseCase(private val repo: ContactRepository) : Action1Observable<String, Contact> {

    override fun execute(parameter: String) = repo.loadContactByMobileId(parameter)
}
