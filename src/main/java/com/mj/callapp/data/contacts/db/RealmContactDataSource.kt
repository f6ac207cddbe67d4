package com.mj.callapp.data.contacts.db

import android.annotation.SuppressLint
import app.contacts2.ContactRequestApi
import com.mj.callapp.data.util.addTo
import com.mj.callapp.domain.interactor.authorization.ObserveCredentialsPresenceUseCase
import app.contacts.Contact
import app.contacts.ContactDetail
import app.contacts.ContactSource
import errors.describeThrowable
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

public class RealmContactDataSource(
  public var converter: ContactMapper,
  public var trackCredentialsPresenceUseCase: ObserveCredentialsPresenceUseCase
) : ContactDao {
  /**
   * Holds the ToggleModel value. Null means it is not yet read, so isDirty loads it once. setFlag
   * writes it right away, and markAllDirty and markContactsSynced reset it to null.
   */
  private var acceptClickedCache: kotlin.Boolean? = null

  private val compositeDisposable: CompositeDisposable = CompositeDisposable()

  init {
    Timber.d("getAllContacts")
    // Keeps the contact list published while credentials are present
    trackCredentialsPresenceUseCase.execute().g6({ hasCredentials ->
          if (hasCredentials) {
            // Any change in the contact count triggers a full reload of all records. The count
            // itself is ignored and only acts as a trigger.
            monitorAllContacts().l6(AndroidSchedulers.c()).l4(Schedulers.single()).L2 { _ ->
              Timber.d("getAllContacts() flatmap thread=${Thread.currentThread().name}")
              getAllContactRecords().c1(Schedulers.single())
            }.g6({ contacts ->
                  Timber.d("getAllContacts() onNext ${contacts.size} result thread=${Thread.currentThread().name}")
                  contactsProcessor.onNext(contacts)
                }, { error -> Timber.e(error) }).addTo(compositeDisposable)
          } else {
            compositeDisposable.e()
          }
        }, { it -> Timber.e(it) })
  }

  /**
   * Kotlin runs initializers in declaration order, so this is assigned only after the init block
   * above has run. The subscriber there reads it when each contact list arrives.
   */
  public val contactsProcessor: BehaviorProcessor<List<Contact>> = BehaviorProcessor.create<List<Contact>>()

  @SuppressLint("CheckResult")
  public override fun getAllContacts(): Flowable<List<Contact>> {
    // Every caller shares this one processor. Within this class, only the init subscription pushes
    // lists into it, and only while credentials are present.
    return contactsProcessor
  }

  public override fun countContacts(): Flowable<Int> {
    Timber.d("getRemoteContactsSize() thread=${Thread.currentThread().name}")
    return monitorQueryCount { realm ->
        realm.where(ContactModel::class.java).I("type",
            ContactSource.REMOTE.name)
    }
  }

  /**
   * Runs synchronously on the caller's thread, unlike the other reads here.
   */
  public override fun getDirtyCount(): Int {
    var count: Int = 0
    Realm.J2().use { realm ->
      count =
          realm.where(ContactModel::class.java).I("type", ContactSource.LOCAL.name).V().size
    }
    return count
  }

  public override fun findContactsByNumber(number: String, matchExactly: kotlin.Boolean): Single<List<Contact>> {
    Timber.d("getContactsByNumber(${number}) - matchExactly: ${matchExactly}")
    return Single.fromCallable({
          var result: List<Contact> = emptyList()
          Timber.d("getContactsByNumber thread=${Thread.currentThread().name}")
          Realm.J2().use { realm ->
            val query: RealmQuery<ContactModel> = if (matchExactly) {
              realm.where(ContactModel::class.java).I("phoneNumbers.uniformPhoneNumber",
                  number)
            } else {
              realm.where(ContactModel::class.java).n("phoneNumbers.uniformPhoneNumber",
                  number)
            }
            val contacts: RealmResults<ContactModel> = query.n1("type", Sort.DESCENDING, "givenName",
                Sort.ASCENDING).V()
            result = contacts.map { model -> converter.modelToContact(model) }
          }
          result
        })
  }

  public override fun getContactsWithSummary(): Single<List<ContactDetail>> {
    return Single.fromCallable({
          var result: List<ContactDetail> = emptyList()
          Timber.d("getAllPhoneNumbers thread=${Thread.currentThread().name}")
          Realm.J2().use { realm ->
            realm.z2({ transaction ->
                  val contacts: RealmResults<ContactPhoneNumberModel> =
                      transaction.where(ContactPhoneNumberModel::class.java).V()
                  result = contacts.map { phoneNumberModel ->
                        converter.createPhoneNumberMapper().modelToPhoneNumber(phoneNumberModel)
                      }
                })
          }
          result
        })
  }

  public override fun findContactsByIds(ids: List<String>): Single<List<Contact>> {
    return Single.fromCallable({
          var result: List<Contact> = emptyList()
          Realm.J2().use { realm ->
            val query: RealmQuery<ContactModel> =
                realm.where(ContactModel::class.java)
            val contactModels: RealmResults<ContactModel> =
                query.v0("mobileId", ids.toTypedArray()).V()
            result = contactModels.map(converter::modelToContact)
          }
          result
        })
  }

  public override fun getContactsForUpdate(updated: List<ContactModel>): Single<List<Contact>> {
    return Single.fromCallable({
          var contactsD: List<Contact> = emptyList()
          Timber.d("smartUpdateRemoteContacts ${updated.size} thread=${Thread.currentThread().name}")
          Realm.J2().use { realm ->
            realm.z2({ transaction ->
                  updated.forEach { c ->
                    val model: ContactModel? =
                        transaction.where(ContactModel::class.java).I("mobileId", c.mobileId).X()
                    if (model == null) {
                      Timber.d("SYNCCMERGE no contact creating new one")
                      transaction.V2(c)
                    } else {
                      if (model == c) {
                        Timber.d("SYNCCMERGE Contacts are the same skipping")
                      } else {
                        // Names are compared trimmed but case-sensitive: " Ann" and "Ann" match,
                        // "ann" and "Ann" do not. Only a match leads to merging the lists.
                        val match: kotlin.Boolean = model.familyName.trim() == c.familyName.trim()
                            && model.givenName.trim() == c.givenName.trim()
                        if (!match) {
                          Timber.d("SYNCCMERGE name conflict, creating new contact")
                          val newMobileId: String = UUID.randomUUID().toString()
                          // This changes the caller's object, so the caller also sees the new
                          // random mobileId and it no longer equals the stored contact's id.
                          c.mobileId = newMobileId
                          transaction.V2(c)
                        } else {
                          Timber.d("SYNCCMERGE lists merging")
                          model.addPhoneNumbers(c.phoneNumbers)
                          model.addEmails(c.emails)
                          model.addNotes(c.notes)
                        }
                      }
                    }
                  }
                  // The returned list covers every REMOTE contact, not only those passed in. It is
                  // read after the loop, so it includes this call's changes.
                  val dbContacts: RealmResults<ContactModel> =
                      transaction.where(ContactModel::class.java).I("type",
                      ContactSource.REMOTE.name).V()
                  contactsD = dbContacts.map { c -> converter.modelToContact(c) }
                })
          }
          contactsD
        })
  }

  public override fun clearContacts(): Completable {
    // Covers contacts, phone numbers and both call-block tables. ToggleModel, FlagModel and
    // LongValueModel are not touched.
    return clearTable2(ContactModel::class.java).h(clearTable2(ContactPhoneNumberModel::class.java))
        .h(clearTable2(CallBlockRecord::class.java)).h(clearTable2(BlockedNumberRecord::class.java))
  }

  public override fun deleteContacts(new: List<ContactModel>): Completable {
    return Completable.fromAction({
          // Every incoming contact is retagged REMOTE, which overwrites the type on the caller's
          // objects.
          new.forEach { contact ->
            contact.type = ContactSource.REMOTE
          }
          Realm.J2().use { realm ->
            realm.z2({ transaction ->
                  transaction.where(ContactModel::class.java).I("type",
                      ContactSource.REMOTE.name).V().P0()
                  transaction.U2(new)
                })
          }
        })
  }

  public override fun markAllDirty(): Completable {
    Timber.d("cleanCache")
    // Only the in-memory value is reset. The stored ToggleModel row stays, and the next isDirty
    // reads it again.
    return Completable.fromAction({ acceptClickedCache = null })
  }

  public override fun removeAllContacts(): Completable {
    // LongValueModel is the table getLastSyncTime reads. With no row there, it returns 0.
    return clearTable2(LongValueModel::class.java)
  }

  public override fun getLocalContacts(): Single<List<ContactModel>> {
    return Single.fromCallable({
          Timber.d("getLocalContacts() thread=${Thread.currentThread().name}")
          var contacts: List<ContactModel> = emptyList()
          Realm.J2().use { realm ->
            realm.z2({ transaction ->
                  val contactModels: RealmResults<ContactModel> =
                      transaction.where(ContactModel::class.java).I("type",
                      ContactSource.LOCAL.name).V()
                  // copyFromRealm returns unmanaged copies, so the list stays usable after the
                  // realm is closed when use returns.
                  contacts = transaction.copyFromRealm(contactModels)
                })
          }
          contacts
        })
  }

  public override fun updateContacts(updated: List<ContactModel>): Completable {
    Timber.d("updateLocalContacts ${updated.size}")
    // An empty list completes at once without opening the database.
    if (updated.isEmpty()) return Completable.complete()
    return Completable.fromAction({
          Timber.d("updateLocalContacts thread=${Thread.currentThread().name}")
          Realm.J2().use { realm ->
            realm.z2({ transaction ->
                  updated.forEach { model ->
                    val contact: ContactModel? = transaction.where(ContactModel::class.java).I("mobileId", model.mobileId).X()
                    if (contact != null) {
                      // The incoming model takes the stored record's id, so both share the id
                      // found through mobileId.
                      model.id = contact.id
                    }
                    transaction.V2(model)
                  }
                })
          }
        })
  }

  public override fun deleteDirtyContacts(): Completable {
    return Completable.fromAction({
          Timber.d("removeLocalContacts thread=${Thread.currentThread().name}")
          Realm.J2().use { realm ->
            realm.z2({ transaction ->
                  val contactModel: RealmResults<ContactModel> =
                      transaction.where(ContactModel::class.java).I("type",
                      ContactSource.LOCAL.name).V()
                  // Realm does not cascade deletes to linked objects. Each contact's phone
                  // numbers, emails and addresses get P0 before the contacts do.
                  contactModel.forEach { contact ->
                    contact.phoneNumbers.P0()
                    contact.emails.P0()
                    contact.addresses.P0()
                  }
                  contactModel.P0()
                })
          }
        })
  }

  public override fun markContactsSynced(): Completable {
    Timber.d("RemoteContactsAcceptClicked: removeRemoteContactsAcceptClicked")
    // The table is cleared first and the cache reset after. The next isDirty finds no row and
    // returns false.
    return clearTable2(ToggleModel::class.java).h(Completable.fromAction({ acceptClickedCache = null }))
  }

  public override fun insertRemoteContacts(remoteContacts: List<ContactRequestApi>): Completable {
    Timber.d("addRemoteContacts() ${remoteContacts.size}")
    return Completable.fromAction({
          Timber.d("addRemoteContacts() thread=${Thread.currentThread().name}")
          Realm.J2().use { realm ->
            realm.z2({ transaction ->
                  remoteContacts.forEach { model ->
                    transaction.s1(converter.fromApi(model))
                  }
                })
          }
        })
  }

  public override fun hasDirtyContacts(): Single<kotlin.Boolean> {
    return Single.fromCallable({
          var updated: kotlin.Boolean = false
          Realm.J2().use { realm ->
            val result: FlagModel? =
                realm.where(FlagModel::class.java).X()
            // No FlagModel row yet counts as false.
            updated = result?.flag ?: false
          }
          updated
        })
  }

  public override fun getAllContactRecords(): Single<List<Contact>> {
    return Single.fromCallable({
          var result: List<Contact> = emptyList()
          Timber.d("getAllContactsSingle() flatmap thread=${Thread.currentThread().name}")
          Realm.J2().use { realm ->
            realm.z2({ transaction ->
                  val contacts: RealmResults<ContactModel> = transaction.where(ContactModel::class.java).V()
                  result = contacts.map(converter::modelToContact)
                })
          }
          result
        })
  }

  public override fun deleteByMobileIds(deletedMobileIds: List<String>): Completable {
    Timber.d("removeContacts ${deletedMobileIds.size}")
    // An empty list completes at once without opening the database.
    if (deletedMobileIds.isEmpty()) {
      Timber.d("nothing to delete")
      return Completable.complete()
    }
    return Completable.fromAction({
          Timber.d("removeContacts thread=${Thread.currentThread().name}")
          Realm.J2().use { realm ->
            realm.z2({ transaction ->
                  val result: RealmResults<ContactModel> =
                      transaction.where(ContactModel::class.java).v0("mobileId",
                      deletedMobileIds.toTypedArray()).V()
                  // As in deleteDirtyContacts, linked lists come first, before the contacts.
                  result.forEach { contact ->
                    contact.phoneNumbers.P0()
                    contact.emails.P0()
                    contact.addresses.P0()
                  }
                  // A false result is only logged. The Completable still completes normally.
                  val removed: kotlin.Boolean = result.P0()
                  if (removed) {
                    Timber.d("removeContacts success!")
                  } else {
                    Timber.e("removeContacts failed: some of ids wasn't deleted: ${deletedMobileIds} ")
                  }
                })
          }
        })
  }

  public override fun findContactByMobileId(mobileId: String): Flowable<Contact> {
    return Realm.J2().where(ContactModel::class.java).I("mobileId", mobileId).V().t()
        .n2 { results -> results.first() != null }
        .K3 { results -> converter.modelToContact(results.first()!!) }
        .b2 { error -> Timber.w("getContactByMobileId: mobileId=${mobileId} message=${error.message}") }
        .E4 { Flowable.k2<ContactModel>() }
  }

  public override fun setFlag(value: kotlin.Boolean): Completable {
    Timber.d("updateAcceptRemoteContactsClicked")
    // Set at call time, before subscription, so isDirty returns the new value even if the returned
    // Completable never runs.
    acceptClickedCache = value
    return Completable.fromAction({
          Timber.d("RemoteContactsAcceptClicked: updateAcceptRemoteContactsClicked ${acceptClickedCache} thread=${Thread.currentThread().name}")
          Realm.J2().use { realm ->
            realm.z2({ transaction ->
                  val result: ToggleModel? = transaction.where(ToggleModel::class.java).X()
                  // This is a single-row table: the first row is reused, and a row is created only
                  // when none exists.
                  val model: ToggleModel = result ?: transaction.S1(ToggleModel::class.java)
                  model.enabled = value
                })
          }
        })
  }

  public override fun insertLocalContacts(localContacts: List<ContactModel>): Completable {
    Timber.d("addLocalContacts size=${localContacts.size}")
    return Completable.fromAction({
          Timber.d("addLocalContacts() thread=${Thread.currentThread().name}")
          Realm.J2().use { realm ->
            realm.z2({ transaction ->
                  localContacts.forEach { contactModel ->
                    transaction.s1(contactModel)
                  }
                })
            Timber.d("addingLocalContacts done!")
          }
        }).subscribeOn(Schedulers.single())
  }

  public override fun setDirty(isDirty: kotlin.Boolean): Completable {
    return Completable.fromAction({
          Realm.J2().use { realm ->
            realm.z2({ transaction ->
                  val flagResult: FlagModel? = transaction.where(FlagModel::class.java).X()
                  // Same single-row rule as ToggleModel in setFlag.
                  val existing: FlagModel = flagResult ?: transaction.S1(FlagModel::class.java)
                  existing.flag = isDirty
                })
          }
        })
  }

  public override fun isDirty(): Single<kotlin.Boolean> {
    Timber.d("getRemoteContactsAcceptClicked")
    return Single.fromCallable<kotlin.Boolean>({
          Timber.d("getRemoteContactsAcceptClicked thread=${Thread.currentThread().name}")
          // Only the first call after construction or a reset reads the database.
          if (acceptClickedCache == null) {
            Realm.J2().use { realm ->
              realm.z2({ transaction ->
                    val result: ToggleModel? =
                        realm.where(ToggleModel::class.java).X()
                    // Reads ToggleModel, the table setFlag writes. FlagModel, written by setDirty,
                    // is read by hasDirtyContacts instead. A missing row counts as false.
                    acceptClickedCache = result?.enabled ?: false
                  })
            }
          }
          Timber.d("RemoteContactsAcceptClicked: getRemoteContactsAcceptClicked ${acceptClickedCache}")
          acceptClickedCache
        })
  }

  public override fun getLastSyncTime(): Single<Long> {
    Timber.d("getModifiedSince")
    return Single.fromCallable({
          var value: Long = 0L
          Realm.J2().use { realm ->
            val result: LongValueModel? = realm.where(LongValueModel::class.java).X()
            // 0 means no sync time was ever stored.
            value = result?.value ?: 0L
          }
          value
        })
  }

  public override fun updateModifiedSince(): Completable {
    Timber.d("updateModifiedSince")
    return Completable.fromAction({
          Realm.J2().use { realm ->
            realm.z2({ transaction ->
                  val result: LongValueModel? = transaction.where(LongValueModel::class.java).X()
                  val model: LongValueModel = result ?: transaction.S1(LongValueModel::class.java)
                  // This is the wall-clock time in milliseconds when the action runs, not when the
                  // Completable was created.
                  model.value = System.currentTimeMillis()
                })
          }
        })
  }

  public override fun saveContacts(updated: List<ContactModel>): Completable {
    Timber.d("updateRemoteContacts ${updated.size}")
    return Completable.fromAction({
          Timber.d("updateRemoteContacts ${updated.size} thread=${Thread.currentThread().name}")
          Realm.J2().use { realm ->
            realm.z2({ transaction ->
                  updated.forEach { model ->
                    val contact: ContactModel? = transaction.where(ContactModel::class.java).I("mobileId", model.mobileId).X()
                    // Unlike updateContacts, the stored contact's phone numbers, emails and
                    // addresses, and the contact itself, go through P0/Z6 before the write. Old
                    // lists are not merged in.
                    if (contact != null) {
                      model.id = contact.id
                      contact.phoneNumbers.P0()
                      contact.emails.P0()
                      contact.addresses.P0()
                      contact.Z6()
                    }
                    transaction.V2(model)
                  }
                })
          }
        })
  }

  private fun <E : RealmModel> clearTable2(clazz: Class<E>): Completable {
    return Completable.fromAction({
          Realm.J2().use { realm ->
            realm.z2({ transaction ->
                  val result: RealmResults<E> = transaction.where(clazz).V()
                  result.P0()
                })
          }
        })
  }

  private fun monitorAllContacts(): Flowable<Int> {
    Timber.d("getAllContactsMonitor init")
    return monitorQueryCount { realm -> realm.where(ContactModel::class.java) }
  }

  // Emits the result size of the query once and again on every change of the results
  private fun monitorQueryCount(query: (Realm) -> RealmQuery<ContactModel>): Flowable<Int> {
    Timber.d("getAllContactsMonitor init")
    // LATEST keeps only the newest count when the consumer is slow. Dropped counts are harmless,
    // because callers use each count only as a trigger.
    return Flowable.create<Int>({ emitter ->
          Timber.d("getAllContactsMonitor thread=${Thread.currentThread().name}")
          Realm.J2().use { realm ->
            try {
              // The first count is emitted before the listener is attached. Later counts come only
              // from the listener.
              realm.beginTransaction()
              val result: RealmResults<ContactModel> = query(realm).W()
              emitter.onNext(result.size)
              realm.r()
              val listener: RealmChangeListener<RealmResults<ContactModel>> =
                  RealmChangeListener<RealmResults<ContactModel>> { results ->
                      if (!emitter.isCancelled()) {
                        emitter.onNext(results.size)
                      }
                    }
              emitter.b(Disposables.f({
                    result.N(listener)
                    realm.close()
                  }))
              result.o(listener)
            } catch (e: kotlin.Throwable) {
              Timber.w("getContactsCountWithQuery() failed ${describeThrowable(e)}")
              // The failure is only logged. The emitter never gets onError, so subscribers see no
              // error and no further counts.
              realm.e()
            }
          }
        }, BackpressureStrategy.LATEST)
  }
}
