/*
 * Gson model of SIP credentials; only cnam has a default, while alias and token are lateinit.
 */
package model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SipSettings {

    @Expose
    @SerializedName("sipAlias")
    lateinit var sipAlias: String

    @Expose
    @SerializedName("sipToken")
    lateinit var sipToken: String

    @Expose
    @SerializedName("cnam")
    var cnam: String = ""
}
