/*
 * Builds a snapshot of the device address book through ContentResolver queries and keeps a local
 * copy of it in ContactDao. fetchLocalContacts creates one ContactModel per device contact that
 * has a phone number, keyed by contact id, then fills it in from separate passes over names,
 * organizations, postal rows, phone numbers and emails. deleteAll and cancelSync insert a full
 * snapshot, while requestSync diffs a fresh snapshot against the stored one. The
 * importingLocalContacts flag keeps these runs from overlapping. The dirty flag, set by a
 * ContentObserver that reset registers, lets requestSync skip work when nothing changed.
 */
package com.mj.callapp.data.contacts

import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.database.Cursor
import android.os.Handler
import android.os.SystemClock
import android.provider.ContactsContract
import androidx.core.content.ContextCompat
import com.mj.callapp.data.contacts.db.ContactDao
import app.contacts.diff.ContactDiffer
import app.contacts.Contact
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import app.callblock.model.BlockedNumberRecord
import app.callblock.model.CallBlockRecord
import app.callblock.model.ContactModel
import app.callblock.model.ContactPhoneNumberModel
import phone.PhoneFormatter
import api.ContactRepository
import timber.log.Timber

abstract class DeviceContactsSource(
    private val app: Context,
    private val contactDao: ContactDao
) : ContactRepository {
    /**
     * Shared guard read and written by deleteAll, requestSync and cancelSync. While it is true,
     * each of them returns an immediately completing Completable instead of starting another
     * fetch. It is cleared on completion or error of the chain that set it.
     */
    private var importingLocalContacts = false
    private val contentResolver: ContentResolver = app.contentResolver
    /**
     * Returned by loadingState. deleteAll pushes true into it when contacts are already imported
     * or the fetched snapshot is empty. Being a BehaviorSubject, it replays the latest value to
     * late subscribers.
     */
    private val contactsChangedSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    /**
     * Stays null until reset subscribes to contactsObservable. release reads it.
     */
    private var contactsObserver: ContactsChangeObserver? = null
    /**
     * Starts true, so the first requestSync runs even without force. ContactsChangeObserver sets
     * it on any change under the contacts URI, each fetch clears it before reading, and a failed
     * run sets it again.
     */
    private var dirty = true

    /**
     * Unregisters the observer set up by reset. If reset never ran, contactsObserver is null, the
     * !! throws, and the catch below turns that into a no-op.
     */
    override fun release() {
        try {
            contentResolver.unregisterContentObserver(contactsObserver!!)
        } catch (e: Exception) {
            // Observer was never registered
        }
    }

    /**
     * Cold Completable: nothing is registered until reset subscribes, and every subscription
     * creates and registers a new observer and replaces the reference in contactsObserver.
     * Registration uses notifyForDescendants true, so changes under any path below the contacts
     * URI also mark the data dirty.
     */
    private val contactsObservable: Completable = Completable.fromCallable {
        // Handler() binds to the looper of the subscribing thread. reset subscribes on the main
        // thread, so onChange is delivered there.
        val handler = Handler()
        contactsObserver = ContactsChangeObserver(handler)
        contactsObserver?.let {
            contentResolver.registerContentObserver(
                ContactsContract.Contacts.CONTENT_URI,
                true,
                it
            )
        }
    }


    /**
     * Runs six queries in a fixed order. The first pass decides which contacts exist in the map,
     * and every later pass only decorates entries already there through contacts[id]?. Rows
     * belonging to contacts without a phone number, or to ids not seen in the first pass, are
     * therefore dropped. It does blocking provider I/O, and callers invoke it inside Rx callables
     * rather than directly. The returned list follows HashMap order, not any sort order.
     */
    private fun fetchLocalContacts(): List<ContactModel> {
        Timber.d("fetchLocalContacts thread=${Thread.currentThread().name}")
        // currentThreadTimeMillis counts only this thread's CPU time, so the logged loading time
        // excludes time spent blocked on the provider.
        val contactLoadStart = SystemClock.currentThreadTimeMillis()

        // Keyed by the contact _ID string. The data-table passes look entries up by CONTACT_ID,
        // which holds the same id.
        val contacts: MutableMap<String, ContactModel> = HashMap()

        val cursor = contentResolver.query(
            ContactsContract.Contacts.CONTENT_URI, null, null,
            null, null
        )
        try {
        // An empty result leaves the map empty. The finally block closes the cursor even if a
        // getter throws.
        if (cursor != null && cursor.moveToFirst()) {
            val idIndex = cursor.getColumnIndex(ContactsContract.Contacts._ID)
            val photoUriIndex =
                cursor.getColumnIndex(ContactsContract.Contacts.PHOTO_URI)
            val hasPhoneIndex =
                cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)
            do {
                // HAS_PHONE_NUMBER is 0 or 1, so only contacts with at least one number become
                // entries. For example, an email-only contact is never added.
                if (cursor.getInt(hasPhoneIndex) > 0) {
                    val contactModel = ContactModel()
                    contactModel.mobileId = cursor.getString(idIndex)
                    // The same photo URI column feeds both avatarUri and photoUri. A missing photo
                    // becomes an empty string rather than null.
                    contactModel.avatarUri = cursor.getString(photoUriIndex) ?: ""
                    contactModel.photoUri = cursor.getString(photoUriIndex) ?: ""
                    // Ids are unique in the contacts table, so each put adds a new entry.
                    contacts[contactModel.mobileId] = contactModel
                }
            } while (cursor.moveToNext())
            Timber.d("Fetched ${cursor.count} device contacts")
        }
        } finally {
            cursor?.close()
        }
        Timber.d("fetchLocalContacts contacts fetched")

        // selection and selectionArgs are reused by the organization and postal passes, and each
        // pass reassigns both before its query.
        var selection = ContactsContract.Data.MIMETYPE + " = ?"
        var projection = null
        var selectionArgs = arrayOf<String>(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
        // Rows come sorted by given name, but the result map is a HashMap, so this order does not
        // reach the returned list.
        val sortOrder = ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME

        val nameCursor = contentResolver
            .query(
                ContactsContract.Data.CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                sortOrder
            )
        // A contact may have more than one name row. Each row is applied in turn to the same
        // model, so later rows can change what earlier rows set.
        if (nameCursor != null && nameCursor.moveToFirst()) {
            do {
                val id = nameCursor.getString(
                    nameCursor.getColumnIndex(
                        ContactsContract.CommonDataKinds.StructuredName.CONTACT_ID
                    )
                )
                val givenName = nameCursor.getString(
                    nameCursor.getColumnIndex(
                        ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME
                    )
                )
                // Blank or null name parts are ignored, so a row without a given name keeps
                // whatever an earlier row stored.
                if (!givenName.isNullOrBlank()) {
                    contacts[id]?.givenName = givenName
                }
                val middleName = nameCursor.getString(
                    nameCursor.getColumnIndex(
                        ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME
                    )
                )
                // A middle name is appended to givenName with a space, or used alone when no given
                // name is set. Example: given "Ann", middle "B" and family "Cole" give givenName
                // "Ann B" and familyName "Cole".
                if (!middleName.isNullOrBlank()) {
                    if (contacts[id]?.givenName.isNullOrBlank()) {
                        contacts[id]?.givenName = middleName
                    } else {
                        contacts[id]?.givenName = "${contacts[id]?.givenName} $middleName"
                    }
                }
                val familyName = nameCursor.getString(
                    nameCursor.getColumnIndex(
                        ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME
                    )
                )
                // A family name goes to familyName only when a given name is already present;
                // otherwise it becomes the givenName. Example: a row with only family "Cole" gives
                // givenName "Cole" and leaves familyName untouched.
                if (!familyName.isNullOrBlank()) {
                    if (contacts[id]?.givenName.isNullOrBlank()) {
                        contacts[id]?.givenName = familyName
                    } else {
                        contacts[id]?.familyName = familyName
                    }
                }
            } while (nameCursor.moveToNext())
        }
        nameCursor?.close()

        Timber.d("fetchLocalContacts names fetched")

        selection = ContactsContract.Data.MIMETYPE + " = ?"
        selectionArgs =
            arrayOf(ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)

        val companyCursor =
            contentResolver.query(
                ContactsContract.Data.CONTENT_URI,
                null,
                selection,
                selectionArgs,
                null
            )
        // Column indexes are looked up again on every row here, although they do not change
        // between rows.
        if (companyCursor != null && companyCursor.moveToFirst()) {
            do {
                val contactIdIndex =
                    companyCursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.CONTACT_ID)
                val companyNameIndex =
                    companyCursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.COMPANY)
                val companyPositionIndex =
                    companyCursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.TITLE)
                val companyDepartmentIndex =
                    companyCursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.DEPARTMENT)
                val companyJobDescriptionIndex =
                    companyCursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.JOB_DESCRIPTION)
                val companySymbolIndex =
                    companyCursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.SYMBOL)
                val companyOfficeAddressIndex =
                    companyCursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.OFFICE_LOCATION)
                // This is null when the organization row belongs to a contact without a phone
                // number. hasInfo is then false, but every assignment below goes through ?. and
                // does nothing.
                val myContact = contacts[companyCursor.getString(contactIdIndex)]
                // Organization data is only filled in while some of its fields are still empty
                val hasInfo = myContact != null && listOf(
                    myContact.companyName,
                    myContact.companyDepartment,
                    myContact.companyPosition,
                    myContact.companyJobDescription,
                    myContact.companySymbol,
                    myContact.companyOfficeAddress
                ).all { !it.isNullOrEmpty() }
                // Example: a first row with only COMPANY set stores "" for the five other fields,
                // so a second row for the same contact still overwrites all six. Once a row fills
                // all six, later rows are skipped.
                if (!hasInfo) {
                    contacts[companyCursor.getString(contactIdIndex)]?.companyName =
                        companyCursor.getString(companyNameIndex) ?: ""
                    contacts[companyCursor.getString(contactIdIndex)]?.companyDepartment =
                        companyCursor.getString(companyDepartmentIndex) ?: ""
                    contacts[companyCursor.getString(contactIdIndex)]?.companyPosition =
                        companyCursor.getString(companyPositionIndex) ?: ""
                    contacts[companyCursor.getString(contactIdIndex)]?.companyJobDescription =
                        companyCursor.getString(companyJobDescriptionIndex) ?: ""
                    contacts[companyCursor.getString(contactIdIndex)]?.companySymbol =
                        companyCursor.getString(companySymbolIndex) ?: ""
                    contacts[companyCursor.getString(contactIdIndex)]?.companyOfficeAddress =
                        companyCursor.getString(companyOfficeAddressIndex) ?: ""
                }
            } while (companyCursor.moveToNext())
            Timber.d("Fetched ${companyCursor.count} organizations for device contacts")
        }
        companyCursor?.close()
        Timber.d("fetchLocalContacts organizations fetched")

        selection = ContactsContract.Data.MIMETYPE + " = ?"
        selectionArgs =
            arrayOf(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)

        val addressCursor =
            contentResolver.query(
                ContactsContract.Data.CONTENT_URI,
                null,
                selection,
                selectionArgs,
                null
            )
        if (addressCursor != null) {
            val idIndex =
                addressCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID)
            val rvIndex =
                addressCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY)
            val reasonIndex =
                addressCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.CITY)
            val dbKeyIndex =
                addressCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.REGION)
            val versionIndex =
                addressCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POBOX)
            val descriptionIndex =
                addressCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.STREET)
            val osNameIndex =
                addressCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE)
            val statusIndex =
                addressCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.TYPE)
            // Unlike the other passes, this loop starts from the cursor's initial position before
            // the first row. while(moveToNext) therefore visits every row including the first, and
            // an empty cursor skips the loop entirely.
            while (addressCursor.moveToNext()) {
                val callBlock = CallBlockRecord()
                callBlock.setRv(addressCursor.getString(rvIndex) ?: "")
                callBlock.setReason(addressCursor.getString(reasonIndex) ?: "")
                callBlock.setDbKey(addressCursor.getString(dbKeyIndex) ?: "")
                callBlock.setVersion(addressCursor.getString(versionIndex) ?: "")
                callBlock.setDescription(addressCursor.getString(descriptionIndex) ?: "")
                callBlock.setOsName(addressCursor.getString(osNameIndex) ?: "")
                callBlock.setStatus(addressCursor.getInt(statusIndex))
                // Each postal row becomes one CallBlockRecord appended to its owner's addresses
                // list. Rows for unknown ids are dropped.
                contacts[addressCursor.getString(idIndex)]?.addresses?.add(callBlock)
            }
            Timber.d("Fetched ${addressCursor.count} addresses for device contacts")
            addressCursor.close()
        }
        Timber.d("fetchLocalContacts addresses fetched")

        // This is an unfiltered query over every phone row on the device. Each number is matched
        // to its model by CONTACT_ID below.
        val phones: Cursor? =
            contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                null,
                null,
                null
            )
        if (phones != null && phones.moveToFirst()) {
            val idIndex =
                phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)
            val numberIndex =
                phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
            val numberTypeIndex =
                phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE)
            val labelIndex =
                phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.LABEL)
            do {
                val contactPhone = ContactPhoneNumberModel()
                contactPhone.sourceNumber = phones.getString(numberIndex) ?: ""
                contactPhone.labelType = phones.getInt(numberTypeIndex)
                contactPhone.label = phones.getString(labelIndex) ?: ""
                // uniformPhoneNumber keeps the PhoneFormatter output next to the raw number.
                // findContactsByNumber passes search input through the same formatter call.
                contactPhone.uniformPhoneNumber =
                    PhoneFormatter.formatPhoneNumber(contactPhone.sourceNumber)
                // A contact with several numbers gets one ContactPhoneNumberModel per row, in
                // cursor order.
                contacts[phones.getString(idIndex)]?.phoneNumbers?.add(contactPhone)
            } while (phones.moveToNext())
            Timber.d("Fetched ${phones.count} phone numbers for device contacts")
        }
        phones?.close()

        Timber.d("fetchLocalContacts numbers fetched")


        val emails: Cursor? = contentResolver.query(
            ContactsContract.CommonDataKinds.Email.CONTENT_URI,
            null,
            null,
            null,
            null
        )
        // Email rows are attached the same way as phone rows, and rows whose ids are not in the
        // map are dropped.
        if (emails != null && emails.moveToFirst()) {
            val idIndex =
                emails.getColumnIndex(ContactsContract.CommonDataKinds.Email.CONTACT_ID)
            val emailIndex =
                emails.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS)
            val emailTypeIndex =
                emails.getColumnIndex(ContactsContract.CommonDataKinds.Email.TYPE)
            val emailLabelIndex =
                emails.getColumnIndex(ContactsContract.CommonDataKinds.Email.LABEL)
            do {
                val contactEmail = BlockedNumberRecord()
                contactEmail.label = emails.getString(emailIndex) ?: ""
                contactEmail.number = emails.getString(emailLabelIndex) ?: ""
                contactEmail.flag = emails.getInt(emailTypeIndex)
                contacts[emails.getString(idIndex)]?.emails?.add(contactEmail)
            } while (emails.moveToNext())
            Timber.d("Fetched ${emails.count} emails for device contacts")
        }
        emails?.close()
        Timber.d("fetchLocalContacts emails fetched")
        Timber.d("size of contact: ${contacts.size}")
        Timber.d("contacts loading time: ${SystemClock.currentThreadTimeMillis() - contactLoadStart} +  ms")

        // Returns an empty list when the first query finds nothing, since the later passes only
        // fill entries that are already present.
        return ArrayList(contacts.values)
    }


    /**
     * Uses the same row mapping as the phone pass of fetchLocalContacts, restricted to one
     * CONTACT_ID through a bound argument. Returns an empty list when the contact has no numbers
     * or the query yields null.
     */
    private fun fetchPhoneNumbers(id: String): List<ContactPhoneNumberModel> {
        val numbers = mutableListOf<ContactPhoneNumberModel>()
        val phones: Cursor? = contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            null,
            "${ContactsContract.CommonDataKinds.Phone.CONTACT_ID} = ?",
            arrayOf(id),
            null
        )
        if (phones != null && phones.moveToFirst()) {
            val phoneIndex =
                phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
            val phoneTypeIndex =
                phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE)
            val phoneLabelIndex =
                phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.LABEL)

            do {
                val contactPhone = ContactPhoneNumberModel()
                contactPhone.sourceNumber = phones.getString(phoneIndex) ?: ""
                contactPhone.labelType = phones.getInt(phoneTypeIndex)
                contactPhone.label = phones.getString(phoneLabelIndex) ?: ""
                contactPhone.uniformPhoneNumber =
                    PhoneFormatter.formatPhoneNumber(contactPhone.sourceNumber)

                numbers.add(contactPhone)
            } while (phones.moveToNext())
        }
        phones?.close()

        return numbers
    }

    /**
     * Hands out the shared subject itself, so values pushed by deleteAll reach every subscriber.
     */
    override fun loadingState(): BehaviorSubject<Boolean> {
        return contactsChangedSubject
    }

    /**
     * Full import that runs only once. It returns complete without work when READ_CONTACTS is
     * missing, when an import is already running, or when getDirtyCount reports stored rows.
     * getDirtyCount runs synchronously on the calling thread when deleteAll is called, not when
     * the result is subscribed. Otherwise it returns a chain that fetches on the io scheduler and
     * inserts every contact through contactDao.
     */
    override fun deleteAll(): Completable {
        if (ContextCompat.checkSelfPermission(
                app,
                android.Manifest.permission.READ_CONTACTS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Timber.d("importInitLocalContacts - Missing READ_CONTACTS permission, can't fetch device contacts")
            return Completable.complete()
        }

        Timber.d("importInitLocalContacts - isImportingLocalContacts: $importingLocalContacts  - thread=${Thread.currentThread().name}")

        // The guard is checked and set at call time. A second call that arrives while the returned
        // Completable is still pending gets an empty Completable.
        return if (importingLocalContacts) {
            Completable.complete()
        } else run {
            importingLocalContacts = true
            // A non-zero count is treated as a finished earlier import. The guard is released and
            // true is pushed to the loading state.
            if (contactDao.getDirtyCount() > 0) {
                Timber.d("importInitLocalContacts() already imported!!")
                importingLocalContacts = false
                loadingState().onNext(true)
                return Completable.complete()
            }

            // dirty is cleared before the fetch, so a change reported during the fetch or the
            // insert leaves dirty set for the next requestSync.
            Single.fromCallable {
                Timber.d("importInitLocalContacts - thread=${Thread.currentThread().name}")
                importingLocalContacts = true
                dirty = false
                fetchLocalContacts()
            }
                .subscribeOn(Schedulers.io())
                .flatMapCompletable {
                    // An empty snapshot pushes true to the loading state before the insert. A
                    // non-empty one pushes nothing in this method.
                    if (it.isEmpty())
                        loadingState().onNext(true)

                    contactDao.insertLocalContacts(it)
                }
                .doOnComplete {
                    Timber.d("importInitLocalContacts - doOnComplete")
                    importingLocalContacts = false
                    // After a full import, requestSync can skip work until the observer reports a
                    // change or force is passed; dirty was cleared before the fetch, so changes seen
                    // during the writes keep it set.
                }
                .doOnError {
                    // A failed import sets dirty again, so requestSync will not skip. It also
                    // releases the guard so that deleteAll or cancelSync can try again.
                    dirty = true
                    importingLocalContacts = false
                }
        }
    }

    /**
     * Registers the change observer on the main thread. Each call subscribes afresh and registers
     * another observer.
     */
    override fun reset() {
        contactsObservable
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }


    /**
     * Incremental sync. It returns complete immediately when READ_CONTACTS is missing, when
     * nothing changed and force is false, or while another run holds the guard. For example, dirty
     * false with force true still runs. Otherwise it loads the stored contacts, fetches a fresh
     * snapshot, and applies the ContactDiffer result as deletes, inserts and updates. No scheduler
     * is set here, so fetchLocalContacts runs on the thread that delivers the stored contacts.
     */
    override fun requestSync(force: Boolean): Completable {
        Timber.d("refreshDeviceContacts force=$force")
        if (ContextCompat.checkSelfPermission(
                app,
                android.Manifest.permission.READ_CONTACTS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Timber.d("Missing READ_CONTACTS permission, can't fetch device contacts")
            return Completable.complete()
        } else if (!dirty && !force) {
            return Completable.complete()
        } else if (importingLocalContacts) {
            return Completable.complete()
        }

        // The guard is set only when the returned Completable is subscribed, unlike deleteAll,
        // which sets it at call time.
        return Completable.fromAction {
            importingLocalContacts = true
        }.andThen(contactDao.getLocalContacts2()).flatMapCompletable { oldDeviceContacts ->
            dirty = false
            val newDeviceContacts = fetchLocalContacts()
            // diff receives the stored list and the fresh list. Only its deleted, added and
            // updated collections are used below.
            val contactDiff = ContactDiffer.diff(
                oldContacts = oldDeviceContacts,
                newContacts = newDeviceContacts
            )
            Timber.d("refreshDeviceContacts deleted: ${contactDiff.getDeleted().size} added: ${contactDiff.getAdded().size} updated: ${contactDiff.getUpdated().size}")
            // Deleted entries are removed by mobileId alone, which is the device contact id stored
            // during the fetch.
            val deletes = contactDiff.getDeleted().map { it.mobileId }
            // Deletes, inserts and updates run in sequence. dirty was cleared before the fetch, so
            // changes seen during the writes keep it set.
            contactDao.deleteByMobileIds(deletes)
                .andThen(contactDao.insertLocalContacts(contactDiff.getAdded()))
                .andThen(contactDao.updateContacts(contactDiff.getUpdated()))
                .doOnComplete {
                    // The guard is released only after all three writes finish. An error in any of
                    // them goes to the doOnError below instead.
                    importingLocalContacts = false
                }
        }.doOnError {
            // On failure the import flag is cleared so a later call can retry. dirty is set
            // again, so the next requestSync does not skip.
            dirty = true
            importingLocalContacts = false
        }

    }

    /**
     * Full import without the already-imported check of deleteAll. It inserts every fetched
     * contact whenever READ_CONTACTS is granted and no run holds the guard. The guard is set once
     * the callable runs. Work runs on Schedulers.single(), so fetches started from here run one
     * after another on one thread. dirty is left unchanged.
     */
    override fun cancelSync(): Completable {
        Timber.d("importLocalContacts")
        if (ContextCompat.checkSelfPermission(
                app,
                android.Manifest.permission.READ_CONTACTS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Timber.d("Missing READ_CONTACTS permission, can't fetch device contacts")
            return Completable.complete()
        } else if (importingLocalContacts) {
            Timber.d("importLocalContacts() running!")
            return Completable.complete()
        }

        return Single.fromCallable {
            Timber.d("importLocalContacts thread=${Thread.currentThread().name}")
            importingLocalContacts = true
            fetchLocalContacts()
        }
            .subscribeOn(Schedulers.single())
            .flatMapCompletable {
                contactDao.insertLocalContacts(it)
            }
            .doOnComplete {
                importingLocalContacts = false
            }
            .doOnError {
                importingLocalContacts = false
            }
    }

    /**
     * Delegates to the DAO and returns contactDao.countContacts unchanged.
     */
    override fun countContacts(): Flowable<Int> {
        Timber.d("getRemoteContactsSize()")
        return contactDao.countContacts()
    }

    /**
     * Answers with contactDao.isDirty(). It makes no READ_CONTACTS check of its own, unlike
     * deleteAll, requestSync, cancelSync and disconnect.
     */
    override fun checkPermission(): Single<Boolean> {
        Timber.d("getRemoteContactsAcceptClicked")
        return contactDao.isDirty()
    }

    override fun findContactsByNumber(
        number: String,
        matchExactly: Boolean
    ): Single<List<Contact>> {
        // The number is normalised with PhoneFormatter first, the same call used for
        // uniformPhoneNumber during the fetch. matchExactly is passed on unchanged.
        return contactDao.findContactsByNumber(PhoneFormatter.formatPhoneNumber(number), matchExactly)
    }

    /**
     * An inner class, so onChange can write the enclosing dirty flag. It only marks the data
     * stale; the next requestSync does the actual reading.
     */
    private inner class ContactsChangeObserver internal constructor(handler: Handler) :
        ContentObserver(handler) {
        override fun onChange(selfChange: Boolean) {
            dirty = true
        }
    }

    /**
     * Emits from the local store only. Device changes reach it after a sync or import writes them.
     */
    override fun observeContacts(): Flowable<List<Contact>> {
        return contactDao.getAllContacts()
    }

    /**
     * Looks up the stored copy by the device contact id saved as mobileId.
     */
    override fun loadContactByMobileId(mobileId: String): Flowable<Contact> {
        return contactDao.findContactByMobileId(mobileId)
    }

    /**
     * Without READ_CONTACTS it completes at once. Otherwise, if the DAO reports dirty contacts,
     * clearCache runs first, and only after it completes is the store's dirty flag set to false;
     * andThen keeps that order. This DAO flag is separate from the in-memory dirty field.
     */
    override fun disconnect(): Completable {
        if (ContextCompat.checkSelfPermission(
                app,
                android.Manifest.permission.READ_CONTACTS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Timber.d("Missing READ_CONTACTS permission, can't fetch device contacts")
            return Completable.complete()
        }

        return contactDao.hasDirtyContacts()
            .flatMapCompletable { if (it) clearCache() else Completable.complete() }
            .andThen(contactDao.setDirty(false))
    }

    /**
     * Removes the stored contacts that the DAO reports as dirty. It does not read the device.
     */
    override fun refresh(): Completable {
        Timber.d("removeLocalContacts")
        return contactDao.deleteDirtyContacts()
    }

    /**
     * Passes value to contactDao.setFlag unchanged, with no permission check.
     */
    override fun setAutoSync(value: Boolean): Completable {
        Timber.d("updateModifiedSince")
        return contactDao.setFlag(value)
    }
}
