/*
 * Holds one voicemail record that Gson maps from JSON keys did, cnam, duration, msgId, origTime
 * and timeZone.
 */
package voicemail

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The no-arg constructor lets Gson run the initializers, so absent JSON keys keep empty strings
 * and 0.
 */
class VoicemailInfo() {
    @SerializedName("did")
    @Expose
    var deviceId: String = ""

    @SerializedName("cnam")
    @Expose
    var callerName: String = ""

    @SerializedName("duration")
    @Expose
    var duration: Int = 0

    @SerializedName("msgId")
    @Expose
    var messageId: String = ""

    @SerializedName("origTime")
    @Expose
    var originalTime: String = ""

    @SerializedName("timeZone")
    @Expose
    var timeZone: String = ""

    /**
     * Labels output VoicemailApi and uses the JSON key names.
     */
    override fun toString(): String {
        return "VoicemailApi(" +
            "did='$deviceId'," +
            " cnam='$callerName'," +
            " duration=$duration," +
            " msgId='$messageId'," +
            " origTime='$originalTime'," +
            " timeZone='$timeZone'" +
        ")"
    }
}
