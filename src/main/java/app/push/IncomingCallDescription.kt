/*
 * Gson model of an incoming-call push, with every field nullable so missing keys read as null
 * rather than empty.
 */
package app.push

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class IncomingCallDescription {

    @Expose
    @SerializedName("text")
    var text: String? = null

    @Expose
    @SerializedName("number")
    var number: String? = null

    @Expose
    @SerializedName("sound")
    var sound: String? = null

    @Expose
    @SerializedName("entice")
    var entice: String? = null

    @Expose
    @SerializedName("shakenResult")
    var shakenResult: String? = null

    /**
     * Prints every field quoted, nulls as 'null'; the closing brace is appended as a Char, which
     * string concatenation accepts.
     */
    override fun toString(): String {
        return "IncomingCallDescription{" +
                "text='" + text + '\''.toString() +
                ", number='" + number + '\''.toString() +
                ", sound='" + sound + '\''.toString() +
                ", entice='" + entice + '\''.toString() +
                ", shakenResult='" + shakenResult + '\''.toString() +
                '}'
    }
}
