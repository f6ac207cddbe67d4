package app.mapper2

import app.data.ModelMapper
import app.model.callstate.EnumCallState
import app.sip.CallState

interface  CallStateMapper: ModelMapper<Void, CallState, EnumCallState> {

    fun remoteToModel(remote: Void): EnumCallState = TODO("implementation not used")
    fun remoteToDomain(remote: Void): CallState = TODO("implementation not used")
    fun domainToModel(sessionCallState: CallState): EnumCallState
    fun modelToDomain(callStateModel: EnumCallState): CallState

    /**
     * The remote side is typed Void, so only fromData reaches a conversion that implementers must
     * supply.
     */
    override fun toDomain(remote: Void): CallState = remoteToDomain(remote)
    override fun toData(remote: Void): EnumCallState = remoteToModel(remote)
    override fun fromData(model: EnumCallState): CallState = modelToDomain(model)
}
