package api

import io.reactivex.Completable
import io.reactivex.Single

/**
 * get emits a single String; saveToken and remove only complete or fail.
 */
interface PushTokenApi {
    fun saveToken(token: String): Completable
    fun get(): Single<String>
   fun remove(): Completable
}
