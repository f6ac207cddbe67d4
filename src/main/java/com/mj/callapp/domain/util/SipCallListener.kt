package com.mj.callapp.domain.util

/**
 * Listener of SIP events, such as starting outgoing call, ending call etc.
 */
interface SipCallListener {

    /**
     * Called when outgoing or inbound call has started.
     */
    fun onCallStarted()

    /**
     * Called when a call has ended.
     */
    fun onCallEnded()

    fun startRinging()

    fun stopRinging()

    fun clearNotification()

    /**
     * This returns a plain Boolean, not a stream, so the value holds only at the moment of the
     * call.
     */
    fun isInForeground(): Boolean

    fun setSignature(sign: String)

    fun setRingtoneMode(isMjRingtone: Boolean)

    fun release()

}
