/*
 * Pairs one contact with an optional avatar upload; either part stays null when absent from the
 * JSON.
 */
package app.contacts2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ContactBundle(
    @SerializedName("contact")
    @Expose
    var contact: ContactRequestApi? = null,

    @SerializedName("avatar")
    @Expose
    var avatar: AvatarUpload? = null
)
