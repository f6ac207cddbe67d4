/*
 * Open Gson model with one number field that subclasses inherit.
 */
package app.callblock.model2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class NumberEntry {

    @SerializedName("number")
    @Expose
    var number: String = ""
}
