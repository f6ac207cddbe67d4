/*
 * Describes one refused contact by an index, a mobileId and a reason, all strings and empty when
 * absent.
 */
package app.contacts2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ContactRejection {
    @SerializedName("index")
    @Expose
    var index: String = ""

    @SerializedName("mobileId")
    @Expose
    var mobileId: String = ""

    @SerializedName("reason")
    @Expose
    var reason: String = ""
}
