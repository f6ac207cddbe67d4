/*
 * Submits a MelvaNix record, reads each call total or the last call time as a Single, and resets,
 * clears or syncs stats through Completable calls.
 */
package api

import app.sip.MelvaNix
import io.reactivex.Completable
import io.reactivex.Single

interface CallStatsApi {
    fun submitMelvaNix(melvaNix: MelvaNix): Completable
    fun getLastCallTime(): Single<Long>
    fun getMissedCount(): Single<Int>
    fun getAnsweredCount(): Single<Int>
    fun getBlockedCount(): Single<Int>
    fun getTotalDuration(): Single<Long>
    fun resetStats(): Completable
    fun clearRatings(): Completable
    fun syncCallStats(): Completable
}
