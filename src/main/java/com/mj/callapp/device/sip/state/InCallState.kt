/*
 * Handles the phase in which at least one call is connected, and allows a second call so the two
 * can be swapped. Constructing this state stops the manager and enables the proximity screen lock.
 * A disconnect removes the call; when none is left, it restores normal audio mode and moves to
 * IdleCallState obtained from Koin. An incoming call is taken only while zero or one call is
 * listed; otherwise it is refused with busy.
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

class InCallState(context: SipCallManager) : CallState {

    @Expose
    override val context: SipCallManager = context

    init {
        Timber.d("MJCallState InCallState")
        this.context.stop()
        ScreenLocker(this.context.application2)
            .enableScreenLock()
            .subscribe({ Timber.d("Proximity locker enabled") }, { Timber.e(it, "Proximity locker error") })
    }

    override fun onDisconnected(callId: String) {
        Timber.d("3WAYDISCONECTED disconnected() callId: $callId pending=${context.callListener.calls} pending size ${context.callListener.size()}")
        // Unlike CallingCallState, no hasCall check guards removal, so any id is passed straight
        // to callListener.
        context.callListener.removeCall(callId)
        Timber.d("3WAYDISCONECTED disconnected() calls: ${context.callListener.calls} pending size ${context.callListener.size()}")
        if (context.callListener.isEmpty()) {
            val audioManager = context.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManager.mode = AudioManager.MODE_NORMAL
            context.updateCallState(get<IdleCallState> { parametersOf(context) })
        }
    }

    override fun takeIncomingCall(call: PjsipCall): Boolean {
        Timber.d("3WAYINCOMING take incoming call  before check pending size ${context.callListener.size()}")
        // With one call listed, the new call is accepted and becomes the second entry after the
        // switch to IncomingCallState. With two listed, it is rejected with busy and false is
        // returned. No ringing is sent here, unlike in IdleCallState.
        if (context.callListener.isSingleOrEmpty()) {
            Timber.d("3WAYINCOMING notifyAboutNewCall less than two calls")
            context.updateCallState(IncomingCallState(context, call.callId))
            context.callListener.addCall(call.callId, call)
            Timber.d("3WAYINCOMING after adding pending size ${context.callListener.size()}")
            return true
        } else {
            Timber.d("3WAYINCOMING reject busy")
            call.rejectWithBusy()
            return false
        }
    }

    override fun notifyKeyEvent(event: Int) {
        Timber.e("notifyKeyEvent InCallState: Should not reach this point! ")
    }

    override fun onRinging() {
        Timber.e("ringing(): Should not reach this point!")
    }

    override fun onConfirmed(callId: String) {
        Timber.e("confirmed(): Should not reach this point!")
    }

    /**
     * Audio state changes are ignored in this state.
     */
    override fun onAudioStateChanged() {
    }

    override fun reset() {
        context.start()
    }

    override fun rejectCall(callId: String) {
        throw IllegalStateException("In call", SessionStateException())
    }

    override fun removeCall(callId: String) {
        throw IllegalStateException("In call", SessionStateException())
    }

    override fun swapCalls2() {
        Timber.d("swapCalls() ${context.callListener.calls}")
        // Each listed call flips its hold state: with call A held and call B active, A is
        // reinvited via reinviteCall2(true) and B is put on hold, so the pair swaps.
        for (pendingCls in context.callListener.calls.iterator()) {

                val call = pendingCls.value
                // The !! throws NullPointerException if a listed entry or its onHold is null,
                // which ends the loop for the remaining calls.
                if (call?.onHold!!) {
                    // Failures are caught and logged per call and do not stop the loop, so a
                    // failed reinvite still lets the other call be put on hold.
                    try {
                        call?.reinviteCall2(true)
                    } catch (ex: Exception) {
                        Timber.e("swapCalls() reinviteCall ${ex.javaClass.simpleName} ${ex.message}")
                    }
                } else {
                    try {
                        call?.putOnHold()
                    }catch (ex: Exception){
                        Timber.e("swapCalls() hold ${ex.javaClass.simpleName} ${ex.message}")
                    }
                }
        }
    }

    override fun holdCall(callId: String) {
        throw IllegalStateException("In call", SessionStateException())
    }

    override fun createCall2(number: String): PjsipCall = throw IllegalStateException("In call", SessionStateException())

    override fun sendDtmf(dtmf: String) {
        // Tones go to every listed call that is not on hold.
        for (call in context.callListener.calls) {
            if (call.value?.onHold != true) call.value?.dialDtmf(dtmf)
        }
    }

    override fun hangUpCall2(callId: String) {
        Timber.d("hangupCall callId=$callId;")
        val call: PjsipCall? = context.callListener.getCall(callId)
        // This only hangs up; removal and the possible return to IdleCallState happen in
        // onDisconnected.
        call?.hangupCall()
    }

}
