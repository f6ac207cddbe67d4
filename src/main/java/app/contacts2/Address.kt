/*
 * One postal address of a contact, mapped by Gson; each property uses the JSON key of the same
 * name.
 */
package app.contacts2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Address {
    @SerializedName("postalCode")
    @Expose
    var postalCode: Int = 0

    @SerializedName("label")
    @Expose
    var label: String = ""

    @SerializedName("street")
    @Expose
    var street: String = ""

    @SerializedName("city")
    @Expose
    var city: String = ""

    @SerializedName("state")
    @Expose
    var state: String = ""

    @SerializedName("country")
    @Expose
    var country: String = ""
}
