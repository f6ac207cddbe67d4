/*
 * Gson model of an SMS push with value equality over text, badge and sound.
 */
package app.push

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SmsDescription {

    /**
     * SMS content.
     */
    @Expose
    @SerializedName("text")
    var text: String = ""

    /**
     * Badge count
     */
    @Expose
    @SerializedName("badge")
    var badge: Int = 0

    /**
     * Sound name
     */
    @Expose
    @SerializedName("sound")
    var sound: String? = null


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The javaClass comparison rejects any other class, even one with the same fields.
        if (other == null || javaClass != other.javaClass) return false

        val that = other as SmsDescription

        // Returns false if text or badge differ; sound is then compared with Kotlin's null-safe
        // ==.
        if (if (text != that.text) true else badge != that.badge) return false
        return if (sound != that.sound) false else true

    }

    /**
     * Mixes the same three fields as equals, with a null sound adding 0: text "", badge 2 and no
     * sound give (0*31+2)*31+0 = 62.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + badge
        result = 31 * result + if (sound != null) sound!!.hashCode() else 0
        return result
    }

    override fun toString(): String {
        return "SmsDescription{" +
                "text='" + text + '\''.toString() +
                ", badge=" + badge +
                ", sound='" + sound + '\''.toString() +
                '}'.toString()
    }
}
