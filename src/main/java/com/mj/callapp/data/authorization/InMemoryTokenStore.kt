/*
 * Keeps a single push token in memory: saving replaces it, removing resets it to empty, and get
 * reads it when subscribed.
 */
package com.mj.callapp.data.authorization

import api.PushTokenApi
import io.reactivex.Completable
import io.reactivex.Single

class InMemoryTokenStore : PushTokenApi {
    var token = ""
    override fun saveToken(token: String): Completable = Completable.fromAction { this.token = token }
    override fun get(): Single<String> = Single.fromCallable { token }
    override fun remove(): Completable = Completable.fromAction { token = "" }
}
