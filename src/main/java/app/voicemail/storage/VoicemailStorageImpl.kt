/*
 * Maps an API voicemail to a stored VoicemailModel and back to a VoicemailMessage, carrying the
 * same six fields both ways.
 */
package app.voicemail.storage

import app.sip.VoicemailMessage
import app.voicemail.model.VoicemailModel
import voicemail.VoicemailInfo

/**
 * Field-by-field conversion; a new row starts unread.
 */
class VoicemailStorageImpl : VoicemailConverter {

    /**
     * Only these six setters run, so any other field of the new row keeps VoicemailModel's
     * starting value.
     */
    override fun toModel(voicemail: VoicemailInfo): VoicemailModel = VoicemailModel().apply {
        setDid(voicemail.deviceId)
        setCnam(voicemail.callerName)
        setDuration(voicemail.duration)
        setMsgId(voicemail.messageId)
        setOrigTime(voicemail.originalTime)
        setTimeZone(voicemail.timeZone)
    }

    override fun toMessage(model: VoicemailModel): VoicemailMessage = VoicemailMessage(
        did = model.getDid(),
        cnam = model.getCnam(),
        duration = model.getDuration(),
        msgId = model.getMsgId(),
        origTime = model.getOrigTime(),
        timeZone = model.getTimeZone()
    )
}
