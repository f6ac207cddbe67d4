/*
 * Reads the do-not-disturb and screening flags synchronously as Boolean, while writes and reset
 * return Completable.
 */
package api

import io.reactivex.Completable

interface CallSettingsApi {
    fun isDoNotDisturb(): Boolean
    fun setDoNotDisturb(first: Boolean): Completable
    fun isScreeningEnabled(): Boolean
    fun setScreening(first: Boolean): Completable
    fun resetCallSettings(): Completable
}
