/*
 * Handles the phase with no active call; unlike CallingCallState and InCallState, its createCall2
 * actually starts a call. Its constructor registers and stops the manager and disables the
 * injected proximity locker. An incoming call switches to IncomingCallState, is listed, and gets a
 * ringing response. An outgoing call switches to CallingCallState and is then created and listed.
 * Other actions log an error or throw IllegalStateException.
 */
package com.mj.callapp.device.sip.state

import com.google.gson.annotations.Expose
import com.mj.callapp.device.sip.PjsipCall
import com.mj.callapp.device.sip.SipCallManager
import app.error3.SessionStateException
import timber.log.Timber
import wakelock.ScreenLocker
import java.util.Locale

class IdleCallState(context: SipCallManager, proximityLocker: ScreenLocker) : CallState {

    @Expose
    override val context: SipCallManager = context

    init {
        Timber.d("MJCallState IdleCallState")
        this.context.register()
        this.context.stop()
        proximityLocker.disableScreenLock()
            .subscribe({ Timber.d("Proximity locker disabled") }, { Timber.e(it, "Proximity locker error") })
    }

    override fun onDisconnected(callId: String) {
        Timber.e("disconnected() callId=$callId; Should not reach this point!")
    }

    override fun takeIncomingCall(call: PjsipCall): Boolean {
        Timber.d("INCOMINGCALL takeIncomingCall")
        context.updateCallState(IncomingCallState(context, call.callId))
        context.callListener.addCall(call.callId, call)
        // Ringing is sent through the instance read back from callListener, so nothing is sent if
        // that lookup returns null.
        context.callListener.getCall(call.callId)?.sendRinging(call)
        return true
    }

    override fun notifyKeyEvent(event: Int) {
        Timber.e("notifyKeyEvent IdleCallState Should not reach this point!")
    }

    override fun onRinging() {
        Timber.e("ringing(): Should not reach this point!")
    }

    override fun onConfirmed(callId: String) {
        Timber.e("confirmed(): Should not reach this point!")
    }

    override fun onAudioStateChanged() {
        Timber.e("onAudioStateChanged(): Should not reach this point!")
    }

    override fun reset() {
        // Unlike the other two states, reset does not restart the manager here; it throws instead.
        throw IllegalStateException("Idle", SessionStateException())
    }

    override fun rejectCall(callId: String) {
        throw IllegalStateException("Idle", SessionStateException())
    }

    override fun removeCall(callId: String) {
        throw IllegalStateException("Idle", SessionStateException())
    }

    override fun swapCalls2() {
        throw IllegalStateException("Idle", SessionStateException())
    }

    override fun holdCall(callId: String) {
        throw IllegalStateException("Idle", SessionStateException())
    }

    override fun createCall2(number: String): PjsipCall {
        Timber.d("createCall(): %s", number)
        val uri = String.format(Locale.US, "sip:$number@${context.sipUri}")
        // The state switches before PjsipCall.create runs, so a throw from create leaves
        // CallingCallState active with nothing added to callListener.
        context.updateCallState(CallingCallState(context))
        val call = PjsipCall.create(uri, context)
        context.callListener.addCall(call.callId, call)
        return call
    }

    override fun sendDtmf(dtmf: String) {
        throw IllegalStateException("Idle", SessionStateException())
    }

    override fun hangUpCall2(callId: String) {
        throw IllegalStateException("Idle", SessionStateException())
    }
}
