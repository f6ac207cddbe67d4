/*
 * Gson model of a number's details; every field has a default, so absent keys leave 0 or an empty
 * string rather than an unset field that would throw when read.
 */
package model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NumberDetails {

    @Expose
    @SerializedName("portedType")
    var portedType: Int = 0

    @Expose
    @SerializedName("type")
    var type: Int = 0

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
    @SerializedName("info")
    var info: String = ""

    @Expose
    @SerializedName("primaryDid")
    var primaryDid: String = ""
}
