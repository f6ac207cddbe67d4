/*
 * Gson model pairing a number with an option string; both are empty strings until set.
 */
package app.callblock.model2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BlockOption {

    @SerializedName("number")
    @Expose
    var number: String = ""

    @SerializedName("option")
    @Expose
    var option: String = ""
}
