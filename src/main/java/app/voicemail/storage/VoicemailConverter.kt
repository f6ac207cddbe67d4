package app.voicemail.storage

import app.sip.VoicemailMessage
import app.voicemail.model.VoicemailModel
import voicemail.VoicemailInfo

/**
 * Converts voicemails between the API form (VoicemailInfo), the stored form (VoicemailModel) and
 * the domain form (VoicemailMessage).
 */
interface VoicemailConverter {
    fun toModel(info: VoicemailInfo): VoicemailModel
    fun toMessage(model: VoicemailModel): VoicemailMessage
}
