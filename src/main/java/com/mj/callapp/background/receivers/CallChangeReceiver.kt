/*
 * Listens for platform phone-state broadcasts and, while a native call takes over the phone, holds
 * the active SIP call, then sends a state toggle for it once the phone is idle again. The state
 * string is mapped to a TelephonyManager CALL_STATE constant and dispatched. Ringing and off-hook
 * both look up current SIP calls, hold the first confirmed one and, after the hold completes,
 * store its id in CallIdHolder.ongoingCallId. Idle sends the toggle for that stored id and clears
 * it on success. Every recognised state is also written to CallIdHolder.lastState and the
 * companion's lastCallState.
 */
package com.mj.callapp.background.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import com.mj.callapp.domain.interactor.sip.SetCallHoldInteractor
import com.mj.callapp.domain.interactor.sip.ToggleCallStateInteractor
import com.mj.callapp.ui.gui.call.incoming.IncomingCallViewModel
import app.datasource.CurrentCallsProvider
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.sip.CurrentCall
import timber.log.Timber

class CallChangeReceiver : BroadcastReceiver(), KoinComponent {

    val sipInteractor by inject<ToggleCallStateInteractor>()

    private val callManager by inject<SetCallHoldInteractor>()
    val currentCallsProvider by inject<CurrentCallsProvider>()

    private val disposables = CompositeDisposable()

    override fun onReceive(context: Context, intent: Intent?) {
        Timber.d("onReceive(): intent.action: ${intent?.action}")

        if (intent?.action == TelephonyManager.ACTION_PHONE_STATE_CHANGED) {
            val extras = intent.extras

            // A missing extras bundle or state string becomes the empty string, which matches no
            // branch and yields -1; for example EXTRA_STATE_OFFHOOK maps to CALL_STATE_OFFHOOK.
            val state = when (extras?.getString(TelephonyManager.EXTRA_STATE) ?: "") {
                TelephonyManager.EXTRA_STATE_RINGING -> TelephonyManager.CALL_STATE_RINGING
                TelephonyManager.EXTRA_STATE_OFFHOOK -> TelephonyManager.CALL_STATE_OFFHOOK
                TelephonyManager.EXTRA_STATE_IDLE -> TelephonyManager.CALL_STATE_IDLE
                // unknown phone state
                else -> -1
            }

            handleCallState(context, state)
        }
    }


    private fun handleCallState(context: Context, state: Int) {
        // Unknown states return here, so neither stored last state is updated for them.
        if (state == -1) {
            return
        }

        when (state) {
            TelephonyManager.CALL_STATE_RINGING -> {
                handleIncomingCall()
            }
            TelephonyManager.CALL_STATE_OFFHOOK -> {
                handleOutgoingCall()
            }
            TelephonyManager.CALL_STATE_IDLE -> {
                reinviteCall()
            }
        }

        // Recorded right after dispatch, before the asynchronous work started above has finished.
        CallIdHolder.lastState = state
        setLastCallState(state)
    }

    private fun reinviteCall() {
        Timber.d("Finished native call")
        // An empty id means no SIP call was held for a native call, so there is nothing to toggle.
        if (CallIdHolder.ongoingCallId.isEmpty()) {
            return
        }

        // The second argument is false when IncomingCallViewModel reports hold-and-accept as sent,
        // and true otherwise.
        if (IncomingCallViewModel.isHoldAndAcceptSent()) {
            sipInteractor.execute(CallIdHolder.ongoingCallId, false)
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        Timber.d("Reinvite for call ${CallIdHolder.ongoingCallId} sent")
                        // The id is cleared only on success; after an error it stays stored, so a
                        // later idle broadcast tries the toggle again.
                        CallIdHolder.ongoingCallId = ""
                    }, {
                        Timber.e(it, "Problem with reinviting call")
                    })
        } else {
            sipInteractor.execute(CallIdHolder.ongoingCallId, true)
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        Timber.d("Reinvite for call ${CallIdHolder.ongoingCallId} sent")
                        CallIdHolder.ongoingCallId = ""
                    }, {
                        Timber.e(it, "Problem with reinviting call")
                    })
        }

    }

    private fun handleIncomingCall() {
        // Written inside the flatMapCompletable lambda and read later in the completion callback,
        // so it carries the chosen id between the two steps.
        var callId: String = ""
        Timber.d("Native incoming call")
        currentCallsProvider.execute()
                .flatMapCompletable { calls ->
                    val activeCall = calls.firstOrNull { it.state == CurrentCall.CallState.CONFIRMED }
                    callId = activeCall?.callId ?: ""

                    if (callId.isNotEmpty()) {
                        // With no confirmed call the chain completes at once with callId still
                        // empty, so the stored ongoing id is left as it was.
                        callManager.execute(callId, true)
                    } else {
                        Completable.complete()
                    }
                }
                .subscribeOn(Schedulers.io())
                .subscribe({
                    if (callId.isNotEmpty()) {
                        CallIdHolder.ongoingCallId = callId
                    }
                    Timber.d("Call $callId on hold")
                }, {
                    Timber.e(it, "Problem with putting call on hold")
                })
    }

    /**
     * Follows the same steps as handleIncomingCall: find the first confirmed SIP call, hold it,
     * then store its id.
     */
    private fun handleOutgoingCall() {
        var callId: String = ""
        Timber.d("Native outgoing call")
        currentCallsProvider.execute()
                .flatMapCompletable { calls ->
                    val activeCall = calls.firstOrNull { it.state == CurrentCall.CallState.CONFIRMED }
                    callId = activeCall?.callId ?: ""

                    if (callId.isNotEmpty()) {
                        callManager.execute(callId, true)
                    } else {
                        Completable.complete()
                    }
                }
                .subscribeOn(Schedulers.io())
                .subscribe({
                    if (callId.isNotEmpty()) {
                        CallIdHolder.ongoingCallId = callId
                    }
                    Timber.d("Call $callId on hold")
                }, {
                    Timber.e(it, "Problem with putting call on hold")
                })
    }

    companion object {

        /**
         * Kept in the companion object so the value outlives a single receiver instance; it starts
         * as CALL_STATE_IDLE.
         */
        private var lastCallState = TelephonyManager.CALL_STATE_IDLE

        fun getLastCallState(): Int {
            return lastCallState
        }

        fun setLastCallState(state: Int) {
            lastCallState = state
        }
    }


}
