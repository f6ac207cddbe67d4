package blocking

import api.BlockedNumbersApi
import io.reactivex.Completable

/**
 * Unblocks a number from the blocked-numbers list screens.
 */
class CallBlockRepository(private val cpnApi: BlockedNumbersApi) {

    fun unblock(number: String): Completable = cpnApi.removeBlockedNumber(number)
}
