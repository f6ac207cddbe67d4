/*
 * Stores voicemails and a single unheard-count row in the default Realm, and exposes each
 * operation as an RxJava type. The write methods wrap a companion helper in Completable.fromAction
 * or Single.fromCallable. As a result, the Realm is opened, written in a transaction and closed
 * only when the caller subscribes. The unheard count lives in the index of the first UuidModel
 * row. Each counter helper loads that row or builds a new one, changes it and upserts it.
 */
package com.mj.callapp.data.voicemail.db

import api.BlockedUserStore
import app.sip.VoicemailMessage
import converter.VoicemailConverter
import app.voicemail.model.UuidModel
import app.voicemail.model.VoicemailModel
import com.mj.callapp.data.db.RealmInfo
import com.mj.callapp.data.util.addTo
import com.mj.callapp.data.util.toSingleList
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.realm.Realm
import phone.currentThreadLabel
import timber.log.Timber
import voicemail.VoicemailInfo

class VoicemailRepositoryImpl(
    private val converter: VoicemailConverter,
    databaseManager: BlockedUserStore
) : VoicemailRepository {
    
    /**
     * Holds the blocked-state subscription made in init, and is exposed through
     * getDisposablesForTest.
     */
    private val disposables = CompositeDisposable()
    /**
     * Receives 0 whenever all voicemails are marked heard; observeUnheardCount reads the Realm row
     * rather than this subject.
     */
    private val unheardCountSubject = BehaviorSubject.create<Int>()
    
    companion object {
        @JvmStatic
        private fun deleteVoicemailRows(realm: Realm) = realm.delete(VoicemailModel::class.java)
        
        @JvmStatic
        private fun deleteVoicemailById(voiceMailId: String) = Realm.getDefaultInstance().use { it.execute { realm ->
            deleteVoicemailRow(realm, voiceMailId)
        } }
        
        @JvmStatic
        private fun countAndClearVoicemails(): Long {
            // Counts in the same Realm before deleting, so the result is the number of rows
            // removed: three stored voicemails give 3 and leave an empty table.
            return Realm.getDefaultInstance().use { realm ->
            val count = realm.where(VoicemailModel::class.java).count()
            realm.execute { deleteVoicemailRows(realm) }
            count
            }
        }
        
        @JvmStatic
        private fun incrementUnheardCountAsync() {
            Realm.getDefaultInstance().use { realm ->
                realm.execute { incrementUnheardCountInRealm(realm) }
            }
        }
        
        @JvmStatic
        private fun markAllHeardAsync(repo: VoicemailRepositoryImpl) {
            Realm.getDefaultInstance().use { realm ->
                realm.execute { markAllHeardInRealm(realm, repo) }
            }
        }
        
        @JvmStatic
        private fun setUnheardCountAsync(count: Int) {
            Realm.getDefaultInstance().use { realm ->
                realm.execute { setUnheardCountInRealm(realm, count) }
            }
        }
        
        @JvmStatic
        private fun updateVoicemailsInRealm(voicemails: List<VoicemailInfo>, repo: VoicemailRepositoryImpl, realm: Realm) {
            // Converts every item first, then writes each model in its own transaction. If one
            // write throws, the models written before it stay committed. An empty list opens and
            // closes the Realm without writing anything.
            voicemails
                .map { repo.converter.toModel(it) }
                .forEach { voicemailModel ->
                    realm.execute {
                        updateVoicemailRow(it, voicemailModel)
                    }
                }
        }
        
        // The counter row defaults to the stored one, or a fresh one if none exists yet
        private fun setUnheardCountInRealm(
            r: Realm,
            count: Int,
            uuidModel: UuidModel? = r.where(UuidModel::class.java).findFirst() ?: UuidModel()
        ) =
            uuidModel!!.also { it.setIndex(count) }.let { r.copyToRealmOrUpdate(it) }
        
        // Sets the stored count to 0, pushes 0 to the repository's subject, then upserts the row;
        // it runs inside the transaction opened by markAllHeardAsync.
        private fun markAllHeardInRealm(
            r: Realm,
            repo: VoicemailRepositoryImpl,
            uuidModel: UuidModel? = r.where(UuidModel::class.java).findFirst() ?: UuidModel()
        ) =
            uuidModel!!.also { it.setIndex(0) }
                .also { repo.unheardCountSubject.onNext(0) }
                .let { r.copyToRealmOrUpdate(it) }
        
        // Inserts a fresh counter row only when the table has none, so repeated calls still leave
        // one row; returns null when a row already exists.
        private fun createUnheardCountIfMissing(realm: Realm) =
            realm.takeIf { it.where(UuidModel::class.java).findFirst() == null }
                ?.copyToRealmOrUpdate(UuidModel())
        
        // Adds one to the stored count, so 4 becomes 5, then upserts the row. With no row yet, it
        // upserts a new UuidModel whose initial index has been raised by one.
        private fun incrementUnheardCountInRealm(
            r: Realm,
            uuidModel: UuidModel? = r.where(UuidModel::class.java).findFirst() ?: UuidModel()
        ) =
            uuidModel!!.also { it.setIndex(it.getIndex() + 1) }.let { r.copyToRealmOrUpdate(it) }
        
        // Removes only the first row whose msgId matches; an unknown id deletes nothing and raises
        // no error.
        private fun deleteVoicemailRow(r: Realm, voiceMailId: String) =
            r.where(VoicemailModel::class.java).equalTo("msgId", voiceMailId)
                .findFirst()?.deleteFromRealm()
        
        // Short name for executeTransaction: the action runs in one write transaction that is
        // committed on return and cancelled if it throws.
        private fun Realm.execute(action: (realm: Realm) -> Unit) = executeTransaction(action)
        
        private fun updateVoicemailRow(realm: Realm, voicemailModel: VoicemailModel) {
            Timber.d("### updateVoicemails t ${RealmInfo.describeRealm()} ${currentThreadLabel()}")
            realm.copyToRealmOrUpdate(voicemailModel)
        }
    }
    
    init {
        // Each true value from observeBlocked makes sure the counter row exists; false values do
        // nothing.
        databaseManager.observeBlocked().subscribe { isBlocked ->
            if (isBlocked) {
                ensureUnheardCountRow()
            }
        }.addTo(disposables)
    }
    
    private fun ensureUnheardCountRow() {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction { createUnheardCountIfMissing(realm) }
        }
    }
    
    fun getDisposablesForTest() = disposables
    
    override fun markAllVoicemailsAsHeard2(): Completable =
        Timber.d("markAllVoicemailsAsHeard()")
            .run { Completable.fromAction { markAllHeardAsync(this@VoicemailRepositoryImpl) } }
    
    override fun deleteVoicemail2(voiceMailId: String): Completable =
        Timber.d("deleteVoicemail($voiceMailId)")
            .run { Completable.fromAction { deleteVoicemailById(voiceMailId) } }
    
    override fun getNotNotifiedVoicemails(): Single<List<VoicemailMessage>> =
        Timber.d("getNotNotifiedVoicemails")
            .run {
                // Unlike the other operations, this query runs when the method is called, not at
                // subscription. It selects voicemails whose read flag is false.
                Realm.getDefaultInstance().where(VoicemailModel::class.java)
                    .equalTo("read", false).findAll()
            }
            .toSingleList()
            .map { voicemailModels ->
                voicemailModels.map { converter.toMessage(it) }
            }
    
    /**
     * Returns null while no counter row exists; otherwise it emits the row's index each time the
     * row changes.
     */
    override fun observeUnheardCount(): Flowable<Int>? =
        Realm.getDefaultInstance().where(UuidModel::class.java).findFirst()
            ?.asFlowable<UuidModel>()
            ?.map { it.getIndex() }
    
    override fun getAllVoicemails2(): Flowable<List<VoicemailMessage>> =
        Timber.d("getAllVoicemails()")
            .run {
                // The Flowable follows the live result set, so every change to the voicemail table
                // emits a freshly converted full list.
                Realm.getDefaultInstance().where(VoicemailModel::class.java)
                    .findAll()
                    .asFlowable()
                    .map { voicemailModels ->
                        voicemailModels.map {
                            converter.toMessage(it)
                        }
                    }
            }
    
    override fun setUnheardCount(count: Int): Completable =
        Completable.fromAction { setUnheardCountAsync(count) }
    
    override fun clearAllVoicemails(): Single<Long> {
        // The log line runs at call time, while the counting and deletion wait for subscription.
        Timber.d("---- clear ${RealmInfo.describeRealm()}")
        return Single.fromCallable { countAndClearVoicemails() }
    }
    
    override fun incrementUnheardCount(): Completable =
        Completable.fromAction { incrementUnheardCountAsync() }
    
    override fun updateVoicemails(voicemails: List<VoicemailInfo>): Completable {
        Timber.d("### updateVoicemails size=${voicemails.size} ${currentThreadLabel()}")
        // The Realm instance is opened and closed at subscription, where the writes happen.
        return Completable.fromAction {
            Realm.getDefaultInstance().use { realm -> updateVoicemailsInRealm(voicemails, this, realm) }
        }
    }
}
