/*
 * Handles the callback for a call that arrives while a carrier call already exists. It saves the
 * call as an unseen, missed incoming entry. Only after that save succeeds does it send a local
 * broadcast with the call details. A failed save is just logged and no broadcast goes out, and the
 * save subscription is held in sipService.inviteDisposables.
 */
package com.mj.callapp.device.sip

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.sip.CallLogEntry
import com.mj.callapp.device.utils.addTo
import timber.log.Timber

class MissedCallNotifier(private val sipService: SipServiceImpl) : NotifyCarrierCallExists.Stub() {

    override fun notifyCarrierCallExists(
        callId: String,
        phoneNumber: String,
        shakenResult: String,
        callerId: String
    ) {

        Timber.d("NotifyMJCallOnCarrierCallExistsInterface.onIncomingCall ")

        // The number is stored exactly as received, without the "+1" trimming that RecentCallSaver
        // applies.
        val entry = CallLogEntry().apply {
            this.phoneNumber = phoneNumber
            callType = CallLogEntry.CallType.INCOMING
            missed = true
            wasSeen = false
            this.callId = callId
            this.shakenResult = shakenResult
        }

        val saveRecentCallUseCase = sipService.saveRecentCallUseCase

        saveRecentCallUseCase.execute(entry).subscribe({
            logMissedCall(
                callId,
                phoneNumber,
                shakenResult,
                callerId,
                sipService
            )
        }, { ErrorLogLambda(it) }).addTo(sipService.inviteDisposables)
    }

    private fun logMissedCall(
        callId: String,
        phoneNumber: String,
        shakenResult: String,
        callerId: String,
        service: SipServiceImpl
    ) {
        Timber.d("Saved call as missed since carrier call already exists")

        val intent = Intent()
        // Receivers must match this action and these extra keys exactly; callerId reaches them
        // only through the broadcast, because it is not stored in the entry.
        intent.action = "com.mj.callapp.background.receivers_MISS_CALL"
        intent.putExtra("incoming.call.id", callId)
        intent.putExtra("incoming.call.number", phoneNumber)
        intent.putExtra("incoming.call.shaken.result", shakenResult)
        intent.putExtra("incoming.call.caller_name", callerId)
        // LocalBroadcastManager delivers only to receivers registered in this app's process.
        LocalBroadcastManager.getInstance(SipServiceImpl.getContext(service)).sendBroadcast(intent)
    }
}
