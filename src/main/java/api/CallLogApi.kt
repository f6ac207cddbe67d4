/*
 * Declares the call log store and its related settings as RxJava streams. One-shot queries return
 * Single, and writes return Completable. getCallList and getMissedCallCount return Flowable, so
 * observers may receive updated values. Individual calls are addressed by a String callId.
 */
package api

import app.sip.CallLogEntry
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

interface CallLogApi {
    fun getCallsSince(time: Long): Single<List<CallLogEntry>>
    fun getCallList(): Flowable<List<CallLogEntry>>
    fun getLastCall(): Single<CallLogEntry>
    fun insertCall(call: CallLogEntry): Completable
    fun markCallAsRead(callId: String ): Completable
    fun deleteCall(callId: String): Completable
    fun setCallDeclined(callId: String, declinedStatus: Boolean): Completable
    fun isCallAnswered(callId: String): Single<Boolean>
    fun setNumberBlocked(number: String, isBlocked: String): Completable
    fun resetCallLog(): Completable
    fun removeAllCalls(): Completable
    /**
     * Unlike removeAllCalls, which only completes, this yields a Long value to the caller.
     */
    fun clear(): Single<Long>
    fun setCallRecording(state: Boolean): Completable
    fun saveMissedCall(callId: String, sentTime: Long, missedStatus: Boolean): Completable
    fun getLatestCall(): Single<CallLogEntry>
    fun isCallScreenEnabled(): Observable<Boolean>
    fun setShowCallScreen(showScreen: Boolean): Completable
    fun setAnonymousCallerId(anonymous: String, isAnonymousEnable: Boolean): Completable
    fun syncCallLog(): Completable
    fun sendPendingCalls(): Completable
    fun updateCall(call: CallLogEntry): Completable
    /**
     * Changes fields of an existing call found by callId instead of passing a whole CallLogEntry
     * as updateCall does; the duration is a Long.
     */
    fun updateCallDetails(
        callId: String,
        callDurationInMsec: Long,
        xrtp: String,
        codecs: String,
        releaseCode: String
    ): Completable
    fun getMissedCallCount(): Flowable<Int>
    fun deleteOldCalls(): Completable

}
