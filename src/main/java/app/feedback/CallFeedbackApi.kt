/*
 * Contract for submitting feedback on one call, from its rating and chosen answers to call
 * details, returning a deferred HTTP response that has no body.
 */
package app.feedback

import io.reactivex.Single
import retrofit2.Response

interface CallFeedbackApi {

    fun submitFeedback(
        callId: String,
        rating: Int,
        selectedAnswers: IntArray,
        opinion: String,
        networkType: String,
        xrtp: String,
        duration: Int,
        codecs: String,
        releaseCode: String,
        nIPCount: Int
    ): Single<Response<Void>>
}
