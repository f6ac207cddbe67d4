/*
 * Adds, removes and lists blocked numbers; removal takes only the number string, not a whole
 * BlockedNumber.
 */
package api

import app.sip.BlockedNumber
import io.reactivex.Completable
import io.reactivex.Single

interface BlockedNumbersApi {
    fun addBlockedNumber(blockedNumber: BlockedNumber): Completable
    fun removeBlockedNumber(number: String): Completable
    fun getBlockedNumbers(): Single<List<BlockedNumber>>
}
