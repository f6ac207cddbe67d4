/*
 * One labelled email address of a contact, both strings mapped by Gson to same-named JSON keys.
 */
package app.contacts2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EmailAddress {
    @SerializedName("label")
    @Expose
    var label: String = ""

    @SerializedName("email")
    @Expose
    var email: String= ""
}
