/*
 * Hands the given list of strings to the repository's loadContactsByIds and returns the resulting
 * Single list of contacts unchanged.
 */
package com.mj.callapp.domain.interactor.contacts

import api.ContactRepository
import app.contacts.Contact
import io.reactivex.Single
import rxaction.Action1Single

class FindContactsByNumbers(private val repo: ContactRepository) :
    Action1Single<List<String>, List<Contact>> {

    override fun execute(parameter: List<String>): Single<List<Contact>> {
        return repo.loadContactsByIds(parameter)
    }

}
