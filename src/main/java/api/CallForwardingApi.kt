/*
 * Reads and writes call forwarding as one CallForwardingStatus, returned by a Single and set
 * through a Completable.
 */
package api

import app.sip.CallForwardingStatus
import io.reactivex.Completable
import io.reactivex.Single

interface CallForwardingApi {
    fun getCallForwarding(): Single<CallForwardingStatus>
    fun setCallForwarding(callForwardingStatus: CallForwardingStatus): Completable
}
