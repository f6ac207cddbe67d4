/*
 * Exposes a CredentialsStore through the CallHistoryStore interface, passing loading and clearing
 * straight through without changing either result.
 */
package com.mj.callapp.data.authorization

import api.CallHistoryStore
import com.mj.callapp.data.authorization.datasource.CredentialsStore
import app.sip.Credentials
import io.reactivex.Completable
import io.reactivex.Single

class CredentialsStoreAdapter(private val credentialsDataStore: CredentialsStore) :
    CallHistoryStore {
    override fun loadSettings(): Single<Credentials> =
        credentialsDataStore.credentials

    override fun clear(): Completable = credentialsDataStore.clear()
}
