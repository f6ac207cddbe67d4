/*
 * Stores and reads contacts, plus a few single-row settings, in the default Realm. Each operation
 * is wrapped in an RxJava Completable, Single or Flowable that opens its own Realm instance and
 * closes it when it finishes. When the object is built, it subscribes to the credentials-presence
 * stream. While credentials are present, every change in the contact count triggers a full reload,
 * whose result is pushed into contactsProcessor, and getAllContacts returns that processor. Writes
 * run inside executeTransaction, and contact deletions remove each contact's phone number, email
 * and address lists first. acceptClickedCache mirrors the ToggleModel row so that isDirty can skip
 * the database.
 */
package com.mj.callapp.data.contacts.db

import android.annotation.SuppressLint
import app.contacts2.ContactRequestApi
import com.mj.callapp.data.util.addTo
import com.mj.callapp.domain.interactor.authorization.ObserveCredentialsPresenceUseCase
import app.contacts.Contact
import app.contacts.ContactDetail
import app.contacts.ContactSource
import phone.describeThrowable
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmModel
import io.realm.RealmQuery
import io.realm.RealmResults
import io.realm.Sort
import app.contact.ContactMapper
import app.callblock.model.BlockedNumberRecord
import app.callblock.model.CallBlockRecord
import app.callblock.model.ContactModel
import app.callblock.model.ContactPhoneNumberModel
import app.callblock.model.FlagModel
import app.callblock.model.LongValueModel
import app.callblock.model.ToggleModel
import timber.log.Timber
import java.util.UUID

/**
 * converter maps stored models to domain contacts and API payloads to models. The credentials use
 * case decides when the live contact list is maintained.
 */
