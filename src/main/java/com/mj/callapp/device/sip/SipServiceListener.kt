/*
 * Implements the service's binder interface (ISipService.Stub) and forwards each incoming request
 * to the SipService it wraps. Most call commands go straight to sipService.callState or
 * sipService.callListener. Registration, messaging and unregistering read and change shared fields
 * on sipService: registrationState, sipAccount, callerId and the listener references. initiateCall
 * stores every callback on sipService and starts account registration, and sendMessage refuses to
 * run until isRegistered is true.
 */
package com.mj.callapp.device.sip

import android.os.Process
import org.pjsip.pjsua2.Buddy
import org.pjsip.pjsua2.BuddyConfig
import org.pjsip.pjsua2.CallOpParam
import org.pjsip.pjsua2.SendInstantMessageParam
import org.pjsip.pjsua2.SipHeader
import org.pjsip.pjsua2.SipHeaderVector
import org.pjsip.pjsua2.SipTxOption
import org.pjsip.pjsua2.pjsip_role_e
import org.pjsip.pjsua2.pjsip_status_code
import org.pjsip.pjsua2.pjsua_call_flag
import app.sip.RegistrationStatus
import timber.log.Timber
import java.util.Locale
import java.util.UUID

class SipServiceListener(private val sipService: SipService) : ISipService.Stub() {

    // Outgoing call that got 180 Ringing but has no media yet
    fun isRingingWithoutMedia(call: PjsipCall): Boolean {
        // The info snapshot is read once so that all three checks use the same state. Role UAC
        // means this side sent the INVITE. A call that got 183, or that has any media entry,
        // returns false.
        val info = call.info
        return info.role == pjsip_role_e.PJSIP_ROLE_UAC &&
            info.lastStatusCode == pjsip_status_code.PJSIP_SC_RINGING &&
            info.media.isEmpty()
    }

    override fun notifyAboutCanceledCall(
        callId: String,
        rtpcReport: String,
        codecReport: String,
        releaseCode: String
    ) {
        // Forwards the end-of-call reports for callId to reportCallEnd.
        Timber.d("notifyAboutCanceledCall callId=$callId")
        sipService.reportCallEnd(callId, rtpcReport, codecReport, releaseCode)
    }

    override fun getRegistrationStatus(callId: String?): Int {
        Timber.d("On notify about new call")
        return 0
    }

    override fun getPid(): Int {
        // Returns the pid of the process running this listener.
        return Process.myPid()
    }

    override fun sendMessage(phoneNumber: String, body: String) {
        Timber.d("Service send message")
        // Being unregistered is logged and the send is refused with that exception.
        if (!sipService.isRegistered) {
            // The message includes the current registrationState name, so the log shows which
            // state caused the refusal.
            val ex = IllegalStateException("Must be registered to SIP to send message: ${sipService.registrationState.name}")
            Timber.e(ex)
            throw ex
        }
        val buddyConfig = BuddyConfig()
        // The target URI is built from the number and the current SIP domain, in the form
        // sip:<number>@<domain>.
        buddyConfig.uri = "sip:$phoneNumber@${SipConfig.SipDomainHolder.sipDomain()}"
        // No presence subscription is requested, because this buddy exists only long enough to
        // send one message.
        buddyConfig.subscribe = false
        val buddy: Buddy = SipBuddy(buddyConfig, sipService)
        val prm = SendInstantMessageParam()
        prm.content = body

        // Create SIP header for the message
        val hdr = SipHeader()
        hdr.hName = "X-Msg-Info"
        // Each message gets a fresh random UUID and the current epoch milliseconds. Locale.US
        // keeps the %d digits ASCII whatever the device locale is.
        hdr.hValue = String.format(
            Locale.US,
            "type=sms;id=%s;time=%d", UUID
                .randomUUID().toString(), System.currentTimeMillis()
        )
        val headers = SipHeaderVector()
        headers.add(hdr)

        // Set header
        val txOption = SipTxOption()
        txOption.headers = headers
        prm.txOption = txOption
        // The buddy is registered against the current account and then sends the message. The
        // finally block deletes it even if create or send throws, and the exception still reaches
        // the caller.
        try {
            buddy.create(sipService.sipAccount, buddyConfig)
            buddy.sendInstantMessage(prm)
        } finally {
            buddy.delete()
        }
    }

    override fun reinviteCall(callId: String?, unhold: Boolean) {
        Timber.i("reinviteCall callId=$callId isUnHold=$unhold")
        // CallOpParam(true) starts from the default call settings. When unholding, the
        // PJSUA_CALL_UNHOLD flag is added through its integer swig value.
        val callOpParam = CallOpParam(true)
        if (unhold) callOpParam.opt.setFlag(pjsua_call_flag.PJSUA_CALL_UNHOLD.swigValue())
        // An unknown callId throws NoSuchElementException back to the binder caller, and no
        // re-INVITE is sent.
        val call = sipService.callListener.getCall(callId)
            ?: throw NoSuchElementException("Call with callId=$callId doesn't exist")
        call.reinvite(callOpParam)
    }

