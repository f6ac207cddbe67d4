/*
 * Reactive contract for saving, reading and clearing one cached CNAM string.
 */
package app.cnam

import io.reactivex.Completable
import io.reactivex.Single

interface CnamCache {
    fun save(cnam: String): Completable
    fun get(): Single<String>
    fun clear(): Completable
}
