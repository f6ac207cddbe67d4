/*
 * One labelled phone number, kept as a string so symbols such as a leading plus survive.
 */
package app.contacts2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PhoneNumber {
    @SerializedName("label")
    @Expose
    var label: String = ""

    @SerializedName("number")
    @Expose
    var number: String = ""

}
