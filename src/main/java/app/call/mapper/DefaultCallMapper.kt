package app.call.mapper

import app.calllog.model.CallLogEntryModel
import app.sip.CallLogEntry
import timber.log.Timber

class DefaultCallMapper: CallMapper {

    /**
     * Throws NotImplementedError if called, as does callForCall.
     */
    override fun callForModel(callApi: Void): CallLogEntryModel {
        TODO("not used")
    }

    override fun callForCall(callApi: Void): CallLogEntry {
        TODO("not used")
    }

    override fun toModel(call: CallLogEntry): CallLogEntryModel {
        // Only call id, type, start time, missed, number, seen flag and shaken result are copied;
        // other fields stay as a new model has them.
        val model = CallLogEntryModel()
        model.setCallId(call.getCallId())
        model.setType(when(call.getCallType()) {
            CallLogEntry.CallType.INCOMING -> 1
            CallLogEntry.CallType.OUTGOING -> 2
            CallLogEntry.CallType.UNDEFINED -> -1
        })
        model.setStartTime(call.getStartTime())
        model.setMissed(call.isMissed())
        model.setPhoneNumber(call.getPhoneNumber())
        model.setWasSeen(call.isWasSeen())
        model.setShakenResult(call.getShakenResult())
        Timber.d("domainToModel $call in $model")
        return model
    }

    override fun toDomain(callModel: CallLogEntryModel): CallLogEntry {
        return CallLogEntry(
            id = callModel.getId(),
            callId = callModel.getCallId(),
            callType = when(callModel.getType()) {
                // Codes other than 1 and 2, including -1, decode as UNDEFINED.
                1 -> CallLogEntry.CallType.INCOMING
                2 -> CallLogEntry.CallType.OUTGOING
                else -> CallLogEntry.CallType.UNDEFINED
            },
            startTime = callModel.getStartTime(),
            missed = callModel.isMissed(),
            phoneNumber = callModel.getPhoneNumber(),
            wasSeen = callModel.isWasSeen(),
            durationInMsec = callModel.getDurationInMsec(),
            shakenResult = callModel.getShakenResult(),
            xrtp = callModel.getXrtp(),
            duration = callModel.getDuration(),
            codecs = callModel.getCodecs(),
            releaseCode = callModel.getReleaseCode(),
            nIPCount = callModel.getNIPCount()
        )
    }
}
