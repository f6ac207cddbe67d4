/*
 * Declares what a SIP call manager must expose: the pjsua2 Endpoint, the current call's listener,
 * the app context and several APIs. It also declares registration, start, stop, reset and destroy
 * operations, along with call-state updates and end-of-call reporting.
 */
package com.mj.callapp.device.sip

import android.app.Application
import android.content.Context
import api.CallWaitingApi
import api.SmsApi
import api.SpamSettingsApi
import com.mj.callapp.device.sip.state.CallState
import com.mj.callapp.domain.util.SipCallListener
import org.pjsip.pjsua2.Endpoint

interface SipCallManager {

    val currentCall: CallEventListener?

    val context: Context

    val application2: Application

    val callStore: SmsApi

    val settings: SpamSettingsApi

    val config: CellularCallAccount

    val callListener: PendingCallStore

    val soundManager: SipCallListener

    val sipUri: String

    val callWaitingApi: CallWaitingApi

    /**
     * This is the setter counterpart of the read-only callListener property; both use the
     * PendingCallStore type.
     */
    fun setCallListener(callListener: PendingCallStore)

    fun updateCallState(callState: CallState)

    fun register()

    fun reset()

    fun start()

    fun stop()

    fun destroy()

    val endpoint: Endpoint

    /**
     * Takes the incoming call's id and three report values, all passed as plain strings.
     */
    fun reportCallEnd(incomingCallId: String, rtpcReport: String, codecReport: String, releaseCode: String)
}
