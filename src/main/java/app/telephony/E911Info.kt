/*
 * Gson model of E911 data holding a name, a nested Address, a status, and the updateURL key as
 * updateUrl, all nullable.
 */
package app.telephony

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class E911Info {

    @Expose
    @SerializedName("name")
    var name: String? = null

    @Expose
    @SerializedName("address")
    var address: Address? = null

    @Expose
    @SerializedName("status")
    var status: String? = null

    @Expose
    @SerializedName("updateURL")
    var updateUrl: String? = null

}
