/*
 * Reads the call waiting flag synchronously and sets it through a Completable.
 */
package api

import io.reactivex.Completable

interface CallWaitingApi {
    fun isCallWaiting(): Boolean
    fun setCallWaiting(first: Boolean): Completable
}
