/*
 * Gson model of a voicemail push: text, badge count and optional sound, left as empty, 0 and null
 * when keys are absent.
 */
package app.push

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Has no equals override, so two instances compare by identity even with the same fields.
 */
class VoicemailDescription {

    @Expose
    @SerializedName("text")
    var text: String = ""

    @Expose
    @SerializedName("badge")
    var badge: Int = 0

    @Expose
    @SerializedName("sound")
    var sound: String? = null

    override fun toString(): String {
        return "VoicemailDescription{" +
                "text='" + text + '\''.toString() +
                ", badge=" + badge +
                ", sound='" + sound + '\''.toString() +
                '}'.toString()
    }
}
