/*
 * Declares twelve callbacks, each returning Unit, through which the SIP layer reports call
 * lifecycle and media updates, transaction states, registration errors, subscription and account
 * changes, incoming messages and log lines.
 */
package com.mj.callapp.device.sip

import org.pjsip.pjsua2.OnCallTsxStateParam
import org.pjsip.pjsua2.pjsip_status_code

/**
 * Events of the SIP stack (account, calls, buddies) that the service process passes on to the
 * app's Binder callbacks; SipEventListener implements it.
 */
interface CallEventListener {

    fun onCallCreated(call: PjsipCall, shakenResult: String, callerId: String)

    fun onCallHoldChanged(call: PjsipCall, onHoldState: Boolean)

    fun onCallIncoming(code: Int, call: PjsipCall, rtpcReport: String, codecReport: String, releaseCode: String)

    /**
     * Unlike in onCallCreated, anonymous, shakenResult and callerId may be null here, so
     * implementations must handle the missing case.
     */
    fun onCallAnswered(call: PjsipCall, anonymous: Boolean?, shakenResult: String?, callerId: String?)

    fun onAudioStateChanged(call: PjsipCall)

    fun onCallTsxState(prm: OnCallTsxStateParam, callId: String)

    /**
     * isUnauthorized is nullable, so it has a third state besides true and false.
     */
    fun onSubscriptionChanged(phoneNumber: String?, success: Boolean, body: String?, isUnauthorized: Boolean?)

    fun onAccountStateChanged(buddy: SipBuddy)

    fun onRegistrationError(code: pjsip_status_code, reason: String, expiration: Int)

    fun onMessageReceived(phoneNumber: String, body: String, epoch: Long)

    fun onLogMessage(message: String)

    fun onCallMediaUpdated(call: PjsipCall, rtpcReport: String, codecReport: String, releaseCode: String)
}
