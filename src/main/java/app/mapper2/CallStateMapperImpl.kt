/*
 * Converts call states between the SIP-layer CallState and the EnumCallState model, logging each
 * conversion through Timber. The domain-to-model direction folds several states into one, so a
 * round trip does not always return the starting state.
 */
package app.mapper2

import app.model.callstate.EnumCallState
import app.sip.CallState
import timber.log.Timber

class CallStateMapperImpl: CallStateMapper {


    override fun domainToModel(sessionCallState: CallState): EnumCallState {
        Timber.d("domainToModel callState=" + sessionCallState.name)
        return when(sessionCallState) {

            CallState.CALLING -> EnumCallState.CALLING
            CallState.RINGING -> EnumCallState.RINGING
            CallState.CONNECTING -> EnumCallState.CONNECTING
            CallState.CONFIRMED -> EnumCallState.CONFIRMED
            CallState.DISCONNECTED -> EnumCallState.DISCONNECTED
            CallState.AUDIO_COMING -> EnumCallState.AUDIO_COMING
            // CALL_FAILED and ACCESS_DENIED both become DISCONNECTED. For example, CALL_FAILED
            // maps to DISCONNECTED, and modelToDomain then gives back DISCONNECTED, not
            // CALL_FAILED.
            CallState.CALL_FAILED -> EnumCallState.DISCONNECTED
            CallState.ACCESS_DENIED -> EnumCallState.DISCONNECTED
            CallState.UNKNOWN -> EnumCallState.UNKNOWN
            else -> TODO("not implemented state " + sessionCallState.name)
        }
    }

    /**
     * There is no else branch, so this when must cover every EnumCallState constant, and a new
     * constant fails to compile until it gets a branch here.
     */
    override fun modelToDomain(callStateModel: EnumCallState): CallState {
        Timber.d("modelToDomain callState=" + callStateModel.name)
        return when(callStateModel) {

            EnumCallState.CALLING -> CallState.CALLING
            EnumCallState.RINGING -> CallState.RINGING
            EnumCallState.CONNECTING -> CallState.CONNECTING
            EnumCallState.CONFIRMED -> CallState.CONFIRMED
            EnumCallState.DISCONNECTED -> CallState.DISCONNECTED
            EnumCallState.AUDIO_COMING -> CallState.AUDIO_COMING
            EnumCallState.UNKNOWN -> CallState.UNKNOWN

        }
    }
}
