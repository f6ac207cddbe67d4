/*
 * Declares contact storage operations as RxJava types. Completable is used for writes that return
 * nothing, Single for one-shot reads, and Flowable for results that can emit repeatedly, such as
 * the contact list and counts.
 */
package com.mj.callapp.data.contacts.db

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import app.callblock.model.ContactModel
import app.contacts.Contact
import app.contacts.ContactDetail
import app.contacts2.ContactRequestApi

interface ContactDao {
    /**
     * ContactsRepository.initialize calls removeAllContacts, clearContacts and
     * removeContactsAcceptClicked in that order.
     */
    fun removeAllContacts(): Completable
    fun getAllContacts(): Flowable<List<Contact>>
    fun removeContactsAcceptClicked(): Completable
    fun getContactsWithSummary(): Single<List<ContactDetail>>
    fun findContactsByIds(ids: List<String>): Single<List<Contact>>
    fun deleteDirtyContacts(): Completable
    fun countContacts(): Flowable<Int>
    fun markAllDirty(): Completable
    fun insertLocalContacts(localContacts: List<ContactModel>): Completable
    fun updateContacts(updated: List<ContactModel>): Completable
    fun getLocalContacts2(): Single<List<ContactModel>>
    fun clearContacts(): Completable
    fun findContactsByNumber(number: String, matchExactly: Boolean): Single<List<Contact>>
    /**
     * Unlike the other members this returns a plain Int, so the caller gets the value
     * synchronously on its own thread.
     */
    fun getDirtyCount(): Int
    fun hasDirtyContacts(): Single<Boolean>
    fun getContactsForUpdate(updated: List<ContactModel>): Single<List<Contact>>
    fun clearDirtyFlags(): Completable
    fun deleteContacts(contacts: List<ContactModel>): Completable
    fun setFlag(value: Boolean): Completable
    fun saveContacts(updated: List<ContactModel>): Completable
    fun getAllContactRecords(): Single<List<Contact>>
    fun deleteByMobileIds(deletedMobileIds: List<String>): Completable
    fun insertRemoteContacts(remoteContacts: List<ContactRequestApi>): Completable
    fun getLastSyncTime(): Single<Long>
    /**
     * Returns a Flowable of a single Contact, unlike the list-returning lookups above.
     */
    fun findContactByMobileId(mobileId: String): Flowable<Contact>
    fun setDirty(isDirty: Boolean): Completable
    fun isDirty(): Single<Boolean>
}
