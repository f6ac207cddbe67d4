/*
 * Converts call log entries between the domain CallLogEntry and the stored CallLogEntryModel,
 * encoding the call type as an integer code: 1 for incoming, 2 for outgoing, -1 for undefined.
 */
package app.call.mapper

import app.calllog.model.CallLogEntryModel
import app.sip.CallLogEntry
import timber.log.Timber

class DefaultCallMapper: CallMapper {

    override fun callForModel(callApi: Void): CallLogEntryModel {
        TODO("not used")
    }

    override fun callForCall(callApi: Void): CallLogEntry {
        TODO("not used")
    }

    override fun toModel(call: CallLogEntry): CallLogEntryModel {
        val model = CallLogEntryModel()
        model.callId = call.callId
        // This when covers each CallType constant with no else branch, so a new constant stops
        // compilation here until it gets a code.
        model.type = when(call.callType) {
            CallLogEntry.CallType.INCOMING -> 1
            CallLogEntry.CallType.OUTGOING -> 2
            CallLogEntry.CallType.UNDEFINED -> -1
        }
        model.startTime = call.startTime
        model.missed = call.missed
        model.phoneNumber = call.phoneNumber
        model.wasSeen = call.wasSeen
        model.shakenResult = call.shakenResult
        Timber.d("domainToModel $call in $model")
        return model
    }

    /**
     * Returns a new entry that also takes the model's id and its duration, codec and release-code
     * fields.
     */
    override fun toDomain(callModel: CallLogEntryModel): CallLogEntry {
        return CallLogEntry(
            id = callModel.id,
            callId = callModel.callId,
            callType = when(callModel.type) {
                // Any other code decodes as UNDEFINED, so the -1 written by toModel round-trips,
                // and a stored 0 or 3 also reads as UNDEFINED.
                1 -> CallLogEntry.CallType.INCOMING
                2 -> CallLogEntry.CallType.OUTGOING
                else -> CallLogEntry.CallType.UNDEFINED
            },
            startTime = callModel.startTime,
            missed = callModel.missed,
            phoneNumber = callModel.phoneNumber,
            wasSeen = callModel.wasSeen,
            durationInMsec = callModel.durationInMsec,
            shakenResult = callModel.shakenResult,
            xrtp = callModel.xrtp,
            duration = callModel.duration,
            codecs = callModel.codecs,
            releaseCode = callModel.releaseCode,
            nIPCount = callModel.nIPCount
        )
    }
}
