/*
 * Handles incoming-call callbacks. It first publishes the (callId, number) pair on
 * registerResultSubject and then saves a non-missed incoming call log entry. The save is held in
 * sipService.inviteDisposables, and a failure is only logged.
 */
package com.mj.callapp.device.sip

import app.sip.CallLogEntry
import com.mj.callapp.device.utils.addTo
import timber.log.Timber

class RecentCallSaver(private val sipService: SipServiceImpl) :
    IncomingCallInterface.Stub() {

    override fun onIncomingCall(
        callId: String,
        phoneNumber: String,
        shakenResult: String,
        callerId: String
    ) {
        Timber.d("onIncomingCall callId=$callId phoneNumber: $phoneNumber")
        sipService.registerResultSubject.onNext(Pair(callId, phoneNumber))
        val entry = CallLogEntry().apply {
            // A short "+1" number loses its prefix: "+1555" (5 characters) is stored as "555". A
            // "+1" plus ten digits is 12 characters, so it is kept whole.
            if (phoneNumber.startsWith("+1") && phoneNumber.length < 12) {
                this.phoneNumber = phoneNumber.substring(2, phoneNumber.length)
            } else
                this.phoneNumber = phoneNumber
            // callerId is not stored in the entry.
            callType = CallLogEntry.CallType.INCOMING
            missed = false
            this.callId = callId
            this.shakenResult = shakenResult
        }

        sipService.saveRecentCallUseCase
            .execute(entry)
            .subscribe(
                { logRecentCallSaved() },
                { ErrorLogLambda(it) }
            )
            .addTo(sipService.inviteDisposables)
    }

    private fun logRecentCallSaved() {
        Timber.d("Saved recent call")
    }
}
