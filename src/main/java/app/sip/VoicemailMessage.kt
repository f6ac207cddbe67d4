/*
 * Holds one voicemail entry, with its duration as an Int and its time and zone as strings.
 */
package app.sip

data class VoicemailMessage(
    var did: String = "",
    var cnam: String = "",
    var duration: Int = 0,
    var msgId: String = "",
    var origTime: String = "",
    var timeZone: String = ""
) {
    override fun toString(): String {
        // Overrides the generated text to use the label "Voicemail".
        return "Voicemail(did=$did, cnam=$cnam, duration=$duration, " +
                "msgId=$msgId, origTime=$origTime, timeZone=$timeZone)"
    }
}
