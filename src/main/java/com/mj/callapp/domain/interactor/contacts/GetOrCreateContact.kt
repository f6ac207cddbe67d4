/*
 * Turns a phone number into exactly one contact by searching the repository and keeping the first
 * match. When there is no match, it builds a new, unsaved contact holding only that number.
 */
package com.mj.callapp.domain.interactor.contacts

import api.ContactRepository
import app.contacts.Contact
import app.contacts.ContactDetail
import io.reactivex.Single
import rxaction.Action2Single

class GetOrCreateContact(private val repo: ContactRepository) :
    Action2Single<String, Boolean, Contact> {

    override fun execute(
        number: String,
        matchExactly: Boolean
    ): Single<Contact> {
        return repo.findContactsByNumber(number, matchExactly)
            .map { contacts ->
                if (contacts.lastIndex >= 0) {
                    return@map contacts[0]
                } else {
                    // No match: hand back a new contact holding only the number
                    return@map Contact().apply {
                        phoneNumbers.add(ContactDetail().apply {
                            normalizedValue = number
                        })
                    }
                }
            }
    }

}
