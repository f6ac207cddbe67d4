/*
 * Keeps one CNAM string in a memory field backed by a single Realm row, and exposes save, get and
 * clear as lazy Rx sources whose work runs only on subscription. Saving sets the field first and
 * then writes the row. Reading returns the field when it is set; otherwise it loads the first
 * CnamModel row inside a transaction, which fills the field, and throws NoSuchElementException
 * when no row exists. Clearing nulls the field and deletes every CnamModel row, so the next read
 * goes back to Realm.
 */
package app.cnam

import app.cnam2.CnamModel
import com.mj.callapp.data.db.RealmInfo
import io.reactivex.Completable
import io.reactivex.Single
import io.realm.Realm
import timber.log.Timber

class CnamCacheImpl : CnamCache {

    private var cnamCached: String? = null

    private fun clearRealm() {
        this.cnamCached = null
        Realm.getDefaultInstance()
                .use { realm -> realm.executeTransaction { deleteCnamRealm(it) } }
    }

    private fun deleteCnamRealm(realm: Realm) {
        realm.delete(CnamModel::class.java)
    }

    private fun readCnam(): String? {
        // Realm is read only while nothing is cached; a missing row is logged and its error is
        // passed on to the caller.
        if (cnamCached == null) {
            try {
                Realm.getDefaultInstance()
                        .use { realm ->
                            realm.executeTransaction { loadCnam(it) }
                        }
            } catch (ex: Exception) {
                Timber.e("problem in realm $ex")
                throw ex
            }

        }
        return cnamCached
    }

    private fun loadCnam(realm: Realm) {
        val cnamModel = realm.where(CnamModel::class.java).findFirst()
        // The value is returned through the field rather than from this method, which is why
        // readCnam reads cnamCached after the transaction; a row whose cnam is null throws just
        // like a missing row.
        this.cnamCached = cnamModel?.cnam ?: throw NoSuchElementException("No cnam value")
    }

    private fun saveCnam(cnam: String) {
        //keep in memory
        this.cnamCached = cnam
        Realm.getDefaultInstance()
                .use { realm ->
                    realm.executeTransaction { storeCnam(cnam, it) }
                }
    }

    private fun storeCnam(cnam: String, realm: Realm) {
        // Reuses the first stored row when there is one, otherwise starts from a new model before
        // the upsert.
        val cnamModel = realm.where(CnamModel::class.java).findFirst() ?: CnamModel()
        cnamModel.cnam = cnam
        realm.copyToRealmOrUpdate(cnamModel)
    }

    override fun save(cnam: String): Completable {
        return Completable.fromAction { saveCnam(cnam) }
    }

    override fun get(): Single<String> {
        return Single.fromCallable { readCnam() }
    }

    override fun clear(): Completable {
        // This log runs when clear() is called, not when the Completable is subscribed, because it
        // sits outside fromAction.
        Timber.d("---- clear " + RealmInfo.describeRealm())
        return Completable.fromAction { clearRealm() }
    }
}
