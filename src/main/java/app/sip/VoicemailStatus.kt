/*
 * Voicemail settings: both flags default to false, timer and email to null, and option lists to
 * empty.
 */
package app.sip

data class VoicemailStatus(
    var voicemailStatus: Boolean = false,
    var voicemailTimer: String? = null,
    var voicemailTimerOptions: List<String>? = ArrayList(),
    var voicemailEmailStatus: Boolean = false,
    var voicemailEmail: String? = null,
    var voicemailEmailOptions: List<String>? = ArrayList()
)
