/*
 * Reactive string key-value contract: writes and removals complete, reads emit a Single.
 */
package calllog

import io.reactivex.Completable
import io.reactivex.Single

interface KeyValueStore {
    fun put(key: String, value: String): Completable
    fun remove(key: String): Completable
    fun getValue(key: String): Single<String>
}
