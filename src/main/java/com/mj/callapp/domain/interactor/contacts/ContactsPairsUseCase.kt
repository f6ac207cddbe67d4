/*
 * Sends a list of Contact and PendingAction pairs to ContactRepository.validateContacts and
 * returns its Maybe<Pair<Int, List<String>>> unchanged.
 */
package com.mj.callapp.domain.interactor.contacts

import api.ContactRepository
import app.contacts.Contact
import app.contacts.PendingAction
import kotlin.Pair
import rxaction.Action1Maybe

class ContactsPairsUseCase(val repo: ContactRepository) : Action1Maybe<List<Pair<Contact,PendingAction>>, Pair<Int, List<String>>> {

    override fun execute(parameter: List<Pair<Contact,PendingAction>>) = repo.validateContacts(parameter)

}
