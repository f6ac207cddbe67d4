package app.voicemail.storage

import app.sip.VoicemailMessage
import app.voicemail.model.VoicemailModel
import voicemail.VoicemailInfo

/**
 * Converts voicemails from the API into stored rows, and stored rows into domain messages.
 */
interface VoicemailConverter {

    fun toModel(voicemail: VoicemailInfo): VoicemailModel

    fun toMessage(model: VoicemailModel): VoicemailMessage
}
