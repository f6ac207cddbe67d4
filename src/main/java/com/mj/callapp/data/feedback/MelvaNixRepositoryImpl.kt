/*
 * Answers call-statistics queries by handing each one straight to a rating store call and
 * returning that call's Rx result unchanged. Submitting a survey saves the rating locally. It then
 * posts the rating, answers, opinion and reachability with the latest call's id, media stats,
 * duration, codecs, release code and IP count.
 */
package com.mj.callapp.data.feedback

import api.CallLogApi
import api.CallStatsApi
import app.feedback.CallFeedbackApi
import app.sip.MelvaNix
import app.store.RatingRepository
import io.reactivex.Completable
import io.reactivex.Single
import timber.log.Timber

class MelvaNixRepositoryImpl(
    private val melvaNixRemoteService: CallFeedbackApi,
    private val melvaNixDao: RatingRepository,
    private val callLogsRepo: CallLogApi
) : CallStatsApi {

    override fun getMissedCount(): Single<Int> {
        return melvaNixDao.getLastRating()
    }

    override fun getAnsweredCount(): Single<Int> {
        return melvaNixDao.getFiveStarCounter()
    }

    override fun resetStats(): Completable {
        return melvaNixDao.saveRedirectionToPlayStore()
    }

    override fun getBlockedCount(): Single<Int> {
        return melvaNixDao.getRedirectionToPlayStoreCounter()
    }

    override fun getTotalDuration(): Single<Long> {
        return melvaNixDao.getLastRedirectionToPlayStore()
    }

    override fun syncCallStats(): Completable {
        return melvaNixDao.saveLastSurveyDate()
    }


    override fun submitMelvaNix(melvaNix: MelvaNix): Completable {
        Timber.d("send(): melvaNix")
        // Subscribed at once, so the save starts when this method is called, even if the result is
        // never subscribed, and its outcome does not affect the result.
        melvaNixDao.setLastRating(melvaNix.rating)
            .subscribe()
        // A failure reading the latest call skips the post and becomes the result's error; the
        // post's own value is dropped by toCompletable.
        return callLogsRepo.getLatestCall().flatMap {
            Timber.d("send(): call melvaNixRemoteService")
            melvaNixRemoteService.submitFeedback(
                it.callId,
                melvaNix.rating,
                melvaNix.selectedAnswers,
                melvaNix.opinion,
                melvaNix.reachability,
                it.xrtp,
                it.duration,
                it.codecs,
                it.releaseCode,
                it.nIPCount
            )
        }.toCompletable()
    }

    override fun clearRatings(): Completable {
        return melvaNixDao.saveRejectRedirectionToPlayStore()
    }

    override fun getLastCallTime(): Single<Long> {
        return melvaNixDao.getLastSurveyDate()
    }

}
