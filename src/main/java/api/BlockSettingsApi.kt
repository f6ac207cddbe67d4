/*
 * Reads call blocking state as one CallBlockedStatus but sets it from a String.
 */
package api

import app.sip.CallBlockedStatus
import io.reactivex.Completable
import io.reactivex.Single

interface BlockSettingsApi {
    fun getBlockEnable() : Single<CallBlockedStatus>
    fun setBlockEnable(blockEnable: String): Completable
}
