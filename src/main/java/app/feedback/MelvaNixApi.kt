package app.feedback

import app.feedback.model.CallFeedback
import io.reactivex.Single
import r9.a_2
import r9.o_2
import retrofit2.t_2

interface MelvaNixApi {

	@o_2 ("feedbacks/calls")
	fun submitRating(@a_2 melvaNix: CallFeedback) : Single<t_2<Void>>

	/**
	 * Same payload as submitRating, sent to the v2 path instead.
	 */
	@o_2 ("v2/feedbacks/calls")
	fun submitRatingV2(@a_2 melvaNix: CallFeedback) : Single<t_2<Void>>
}
