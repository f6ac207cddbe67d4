/*
 * Implements the feedback contract by building a CallFeedback body and posting it through the v2
 * endpoint of MelvaNixApi.
 */
package app.feedback

import app.feedback.model.CallFeedback
import io.reactivex.Single
import retrofit2.Response

class CallFeedbackRepository(
    private val remoteService: MelvaNixApi
) : CallFeedbackApi {

    override fun submitFeedback(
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
    ): Single<Response<Void>> =
        remoteService.submitRatingV2(CallFeedback().apply {
            // Sets callId and rating on the body, with the selected answers as feedbackCodes, the
            // opinion as comment and the network type as reachability.
            this.callId = callId
            this.rating = rating
            this.feedbackCodes = selectedAnswers
            this.comment = opinion
            this.reachability = networkType
        })
}
