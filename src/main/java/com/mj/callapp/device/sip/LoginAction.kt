/*
 * Starts SIP registration with the given credentials and wires the service's callback objects into
 * the SIP API. The credentials go to the service's `sipService` through `initiateCall`, together
 * with a `RegistrationListener` that shares `registeredFlag` and `registerStateSubject`. Event
 * callbacks are routed out of the service in three ways: hold changes go to the
 * update-current-call use case, incoming messages and answered calls become local broadcasts, and
 * message confirmations and mute changes go onto the service's subjects. If the service has no
 * `sipService`, the method returns without creating the listener or touching the emitter.
 */
package com.mj.callapp.device.sip

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.mj.callapp.device.utils.addTo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.SingleEmitter
import kotlin.jvm.internal.Ref
import app.sip.ConfirmationMessage
import app.sip.CurrentCall
import app.sip.RegistrationStatus
import app.sip.SipCredentials
import timber.log.Timber

class LoginAction(
    private val service: SipServiceImpl,
    private val sipServer: String,
    private val sipDomain: String,
    private val sipProxy: String,
    private val secure: Boolean,
    private val registeredFlag: Ref.BooleanRef,
    private val registerStateSubject: SingleEmitter<RegistrationStatus>
) : Function1<SipCredentials, Unit> {

    override fun invoke(it: SipCredentials) {
        register(it)
    }

    private fun register(credentials: SipCredentials) {
        // Only the login is logged; the password is left out of the message.
        Timber.d("---- sipLogin=${credentials.sipLogin} *** ||")
        Timber.d("Subscribing in register!")
        // When `sipService` is null, the method returns before `callSession` is replaced, so the
        // previous session object stays in place.
        val api = service.sipService ?: return

        val listener = RegistrationListener(service, registeredFlag, registerStateSubject)
        // The listener is stored as the service's call session before `initiateCall`, so the
        // service already refers to it when the call is started.
        service.callSession = listener

        // The arguments are positional, so the order of server, domain, proxy, flag and the
        // callback objects must match the API's parameter order.
        api.initiateCall(
            credentials.sipLogin, credentials.sipPassword, sipServer, sipDomain, sipProxy, secure, listener,
            RecentCallSaver(service),
            CallStateListener(service),
            object : CallOnHoldStateInterface.Stub() {
                // Holds every hold-state update subscription made through this callback object.
                val disposables = CompositeDisposable()
                override fun setCallOnHold(callId: String, state: Boolean) {
                    Timber.d("XX onCallOnHoldState callId=$callId; callState: $state")
                    // A true state maps to ON_HOLD and false maps to CONFIRMED; errors from the
                    // use case are only logged.
                    SipServiceImpl.getUpdateCurrentCallUseCase(service).setCallState(
                        callId,
                        if (state) CurrentCall.CallState.ON_HOLD else CurrentCall.CallState.CONFIRMED
                    )
                        .subscribe({}, { e ->
                            Timber.e("XX onCallOnHoldState ${e::class.java.simpleName} ${e.message}")
                        })
                        .addTo(disposables)
                }
            },
            object : IncomingMessageInterface.Stub() {
                override fun onIncomingMessage(phoneNumber: String, body: String, epoch: Long) {
                    Timber.d("New message from $phoneNumber: $body")

                    // The extras are read by receivers through the keys "number", "message" and
                    // "sms.actual.time".
                    val intent = Intent()
                    intent.action = "com.mj.callapp.background.receivers_INC_SMS"
                    intent.putExtra("number", phoneNumber)
                    intent.putExtra("message", body)
                    intent.putExtra("sms.actual.time", epoch)
                    // `LocalBroadcastManager` delivers the intent only to receivers registered in
                    // this process.
                    LocalBroadcastManager.getInstance(SipServiceImpl.getContext(service)).sendBroadcast(intent)
                }
            },
            object : IncomingCallAnsweredInterface.Stub() {
                override fun onIncomingCallAnswered(
                    callId: String,
                    phoneNumber: String,
                    shakenResult: String,
                    callerId: String
                ) {
                    Timber.d("Incoming call is answered either hangup or accepted")

                    // The call is recorded as INCOMING. The broadcast below is sent right after
                    // subscribing, without waiting for this use case to finish.
                    SipServiceImpl.getAddCurrentCallUseCase(service).execute(
                        CurrentCall(
                            callId = callId,
                            state = CurrentCall.CallState.INCOMING,
                            phoneNumber = phoneNumber,
                            shakenResult = shakenResult,
                            callerId = callerId,
                        )
                    ).subscribe({}, { e ->
                        Timber.e("XX onIncomingCall ${e::class.java.simpleName} ${e.message}")
                    })
                    Timber.d("New call from $phoneNumber: $phoneNumber")
                    val intent = Intent()
                    intent.action = "com.mj.callapp.background.receivers_INC_CALL"
                    intent.putExtra("incoming.call.id", callId)
                    intent.putExtra("incoming.call.number", phoneNumber)
                    intent.putExtra("incoming.call.shaken.result", shakenResult)
                    intent.putExtra("incoming.call.caller_name", callerId)
                    LocalBroadcastManager.getInstance(SipServiceImpl.getContext(service)).sendBroadcast(intent)
                }
            },
            object : MessageConfirmation.Stub() {
                override fun confirmMessage(
                    phoneNumber: String,
                    success: Boolean,
                    body: String,
                    isUnauthorized: Boolean
                ) {
                    // The confirmation is pushed to whoever observes the service's call-state
                    // subject.
                    SipServiceImpl.getCallStateSubject(service).onNext(ConfirmationMessage(phoneNumber, success, body))
                }
            },
            object : MuteMicrophoneState.Stub() {
                override fun setMicrophoneMuted(state: Boolean) {
                    // The mute flag is emitted on the connection-state subject.
                    SipServiceImpl.getConnectionStateSubject(service).onNext(state)
                }
            },
            SipNotifyListener(),
            EmptyErrorListener(),
            MissedCallNotifier(service)
        )
    }
}
