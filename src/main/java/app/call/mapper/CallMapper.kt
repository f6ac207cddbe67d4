package app.call.mapper

import app.data.ModelMapper
import app.calllog.model.CallLogEntryModel
import app.sip.CallLogEntry

/**
 * Maps call log entries between CallLogEntry and CallLogEntryModel in both directions.
 */
interface CallMapper: ModelMapper<Void, CallLogEntry, CallLogEntryModel> {

    fun callForModel(callApi: Void): CallLogEntryModel

    fun callForCall(callApi: Void): CallLogEntry

    /**
     * Converts a call to its model representation.
     */
    fun toModel(call: CallLogEntry): CallLogEntryModel

    /**
     * Converts a call model to a call.
     */
    fun toDomain(callModel: CallLogEntryModel): CallLogEntry

    override fun toDomain(remote: Void): CallLogEntry = callForCall(remote)
    override fun toData(remote: Void): CallLogEntryModel = callForModel(remote)
    override fun fromData(model: CallLogEntryModel): CallLogEntry = toDomain(model)
}
