/*
 * Declares the contract each call-phase object fulfils for SipCallManager. SIP events and user
 * actions are delegated to the current state, which changes phase by calling
 * context.updateCallState with a new state object. All states share the manager's callListener as
 * the list of live calls. The default rollback method returns to IdleCallState once that list is
 * empty.
 */
package com.mj.callapp.device.sip.state

import android.content.Context
import android.media.AudioManager
import com.mj.callapp.device.sip.PjsipCall
import com.mj.callapp.device.sip.SipCallManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import timber.log.Timber

interface CallState: KoinComponent {

    val context: SipCallManager

    fun onDisconnected(callId: String)
    fun takeIncomingCall(call: PjsipCall): Boolean
    fun notifyKeyEvent(event: Int)
    fun onRinging()
    fun onConfirmed(callId: String)
    fun onAudioStateChanged()
    fun rejectCall(callId: String)
    fun removeCall(callId: String)
    fun createCall2(number: String): PjsipCall
    fun hangUpCall2(callId: String)

    fun swapCalls2()
    fun holdCall(callId: String)
    fun reset()
    fun sendDtmf(dtmf: String)

    // Drops the call and falls back to the idle state once no call is left.
    fun rollbackFailedCall2(callId: String) {
        Timber.d("rollbackFailedCall($callId)")
        context.callListener.removeCall(callId)
        if (context.callListener.isEmpty()) {
            // Audio mode is set back to normal only once the last call has been removed.
            val audioManager = context.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManager.mode = AudioManager.MODE_NORMAL
            Timber.d("setService to IdleCallState")
            context.updateCallState(get<IdleCallState> { parametersOf(context) })
        }
    }
}
