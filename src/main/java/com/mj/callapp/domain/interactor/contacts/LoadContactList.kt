/*
 * Supplies a Single list of contact details taken straight from the repository's loadGroups call.
 */
package com.mj.callapp.domain.interactor.contacts

import api.ContactRepository
import app.contacts.ContactDetail
import io.reactivex.Single
import rxaction.SingleProvider

class LoadContactList(val repo: ContactRepository) :
    SingleProvider<List<ContactDetail>> {

    override fun execute(): Single<List<ContactDetail>> = repo.loadGroups()

}
