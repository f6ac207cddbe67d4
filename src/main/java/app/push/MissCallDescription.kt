/*
 * Gson model of a missed-call push: text, number and refid default to empty strings, reason to 0,
 * and only sound and shakenResult can be null.
 */
package app.push

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MissCallDescription {

    /**
     * Compile-time Int constants, read as MissCallDescription.MODE_ONE and so on with no instance
     * needed.
     */
    companion object {

        const val MODE_ONE = 1
        const val MODE_TWO = 2
        const val MODE_THREE = 3
    }

    @Expose
    @SerializedName("text")
    var text: String = ""

    @Expose
    @SerializedName("number")
    var number: String = ""

    @Expose
    @SerializedName("reason")
    var reason: Int = 0

    @Expose
    @SerializedName("sound")
    var sound: String? = null

    @Expose
    @SerializedName("refid")
    var refid: String = ""

    @Expose
    @SerializedName("shakenResult")
    var shakenResult: String? = null

    /**
     * Quotes reason even though it is an Int, so reason 2 logs as reason='2'.
     */
    override fun toString(): String {
        return "MissCallDescription{" +
                "text='" + text + '\''.toString() +
                ", number='" + number + '\''.toString() +
                ", reason='" + reason + '\''.toString() +
                ", sound='" + sound + '\''.toString() +
                ", refid='" + refid + '\''.toString() +
                ", shakenResult='" + shakenResult + '\''.toString() +
                '}'.toString()
    }
}
