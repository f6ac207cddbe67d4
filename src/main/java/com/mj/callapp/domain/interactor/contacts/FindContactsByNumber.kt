/*
 * Passes a number and an exact-match flag straight to the repository's findContactsByNumber and
 * returns that Single list unchanged.
 */
package com.mj.callapp.domain.interactor.contacts

import api.ContactRepository
import app.contacts.Contact
import io.reactivex.Single
import rxaction.Action2Single

class FindContactsByNumber(private val repo: ContactRepository) :
    Action2Single<String, Boolean, List<Contact>> {

    override fun execute(
        number: String,
        matchExactly: Boolean
    ): Single<List<Contact>> {
        return repo.findContactsByNumber(number, matchExactly)
    }

}
