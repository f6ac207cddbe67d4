/*
 * Keeps one boolean authorization flag in the default Realm, exposed as Rx types that do nothing
 * until subscribed. Each call opens its own Realm instance and closes it through use, and writes
 * run inside executeTransaction.
 */
package com.mj.callapp.data.authorization.datasource.dao

import app.account.AuthorizationStatusEntity
import io.reactivex.Completable
import io.reactivex.Single
import io.realm.Realm
import timber.log.Timber

class AuthorizationStatusDao {

    fun clear(): Completable {
        Timber.d("Clear")
        return Completable.fromAction{
            Realm.getDefaultInstance().use { realm ->
                realm.executeTransaction { deleteAllOfType(realm, it) }
            }
        }
    }

    /**
     * Deletes every AuthorizationStatusEntity row and must be called inside a write transaction.
     */
    private fun deleteAllOfType(realm: Realm, tm: Realm?) {
        realm.delete(AuthorizationStatusEntity::class.java)
    }

    fun getStatus(): Single<Boolean> = Single.fromCallable {

        Realm.getDefaultInstance().use { realm ->
            val statusItem = realm.where<AuthorizationStatusEntity>(AuthorizationStatusEntity::class.java).findFirst()
            // With no stored row, for example right after clear, the result is false.
            statusItem?.status ?: false
        }
    }

    fun setStatus(status: Boolean): Completable{
        return Completable.fromAction {
            Realm.getDefaultInstance().use { realm ->
                realm.executeTransaction { tm ->
                    val statusItem = realm.where<AuthorizationStatusEntity>(AuthorizationStatusEntity::class.java).findFirst() ?: AuthorizationStatusEntity()
                    statusItem.status = status
                    realm.copyToRealmOrUpdate(statusItem) }
            }
        }
    }
}
