/*
 * Declares the contract for contact data: ongoing reads come back as Flowable streams, one-shot
 * lookups as Single, and edits, sync control and lifecycle steps as Completable values that only
 * signal success or failure.
 */
package api

import app.contacts.Contact
import app.contacts.ContactDetail
import app.contacts.PendingAction
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Observable
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject

/**
 * Repository for managing contact data.
 */
interface ContactRepository {

    fun observeContacts(): Flowable<List<Contact>>

    fun findContactsByNumber(number: String, matchExactly : Boolean) : Single<List<Contact>>

    fun refresh(): Completable

    fun checkPermission() : Single<Boolean>

    fun countContacts(): Flowable<Int>

    /**
     * A BehaviorSubject replays its latest loading flag to each new subscriber, so an observer
     * that subscribes late still sees the current state.
     */
    fun loadingState(): BehaviorSubject<Boolean>

    fun syncingState(): BehaviorSubject<Boolean>

    fun checkNumbers(parameter: List<String>): Observable<Pair<Int, List<String>>>

    fun loadContactByMobileId(mobileId: String): Flowable<Contact>

    fun loadContactsByIds(ids: List<String>): Single<List<Contact>>

    /**
     * Unlike updateContact, saving returns the resulting Contact through a Single, and the
     * PendingAction for the avatar is passed alongside the contact.
     */
    fun saveContact(contact: Contact, avatarEditAction: PendingAction): Single<Contact>

    fun updateContact(contact: Contact, avatarEditAction: PendingAction): Completable

    fun updateContactAvatar(contact: Contact, avatarEditAction: PendingAction): Completable

    fun deleteContact(mobileId: String): Completable

    fun deleteAll(): Completable

    fun backup(): Completable

    fun loadGroups() : Single<List<ContactDetail>>

    /// Clear all the cache
    fun clearCache(): Completable


    /// Request a sync
    fun requestSync(force : Boolean): Completable

    fun setAutoSync(value: Boolean): Completable
    /**
     * reset and release return nothing, so unlike stop or disconnect there is no stream to observe
     * when they finish.
     */
    fun reset()

    fun start(): Completable

    fun stop(): Completable

    fun validateContacts(contactsWithAvatar: List<Pair<Contact, PendingAction>>): Observable<Pair<Int, List<String>>>

    fun sync() : Completable
    /**
     * Cancel the sync
     */
    fun cancelSync() : Completable

    /**
     * Mark contact sync flag: whether the contact database is dirty.
     */
    fun markDirty(isDirty: Boolean): Completable

    fun release()

    fun disconnect(): Completable
}
