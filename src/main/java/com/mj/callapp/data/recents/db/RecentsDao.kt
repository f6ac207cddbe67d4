/*
 * Declares the call-log storage contract with RxJava types: reads come back as a Single (one
 * result) or a Flowable (a stream), and every write, update or delete is a Completable that
 * signals only completion or error.
 */
package com.mj.callapp.data.recents.db

import app.calllog.model.CallLogEntryModel
import app.sip.CallLogEntry
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface RecentsDao {
    /**
     * A Flowable, so it may emit more than one list over time, while observeAllCalls returns a
     * Single with one list.
     */
    fun getAllCalls(): Flowable<List<CallLogEntry>>
    fun observeAllCalls(): Single<List<CallLogEntry>>
    /**
     * Unlike the other reads, this yields CallLogEntryModel items rather than CallLogEntry,
     * filtered by a Long time value.
     */
    fun getRecentsSince(time:Long): Single<List<CallLogEntryModel>>
    fun insertCalls(calls: List<CallLogEntry>): Completable
    fun insertCall(call: CallLogEntry): Completable
    fun getLastCall(): Single<CallLogEntry>
    fun countMissedCalls(): Flowable<Int>
    /**
     * Returns a Single<Long> value, unlike the delete methods below, which are Completables.
     */
    fun clear(): Single<Long>
    fun setAnonymousCallsBlocked(anonymous: String, isAnonymousEnable: Boolean) : Completable
    fun updateBlockedNumber(number: String, isBlocked: String) : Completable
    fun deleteCall2(callId: String): Completable
    fun deleteAllCalls(): Completable
    fun deleteMissedCalls(): Completable
    fun removeCall(callId: String): Completable
    fun clearCallHistory(): Completable
    fun hasCall(callId: String): Single<Boolean>
    fun updateCall(call: CallLogEntry): Completable
    fun updateSentTime(callId: String, sentTime: Long, missedStatus: Boolean): Completable
    fun updateCallDetails(callId: String, callDurationInMsec: Long, xrtp: String, codecs: String, releaseCode: String): Completable
    fun updateDeclinedStatus(callId: String, declinedStatus: Boolean): Completable
}
