/*
 * Defines the states a call can show in the UI, each with a string resource for its label, and
 * maps the SIP layer's call states onto them. Several source states fold into one target. INCOMING
 * shows as CALLING. Every failure variant and access denial show as DISCONNECTED, so the UI cannot
 * tell these apart.
 */
package com.mj.callapp.ui.model

import androidx.annotation.StringRes
import app.sip.CurrentCall
import com.ralretra.mobile.R
import timber.log.Timber

enum class CallState(@StringRes val displayName: Int) {
    CALLING(R.string.call_state_calling),
    RINGING(R.string.call_state_ringing),
    CONNECTING(R.string.call_state_connecting),
    ON_HOLD(R.string.call_state_on_hold),
    CONFIRMED(R.string.call_state_confirmed),
    DISCONNECTED(R.string.call_state_disconnected),
    /**
     * AUDIO_COMING reuses the ringing label, so it looks the same as RINGING on screen. It stays a
     * separate value for code that compares states.
     */
    AUDIO_COMING(R.string.call_state_ringing),
    UNKNOWN(R.string.call_state_unknown);

    companion object {
        /**
         * Logs each conversion at debug level. The when expression has no else branch, so it must
         * cover every source value, and a new source value needs its own branch here before this
         * compiles.
         */
        fun fromCurrentCallState(s: CurrentCall.CallState): CallState {
            Timber.d("fromCurrentCallState callState=${s.name}")
            return when (s) {
                CurrentCall.CallState.INCOMING -> CallState.CALLING
                CurrentCall.CallState.CALLING -> CallState.CALLING
                CurrentCall.CallState.RINGING -> CallState.RINGING
                CurrentCall.CallState.CONNECTING -> CallState.CONNECTING
                CurrentCall.CallState.CONFIRMED -> CallState.CONFIRMED
                CurrentCall.CallState.DISCONNECTED -> CallState.DISCONNECTED
                CurrentCall.CallState.AUDIO_COMING -> CallState.AUDIO_COMING
                // CALL_FAILED, ACCESS_DENIED and the three numbered CALL_FAILED variants below all
                // end up as DISCONNECTED.
                CurrentCall.CallState.CALL_FAILED -> CallState.DISCONNECTED
                CurrentCall.CallState.ACCESS_DENIED -> CallState.DISCONNECTED
                CurrentCall.CallState.ON_HOLD -> CallState.ON_HOLD
                CurrentCall.CallState.UNKNOWN -> CallState.UNKNOWN
                CurrentCall.CallState.CALL_FAILED_404 -> CallState.DISCONNECTED
                CurrentCall.CallState.CALL_FAILED_403 -> CallState.DISCONNECTED
                CurrentCall.CallState.CALL_FAILED_408 -> CallState.DISCONNECTED
            }


        }
    }
}
