/*
 * Zips the answered count, blocked count and totalTime from CallStatsApi into a Triple. It emits
 * true only if NINETY_THREE_DAYS_MS has passed since totalTime and the count test on the inner
 * check also holds.
 */
package com.mj.callapp.domain.interactor.feedback

import api.CallStatsApi
import io.reactivex.Single
import io.reactivex.functions.Function3
import rxaction.SingleProvider

class FeedbackEligibilityInteractor(private val repo: CallStatsApi)
    : SingleProvider<Boolean> {

    override fun execute(): Single<Boolean> {
        return Single.zip(
                repo.getAnsweredCount(),
                repo.getBlockedCount(),
                repo.getTotalDuration(), Function3<Int, Int, Long, Triple<Int, Int, Long>> { answered, blocked, totalTime ->
            Triple(answered, blocked, totalTime)
        })
                .flatMap { data ->
                    val (answered, blocked, totalTime) = data
                    if(System.currentTimeMillis() - totalTime >= NINETY_THREE_DAYS_MS) {
                        // Example: answered 7 and blocked 12 gives false, but answered 6 or
                        // blocked 10 passes.
                        if(answered % 3 == 0 || blocked <= 10) {
                            Single.just(true)
                        } else {
                            Single.just(false)
                        }
                    } else {
                        Single.just(false)
                    }
                }
    }

    companion object {
        /**
         * 93 days times 86,400,000 ms per day.
         */
        const val NINETY_THREE_DAYS_MS = 8035200000L
    }
}
