package app.voicemail.storage

import app.sip.VoicemailMessage
import app.voicemail.model.VoicemailModel
import voicemail.VoicemailInfo

/**
 * Field-by-field [VoicemailConverter]; a new stored row starts unread.
 */
class VoicemailStorageImpl : VoicemailConverter {

    override fun toModel(info: VoicemailInfo): VoicemailModel = VoicemailModel().apply {
        setDid(info.deviceId)
        setCnam(info.callerName)
        setDuration(info.duration)
        setMsgId(info.messageId)
        setOrigTime(info.originalTime)
        setTimeZone(info.timeZone)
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
