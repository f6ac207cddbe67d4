/*
 * Translates a pjsua2 invite-session state into the app's own CallState and logs both the raw
 * state and its native integer value. Five states map to a value of the same meaning and each logs
 * its result; any other state falls through to UNKNOWN without a log line.
 */
package com.mj.callapp.device.sip

import app.sip.CallState
import org.pjsip.pjsua2.pjsip_inv_state
import timber.log.Timber

class CallStateMapper {

    fun toCallState(state: pjsip_inv_state): CallState {
        Timber.d("transform callState=$state -> ${state.swigValue()}")
        return when (state) {
            pjsip_inv_state.PJSIP_INV_STATE_CALLING -> CallState.CALLING.also {
                Timber.d("callState=calling()")
            }

            // The early state, reached after a provisional SIP response, is reported to the app as
            // RINGING.
            pjsip_inv_state.PJSIP_INV_STATE_EARLY -> CallState.RINGING.also {
                Timber.d("callState=ringing()")
            }

            pjsip_inv_state.PJSIP_INV_STATE_CONNECTING -> CallState.CONNECTING.also {
                Timber.d("callState=connecting()")
            }

            pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED -> CallState.CONFIRMED.also {
                Timber.d("callState=confirmed()")
            }

            pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED -> CallState.DISCONNECTED.also {
                Timber.d("callState=disconnected()")
            }

            else -> CallState.UNKNOWN
        }
    }

}
