/*
 * Serves the call log API by passing most requests straight to RecentsDao and returning its Rx
 * types unchanged. Read paths that return domain entries, such as getCallsSince, map each stored
 * row through CallMapper. getLatestCall builds on getCallsSince and adds a three-day window and a
 * sort. The call-screen flag lives only in an in-memory subject and is never written to the DAO or
 * the key-value store. Several setters and sync methods complete at once without touching any
 * storage.
 */
package com.mj.callapp.data.recents

import api.CallLogApi
import calllog.KeyValueStore
import com.mj.callapp.data.db.RealmInfo
import com.mj.callapp.data.recents.db.RecentsDao
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import app.call.mapper.CallMapper
import app.sip.CallLogEntry
import timber.log.Timber

class RecentCallRepository(
        private val callDao: RecentsDao,
        private val converter: CallMapper,
        private val persistentParamDao: KeyValueStore
) : CallLogApi {
    /**
     * Starts with no value, so subscribers receive nothing until setShowCallScreen first emits;
     * after that, each new subscriber gets the latest flag at once.
     */
    private val testCallDetailsSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()

    override fun isCallAnswered(callId: String): Single<Boolean> {
        Timber.w("isMissedCallExists $callId")
        return callDao.hasCall(callId)
    }

    override fun setCallRecording(state: Boolean): Completable {
        // Completes at once; no state is stored or changed.
        return Completable.complete()
    }

    override fun getLatestCall(): Single<CallLogEntry> {
        // The Int product 3*24*60*60*1000 is 259,200,000 ms, which fits in Int, so it does not
        // overflow before being subtracted from the Long time.
        val threeDaysStartTime = System.currentTimeMillis() - (3 * 24 * 60 * 60 * 1000)

        return getCallsSince(threeDaysStartTime)
                .flatMap { list ->
                    // the call that ended last (start time plus duration) comes first
                    Single.just(list.sortedByDescending { it.startTime.time + it.durationInMsec }[0])
                }
    }

    override fun isCallScreenEnabled(): Observable<Boolean> {
        // Any upstream error would be turned into one false value followed by completion.
        return testCallDetailsSubject.onErrorReturn { false }
    }

    override fun setShowCallScreen(showScreen: Boolean): Completable {
        Timber.d("saveTestCallDetails $showScreen")

        // Every call emits, even when the value repeats, so subscribers see duplicate values.
        if (showScreen) testCallDetailsSubject.onNext(true)
        else testCallDetailsSubject.onNext(false)

        return Completable.complete()
    }

    override fun setCallDeclined(callId: String, declinedStatus: Boolean): Completable {
        Timber.w("setDeclinedStatus $callId status: $declinedStatus")
        return callDao.updateDeclinedStatus(callId, declinedStatus)
    }

    override fun insertCall(call: CallLogEntry): Completable {
        Timber.d("addCall(): $call")
        return callDao.insertCall(call)
    }

    override fun saveMissedCall(callId: String, sentTime: Long, missedStatus: Boolean): Completable {
        Timber.w("setMissedStatus $callId sentTime: $sentTime status: $missedStatus")
        return callDao.updateSentTime(callId, sentTime, missedStatus)
    }

    override fun deleteCall(callId: String): Completable {
        Timber.w("setMissedStatus $callId")
        return callDao.deleteCall2(callId)
    }

    override fun updateCall(call: CallLogEntry): Completable {
        Timber.d("---- deleteallrecentcalls with callid  ${RealmInfo.describeRealm()}")
        Timber.d("deleteCall(): $call")
        return callDao.updateCall(call)
    }

    override fun updateCallDetails(callId: String, callDurationInMsec: Long, xrtp: String, codecs: String, releaseCode: String): Completable {
        Timber.d("setCallDuration callId=$callId duration=$callDurationInMsec")
        return callDao.updateCallDetails(callId, callDurationInMsec, xrtp, codecs, releaseCode)
    }

    override fun setNumberBlocked(number: String, isBlocked: String): Completable {
        // Completes at once; the blocked state is not stored.
        return Completable.complete()
    }

    /** Prunes the log to the newest 100 outgoing, 100 answered and 100 missed calls. */
    override fun deleteOldCalls(): Completable {
        return callDao.deleteAllCalls()
    }

    private fun getStoredVersion(): Single<Int> {
        return persistentParamDao.getValue(VERSION_KEY)
                .map { if (it.isEmpty()) 0 else it.toInt() }
    }

    override fun getCallsSince(time: Long): Single<List<CallLogEntry>> {
        Timber.d("getAllCallsAfter $time")
        return callDao.getRecentsSince(time).map { list ->
            list.map {
                converter.toDomain(it)
            }
        }
    }

    override fun resetCallLog(): Completable {
        return callDao.clearCallHistory()
    }

    override fun sendPendingCalls(): Completable {
        // Completes at once; nothing is sent.
        return Completable.complete()
    }

    override fun syncCallLog(): Completable {
        Timber.d("Clear old allOutgoingCalls")
       // Runs the same DAO deletion as deleteOldCalls.
       return  callDao.deleteAllCalls()

    }

    override fun removeAllCalls(): Completable {
        // Completes at once; no calls are removed here, unlike resetCallLog and clear.
        return Completable.complete()
    }

    override fun getMissedCallCount(): Flowable<Int> {
        Timber.d("getUnseenCallCount")
        return callDao.countMissedCalls()
    }

    override fun getCallList(): Flowable<List<CallLogEntry>> {
        Timber.d("getAllCalls")
        return callDao.getAllCalls()
    }

    override fun setAnonymousCallerId(anonymous: String, isAnonymousEnable: Boolean): Completable {
        // Completes at once; the setting is not stored.
        return Completable.complete()
    }

    override fun clear(): Single<Long> {
        Timber.d("---- clear ${RealmInfo.describeRealm()}")
        // The Long comes straight from the DAO with no mapping.
        return callDao.clear()
    }

    private fun saveVersion(version: Int): Completable {
        val paramValue = version.toString()
        return persistentParamDao.put(VERSION_KEY, paramValue)
    }

    override fun getLastCall(): Single<CallLogEntry> {
     return   callDao.getLastCall()
    }

    override fun markCallAsRead(callId: String): Completable {
        return callDao.removeCall(callId)
    }

}
