/*
 * Stores call features in Realm as RealmItem rows and converts between domain and stored forms
 * through the injected converter. getFeatures opens Realm on each subscription, reads the first
 * RealmItem, and emits the converted value or completes empty when no row exists. saveFeatures
 * converts the features and upserts them inside a transaction, and clear deletes every RealmItem.
 * No copy is held in memory, so each read goes to Realm.
 */
package app.cnam

import app.model2.RealmItem
import app.sip.CallFeatures as Features
import com.mj.callapp.data.db.RealmInfo
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.realm.Realm
import timber.log.Timber
import app.settings.FeaturesConverter

class FeaturesCacheImpl constructor(
        val converter: FeaturesConverter) : FeaturesCache {

    private fun clearRealm() {
          val realm = Realm.getDefaultInstance()
          realm.use { realm.executeTransaction { deleteFeaturesRealm(realm,it) } }
    }

    private fun deleteFeaturesRealm(realm: Realm, transactionRealm: Realm) {
          realm.delete(RealmItem::class.java)
    }

    private fun readFeatures(emitter: MaybeEmitter<Features>) {
          Realm.getDefaultInstance().use { realm ->
                val model = realm.where(RealmItem::class.java).findFirst()
                if (model == null) {
                      // Completing empty lets callers tell "nothing stored" apart from an error.
                      emitter.onComplete()
                } else {
                      emitter.onSuccess(converter.fromData(model))
                }
          }
    }

    private fun storeFeatures(features: Features, realm: Realm) {
          val item = converter.toData(features)
          realm.copyToRealmOrUpdate(item)
    }

    override fun getFeatures(): Maybe<Features> {
          return Maybe.create { emitter -> readFeatures(emitter) }
    }

    override fun saveFeatures(features: Features): Completable {
          return Completable.fromAction {
                val realm = Realm.getDefaultInstance()
                realm.use { realm.executeTransaction { storeFeatures(features, realm) } }
          }
    }

    override fun clear(): Completable {
          // This log runs when clear() is called, before any subscriber triggers the deletion.
          Timber.d("---- clear " + RealmInfo.describeRealm())
          return Completable.fromAction { clearRealm() }
    }
}
