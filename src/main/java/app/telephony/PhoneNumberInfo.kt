/*
 * Gson model describing a phone number: numeric and boolean flags, optional E911 and PID values,
 * and string fields that default to empty. These defaults apply when a key is missing from the
 * JSON.
 */
package app.telephony

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PhoneNumberInfo {

    @Expose
    @SerializedName("portedType")
    var portedType: Int = 0

    @Expose
    @SerializedName("sharedCount")
    var sharedCount: Int = 0

    @Expose
    @SerializedName("smbRoutingPresent")
    var smbRoutingPresent: Boolean = false

    @Expose
    @SerializedName("type")
    var type: Int = 0

    @Expose
    @SerializedName("e911")
    var e911: E911Info? = null

    /**
     * The JSON key is the uppercase PID, matching the property name exactly.
     */
    @Expose
    @SerializedName("PID")
    var PID: String? = null

    @Expose
    @SerializedName("cnam")
    var cnam: String = ""

    @Expose
    @SerializedName("did")
    var did: String = ""

    @Expose
    @SerializedName("faxEmailAddress")
    var faxEmailAddress: String = ""

    @Expose
    @SerializedName("extension")
    var extension: String = ""

    @Expose
    @SerializedName("info")
    var info: String = ""

}