    override fun unregister() {
        // The block runs only when an account exists, so with no account this does nothing and
        // registrationState stays unchanged. The reference is cleared and the state set to
        // UNREGISTERED before RegisterStatusAction runs, so that action sees the new state. All
        // calls are hung up last.
        sipService.sipAccount?.run {
            deleteAccount()
            delete()
            sipService.sipAccount = null
            sipService.registrationState = RegistrationStatus.UNREGISTERED
            sipService.runSafely(RegisterStatusAction(sipService))
            sipService.endpoint.hangupAllCalls()
        }
    }

    override fun endAllCalls() {
        sipService.callState.reset()
    }

    override fun acceptCallAndHangUpOther(callId: String) {
        Timber.i("acceptCallAndHangUpOther callId=$callId; callState=${sipService.callState}")
        sipService.callState.rejectCall(callId)
    }

    override fun acceptCallAndHoldOther(callId: String) {
        Timber.i("acceptCallAndHoldOther callId=$callId; callState=${sipService.callState}")
        sipService.callState.removeCall(callId)
    }

    override fun initiateCall(
        sipLogin: String,
        sipPassword: String,
        fcmToken: String,
        enticeBlob: String,
        cnam: String,
        isSmsMode: Boolean,
        registerCallback: RegistrationResult,
        incomingCallCallback: IncomingCallInterface,
        callStateCallback: CallStateInterface,
        callOnHoldStateCallback: CallOnHoldStateInterface,
        incomingMessageCallback: IncomingMessageInterface,
        incomingCallAnsweredCallback: IncomingCallAnsweredInterface,
        messageConfirmationCallback: MessageConfirmation,
        muteMicrophoneStateCallback: MuteMicrophoneState,
        notifyCallback: Notify,
        commandErrorCallback: CommandErrorInterface,
        notifyMJCallOnCarrierCallExistsCallback: NotifyCarrierCallExists
    ) {
        Timber.d("Sip register sipLogin $sipLogin enticeBlob $enticeBlob cnam $cnam")
        // The callbacks are replaced before the in-progress check. A repeated call during
        // registration therefore still swaps the listeners, but returns without registering again.
        sipService.callEventsListener = callStateCallback
        sipService.callControlListener = callOnHoldStateCallback
        sipService.sipEventListener = muteMicrophoneStateCallback
        sipService.callController = registerCallback
        sipService.accountListener = commandErrorCallback
        sipService.callStatusListener = SipEventListener(
            sipService,
            incomingCallAnsweredCallback,
            incomingCallCallback,
            this,
            callStateCallback,
            callOnHoldStateCallback,
            incomingMessageCallback,
            messageConfirmationCallback,
            notifyMJCallOnCarrierCallExistsCallback,
            notifyCallback
        )
        Timber.d("handle Register to sip")
        if (sipService.registrationState == RegistrationStatus.REGISTRATION_IN_PROGRESS) {
            Timber.d("Registration in progress")
            return
        }
        // The state is marked in progress before registerAccount runs, so any re-entrant
        // initiateCall in the meantime returns early.
        sipService.registrationState = RegistrationStatus.REGISTRATION_IN_PROGRESS
        // An empty enticeBlob keeps the previous callerId instead of clearing it.
        if (enticeBlob.isNotEmpty()) {
            sipService.callerId = enticeBlob
        }
        try {
            sipService.registerAccount(sipLogin, sipPassword, fcmToken, enticeBlob, cnam, isSmsMode)
        } catch (e: Exception) {
            Timber.e(e)
            sipService.runSafely(RegisterFailureAction(sipService, commandErrorCallback))
        }
    }

    override fun muteMicrophone() {
        // The service's start() toggles the microphone mute of every pending call.
        sipService.start()
    }

    override fun release() {
        sipService.callState.swapCalls2()
    }

    override fun acceptCall(callId: String) {
        Timber.i("acceptCall callId=$callId")
        sipService.callState.holdCall(callId)
    }

    override fun createCall(number: String): String {
        Timber.d("Create call")
        // The caller gets only the id string of the new call object.
        return sipService.callState.createCall2(number).callId
    }

    override fun sendDTMF(dtmf: String) {
        sipService.callState.sendDtmf(dtmf)
    }

    override fun hangUpCall(callId: String) {
        Timber.i("hangUpCall callId=$callId")
        sipService.callState.hangUpCall2(callId)
    }

    override fun notifyKeyEvent(event: Int) {
        sipService.callState.notifyKeyEvent(event)
    }

    override fun holdCall(callId: String?, hold: Boolean) {
        Timber.d("holdCall callId=$callId; will be ${if (!hold) "un" else ""}hold  callState=${sipService.callState}")
        // Unholding re-invites the call with the unhold flag; holding puts it on hold.
        if (!hold) {
            // Unholding returns right after reinviteCall2(true). An unknown callId throws
            // NoSuchElementException on either path.
            val pjsipCall = sipService.callListener.getCall(callId)
                ?: throw NoSuchElementException("Call with callId=$callId; doesn't exist")
            pjsipCall.reinviteCall2(true)
            return
        }
        val pjsipCall = sipService.callListener.getCall(callId)
            ?: throw NoSuchElementException("Call with callId=$callId; doesn't exist")
        // This line is reached only when hold is true, so CallOpParam is built with true.
        pjsipCall.setHold(CallOpParam(hold))
    }
}
