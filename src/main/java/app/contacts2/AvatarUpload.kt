/*
 * Avatar upload payload: a data string and a MIME type whose JSON key is mimeType rather than
 * mime.
 */
package app.contacts2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AvatarUpload (
    @SerializedName("data")
    @Expose
    var data: String = "",

    @SerializedName("mimeType")
    @Expose
    var mime: String = ""
)
