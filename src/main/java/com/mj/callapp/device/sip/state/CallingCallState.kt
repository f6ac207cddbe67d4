/*
 * Handles the outgoing-call phase, which IdleCallState.createCall2 enters before the new call is
 * listed. Constructing this state turns on the proximity screen lock. A confirm for a listed call
 * moves to InCallState, and a disconnect of a listed call resets audio and moves to IdleCallState.
 * While dialing, a second incoming call is refused with busy, and call-management actions throw
 * IllegalStateException wrapping SessionStateException.
 */
package com.mj.callapp.device.sip.state

import android.content.Context
import android.media.AudioManager
import app.error3.SessionStateException
import com.google.gson.annotations.Expose
import com.mj.callapp.device.sip.PjsipCall
import com.mj.callapp.device.sip.SipCallManager
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import timber.log.Timber
import wakelock.ScreenLocker

class CallingCallState(context: SipCallManager) : CallState {

    @Expose
    override val context: SipCallManager = context

    /**
     * Each construction creates a fresh ScreenLocker and subscribes to it; a failure is only
     * logged, so the state change still goes ahead.
     */
    init {
        Timber.d("MJCallState CallingCallState ")
        ScreenLocker(this.context.application2)
            .enableScreenLock()
            .subscribe({ Timber.d("Proximity locker enabled") }, { Timber.e(it, "Proximity locker error") })
    }

    override fun onDisconnected(callId: String) {
        Timber.d("disconnected() callId=$callId;")
        // Events for ids that callListener does not hold are ignored, and the state stays
        // unchanged.
        if (!context.callListener.hasCall(callId)) return
        val audioManager = context.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.mode = AudioManager.MODE_NORMAL
        context.soundManager.onCallStarted()
        context.callListener.removeCall(callId)
        context.updateCallState(get<IdleCallState> { parametersOf(context) })
    }

    override fun takeIncomingCall(call: PjsipCall): Boolean {
        Timber.d("XX takeIncomingCall() ${call.callId}")
        call.rejectWithBusy()
        return false
    }

    override fun notifyKeyEvent(event: Int) {
        Timber.e("notifyKeyEvent CallingCallState: Should not reach this point! ")
    }

    override fun onRinging() {
        context.soundManager.onCallEnded()
    }

    override fun onConfirmed(callId: String) {
        Timber.d("confirmed() callId=$callId;")
        if (!context.callListener.hasCall(callId)) return
        // InCallState is built directly rather than through Koin; its init stops the manager and
        // enables the proximity lock again.
        context.updateCallState(InCallState(context))
    }

    override fun onAudioStateChanged() {
        Timber.d("onAudioStateChanged")
        context.soundManager.onCallStarted()
    }

    override fun reset() {
        context.start()
    }

    override fun rejectCall(callId: String) {
        throw IllegalStateException("Calling!", SessionStateException())
    }

    override fun removeCall(callId: String) {
        throw IllegalStateException("Calling!", SessionStateException())
    }

    override fun swapCalls2() {
        throw IllegalStateException("Calling!", SessionStateException())
    }

    override fun holdCall(callId: String) {
        throw IllegalStateException("Calling!", SessionStateException())
    }

    override fun createCall2(number: String): PjsipCall = throw IllegalStateException("Calling", SessionStateException())

    override fun sendDtmf(dtmf: String) {
        // Tones go to every listed call; entries with a null value are skipped by the safe call.
        for (call in context.callListener.calls) {
            call.value?.dialDtmf(dtmf)
        }
    }

    override fun hangUpCall2(callId: String) {
        Timber.d("hangUpCall() callId=$callId;")
        val call: PjsipCall? = context.callListener.getCall(callId)
        // An unknown id is a no-op; removing the call and leaving this state are left to
        // onDisconnected.
        call?.hangupCall()
    }
}
