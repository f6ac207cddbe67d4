/*
 * Gson model for call feedback; every field carries @SerializedName and @Expose, so Gson maps it
 * by that key even when it includes only exposed fields.
 */
package app.feedback.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CallFeedback {
    /**
     * Starts at 0 but is nullable, so a JSON null can leave it empty.
     */
    @SerializedName("rating")
    @Expose
    var rating: Int? = 0

    @SerializedName("callId")
    @Expose
    var callId: String = ""

    @SerializedName("comment")
    @Expose
    var comment: String = ""

    @SerializedName("reachability")
    @Expose
    var reachability: String = ""

    @SerializedName("feedbackCodes")
    @Expose
    var feedbackCodes = intArrayOf()
}
