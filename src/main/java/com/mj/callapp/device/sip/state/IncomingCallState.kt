/*
 * Handles a pending incoming SIP call by driving the shared SipCallManager context, whose
 * callListener holds the tracked calls by id. Creating the state resets the context. Answering,
 * hanging up or a key event calls context.stop(). Disconnection or confirmation moves the context
 * to IdleCallState or InCallState through updateCallState. Operations that make no sense while a
 * call is ringing throw IllegalStateException wrapping SessionStateException.
 */
package com.mj.callapp.device.sip.state

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.mj.callapp.device.sip.PjsipCall
import com.mj.callapp.device.sip.SipCallManager
import app.error3.SessionStateException
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class IncomingCallState(
    @Expose override val context: SipCallManager,
    @Expose @SerializedName(
        value = "incomingCallId"
    ) private val incomingCallId: String
) :
    CallState {
    /**
     * Id of the call last answered or hung up from this state; it starts empty and Gson serializes
     * it as callId.
     */
    @Expose
    @SerializedName(value = "callId")
    var callId: String = ""

    init {
        Timber.d("MJCallState IncomingCallState")
        context.reset()
    }

    private fun isOwnCall(callId: String): Boolean {
        return context.callListener.hasCall(callId) || callId == incomingCallId
    }

    /**
     * Only the call this state was created for ends the state. For example, with call A active and
     * incoming call B, B disconnecting leaves A tracked, so the context moves to InCallState; with
     * no other call left, it goes idle.
     */
    override fun onDisconnected(callId: String) {
        Timber.d("disconnected() callId=${callId};")
        Timber.d("disconnected() calls: \n")
        if (callId == incomingCallId) {
            Timber.d("disconnected() call fo this state")
            context.callListener.removeCall(callId)
            context.stop()
            if (context.callListener.isEmpty()) {
                context.updateCallState(get<IdleCallState> { parametersOf(context) })
            } else {
                context.updateCallState(InCallState(context))
            }
        } else {
            Timber.d("disconnected() second call")
            // Other ids are dropped only if they are tracked, and the context is reset while this
            // state stays current.
            if (context.callListener.hasCall(callId)) {
                context.callListener.removeCall(callId)
                context.reset()
            }
        }
    }

    override fun onConfirmed(callId: String) {
        Timber.d("confirmed callId=${callId};")
        context.updateCallState(InCallState(context))
    }

    /**
     * Any further incoming call is refused with busy while one is pending, and false reports that
     * it was not taken.
     */
    override fun takeIncomingCall(call: PjsipCall): Boolean {
        Timber.d("XX takeIncomingCall callId=$callId; incomingCallId=${incomingCallId}")
        call.rejectWithBusy()
        return false
    }

    /**
     * Answers the given call; getCall(callId)!! throws NullPointerException if the id is not
     * tracked.
     */
    override fun holdCall(callId: String) {
        Timber.d("acceptCall callId=$callId")
        this.callId = callId
        context.callListener.getCall(callId)!!.run {
            acceptCall()
        }
        context.stop()
    }

    /**
     * Hangs up every other tracked call before answering this one.
     */
    override fun rejectCall(callId: String) {
        Timber.d("CW3 acceptCallAndHangUpOther callId=${callId};")
        this.callId = callId
        context.callListener.calls.filter { it.key != callId }.forEach { it.value!!.hangupCall() }
        context.callListener.getCall(callId)!!.run {
            acceptCall()
        }
        context.stop()
    }

    /**
     * Puts every other tracked call on hold before answering this one.
     */
    override fun removeCall(callId: String) {
        this.callId = callId
        context.callListener.calls.filter { it.key != callId }.forEach { it.value!!.putOnHold() }
        context.callListener.getCall(callId)!!.run {
            acceptCall()
        }
        context.stop()
    }

    override fun onRinging() {
        throw IllegalStateException("Incoming", SessionStateException())
    }

    override fun createCall2(number: String): PjsipCall {
        throw IllegalStateException("Incoming call", SessionStateException())
    }

    override fun sendDtmf(dtmf: String) {
        throw IllegalStateException("Incoming", SessionStateException())
    }

    override fun hangUpCall2(callId: String) {
        Timber.d("hangUpCall callId=${callId};")
        this.callId = callId
        context.callListener.getCall(callId)!!.run {
            hangupCall()
        }
        context.stop()
    }

    override fun swapCalls2() {
        throw IllegalStateException("Incoming", SessionStateException())
    }

    override fun onAudioStateChanged() {
        Timber.e("onAudioStateChanged(): Should not reach this point!")
    }

    override fun reset() {
        throw IllegalStateException("Incoming", SessionStateException())
    }

    /**
     * Only events 0, 1 and 2 call context.stop(); any other value is ignored.
     */
    override fun notifyKeyEvent(event: Int) {
        if (event == 0 || event == 1 || event == 2) {
            Timber.d("notifyKeyEvent in IncomingCallstate")
            context.stop()
        }
    }
}
