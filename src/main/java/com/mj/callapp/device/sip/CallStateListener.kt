/*
 * Receives call-state callbacks and keeps the call stores in step with them. Every state is first
 * published on pendingCallSubject. A disconnect or any of the listed failure states then ends the
 * call through a chain: update the call log entry, set the final state, remove the current call,
 * then enqueue UploadCallsWorker. Other states except RINGING only update the current call's
 * state. The access-denied and 403, 404 and 408 failures also push a RegistrationStatus on
 * inviteStateSubject, and all subscriptions go into sipService.disposables.
 */
package com.mj.callapp.device.sip

import android.annotation.SuppressLint
import app.sip.CallState
import app.sip.CurrentCall
import app.sip.RegistrationStatus
import com.mj.callapp.background.UploadCallsWorker
import com.mj.callapp.device.utils.addTo
import timber.log.Timber

class CallStateListener(private val sipService: SipServiceImpl) : CallStateInterface.Stub() {

    @SuppressLint("CheckResult")
    override fun onCallStateChanged(
        callId: String,
        state: Int,
        callDuration: Long,
        xrtp: String,
        codecReport: String,
        releaseCode: String
    ) {
        // Published for every state, including RINGING and the ending states, before any store is
        // touched.
        sipService.pendingCallSubject.onNext(Triple(callId, CallState.fromValue(state), callDuration))
        Timber.d("XX onCallState callId=$callId; callState=${state} ${CurrentCall.CallState.fromStateId(state)}, callDuration=$callDuration")
        // These six states end the call, so only they run the update, set and remove chain below.
        if (state == CurrentCall.CallState.DISCONNECTED.stateId || state == CurrentCall.CallState.CALL_FAILED.stateId
            || state == CurrentCall.CallState.ACCESS_DENIED.stateId || state == CurrentCall.CallState.CALL_FAILED_404.stateId
            || state == CurrentCall.CallState.CALL_FAILED_403.stateId || state == CurrentCall.CallState.CALL_FAILED_408.stateId
        ) {
            Timber.d("coming inside onCallState if")
            // smsMode is true only while the chain is built and subscribed; it is set back to
            // false right after subscribe returns, not when the chain completes.
            sipService.smsMode = true
            sipService.updateCallLogEntryDurationUseCase
                .execute(callId, Pair(callDuration, releaseCode), xrtp, codecReport)
                .onErrorComplete {
                    Timber.e("XX onCallState callState=${CurrentCall.CallState.fromStateId(state)}; duration=$callDuration updateCallLogEntryDurationUseCase ${it.javaClass.simpleName} ${it.message}")
                    // Returning true turns the error into completion, so the chain goes on to the
                    // next step.
                    true
                }
                .doOnDispose {
                    Timber.w("XX onCallState updateCallLogEntryDurationUseCase update was disposed!")
                    sipService.updateCallLogEntryDurationUseCase
                        .execute(callId, Pair(callDuration, releaseCode), xrtp, codecReport)
                        .doOnDispose { Timber.e("XX onCallState updateCallLogEntryDurationUseCase double disposed!!") }
                        .subscribe(
                            { Timber.w("XX onCallState updateCallLogEntryDurationUseCase update despite disposed!") },
                            { Timber.e("XX onCallState ${it.javaClass.simpleName} ${it.message}") })
                }
                .andThen(sipService.updateCurrentCallUseCase.setCallState(
                    callId,
                    CurrentCall.CallState.fromStateId(state),
                    true
                ).onErrorComplete {
                    Timber.e("XX onCallState updateCurrentCallUseCase ${it.javaClass.simpleName} ${it.message}")
                    true
                })
                .andThen(sipService.removeCurrentCallUseCase.execute(callId).onErrorComplete {
                    Timber.e("XX onCallState removeCurrentCallUseCase ${it.javaClass.simpleName} ${it.message}")
                    true
                })
                .subscribe(
                    {
                        Timber.d("XX onCallState all updates successful completed")
                        UploadCallsWorker.enqueue(SipServiceImpl.getContext(sipService))
                    },
                    { Timber.e("XX onCallState ${it.javaClass.simpleName} ${it.message}") }
                )
                .addTo(sipService.disposables)

            sipService.smsMode = false
        } else {
            // RINGING changes nothing in the current call store; it only goes out on
            // pendingCallSubject.
            if (state != CurrentCall.CallState.RINGING.stateId)
                sipService.updateCurrentCallUseCase
                    .setCallState(callId, CurrentCall.CallState.fromStateId(state), true)
                    .subscribe(
                        {
                            Timber.d("XX onCallState updateCurrentCallUseCase(else) update successful completed")
                        },
                        { Timber.e("XX onCallState updateCurrentCallUseCase(else) ${it.javaClass.simpleName} ${it.message}") }
                    )
                    .addTo(sipService.disposables)
        }

        // Runs after either branch; the four mapped states all belong to the ending set, so they
        // are both finalized and reported, while DISCONNECTED and CALL_FAILED send no invite
        // status.
        when (state) {
            CurrentCall.CallState.ACCESS_DENIED.stateId -> {
                sipService.inviteStateSubject.onNext(RegistrationStatus.DISABLED)
            }
            CurrentCall.CallState.CALL_FAILED_403.stateId -> {
                sipService.inviteStateSubject.onNext(RegistrationStatus.DISABLED_403)
            }
            CurrentCall.CallState.CALL_FAILED_404.stateId -> {
                sipService.inviteStateSubject.onNext(RegistrationStatus.INVALID_NUMBER)
            }
            CurrentCall.CallState.CALL_FAILED_408.stateId -> {
                sipService.inviteStateSubject.onNext(RegistrationStatus.UNABLE_TO_CONNECT)
            }
        }
    }
}