public class RealmContactDataSource(
  public var converter: ContactMapper,
  public var trackCredentialsPresenceUseCase: ObserveCredentialsPresenceUseCase
) : ContactDao {
  /**
   * Null means the toggle is not cached yet, so isDirty reads the ToggleModel row and fills this
   * in. setFlag sets it as soon as it is called. markAllDirty and removeContactsAcceptClicked
   * reset it to null.
   */
  private var acceptClickedCache: kotlin.Boolean? = null

  /**
   * Holds the contact-reload subscription. clear() disposes what it holds but leaves the container
   * usable, so a later true from the credentials stream can add a new subscription.
   */
  private val compositeDisposable: CompositeDisposable = CompositeDisposable()

  init {
    Timber.d("getAllContacts")
    // Keeps the contact list published while credentials are present
    trackCredentialsPresenceUseCase.execute().subscribe({ hasCredentials ->
          if (hasCredentials) {
            // Each count emission, the first one and every one after a change, is turned into a
            // fresh full read by getAllContactRecords; the count itself is dropped. Subscribing on
            // the main thread gives the Realm opened in monitorQueryCount a Looper, which Realm
            // change listeners need. Reads then run one at a time on Schedulers.single().
            monitorAllContacts().subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.single()).flatMapSingle { _ ->
              Timber.d("getAllContacts() flatmap thread=${Thread.currentThread().name}")
              getAllContactRecords().subscribeOn(Schedulers.single())
            }.subscribe({ contacts ->
                  Timber.d("getAllContacts() onNext ${contacts.size} result thread=${Thread.currentThread().name}")
                  contactsProcessor.onNext(contacts)
                }, { error -> Timber.e(error) }).addTo(compositeDisposable)
          } else {
            // Losing credentials stops the reloads, but the last list stays in contactsProcessor.
            compositeDisposable.clear()
          }
        }, { it -> Timber.e(it) })
  }

  /**
   * Replays the latest full contact list to each new subscriber. It emits nothing until the first
   * reload completes.
   */
  public val contactsProcessor: BehaviorProcessor<List<Contact>> = BehaviorProcessor.create<List<Contact>>()

  @SuppressLint("CheckResult")
  public override fun getAllContacts(): Flowable<List<Contact>> {
    return contactsProcessor
  }

  /**
   * Live count of contacts whose type is REMOTE, re-emitted whenever that query's results change.
   */
  public override fun countContacts(): Flowable<Int> {
    Timber.d("getRemoteContactsSize() thread=${Thread.currentThread().name}")
    return monitorQueryCount { realm ->
        realm.where(ContactModel::class.java).equalTo("type",
            ContactSource.REMOTE.name)
    }
  }

  /**
   * Runs synchronously on the caller's thread and counts the contacts stored with type LOCAL.
   */
  public override fun getDirtyCount(): Int {
    var count: Int = 0
    Realm.getDefaultInstance().use { realm ->
      count =
          realm.where(ContactModel::class.java).equalTo("type", ContactSource.LOCAL.name).findAll().size
    }
    return count
  }

  /**
   * Works through the linked phoneNumbers list: a contact matches if any of its numbers matches.
   * With matchExactly false, the match is a substring match, so "555" finds a contact holding
   * "+15551234".
   */
  public override fun findContactsByNumber(number: String, matchExactly: kotlin.Boolean): Single<List<Contact>> {
    Timber.d("getContactsByNumber(${number}) - matchExactly: ${matchExactly}")
    return Single.fromCallable({
          var result: List<Contact> = emptyList()
          Timber.d("getContactsByNumber thread=${Thread.currentThread().name}")
          Realm.getDefaultInstance().use { realm ->
            val query: RealmQuery<ContactModel> = if (matchExactly) {
              realm.where(ContactModel::class.java).equalTo("phoneNumbers.uniformPhoneNumber",
                  number)
            } else {
              realm.where(ContactModel::class.java).contains("phoneNumbers.uniformPhoneNumber",
                  number)
            }
            // Type is stored as the enum name, so a descending string sort puts REMOTE before
            // LOCAL. Within each type, contacts are ordered by givenName A to Z.
            val contacts: RealmResults<ContactModel> = query.sort("type", Sort.DESCENDING, "givenName",
                Sort.ASCENDING).findAll()
            // Mapping has to happen inside use, because managed Realm objects cannot be read after
            // the instance closes.
            result = contacts.map { model -> converter.modelToDomain(model) }
          }
          result
        })
  }

  /**
   * Reads every stored phone-number row, not contacts. Each row is mapped with a mapper obtained
   * from createPhoneNumberMapper.
   */
  public override fun getContactsWithSummary(): Single<List<ContactDetail>> {
    return Single.fromCallable({
          var result: List<ContactDetail> = emptyList()
          Timber.d("getAllPhoneNumbers thread=${Thread.currentThread().name}")
          Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction({ transaction ->
                  val contacts: RealmResults<ContactPhoneNumberModel> =
                      transaction.where(ContactPhoneNumberModel::class.java).findAll()
                  result = contacts.map { phoneNumberModel ->
                        converter.createPhoneNumberMapper().modelToDomain(phoneNumberModel)
                      }
                })
          }
          result
        })
  }

  /**
   * Looks up contacts whose mobileId is in ids. Ids with no stored row are simply missing from the
   * result.
   */
  public override fun findContactsByIds(ids: List<String>): Single<List<Contact>> {
    return Single.fromCallable({
          var result: List<Contact> = emptyList()
          Realm.getDefaultInstance().use { realm ->
            val query: RealmQuery<ContactModel> =
                realm.where(ContactModel::class.java)
            val contactModels: RealmResults<ContactModel> =
                query.`in`("mobileId", ids.toTypedArray()).findAll()
            result = contactModels.map(converter::modelToDomain)
          }
          result
        })
  }

  /**
   * Merges incoming contacts by mobileId in one transaction, then returns every REMOTE contact. An
   * unknown mobileId is inserted. A stored row that equals the incoming model is left alone. If
   * the trimmed given and family names match, the incoming phone numbers, emails and notes are
   * added to the stored row. Otherwise, the incoming model gets a new random mobileId and is
   * inserted as a separate contact. For example, stored "Ann Lee" with incoming " Ann"/"Lee"
   * merges, but incoming "Anne Lee" becomes a new contact.
   */
  public override fun getContactsForUpdate(updated: List<ContactModel>): Single<List<Contact>> {
    return Single.fromCallable({
          var contactsD: List<Contact> = emptyList()
          Timber.d("smartUpdateRemoteContacts ${updated.size} thread=${Thread.currentThread().name}")
          Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction({ transaction ->
                  updated.forEach { c ->
                    val model: ContactModel? =
                        transaction.where(ContactModel::class.java).equalTo("mobileId", c.mobileId).findFirst()
                    if (model == null) {
                      Timber.d("SYNCCMERGE no contact creating new one")
                      transaction.insertOrUpdate(c)
                    } else {
                      if (model == c) {
                        Timber.d("SYNCCMERGE Contacts are the same skipping")
                      } else {
                        val match: kotlin.Boolean = model.familyName.trim() == c.familyName.trim()
                            && model.givenName.trim() == c.givenName.trim()
                        if (!match) {
                          Timber.d("SYNCCMERGE name conflict, creating new contact")
                          val newMobileId: String = UUID.randomUUID().toString()
                          // This overwrites mobileId on the caller's object, so the caller sees
                          // the new id afterwards.
                          c.mobileId = newMobileId
                          transaction.insertOrUpdate(c)
                        } else {
                          Timber.d("SYNCCMERGE lists merging")
                          model.addPhoneNumbers(c.phoneNumbers)
                          model.addEmails(c.emails)
                          model.addNotes(c.notes)
                        }
                      }
                    }
                  }
                  // The query runs in the same transaction, so the result already includes the
                  // inserts and merges above.
                  val dbContacts: RealmResults<ContactModel> =
                      transaction.where(ContactModel::class.java).equalTo("type",
                      ContactSource.REMOTE.name).findAll()
                  contactsD = dbContacts.map { c -> converter.modelToDomain(c) }
                })
          }
          contactsD
        })
  }

  /**
   * Clears four tables in order. Each table is cleared in its own transaction, so if one clear
   * fails, the later tables are kept but the earlier deletions stay.
   */
  public override fun clearContacts(): Completable {
    return clearTable2(ContactModel::class.java).andThen(clearTable2(ContactPhoneNumberModel::class.java))
        .andThen(clearTable2(CallBlockRecord::class.java)).andThen(clearTable2(BlockedNumberRecord::class.java))
  }

  /**
   * Replaces all REMOTE contacts with new. Each incoming model is first marked REMOTE, on the
   * caller's objects. Because the delete and the insert share one transaction, a failure during
   * the insert rolls back the delete as well.
   */
  public override fun deleteContacts(new: List<ContactModel>): Completable {
    return Completable.fromAction({
          new.forEach { contact ->
            contact.setType(ContactSource.REMOTE)
          }
          Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction({ transaction ->
                  val oldContacts: RealmResults<ContactModel> =
                      transaction.where(ContactModel::class.java).equalTo("type",
                      ContactSource.REMOTE.name).findAll()
                  deleteLinkedLists(oldContacts)
                  oldContacts.deleteAllFromRealm()
                  transaction.insert(new)
                })
          }
        })
  }

  /**
   * Writes nothing to the database. It only forgets the cached toggle, so the next isDirty call
   * rereads the ToggleModel row.
   */
  public override fun markAllDirty(): Completable {
    Timber.d("cleanCache")
    return Completable.fromAction({ acceptClickedCache = null })
  }

  /**
   * Deletes only the LongValueModel rows, after which getLastSyncTime returns 0.
   */
  public override fun removeAllContacts(): Completable {
    return clearTable2(LongValueModel::class.java)
  }

  /**
   * copyFromRealm returns unmanaged copies of the LOCAL contacts, which stay usable after the
   * Realm closes.
   */
  public override fun getLocalContacts2(): Single<List<ContactModel>> {
    return Single.fromCallable({
          Timber.d("getLocalContacts() thread=${Thread.currentThread().name}")
          var contacts: List<ContactModel> = emptyList()
          Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction({ transaction ->
                  val contactModels: RealmResults<ContactModel> =
                      transaction.where(ContactModel::class.java).equalTo("type",
                      ContactSource.LOCAL.name).findAll()
                  contacts = transaction.copyFromRealm(contactModels)
                })
          }
          contacts
        })
  }

  /**
   * An empty list completes at once, without opening Realm.
   */
  public override fun updateContacts(updated: List<ContactModel>): Completable {
    Timber.d("updateLocalContacts ${updated.size}")
    if (updated.isEmpty()) return Completable.complete()
    return Completable.fromAction({
          Timber.d("updateLocalContacts thread=${Thread.currentThread().name}")
          Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction({ transaction ->
                  updated.forEach { model ->
                    val contact: ContactModel? = transaction.where(ContactModel::class.java).equalTo("mobileId", model.mobileId).findFirst()
                    if (contact != null) {
                      // Copies the stored row's id onto the incoming model. If insertOrUpdate keys
                      // on id, this lets it overwrite that row. Linked lists are not deleted
                      // first, unlike saveContacts.
                      model.id = contact.id
                    }
                    transaction.insertOrUpdate(model)
                  }
                })
          }
        })
  }

  /**
   * Deletes every contact stored with type LOCAL, together with its linked lists.
   */
  public override fun deleteDirtyContacts(): Completable {
    return Completable.fromAction({
          Timber.d("removeLocalContacts thread=${Thread.currentThread().name}")
          Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction({ transaction ->
                  val contactModel: RealmResults<ContactModel> =
                      transaction.where(ContactModel::class.java).equalTo("type",
                      ContactSource.LOCAL.name).findAll()
                  // Realm does not cascade deletes to linked objects. Each contact's phone
                  // numbers, emails and addresses get deleteAllFromRealm before the contacts do.
                  deleteLinkedLists(contactModel)
                  contactModel.deleteAllFromRealm()
                })
          }
        })
  }

  /**
   * After the ToggleModel rows are gone, the cache is cleared, so the next isDirty call finds no
   * row and caches false.
   */
  public override fun removeContactsAcceptClicked(): Completable {
    Timber.d("RemoteContactsAcceptClicked: removeRemoteContactsAcceptClicked")
    return clearTable2(ToggleModel::class.java).andThen(Completable.fromAction({ acceptClickedCache = null }))
  }

  /**
   * Converts each API payload with converter.fromApi and upserts it. Everything runs in a single
   * transaction, so one failing payload rolls back the whole batch.
   */
  public override fun insertRemoteContacts(remoteContacts: List<ContactRequestApi>): Completable {
    Timber.d("addRemoteContacts() ${remoteContacts.size}")
    return Completable.fromAction({
          Timber.d("addRemoteContacts() thread=${Thread.currentThread().name}")
          Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction({ transaction ->
                  remoteContacts.forEach { model ->
                    transaction.copyToRealmOrUpdate(converter.fromApi(model))
                  }
                })
          }
        })
  }

  /**
   * Returns the flag from the first FlagModel row, which setDirty writes. It returns false when no
   * row exists.
   */
  public override fun hasDirtyContacts(): Single<kotlin.Boolean> {
    return Single.fromCallable({
          var updated: kotlin.Boolean = false
          Realm.getDefaultInstance().use { realm ->
            val result: FlagModel? =
                realm.where(FlagModel::class.java).findFirst()
            updated = result?.flag ?: false
          }
          updated
        })
  }

  /**
   * Reads all contacts of any type. This is the read behind each emission of contactsProcessor.
   */
  public override fun getAllContactRecords(): Single<List<Contact>> {
    return Single.fromCallable({
          var result: List<Contact> = emptyList()
          Timber.d("getAllContactsSingle() flatmap thread=${Thread.currentThread().name}")
          Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction({ transaction ->
                  val contacts: RealmResults<ContactModel> = transaction.where(ContactModel::class.java).findAll()
                  result = contacts.map(converter::modelToDomain)
                })
          }
          result
        })
  }

  /**
   * An empty id list completes at once, without opening Realm.
   */
  public override fun deleteByMobileIds(deletedMobileIds: List<String>): Completable {
    Timber.d("removeContacts ${deletedMobileIds.size}")
    if (deletedMobileIds.isEmpty()) {
      Timber.d("nothing to delete")
      return Completable.complete()
    }
    return Completable.fromAction({
          Timber.d("removeContacts thread=${Thread.currentThread().name}")
          Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction({ transaction ->
                  val result: RealmResults<ContactModel> =
                      transaction.where(ContactModel::class.java).`in`("mobileId",
                      deletedMobileIds.toTypedArray()).findAll()
                  deleteLinkedLists(result)
                  // deleteAllFromRealm returns false only when the query matched nothing. If ids
                  // [a, b] are given and only a is stored, a is deleted and true is still
                  // returned.
                  val removed: kotlin.Boolean = result.deleteAllFromRealm()
                  if (removed) {
                    Timber.d("removeContacts success!")
                  } else {
                    Timber.e("removeContacts failed: some of ids wasn't deleted: ${deletedMobileIds} ")
                  }
                })
          }
        })
  }

  /**
   * defer opens a separate Realm for each subscriber, and doFinally closes it on completion, error
   * or cancel. asFlowable re-emits on every change to the results, and empty results are filtered
   * out, so nothing is emitted until the contact exists. onExceptionResumeNext turns an Exception
   * into a plain completion but lets an Error through.
   */
  public override fun findContactByMobileId(mobileId: String): Flowable<Contact> {
    return Flowable.defer { Realm.getDefaultInstance().let { realm -> realm.where(ContactModel::class.java).equalTo("mobileId", mobileId).findAll().asFlowable()
        .doFinally { realm.close() }
        .filter { results -> results.isNotEmpty() }
        .map { results -> converter.modelToDomain(results.first()!!) }
        .doOnError { error -> Timber.w("getContactByMobileId: mobileId=${mobileId} message=${error.message}") }
        .onExceptionResumeNext(Flowable.empty<Contact>()) } }
  }

  /**
   * The cache is updated when setFlag is called, even if the returned Completable is never
   * subscribed. The single ToggleModel row is created on first write.
   */
  public override fun setFlag(value: kotlin.Boolean): Completable {
    Timber.d("updateAcceptRemoteContactsClicked")
    acceptClickedCache = value
    return Completable.fromAction({
          Timber.d("RemoteContactsAcceptClicked: updateAcceptRemoteContactsClicked ${acceptClickedCache} thread=${Thread.currentThread().name}")
          Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction({ transaction ->
                  val result: ToggleModel? = transaction.where(ToggleModel::class.java).findFirst()
                  val model: ToggleModel = result ?: transaction.createObject(ToggleModel::class.java)
                  model.enabled = value
                })
          }
        })
  }

  /**
   * Unlike the other writes, this one always runs on Schedulers.single(). copyToRealmOrUpdate
   * upserts each model in one transaction.
   */
  public override fun insertLocalContacts(localContacts: List<ContactModel>): Completable {
    Timber.d("addLocalContacts size=${localContacts.size}")
    return Completable.fromAction({
          Timber.d("addLocalContacts() thread=${Thread.currentThread().name}")
          Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction({ transaction ->
                  localContacts.forEach { contactModel ->
                    transaction.copyToRealmOrUpdate(contactModel)
                  }
                })
            // Logged only after the transaction has committed.
            Timber.d("addingLocalContacts done!")
          }
        }).subscribeOn(Schedulers.single())
  }

  /**
   * Upserts the single FlagModel row that hasDirtyContacts reads, creating it if it is missing.
   */
  public override fun setDirty(isDirty: kotlin.Boolean): Completable {
    return Completable.fromAction({
          Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction({ transaction ->
                  val flagResult: FlagModel? = transaction.where(FlagModel::class.java).findFirst()
                  val existing: FlagModel = flagResult ?: transaction.createObject(FlagModel::class.java)
                  existing.flag = isDirty
                })
          }
        })
  }

  /**
   * Returns the ToggleModel enabled value. It reads Realm only when the cache is null, and a
   * missing row caches false.
   */
  public override fun isDirty(): Single<kotlin.Boolean> {
    Timber.d("getRemoteContactsAcceptClicked")
    return Single.fromCallable<kotlin.Boolean>({
          Timber.d("getRemoteContactsAcceptClicked thread=${Thread.currentThread().name}")
          if (acceptClickedCache == null) {
            Realm.getDefaultInstance().use { realm ->
              realm.executeTransaction({ transaction ->
                    val result: ToggleModel? =
                        realm.where(ToggleModel::class.java).findFirst()
                    acceptClickedCache = result?.enabled ?: false
                  })
            }
          }
          Timber.d("RemoteContactsAcceptClicked: getRemoteContactsAcceptClicked ${acceptClickedCache}")
          acceptClickedCache
        })
  }

  /**
   * Returns the value from the first LongValueModel row, or 0 when no row exists, for example
   * after removeAllContacts.
   */
  public override fun getLastSyncTime(): Single<Long> {
    Timber.d("getModifiedSince")
    return Single.fromCallable({
          var value: Long = 0L
          Realm.getDefaultInstance().use { realm ->
            val result: LongValueModel? = realm.where(LongValueModel::class.java).findFirst()
            value = result?.value ?: 0L
          }
          value
        })
  }

  /**
   * Stores the current wall-clock time in milliseconds in the single LongValueModel row, which
   * getLastSyncTime reads back.
   */
  public override fun clearDirtyFlags(): Completable {
    Timber.d("updateModifiedSince")
    return Completable.fromAction({
          Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction({ transaction ->
                  val result: LongValueModel? = transaction.where(LongValueModel::class.java).findFirst()
                  val model: LongValueModel = result ?: transaction.createObject(LongValueModel::class.java)
                  model.value = System.currentTimeMillis()
                })
          }
        })
  }

  public override fun saveContacts(updated: List<ContactModel>): Completable {
    Timber.d("updateRemoteContacts ${updated.size}")
    return Completable.fromAction({
          Timber.d("updateRemoteContacts ${updated.size} thread=${Thread.currentThread().name}")
          Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction({ transaction ->
                  updated.forEach { model ->
                    val contact: ContactModel? = transaction.where(ContactModel::class.java).equalTo("mobileId", model.mobileId).findFirst()
                    // Unlike updateContacts, the stored contact's phone numbers, emails and
                    // addresses, and the contact itself, go through deleteAllFromRealm/deleteFromRealm before the write. Old
                    // lists are not merged in.
                    if (contact != null) {
                      // The replacement keeps the removed row's id, so the incoming model is
                      // written under the same id after the old row and its lists are gone.
                      model.id = contact.id
                      contact.phoneNumbers.deleteAllFromRealm()
                      contact.emails.deleteAllFromRealm()
                      contact.addresses.deleteAllFromRealm()
                      contact.deleteFromRealm()
                    }
                    transaction.insertOrUpdate(model)
                  }
                })
          }
        })
  }

  /**
   * Must run inside an open transaction, because Realm only allows deleteAllFromRealm in one.
   * Callers run it before deleting the contacts themselves, while their lists can still be
   * reached.
   */
  private fun deleteLinkedLists(contacts: RealmResults<ContactModel>) {
    contacts.forEach { contact ->
      contact.phoneNumbers.deleteAllFromRealm()
      contact.emails.deleteAllFromRealm()
      contact.addresses.deleteAllFromRealm()
    }
  }

  /**
   * Deletes every row of clazz in one transaction when subscribed. Nothing happens until then.
   */
  private fun <E : RealmModel> clearTable2(clazz: Class<E>): Completable {
    return Completable.fromAction({
          Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction({ transaction ->
                  val result: RealmResults<E> = transaction.where(clazz).findAll()
                  result.deleteAllFromRealm()
                })
          }
        })
  }

  /**
   * Live count of all contacts, of any type. The init block uses it as the trigger for reloads.
   */
  private fun monitorAllContacts(): Flowable<Int> {
    Timber.d("getAllContactsMonitor init")
    return monitorQueryCount { realm -> realm.where(ContactModel::class.java) }
  }

  // Emits the result size of the query once and again on every change of the results
  private fun monitorQueryCount(query: (Realm) -> RealmQuery<ContactModel>): Flowable<Int> {
    Timber.d("getAllContactsMonitor init")
    // With LATEST backpressure, a slow consumer gets only the most recent count and skips the ones
    // in between.
    return Flowable.create<Int>({ emitter ->
          Timber.d("getAllContactsMonitor thread=${Thread.currentThread().name}")
          Realm.getDefaultInstance().let { realm ->
            try {
              realm.beginTransaction()
              val result: RealmResults<ContactModel> = query(realm).findAllAsync()
              // The first count is emitted straight from the query. Later counts come from the
              // change listener below.
              emitter.onNext(result.size)
              realm.commitTransaction()
              val listener: RealmChangeListener<RealmResults<ContactModel>> =
                  RealmChangeListener<RealmResults<ContactModel>> { results ->
                      if (!emitter.isCancelled()) {
                        emitter.onNext(results.size)
                      }
                    }
              result.addChangeListener(listener)
              // The Realm stays open for as long as the subscription lives. Cancelling removes the
              // listener and then closes the Realm on the same disposal path.
              emitter.setDisposable(Disposables.fromRunnable({
                    result.removeChangeListener(listener)
                    realm.close()
                  }))
            } catch (e: kotlin.Throwable) {
              Timber.w("getContactsCountWithQuery() failed ${describeThrowable(e)}")
              // The failure is logged and passed to subscribers through onError after the realm
              // is closed.
              if (realm.isInTransaction) realm.cancelTransaction()
              realm.close()
              emitter.onError(e)
            }
          }
        }, BackpressureStrategy.LATEST)
  }
}
