/*
 * Avatar image references for a contact in three variants, each a string under the JSON key of the
 * same name.
 */
package app.contacts2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AvatarApi {
    @SerializedName("original")
    @Expose
    var original: String = ""

    @SerializedName("small")
    @Expose
    var small: String = ""

    @SerializedName("medium")
    @Expose
    var medium: String = ""

    /**
     * Prints all three strings quoted.
     */
    override fun toString(): String {
        return "AvatarApi(original='$original', small='$small', medium='$medium')"
    }

}
