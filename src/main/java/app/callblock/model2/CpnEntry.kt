/*
 * Gson model mapping the JSON keys "cpn" and "cpndesc"; each field is an empty string until set.
 */
package app.callblock.model2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CpnEntry {

    @SerializedName("cpn")
    @Expose
    var cpn: String = ""

    @SerializedName("cpndesc")
    @Expose
    var cpnDesc: String = ""
}
