/*
 * Sets a cnam value or removes it; removal takes no argument.
 */
package api

import io.reactivex.Completable

interface CnamApi {
    fun setCnam(cnam: String): Completable
    fun removeCnam(): Completable
}
