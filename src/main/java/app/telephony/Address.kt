/*
 * Gson model of a postal address with six nullable string fields, each left null when its JSON key
 * is missing.
 */
package app.telephony

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Address {

    @Expose
    @SerializedName("city")
    var city: String? = null

    @Expose
    @SerializedName("state")
    var state: String? = null

    @Expose
    @SerializedName("zip")
    var zip: String? = null

    @Expose
    @SerializedName("country")
    var country: String? = null

    @Expose
    @SerializedName("street")
    var street: String? = null

    @Expose
    @SerializedName("street2")
    var street2: String? = null

}
