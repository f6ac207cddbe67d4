/*
 * Retrofit endpoints that post a CallFeedback body to the feedbacks/calls path or its v2
 * counterpart. Each returns a Single of a response with no body.
 */
package app.feedback

import app.feedback.model.CallFeedback
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Response

interface MelvaNixApi {

	@POST ("feedbacks/calls")
	fun submitRating(@Body melvaNix: CallFeedback) : Single<Response<Void>>

	@POST ("v2/feedbacks/calls")
	fun submitRatingV2(@Body melvaNix: CallFeedback) : Single<Response<Void>>
}
