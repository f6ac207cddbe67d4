/*
 * Reads the last call time, loads the call logs since then, keeps the calls whose end (start plus
 * duration) falls after that time, and counts those lasting at least MIN_CALL_DURATION_MS. A
 * lastRating of 5 then needs 20 such calls and THREE_DAYS_MS elapsed since lastSurveyTime. Any
 * other value needs 10 calls and ONE_DAY_MS. The result is true only when both conditions hold.
 */
package com.mj.callapp.domain.interactor.feedback

import api.CallLogApi
import api.CallStatsApi
import io.reactivex.Single
import io.reactivex.functions.Function3
import model.CallLog
import rxaction.Action2Single

class SurveyEligibilityInteractor(private val melvaNixRepo: CallStatsApi,
                                  private val callLogsRepo: CallLogApi)
    : Action2Single<String, Long, Boolean> {

    override fun execute(callId: String, callDuration: Long): Single<Boolean> {
        // The outer flatMap feeds lastCallTime into getCallsSince; getLastCallTime is then read
        // again inside the zip as lastSurveyTime.
        return melvaNixRepo.getLastCallTime().flatMap { lastCallTime ->
            Single.zip(
                    melvaNixRepo.getLastCallTime(),
                    melvaNixRepo.getMissedCount(),
                    callLogsRepo.getCallsSince(lastCallTime),
                    Function3<Long, Int, List<CallLog>, Triple<Long, Int, List<CallLog>>>
                    { lastSurveyTime, lastRating, callList ->
                        Triple(lastSurveyTime, lastRating, callList)
                    })
        }.flatMap { callData ->
            println("meet survey criteria: total calls = ${callData.third.size}")
            val (lastSurveyTime, lastRating, callList) = callData
            // Only calls that ended after the last survey count
            val newCallList = callList.sortedByDescending { it.startTime.time }
                    .filter { (it.startTime.time + it.durationInMsec) > lastSurveyTime }
            println("meet survey criteria: call count after survey = ${newCallList.size}")
            // Example: calls of 30 s, 60 s and 5 min after the survey give a trueCallCount of 2,
            // since 60000 ms meets the minimum.
            val trueCallCount = newCallList.filter { it.durationInMsec >= MIN_CALL_DURATION_MS }
                    .count()

            println("meet survey criteria: lastSurveyTime=$lastSurveyTime " +
                    "lastRating=$lastRating callCount=$trueCallCount")
            // Example: lastRating 5, 25 counted calls and a survey two days ago give a true
            // callCriteria and a false timeCriteria, so the result is false.
            if(lastRating == 5) {
                val callCriteria = trueCallCount >= 20
                val timeCriteria = System.currentTimeMillis() - lastSurveyTime >= THREE_DAYS_MS
                println("meet survey criteria: callCriteria=$callCriteria " +
                        "timeCriteria=$timeCriteria; ${System.currentTimeMillis()}")
                Single.just(callCriteria && timeCriteria)
            } else {
                val callCriteria = trueCallCount >= 10
                val timeCriteria = System.currentTimeMillis() - lastSurveyTime >= ONE_DAY_MS
                println("meet survey criteria: callCriteria=$callCriteria " +
                        "timeCriteria=$timeCriteria; ${System.currentTimeMillis()}")
                Single.just(callCriteria && timeCriteria)
            }
        }
    }

    companion object {
        /**
         * Inclusive lower bound in ms for a call to count.
         */
        const val MIN_CALL_DURATION_MS = 60000
        const val TWO_WEEKS_MS = 1209600000
        const val THREE_DAYS_MS = 259200000L
        const val ONE_DAY_MS = 86400000L
    }
}
