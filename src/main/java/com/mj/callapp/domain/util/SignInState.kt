/*
 * Reactive SIP contract: registration with optional push token, caller name and SMS mode, call
 * control keyed by call id, DTMF and messages, and lifecycle methods to reconnect, disconnect and
 * close. Call and registration updates arrive as Observables, while one-shot actions return
 * Completables.
 */
package com.mj.callapp.domain.util

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import app.sip.ConfirmationMessage
import app.sip.RegistrationStatus

/**
 * SIP operations: registration, calls and messages.
 */
interface SignInState {

    fun observeCalls(): Observable<RegistrationStatus>
    fun observeCallState(): Observable<ConfirmationMessage>
    fun getCurrentCall(): Observable<RegistrationStatus>
    fun sendDtmf(dtmf: String): Completable
    fun isRegistered(): Observable<Boolean>
    fun toggleMute(): Completable
    fun toggleHoldCall(callId: String, unhold: Boolean): Completable
    fun hangUpCall(callId: String): Completable
    fun answerCall(callId: String): Completable
    fun holdCall(callId: String, hold: Boolean): Completable
    fun rejectCall(callId: String): Completable
    fun endAllCalls(): Completable
    /**
     * All three report strings default to empty, so callers may pass only the call id.
     */
    fun notifyAboutCanceledCall(
        callId: String,
        rtpcReport: String = "",
        codecReport: String = "",
        releaseCode: String = "",
    ): Completable

    fun getCallCount(): Observable<Int>
    fun resolveNumber(number: String): Single<String>
    /**
     * Every parameter has a default, so register can be called with no arguments; it completes
     * with a single RegistrationStatus.
     */
    fun register(
        fcmToken: String = "",
        entice: String = "",
        cnam: String = "",
        isSmsMode: Boolean = false
    ): Single<RegistrationStatus>

    fun reconnect(): Completable
    fun setAudioMode(audioMode: Int): Completable
    fun getRegistrationId(): Observable<String>
    fun unregister2(): Completable
    fun sendMessage2(did: String, body: String): Completable
    fun acceptCall(callId: String): Completable
    fun disconnect(): Completable
    /**
     * Unlike disconnect, close returns nothing, so callers get no asynchronous success or failure
     * signal.
     */
    fun close()
}
