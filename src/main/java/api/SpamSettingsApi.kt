/*
 * Reads the auto-block and spam filter flags synchronously and sets each through a Completable;
 * remove also completes without a value.
 */
package api

import io.reactivex.Completable

interface SpamSettingsApi {
    fun isAutoBlock(): Boolean
    fun setAutoBlock(first: Boolean): Completable
    fun isSpamFilter(): Boolean
    fun setSpamFilter(checked: Boolean): Completable
    fun remove(): Completable
}
