/*
 * Every operation is asynchronous through RxJava: commands return Completable or Single and
 * complete or fail when the service has acted, while state and counts come back as Observables.
 * The default methods at the end only forward alternative names to the abstract members, so an
 * implementation provides the abstract members and gets these for free; overriding a default
 * changes what every caller of that name gets.
 */
package com.mj.callapp.domain.util

import app.sip.ConfirmationMessage
import app.sip.RegistrationStatus
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The app's side of the SIP service (implemented by device.sip.SipServiceImpl, which talks to the
 * bound device.sip.SipService over ISipService).
 */
interface SipService {

    fun notifyAboutCanceledCall(callId: String, rtpcReport: String, codecReport: String, releaseCode: String): Completable

    fun acceptCallAndHangUpOther(callId: String): Completable

    fun acceptCallAndHoldOther(callId: String): Completable

    fun holdCall(callId: String, hold: Boolean): Completable

    fun acceptCall(callId: String): Completable

    fun hangUpCall(callId: String): Completable

    fun reinviteCall(callId: String, unhold: Boolean): Completable

    fun unregister(): Completable

    fun reconnect(): Completable

    fun observeCalls(): Observable<RegistrationStatus>

    fun register(fcmToken: String, entice: String, cnam: String, isSmsMode: Boolean): Single<RegistrationStatus>

    fun getCallCount(): Observable<Int>

    fun getCurrentCall(): Observable<RegistrationStatus>

    fun getRegistrationId(): Observable<String>

    fun sendMessage(did: String, body: String): Completable

    fun muteMicrophone(): Completable

    fun createCall(number: String): Single<String?>

    fun isRegistered(): Observable<Boolean>

    fun observeCallState(): Observable<ConfirmationMessage>

    fun sendDtmf(dtmf: String): Completable

    fun notifyKeyEvent(keyCode: Int): Completable

    fun endAllCalls(): Completable

    /** Trades the held call and the active one. */
    fun swapCalls(): Completable

    fun restart(): Completable

    fun close()

    // The interactors call these names; each is the member above that does that job.

    fun hangUp(callId: String): Completable = hangUpCall(callId)

    /**
     * Answering through this name ends any other call instead of holding it;
     * acceptCallAndHoldOther keeps the other call.
     */
    fun answerCall(callId: String): Completable = acceptCallAndHangUpOther(callId)

    /**
     * The flag is passed through unchanged: true asks reinviteCall to resume, false to hold.
     */
    fun toggleHoldCall(callId: String, unhold: Boolean): Completable = reinviteCall(callId, unhold)

    fun toggleMute(): Completable = muteMicrophone()

    /**
     * The int is forwarded as is to notifyKeyEvent, so its meaning is whatever that implementation
     * gives key codes.
     */
    fun setAudioMode(event: Int): Completable = notifyKeyEvent(event)

    /**
     * The cast only changes the declared item type; the Single emits whatever createCall emits for
     * the number.
     */
    @Suppress("UNCHECKED_CAST")
    fun resolveNumber(number: String): Single<String> = createCall(number) as Single<String>

    /**
     * Stopping an enqueued call runs restart.
     */
    fun stopEnqueuedCall(): Completable = restart()

    /**
     * Identical to sendMessage.
     */
    fun sendMessage2(did: String, body: String): Completable = sendMessage(did, body)
}
