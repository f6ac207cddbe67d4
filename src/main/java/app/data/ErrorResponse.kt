/*
 * Holds an error reply: Gson fills it by the errorTimestamp, errorMessage and errorLocation keys
 * through the empty constructor, while the Response constructor copies only the HTTP code and
 * message, leaving timestamp and location empty.
 */
package app.data

import com.google.gson.annotations.SerializedName

import retrofit2.Response

class ErrorResponse() {

    var code: Int = 0
    @SerializedName("errorTimestamp") var timestamp: String = ""
    @SerializedName("errorMessage") var message: String = ""
    @SerializedName("errorLocation") var location: String = ""

    constructor(response: Response<*>) : this() {
        this.code = response.code()
        this.message = response.message()
    }

    override fun toString(): String {
        return "ErrorResponse{" +
                "code=" + code +
                " timestamp=" + timestamp +
                " message=" + message +
                " location=" + location +
                "}"
    }
}
