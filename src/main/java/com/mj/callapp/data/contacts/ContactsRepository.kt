/*
 * Implements initialize() by chaining three ContactDao calls with andThen, so each starts only
 * after the previous completes and an error stops the rest.
 */
package com.mj.callapp.data.contacts

import com.mj.callapp.data.contacts.db.ContactDao
import io.reactivex.Completable
import api.Connectable

class ContactsRepository(
    private val contactDao: ContactDao
) : Connectable {

    override fun initialize(): Completable {
        return contactDao.removeAllContacts()
            .andThen(contactDao.clearContacts())
            .andThen(contactDao.removeContactsAcceptClicked())
    }
}
